/*
 * Lists the matches a user has joined, showing series, team names, logos and the counts of
 * contests and teams joined. The type string given by the caller decides how the date area is
 * drawn and which screen a tap opens. A tap copies the match's details into the application-wide
 * GlobalVariables, then starts the next activity with an intent that carries no extras. The match
 * therefore reaches that screen through the shared state set here.
 */
package com.dt.dhoom11.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.dhoom11.Activity.ChallengesActivity;
import com.dt.dhoom11.Activity.LiveChallengesActivity;
import com.dt.dhoom11.Pojo.JoinedMatches;
import com.dt.dhoom11.R;
import com.dt.dhoom11.Utils.AppUtils;
import com.dt.dhoom11.Utils.GlobalVariables;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class JoinedMatchesAdapter extends RecyclerView.Adapter<JoinedMatchesAdapter.MatchesViewHolder> {

    Context context;
    ArrayList<JoinedMatches> list;
    /**
     * Compared with "upcoming". Any other value is treated as a live or finished list, and it must
     * not be null because equals is called on it.
     */
    String type;
    GlobalVariables gv;

    public JoinedMatchesAdapter(Context context, ArrayList<JoinedMatches> list, String type) {
        this.context = context;
        this.list = list;
        this.type = type;
        gv = (GlobalVariables) context.getApplicationContext();
    }

    @NonNull
    @Override
    public MatchesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MatchesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.match_list_single,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MatchesViewHolder holder, int position) {
        holder.seriesName.setText(list.get(position).getSeries_name());
        holder.team1Name.setText(list.get(position).getTeam1ShortName());
        holder.team2Name.setText(list.get(position).getTeam2ShortName());
        holder.team1FullName.setText(list.get(position).getTeam1fullname());
        holder.team2FullName.setText(list.get(position).getTeam2fullname());

        // Logos load asynchronously through Picasso. Picasso ties each request to its ImageView,
        // so a new load on a recycled row replaces the earlier one.
        Picasso.get().load(list.get(position).getTeam1logo()).into(holder.team1Logo);
        Picasso.get().load(list.get(position).getTeam2logo()).into(holder.team2Logo);

        // Uses the shared match card layout with the mega-prize row always hidden and the joined
        // counts always shown.
        holder.megaPrizeLL.setVisibility(View.GONE);
        holder.joinDetails.setVisibility(View.VISIBLE);

        holder.countContests.setText(list.get(position).getJoinedcontest()+" Contests");
        holder.countTeams.setText(list.get(position).getTotal_teams()+" Teams");

        if(type.equals("upcoming"))
        {
            // Upcoming matches show a red countdown to start_date plus the start time.
            // playing11_status 1 reveals the lineup badge, and any other value hides it.
            AppUtils.setCountDownTimer(context,list.get(position).getStart_date(),holder.matchDate);
            holder.matchDate.setTextColor(context.getColor(R.color.red));
            AppUtils.setTime_text(list.get(position).getStart_date(),holder.matchTime);
            if(list.get(position).getPlaying11_status() == 1)
                holder.playing11.setVisibility(View.VISIBLE);
            else
                holder.playing11.setVisibility(View.GONE);
        }
        else
        {
            holder.matchDate.setTextColor(context.getColor(R.color.colorAccent));
            // The raw status is set first and then always replaced below. "pending" reads Live,
            // "isReviewed" reads Review, and any other value reads Completed.
            holder.matchDate.setText(list.get(position).getFinal_status());
            if(list.get(position).getFinal_status().equals("pending"))
                holder.matchDate.setText("Live");
            else if(list.get(position).getFinal_status().equals("isReviewed"))
                holder.matchDate.setText("Review");
            else
                holder.matchDate.setText("Completed");

            // Only the exact status "completed" gets the green light. Pending, reviewed and any
            // other status get red, even though the text may say Completed.
            if(list.get(position).getFinal_status().equals("completed"))
                holder.matchDate.setCompoundDrawablesRelativeWithIntrinsicBounds(context.getDrawable(R.drawable.green_light),null,null,null);
            else
                holder.matchDate.setCompoundDrawablesRelativeWithIntrinsicBounds(context.getDrawable(R.drawable.red_light),null,null,null);
            // Past and live matches have no start time line, only the status label.
            holder.matchTime.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the match key, short names, logos, series id and start date in the shared
                // state. The team colours are fixed to opaque white and opaque black in ARGB
                // notation.
                gv.setMatchData(list.get(position).getMatchkey(),list.get(position).getTeam1ShortName(),list.get(position).getTeam2ShortName(),list.get(position).getTeam1logo(),list.get(position).getTeam2logo(),list.get(position).getSeries_id(),list.get(position).getStart_date());
                gv.setTeam1Color("#FFFFFFFF");
                gv.setTeam2Color("#FF000000");
                gv.setSeriesName(list.get(position).getSeries_name());
                gv.setTeam1FullName(list.get(position).getTeam1fullname());
                gv.setTeam2FullName(list.get(position).getTeam2fullname());

                // The match status is written with the same mapping as the label. For example, a
                // "pending" match is stored as "Live" and opens the live screen, while upcoming
                // matches open the challenges screen.
                if(type.equals("upcoming"))
                {
                    gv.setMatchStatus("upcoming");
                    context.startActivity(new Intent(context, ChallengesActivity.class));
                }
                else {
                    if(list.get(position).getFinal_status().equals("pending"))
                        gv.setMatchStatus("Live");
                    else if(list.get(position).getFinal_status().equals("isReviewed"))
                        gv.setMatchStatus("Review");
                    else
                        gv.setMatchStatus("Completed");
                    context.startActivity(new Intent(context, LiveChallengesActivity.class));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MatchesViewHolder extends RecyclerView.ViewHolder {
        TextView seriesName, megaPrize, team1Name, matchDate, matchTime, team2Name, playing11, team1FullName, team2FullName, countTeams, countContests;
        ImageView team1Logo, team2Logo;
        LinearLayout joinDetails,megaPrizeLL;
        public MatchesViewHolder(@NonNull View v) {
            super(v);
            seriesName = v.findViewById(R.id.seriesName);
            megaPrize = v.findViewById(R.id.megaPrize);
            megaPrizeLL = v.findViewById(R.id.megaPrizeLL);
            team1Name = v.findViewById(R.id.team1Name);
            matchDate = v.findViewById(R.id.matchDate);
            matchTime = v.findViewById(R.id.matchTime);
            team2Name = v.findViewById(R.id.team2Name);
            playing11 = v.findViewById(R.id.playing11);
            team1FullName = v.findViewById(R.id.team1FullName);
            team2FullName = v.findViewById(R.id.team2FullName);
            team1Logo = v.findViewById(R.id.team1Logo);
            team2Logo = v.findViewById(R.id.team2Logo);
            joinDetails = v.findViewById(R.id.joinDetails);
            countTeams = v.findViewById(R.id.countTeams);
            countContests = v.findViewById(R.id.countContests);
        }
    }
}
