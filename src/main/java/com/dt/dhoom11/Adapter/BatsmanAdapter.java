/*
 * Fills a list with one batting scorecard row per Batsman. getCount reports the list size, and
 * getView builds each row by inflating the row layout and copying name, dismissal text, runs,
 * balls, fours, sixes and strike rate into its text views. It then sets a foreground overlay
 * chosen from the dismissal field.
 */
package com.dt.dhoom11.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dt.dhoom11.Pojo.Scoreboard.Batsman;
import com.dt.dhoom11.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class BatsmanAdapter extends BaseAdapter {
    Context context;
    ArrayList<Batsman> list;

    public BatsmanAdapter(Context c, ArrayList<Batsman> list) {
        this.context = c;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // No row object is exposed: getItem always returns null and getItemId always 0, so callers
        // must read the list directly.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view parameter is never read, so each call inflates a new row.
        View rowView = inflater.inflate(R.layout.scoreboard_batsman, null, true);

        CircleImageView player = rowView.findViewById(R.id.playerImage);
        TextView name = rowView.findViewById(R.id.playerName);
        TextView outString = rowView.findViewById(R.id.outString);

        TextView runs = rowView.findViewById(R.id.runs);
        TextView fours = rowView.findViewById(R.id.fours);
        TextView balls = rowView.findViewById(R.id.balls);
        TextView sixs = rowView.findViewById(R.id.sixs);
        TextView strikeRate = rowView.findViewById(R.id.strikeRate);

        name.setText(list.get(position).getName());
        outString.setText(list.get(position).getHowOut());
        runs.setText(list.get(position).getRuns());
        balls.setText(list.get(position).getBalls());
        fours.setText(list.get(position).getFours());
        sixs.setText(list.get(position).getSixes());
        strikeRate.setText(list.get(position).getStrikeRate());

        // An empty dismissal string gets a tinted overlay; any other value gets one whose alpha
        // byte is 00, which is fully transparent. getDismissal must not return null here.
        if (list.get(position).getDismissal().equals("")){
            rowView.setForeground(new ColorDrawable(Color.parseColor("#8012408A")));
        }
        else{
            rowView.setForeground(new ColorDrawable(Color.parseColor("#0012408A")));
        }

        return rowView;
    }
}
