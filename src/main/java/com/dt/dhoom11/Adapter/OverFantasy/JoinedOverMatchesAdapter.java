/*
 * Shows the user's joined over-fantasy matches as rows of the match_list_single layout, filling
 * series, team names, logos and counts of joined contests and teams from each JoinedMatches entry.
 * The type string picks one of two row styles: "upcoming" shows a countdown and start time with a
 * playing-11 badge, and any other type shows a status label mapped from the match's final status.
 * Tapping a row copies that match's details into the application-wide GlobalVariables object and
 * then opens OversActivity with the extra "from" set to "joined". The context passed in must
 * belong to an application whose class is GlobalVariables, because the constructor casts to it.
 */
package com.dt.dhoom11.Adapter.OverFantasy;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dt.dhoom11.Activity.OverFantasy.OversActivity;
import com.dt.dhoom11.Pojo.JoinedMatches;
import com.dt.dhoom11.R;
import com.dt.dhoom11.Utils.AppUtils;
import com.dt.dhoom11.Utils.GlobalVariables;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class JoinedOverMatchesAdapter extends RecyclerView.Adapter<JoinedOverMatchesAdapter.MatchesViewHolder> {

    Context context;
    ArrayList<JoinedMatches> list;
    /**
     * Compared with "upcoming" on every bind and every tap; any other value, such as "live" or
     * "completed", takes the finished-match branch, and a null type throws on the first bind.
     */
    String type;
    GlobalVariables gv;

    public JoinedOverMatchesAdapter(Context context, ArrayList<JoinedMatches> list, String type) {
        this.context = context;
        this.list = list;
        this.type = type;
        // Fails with a ClassCastException if the application object is not a GlobalVariables; it
        // is kept so the click handler can store the chosen match there.
        gv = (GlobalVariables) context.getApplicationContext();
    }

    @Override
    public MatchesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MatchesViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.match_list_single, parent, false));
    }

    @Override
    public void onBindViewHolder(MatchesViewHolder holder, final int position) {

        holder.seriesName.setText(list.get(position).getSeries_name());
        holder.team1Name.setText(list.get(position).getTeam1ShortName());
        holder.team2Name.setText(list.get(position).getTeam2ShortName());
        holder.team1FullName.setText(list.get(position).getTeam1fullname());
        holder.team2FullName.setText(list.get(position).getTeam2fullname());

        Picasso.get().load(list.get(position).getTeam1logo()).into(holder.team1Logo);
        Picasso.get().load(list.get(position).getTeam2logo()).into(holder.team2Logo);

        // Rows in this list always hide the prize block and show the joined counts, and both are
        // set on each bind so a recycled holder cannot keep the other state.
        holder.megaPrizeLL.setVisibility(View.GONE);
        holder.joinDetails.setVisibility(View.VISIBLE);
        // The counts are joined to fixed suffixes, so a joinedcontest of 3 and total_teams of 5
        // read "3 Contests" and "5 Teams".
        holder.countContests.setText(list.get(position).getJoinedcontest()+" Contests");
        holder.countTeams.setText(list.get(position).getTotal_teams()+" Teams");

        if (type.equals("upcoming")) {

            // The countdown and the time label both come from the same start date, and the
            // countdown text is coloured red.
            AppUtils.setCountDownTimer(context, list.get(position).getStart_date(), holder.matchDate);
            holder.matchDate.setTextColor(context.getColor(R.color.red));
            AppUtils.setTime_text(list.get(position).getStart_date(), holder.matchTime);

            // Visibility is set in both branches because holders are reused, so a row that showed
            // the badge must hide it when rebound to a match with any other playing11_status.
            if (list.get(position).getPlaying11_status() == 1) {
                holder.playing11.setVisibility(View.VISIBLE);
            } else {
                holder.playing11.setVisibility(View.GONE);
            }

        } else {
            holder.matchDate.setTextColor(context.getColor(R.color.colorAccent));
            holder.matchDate.setText(list.get(position).getFinal_status());

            // Maps the server status to a label: "pending" becomes "Live", "isReviewed" becomes
            // "Review", and every other value, "completed" included, becomes "Completed". A null
            // final status throws here.
            if (list.get(position).getFinal_status().equals("pending")) {
                holder.matchDate.setText("Live");
            } else if (list.get(position).getFinal_status().equals("isReviewed")) {
                holder.matchDate.setText("Review");
            } else {
                holder.matchDate.setText("Completed");
            }

            // Only the exact status "completed" gets the green dot; another status such as
            // "abandoned" is labelled "Completed" above but keeps the red dot.
            if (list.get(position).getFinal_status().equals("completed")) {
                holder.matchDate.setCompoundDrawablesRelativeWithIntrinsicBounds(context.getDrawable(R.drawable.green_light), null, null, null);
            } else {
                holder.matchDate.setCompoundDrawablesRelativeWithIntrinsicBounds(context.getDrawable(R.drawable.red_light), null, null, null);
            }
            holder.matchTime.setVisibility(View.GONE);
            holder.playing11.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Arguments go in this order: match key, both short names, both logos, series id
                // and start date.
                gv.setMatchData(list.get(position).getMatchkey(),
                        list.get(position).getTeam1ShortName(),
                        list.get(position).getTeam2ShortName(),
                        list.get(position).getTeam1logo(),
                        list.get(position).getTeam2logo(),
                        list.get(position).getSeries_id(),
                        list.get(position).getStart_date());

                // Both team colours are fixed ARGB values, white for team 1 and black for team 2,
                // whatever match was tapped.
                gv.setTeam1Color("#FFFFFFFF");
                gv.setTeam2Color("#FF000000");

                gv.setSeriesName(list.get(position).getSeries_name());
                gv.setTeam1FullName(list.get(position).getTeam1fullname());
                gv.setTeam2FullName(list.get(position).getTeam2fullname());

                // The status is written only for non-upcoming rows, using the same mapping as the
                // label, so tapping an upcoming match leaves whatever status the shared object
                // already holds.
                if (!type.equals("upcoming")) {
                    gv.setMatchStatus(list.get(position).getFinal_status());

                    if (list.get(position).getFinal_status().equals("pending")) {
                        gv.setMatchStatus("Live");
                    } else if (list.get(position).getFinal_status().equals("isReviewed")) {
                        gv.setMatchStatus("Review");
                    } else {
                        gv.setMatchStatus("Completed");
                    }
                }

                context.startActivity(new Intent(context, OversActivity.class).putExtra("from","joined"));
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the caller's list, which the adapter holds by reference
        // rather than copying.
        return list.size();
    }

    class MatchesViewHolder extends RecyclerView.ViewHolder{

        TextView seriesName, megaPrize, team1Name, matchDate, matchTime, team2Name, playing11,
                team1FullName,team2FullName, countTeams, countContests;
        ImageView team1Logo, team2Logo;
        LinearLayout megaPrizeLL, joinDetails;

        public MatchesViewHolder(final View v) {
            super(v);

            seriesName = v.findViewById(R.id.seriesName);
            megaPrize = v.findViewById(R.id.megaPrize);
            team1Name = v.findViewById(R.id.team1Name);
            matchDate = v.findViewById(R.id.matchDate);
            matchTime = v.findViewById(R.id.matchTime);
            team2Name = v.findViewById(R.id.team2Name);
            playing11 = v.findViewById(R.id.playing11);
            team1FullName = v.findViewById(R.id.team1FullName);
            team2FullName = v.findViewById(R.id.team2FullName);
            team1Logo = v.findViewById(R.id.team1Logo);
            team2Logo = v.findViewById(R.id.team2Logo);
            megaPrizeLL = v.findViewById(R.id.megaPrizeLL);
            joinDetails = v.findViewById(R.id.joinDetails);
            countTeams = v.findViewById(R.id.countTeams);
            countContests = v.findViewById(R.id.countContests);



        }
    }
}
