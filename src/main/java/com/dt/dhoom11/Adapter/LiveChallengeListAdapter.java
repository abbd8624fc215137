/*
 * Binds each contest the user joined in a live or completed match into a live_challenge_single
 * row. The row shows the bonus label, entry type, first prize, entry fee, prize pool, the user's
 * team, points, rank and a win status. The ViewHolder only looks up the views; onBindViewHolder
 * reads everything from the ChallengesGetSet at that position. A tap first stores the contest id
 * in GlobalVariables, the app-wide state, and then launches the details screen.
 */
package com.dt.dhoom11.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dt.dhoom11.Activity.LiveChallengeDetailsActivity;
import com.dt.dhoom11.Pojo.ChallengesGetSet;
import com.dt.dhoom11.R;
import com.dt.dhoom11.Utils.AppUtils;
import com.dt.dhoom11.Utils.GlobalVariables;
import com.dt.dhoom11.Utils.UserSessionManager;

import java.util.ArrayList;

/**
 * Shows the contests the user joined in a live or completed classic match, with their rank, points
 * and winnings. Tapping a row opens LiveChallengeDetailsActivity for it.
 */
public class LiveChallengeListAdapter extends RecyclerView.Adapter<LiveChallengeListAdapter.challengesViewHolder> {
    /**
     * The list is held by reference, not copied. getItemCount follows its current size.
     */
    ArrayList<ChallengesGetSet> list;
    Context context;

    GlobalVariables gv;
    UserSessionManager session;

    public LiveChallengeListAdapter(Context context, ArrayList<ChallengesGetSet> list) {
        this.context = context;
        this.list = list;

        // The context's application must be a GlobalVariables instance.
        gv = (GlobalVariables) context.getApplicationContext();
        // The session is used only for the team name on each row.
        session = new UserSessionManager(context);
    }

    @Override
    public challengesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new challengesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.live_challenge_single, parent, false));
    }

    @Override
    public void onBindViewHolder(challengesViewHolder holder, int position) {

        // The bonus label shows only when is_bonus is 1; a bonus percentage of 10 reads "10%
        // Bonus".
        if (list.get(position).getIs_bonus() == 1) {
            holder.bonus.setText(list.get(position).getBonus_percentage() + "% Bonus");
            holder.bonus.setVisibility(View.VISIBLE);
        } else {
            holder.bonus.setVisibility(View.GONE);
        }

        // multi_entry 0 means a single entry. Otherwise the team limit is shown, so 6 reads "6
        // Entries".
        if (list.get(position).getMulti_entry() == 0) {
            holder.entries.setText("Single Entry");
        } else {
            holder.entries.setText(list.get(position).getTeam_limit() + " Entries");
        }

        // The first prize comes from the first price card. With no price cards, it falls back to
        // the total win amount.
        if (list.get(position).getMatchpricecards().size() > 0) {
            // The first price card is assumed to hold the top prize. Its price is formatted by
            // StringifyNumber like the other money fields.
            holder.firstprize.setText("₹" + AppUtils.StringifyNumber(list.get(position).getMatchpricecards().get(0).getPrice()));
        } else {
            holder.firstprize.setText("₹" + AppUtils.StringifyNumber(list.get(position).getWin_amount()));
        }

        holder.entryFee.setText("₹" + AppUtils.StringifyNumber(list.get(position).getEntryfee()));

        // A win amount string of exactly "0" marks a practice contest. This is a string compare,
        // so "0.0" does not match.
        if (list.get(position).getWin_amount().equals("0")) {
            holder.prizeAmount.setText("Net Practice");
        } else {
            holder.prizeAmount.setText("₹" + AppUtils.StringifyNumber(list.get(position).getWin_amount()));
        }

        // The session's team name is joined with the team number, so team 2 reads "<team name> -
        // T2".
        holder.teamName.setText(session.getTeamName() + " - T" + list.get(position).getUserteamnumber());
        holder.points.setText(list.get(position).getUserpoints() + " Points");
        // Rank 3 reads "#3".
        holder.rank.setText("#" + list.get(position).getUserrank());

        // Actual winnings take precedence. Otherwise a rank at or below totalwinners shows the
        // winning zone, so rank 5 of 5 winners still counts.
        if (list.get(position).getTotalwinning() != 0) {
            holder.winAmount.setVisibility(View.VISIBLE);
            // The winnings are shown raw, without StringifyNumber, unlike the other amounts.
            holder.winAmount.setText("Won ₹" + list.get(position).getTotalwinning());
        } else {
            // Applies only when nothing has been won: rank 6 of 5 winners hides the label, while
            // rank 4 shows "In Winning Zone".
            if (list.get(position).getUserrank() <= list.get(position).getTotalwinners()) {
                holder.winAmount.setVisibility(View.VISIBLE);
                holder.winAmount.setText("In Winning Zone");
            } else {
                holder.winAmount.setVisibility(View.GONE);
            }
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The challenge id is stored globally before launch. The whole row object is
                // passed as the "datum" extra.
                gv.setChallenge_id(list.get(position).getMatchchallengeid());

                // putExtra compiles only for a Parcelable or Serializable value, so
                // ChallengesGetSet is passed whole as one of these.
                context.startActivity(new Intent(context, LiveChallengeDetailsActivity.class)
                        .putExtra("datum", list.get(position)));
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class challengesViewHolder extends RecyclerView.ViewHolder {

        TextView prizeAmount, bonus, entryFee, firstprize, winAmount;
        TextView percentageWinner, confirmed, entries;
        TextView teamName, points, rank;


        /**
         * Every id looked up here must exist in live_challenge_single, or the field is null and
         * binding it throws.
         */
        public challengesViewHolder(View v) {
            super(v);
            prizeAmount = v.findViewById(R.id.prizeAmount);
            bonus = v.findViewById(R.id.bonus);
            entryFee = v.findViewById(R.id.entryFee);
            firstprize = v.findViewById(R.id.firstprize);
            percentageWinner = v.findViewById(R.id.percentageWinner);
            confirmed = v.findViewById(R.id.confirmed);
            entries = v.findViewById(R.id.entries);
            teamName = v.findViewById(R.id.teamName);
            winAmount = v.findViewById(R.id.winAmount);
            points = v.findViewById(R.id.points);
            rank = v.findViewById(R.id.rank);
        }
    }
}
