/*
 * Fills a list of a player's past matches from a JSONArray, one row per element, showing its short
 * name, match date, total points and selection percentage read by key; odd rows get a tinted
 * background.
 */
package com.dt.dhoom11.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dt.dhoom11.R;

import org.json.JSONArray;
import org.json.JSONException;

public class PlayerStatsAdapter extends BaseAdapter {
    Context context;

    JSONArray matches;

    public PlayerStatsAdapter(Context context, JSONArray matches) {
        this.context = context;
        this.matches = matches;
    }

    @Override
    public int getCount() {
        // Row count follows the array length; getItem and getItemId return no data.
        return matches.length();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }



    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        View v = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate( R.layout.player_stats_list, null);
        TextView matchName   = v.findViewById(R.id.match_name);
        TextView date  = v.findViewById(R.id.match_date);
        TextView point    = v.findViewById(R.id.points);
        TextView selectedBy    = v.findViewById(R.id.selectedBy);




        // getString throws JSONException when the key is missing; each read rethrows it unchecked,
        // so a missing key propagates out of getView instead of leaving a blank field.
        try {
            matchName.setText(matches.getJSONObject(i).getString("short_name"));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        try {
            date.setText(matches.getJSONObject(i).getString("matchdate"));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        try {
            point.setText(matches.getJSONObject(i).getString("total_points"));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        try {
            selectedBy.setText(matches.getJSONObject(i).getString("selectper"));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        // Odd indexes (1, 3, 5) are tinted for striping; even rows keep the layout background,
        // which needs no reset because each row is freshly inflated.
        if (i % 2 != 0){
            v.setBackgroundColor(Color.parseColor("#83B9AF"));
        }



        return v;
    }

}
