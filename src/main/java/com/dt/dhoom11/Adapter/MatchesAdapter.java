/*
 * Binds each upcoming match into a match_list_single row: series, both teams with names and logos,
 * a start countdown, a playing-XI badge and an optional mega prize. Tapping a row copies all the
 * match's fields into GlobalVariables and opens the next screen with no intent extras. type
 * chooses that screen, so the same adapter serves both kinds of matches.
 */
package com.dt.dhoom11.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.dhoom11.Activity.ChallengesActivity;
import com.dt.dhoom11.Activity.OverFantasy.OversActivity;
import com.dt.dhoom11.Pojo.MyUpcomingMatches;
import com.dt.dhoom11.R;
import com.dt.dhoom11.Utils.AppUtils;
import com.dt.dhoom11.Utils.GlobalVariables;
import com.dt.dhoom11.databinding.MatchListSingleBinding;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Lists the upcoming matches of Home's tabs. type is "classic" or "quick". A tap makes the match
 * the current one in GlobalVariables and opens it.
 */
public class MatchesAdapter extends RecyclerView.Adapter<MatchesAdapter.MatchesViewHolder> {

    Context context;
    ArrayList<MyUpcomingMatches> list;
    String type;
    GlobalVariables gv;

    public MatchesAdapter(Context context, ArrayList<MyUpcomingMatches> list, String type) {
        this.context = context;
        this.list = list;
        this.type = type;
        // The cast requires the app's Application class to be GlobalVariables, or construction
        // throws ClassCastException.
        gv = (GlobalVariables) context.getApplicationContext();
    }

    @NonNull
    @Override
    public MatchesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MatchesViewHolder(MatchListSingleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MatchesViewHolder holder, int position) {
        // Held in a local variable so the click listener uses the match that was bound to this
        // row.
        MyUpcomingMatches match = list.get(position);
        MatchListSingleBinding b = holder.binding;
        b.seriesName.setText(match.getSeriesname());
        b.team1Name.setText(match.getTeam1name());
        b.team2Name.setText(match.getTeam2name());
        b.team1FullName.setText(match.getTeamfullname1());
        b.team2FullName.setText(match.getTeamfullname2());
        // Picasso loads the logos asynchronously into the recycled ImageViews.
        Picasso.get().load(match.getTeam1logo()).into(b.team1Logo);
        Picasso.get().load(match.getTeam2logo()).into(b.team2Logo);

        // The countdown text is written into matchDate, and the text colour is then forced to red.
        AppUtils.setCountDownTimer(context, match.getTime_start(), b.matchDate);
        b.matchDate.setTextColor(context.getColor(R.color.red));
        AppUtils.setTime_text(match.getTime_start(), b.matchTime);
        // The badge shows only when playing11_status is 1; any other value hides it.
        b.playing11.setVisibility(match.getPlaying11_status() == 1 ? View.VISIBLE : View.GONE);

        // "0" means the match has no mega contest.
        if (match.getMega().equals("0")) {
            b.megaPrizeLL.setVisibility(View.GONE);
        } else {
            b.megaPrizeLL.setVisibility(View.VISIBLE);
            b.megaPrize.setText("Mega ₹" + AppUtils.StringifyNumber(match.getMega()));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The match id, teams, logos, series and start time all go into GlobalVariables
                // before launch. The intent carries none of them.
                gv.setMatchData(match.getId(), match.getTeam1name(), match.getTeam2name(), match.getTeam1logo(), match.getTeam2logo(), match.getSeries(), match.getTime_start());
                gv.setTeam1Color(match.getTeam1color());
                gv.setTeam2Color(match.getTeam2color());
                gv.setSeriesName(match.getSeriesname());
                gv.setTeam1FullName(match.getTeamfullname1());
                gv.setTeam2FullName(match.getTeamfullname2());
                // The status is always "upcoming" from this list.
                gv.setMatchStatus("upcoming");
                // Classic matches open their contests; quick matches open the list of overs.
                if (type.equals("classic")) {
                    context.startActivity(new Intent(context, ChallengesActivity.class));
                } else {
                    context.startActivity(new Intent(context, OversActivity.class));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MatchesViewHolder extends RecyclerView.ViewHolder {
        MatchListSingleBinding binding;

        public MatchesViewHolder(MatchListSingleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
