/*
 * Fills a list with one bowling scorecard row per Bowler: getCount reports the list size, and
 * getView inflates the row layout and copies name, overs, runs, maidens, wickets and economy rate
 * into its text views.
 */
package com.dt.dhoom11.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dt.dhoom11.Pojo.Scoreboard.Bowler;
import com.dt.dhoom11.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class BowlerAdapter extends BaseAdapter {
    Context context;
    ArrayList<Bowler> list;

    public BowlerAdapter(Context c, ArrayList<Bowler> list) {
        this.context = c;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // getItem always returns null and getItemId always 0; the row data lives only in list.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each call inflates a fresh row, ignoring the view passed in, and reads
        // list.get(position) for every field, so position must be below list.size().
        View rowView = inflater.inflate(R.layout.scoreboard_bowler, null, true);

        CircleImageView player = rowView.findViewById(R.id.playerImage);

        TextView name = rowView.findViewById(R.id.playerName);
        TextView overs = rowView.findViewById(R.id.overs);

        TextView runs = rowView.findViewById(R.id.runs);
        TextView maiden = rowView.findViewById(R.id.maiden);
        TextView wickets = rowView.findViewById(R.id.wickets);
        TextView economyRate = rowView.findViewById(R.id.economyRate);

        // Values go to setText unchanged; no formatting or rounding happens here.
        name.setText(list.get(position).getName());
        overs.setText(list.get(position).getOvers());
        runs.setText(list.get(position).getRuns());
        maiden.setText(list.get(position).getMaidens());
        wickets.setText(list.get(position).getWickets());
        economyRate.setText(list.get(position).getEconomyRate());

        return rowView;
    }
}
