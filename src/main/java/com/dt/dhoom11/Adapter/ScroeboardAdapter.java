/*
 * Shows a cricket scoreboard as an expandable list with one group per Datum in the list. Each
 * group header shows the team short name and score, and changes its arrow, text colour and
 * background when expanded. Its single child holds the extras, the did-not-bat line, the wickets
 * and overs total, and two nested lists of bowlers and batsmen, each fed by its own adapter. Every
 * view is inflated anew on each call, and convertView is never reused.
 */
package com.dt.dhoom11.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dt.dhoom11.Pojo.Scoreboard.Datum;
import com.dt.dhoom11.Pojo.Scoreboard.ExtraRuns;
import com.dt.dhoom11.R;
import com.dt.dhoom11.Utils.ExpandableHeightListView;

import java.util.ArrayList;

public class ScroeboardAdapter extends BaseExpandableListAdapter {
    Context context;
    ArrayList<Datum> list;

    public ScroeboardAdapter(Context context, ArrayList<Datum> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group has exactly one child, a single view that holds the whole detail block for
        // that group.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns null here and in getChild; the views read their data directly from list by
        // groupPosition instead.
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    /**
     * All ids are 0 and not stable, so the list cannot tell groups apart by id across data
     * changes.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = layoutInflater.inflate(R.layout.scoreboard_parent, null);

        TextView team_name_score = v.findViewById(R.id.team_name_score);
        ImageView icon = v.findViewById(R.id.icon);

        team_name_score.setText(list.get(groupPosition).getShort_name() + " - " + list.get(groupPosition).getScores());
        if (isExpanded) {
            icon.setImageResource(R.drawable.ic_up);
            team_name_score.setTextColor(context.getColor(R.color.colorAccent));
            // Expanded rows get the same colour as collapsed ones but with alpha 0x80, about half
            // opaque; collapsed rows use alpha 0x00, fully transparent.
            v.setBackgroundColor(Color.parseColor("#8012408A"));
        } else {
            icon.setImageResource(R.drawable.ic_down);
            team_name_score.setTextColor(context.getColor(R.color.blue_text_color));
            v.setBackgroundColor(Color.parseColor("#0012408A"));
        }
        return v;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = layoutInflater.inflate(R.layout.scoreboard_child, null);
        TextView totalExtras = v.findViewById(R.id.totalExtras);
        TextView extras = v.findViewById(R.id.extras);
        TextView notBatted = v.findViewById(R.id.notBatted);
        TextView wicket_over = v.findViewById(R.id.wicket_over);
        TextView totalRuns = v.findViewById(R.id.totalRuns);

        ExtraRuns extraRuns = list.get(groupPosition).getExtraRuns();
        totalExtras.setText(String.valueOf(extraRuns.getTotal()));
        // Builds the breakdown text, e.g. 3 wides, 1 no-ball, 0 byes, 2 leg byes and 0 penalty
        // show as "(Wd 3, NB 1, B 0, LB 2, Pen 0)".
        extras.setText("(Wd " + extraRuns.getWides() + ", NB " + extraRuns.getNoballs() + ", B " + extraRuns.getByes() + ", LB " + extraRuns.getLegbyes() + ", Pen " + extraRuns.getPenalty() + ")");
        notBatted.setText(list.get(groupPosition).getDidNotBat());

        // An empty did-not-bat string is replaced with "-" so the field never looks blank;
        // getDidNotBat must not return null, since equals is called on it.
        if (list.get(groupPosition).getDidNotBat().equals(""))
            notBatted.setText("-");

        wicket_over.setText("(" + list.get(groupPosition).getEquations().getWickets() + " Wickets, " + list.get(groupPosition).getEquations().getOvers() + " Overs)");
        totalRuns.setText(String.valueOf(list.get(groupPosition).getEquations().getRuns()));

        ExpandableHeightListView bowler = v.findViewById(R.id.bowler);
        bowler.setExpanded(true);
        // The nested bowler and batsman lists each get a fresh adapter built from this group's
        // data every time the child view is drawn.
        bowler.setAdapter(new BowlerAdapter(context, list.get(groupPosition).getBowlers()));
        ExpandableHeightListView batsman = v.findViewById(R.id.batsman);
        batsman.setExpanded(true);
        batsman.setAdapter(new BatsmanAdapter(context, list.get(groupPosition).getBatsmen()));
        return v;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
