/*
 * Fills a list that mixes category headings and contest cards for over-based contests, and picks
 * the layout for each row from that entry's type string. A contest card shows its bonus, entry
 * count, first prize, how many spots are taken, an entry-fee or Invite button, and its prize. When
 * the entry is already selected, tapping the button shares an invite text. Otherwise it stores the
 * contest id in the app-wide GlobalVariables and starts a balance check with the question list,
 * and when offline it first shows an error whose action does the same. Tapping the card itself
 * stores the id and opens the details screen.
 */
package com.dt.dhoom11.Adapter.OverFantasy;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.dt.dhoom11.Activity.OverFantasy.ChallengeOversDetailsActivity;
import com.dt.dhoom11.Pojo.ChallengesGetSet;
import com.dt.dhoom11.Pojo.Overs.Questions;
import com.dt.dhoom11.R;
import com.dt.dhoom11.Utils.AppUtils;
import com.dt.dhoom11.Utils.CommonFunctions;
import com.dt.dhoom11.Utils.ConnectionDetector;
import com.dt.dhoom11.Utils.Constant;
import com.dt.dhoom11.Utils.GlobalVariables;
import com.dt.dhoom11.Utils.UserSessionManager;
import com.elvevik.flashbar.Flashbar;

import java.util.ArrayList;

public class OversChallengeCategoryAdapter extends RecyclerView.Adapter<OversChallengeCategoryAdapter.CategoryViewHolder> {
    String TAG = OversChallengeCategoryAdapter.class.getSimpleName();
    Context context;
    ArrayList<ChallengesGetSet> list;
    /**
     * These view-type codes are returned by getItemViewType, choose the holder subclass in
     * onCreateViewHolder and pick the cast in onBindViewHolder.
     */
    int TYPE_CATEGORY = 0, TYPE_CONTEST = 1;

    /**
     * This list is passed on as it is, both to the balance check and as the "questions" extra for
     * the details screen.
     */
    ArrayList<Questions> questions_list;
    GlobalVariables gv;
    UserSessionManager session;
    ConnectionDetector cd;
    ProgressDialog progressDialog;
    RequestQueue requestQueue;

    public OversChallengeCategoryAdapter(Context context, ArrayList<ChallengesGetSet> list, ArrayList<Questions> questions_list) {
        this.context = context;
        this.list = list;
        this.questions_list = questions_list;
        // The cast needs the app's Application class to be GlobalVariables, or it throws
        // ClassCastException.
        gv = (GlobalVariables) context.getApplicationContext();
        session = new UserSessionManager(context);

        cd = new ConnectionDetector(context);
        progressDialog = AppUtils.getProgressDialog(context);
        requestQueue = Volley.newRequestQueue(context);
        // The queue stops when the screen showing this list is destroyed.
        AppUtils.stopWithHost(context, requestQueue);

    }

    @Override
    public int getItemViewType(int position) {
        // Only the exact, case-sensitive string "category" gives a heading. Any other type gives a
        // contest card, and a null type throws NullPointerException.
        return (list.get(position).getType().equals("category") ? TYPE_CATEGORY : TYPE_CONTEST);
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == TYPE_CATEGORY) {
            return new CategoryViewHolder_category(LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.challenge_category, parent, false));
        } else {
            return new CategoryViewHolder_contest(LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.challenge_single, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder_main, int position) {
        // The holder's view type was set from the same entry, so the cast always matches the
        // subclass made in onCreateViewHolder.
        if (holder_main.getItemViewType() == TYPE_CATEGORY) {
            CategoryViewHolder_category holder = (CategoryViewHolder_category) holder_main;

            holder.title.setText(list.get(position).getCatname());
        } else {
            CategoryViewHolder_contest holder = (CategoryViewHolder_contest) holder_main;


            // For example, a bonus percentage of 10 shows "10% Bonus". Any is_bonus value other
            // than 1 hides the label.
            if (list.get(position).getIs_bonus() == 1) {
                holder.bonus.setText(list.get(position).getBonus_percentage() + "% Bonus");
                holder.bonus.setVisibility(View.VISIBLE);
            } else {
                holder.bonus.setVisibility(View.GONE);
            }


            // A multi_entry of 0 means one team only. Any other value shows the team limit, so a
            // limit of 6 shows "6 Entries".
            if (list.get(position).getMulti_entry() == 0) {
                holder.entries.setText("Single Entry");
            } else {
                holder.entries.setText(list.get(position).getTeam_limit() + " Entries");
            }

            // The first prize comes from the first price card when there is one, and from the
            // whole win amount when there is none.
            if (list.get(position).getMatchpricecards().size() > 0) {
                holder.firstprize.setText("\u20B9" + AppUtils.StringifyNumber(list.get(position).getMatchpricecards().get(0).getPrice()));
            } else {
                holder.firstprize.setText("\u20B9" + AppUtils.StringifyNumber(list.get(position).getWin_amount()));
            }


            // Contests of type "Amount" have a fixed cap: max 100 with 40 joined gives a bar at
            // 40/100, "60 Spots left" and "Total 100 Spots". Other contests set the bar maximum to
            // the joined count, so the bar reads full, or 0/0 when nobody has joined.
            if (list.get(position).getContest_type().equals("Amount")) {
                holder.teamEnteredPB.setMax(list.get(position).getMaximum_user());
                holder.teamEnteredPB.setProgress(list.get(position).getJoinedusers());
                holder.teamsLeft.setText((list.get(position).getMaximum_user() - list.get(position).getJoinedusers()) + " Spots left");
                holder.totalTeams.setText("Total " + list.get(position).getMaximum_user() + " Spots");
            } else {

                holder.teamEnteredPB.setMax(list.get(position).getJoinedusers());
                holder.teamEnteredPB.setProgress(list.get(position).getJoinedusers());
                holder.teamsLeft.setText(list.get(position).getJoinedusers() + " Spots joined");
                holder.totalTeams.setText("Unlimited Spots");

            }


            // The same isIsselected flag is checked again in the click handler, where it decides
            // between sharing and joining.
            if (list.get(position).isIsselected()) {
                holder.entryFee.setText("Invite");
            } else {
                holder.entryFee.setText("\u20B9" + AppUtils.StringifyNumber(list.get(position).getEntryfee()));
            }

            // The win amount is compared as a string, so only exactly "0" is shown as "Net
            // Practice".
            if (list.get(position).getWin_amount().equals("0")) {
                holder.prizeAmount.setText("Net Practice");
            } else {
                holder.prizeAmount.setText("\u20B9" + AppUtils.StringifyNumber(list.get(position).getWin_amount()));
            }

            holder.entryFee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry is read from the position captured when this row was bound.
                    if (list.get(position).isIsselected()) {
                        // The template placeholders are filled from the session's team name, the
                        // two team names held in GlobalVariables, the app name and this entry's
                        // refer code.
                        String shareBody = Constant.contestShareMessage
                                .replace("%TeamName%", session.getTeamName())
                                .replace("%Team1%", gv.getTeam1_name())
                                .replace("%Team2%", gv.getTeam2_name())
                                .replace("%AppName%", context.getString(R.string.app_name))
                                .replace("%inviteCode%", list.get(position).getRefercode());
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        context.startActivity(Intent.createChooser(sharingIntent, "Share via"));

                    } else {
                        if (cd.isConnectingToInternet()) {

                            // The id stored in the shared GlobalVariables is the same one passed
                            // to the balance check, along with the questions and this adapter's
                            // tag.
                            gv.setChallenge_id(list.get(position).getMatchOverContestid());
                            CommonFunctions.CheckBalance_overFantasy(context, list.get(position).getMatchOverContestid(), questions_list, TAG);


                        } else {
                            // When offline, the error's action runs the same store-and-check steps
                            // without testing the connection again.
                            AppUtils.showError_withAction(context, "No Internet Available!!", new Flashbar.OnActionTapListener() {
                                @Override
                                public void onActionTapped(Flashbar flashbar) {
                                    gv.setChallenge_id(list.get(position).getMatchOverContestid());
                                    CommonFunctions.CheckBalance_overFantasy(context, list.get(position).getMatchOverContestid(), questions_list, TAG);
                                }
                            });
                        }
                    }
                }
            });

            // Tapping the rest of the card opens the details screen whatever the connection or
            // selected state, with the entry as "datum" and the questions as "questions".
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gv.setChallenge_id(list.get(position).getMatchOverContestid());
                    context.startActivity(new Intent(context, ChallengeOversDetailsActivity.class)
                            .putExtra("datum", list.get(position))
                            .putParcelableArrayListExtra("questions", questions_list));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * A common base type lets the adapter be declared with a single holder type, while each
     * subclass looks up the views of its own layout.
     */
    class CategoryViewHolder extends RecyclerView.ViewHolder {

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    class CategoryViewHolder_category extends CategoryViewHolder {
        TextView title;

        public CategoryViewHolder_category(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
        }
    }

    class CategoryViewHolder_contest extends CategoryViewHolder {
        TextView prizeAmount, bonus, entryFee, teamsLeft, totalTeams, firstprize, percentageWinner, confirmed, entries;
        ProgressBar teamEnteredPB;

        public CategoryViewHolder_contest(@NonNull View v) {
            super(v);
            prizeAmount = v.findViewById(R.id.prizeAmount);
            bonus = v.findViewById(R.id.bonus);
            entryFee = v.findViewById(R.id.entryFee);
            teamsLeft = v.findViewById(R.id.teamsLeft);
            totalTeams = v.findViewById(R.id.totalTeams);
            firstprize = v.findViewById(R.id.firstprize);
            percentageWinner = v.findViewById(R.id.percentageWinner);
            teamEnteredPB = v.findViewById(R.id.teamEnteredPB);
            confirmed = v.findViewById(R.id.confirmed);
            entries = v.findViewById(R.id.entries);
        }
    }

}
