/*
 * Binds each contest into a card showing its bonus, entry limit, first prize, spots and entry fee,
 * and handles taps on the card. Tapping the fee either shares an invite text, when the contest is
 * marked selected, or calls MyTeams to fetch the user's teams for the contest. MyTeams then picks
 * the next screen from how many of those teams are still free to join. The shared GlobalVariables
 * object supplies the match key and team names, and the card tap stores the chosen challenge id in
 * it. The request queue made in the constructor serves only the balance check.
 */
package com.dt.dhoom11.Adapter.OverFantasy;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.dt.dhoom11.API.ApiClient;
import com.dt.dhoom11.API.ApiInterface;
import com.dt.dhoom11.Activity.ChooseTeamActivity;
import com.dt.dhoom11.Activity.CreateTeamActivity;
import com.dt.dhoom11.Activity.LoginActivity;
import com.dt.dhoom11.Activity.OverFantasy.ChallengeOversDetailsActivity;
import com.dt.dhoom11.Pojo.ChallengesGetSet;
import com.dt.dhoom11.Pojo.SportsData;
import com.dt.dhoom11.Pojo.TeamsGetSet;
import com.dt.dhoom11.R;
import com.dt.dhoom11.Utils.AppUtils;
import com.dt.dhoom11.Utils.CommonFunctions;
import com.dt.dhoom11.Utils.ConnectionDetector;
import com.dt.dhoom11.Utils.Constant;
import com.dt.dhoom11.Utils.GlobalVariables;
import com.dt.dhoom11.Utils.UserSessionManager;
import com.elvevik.flashbar.Flashbar;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OverChallengeListAdapter extends RecyclerView.Adapter<OverChallengeListAdapter.challengesViewHolder> {

    Context context;
    ArrayList<ChallengesGetSet> list;
    GlobalVariables gv;
    UserSessionManager session;
    ConnectionDetector cd;
    ProgressDialog progressDialog;
    RequestQueue requestQueue;


    public OverChallengeListAdapter(Context context, ArrayList<ChallengesGetSet> list) {
        this.context = context;
        this.list = list;
        // The cast works only when the application object is a GlobalVariables; any other
        // application class throws ClassCastException here.
        gv = (GlobalVariables) context.getApplicationContext();
        session = new UserSessionManager(context);
        cd = new ConnectionDetector(context);
        // Both MyTeams callbacks dismiss this dialog, whatever the outcome.
        progressDialog = AppUtils.getProgressDialog(context);
        requestQueue = Volley.newRequestQueue(context);
        // The queue stops when the screen showing this list is destroyed.
        AppUtils.stopWithHost(context, requestQueue);
    }

    @Override
    public challengesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new challengesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.challenge_single, parent, false));
    }

    @Override
    public void onBindViewHolder(challengesViewHolder holder, final int position) {
        // Holders are recycled, so both branches must set visibility. Without the GONE branch, a
        // bonus label such as "10% Bonus" would linger on a card for a contest with no bonus.
        if (list.get(position).getIs_bonus()==1){
            holder.bonus.setText(list.get(position).getBonus_percentage()+"% Bonus");
            holder.bonus.setVisibility(View.VISIBLE);
        }
        else {
            holder.bonus.setVisibility(View.GONE);
        }

        // A multi_entry of 0 means one team per user; any other value shows the team limit, e.g.
        // "5 Entries".
        if (list.get(position).getMulti_entry()==0){
            holder.entries.setText("Single Entry");
        }
        else {
            holder.entries.setText(list.get(position).getTeam_limit()+" Entries");
        }
        // The first price card holds the top prize; with no price cards, the whole win amount
        // stands in as the first prize.
        if (list.get(position).getMatchpricecards().size()>0){
            holder.firstprize.setText("₹" + AppUtils.StringifyNumber(list.get(position).getMatchpricecards().get(0).getPrice()));
        }
        else {
            holder.firstprize.setText("₹" + AppUtils.StringifyNumber(list.get(position).getWin_amount()));
        }

        // For "Amount" contests the bar fills as users join: with 100 maximum users and 40 joined,
        // it sits at 40 of 100, and the labels read "60 Spots left" and "Total 100 Spots".
        if (list.get(position).getContest_type().equals("Amount")) {
            holder.teamEnteredPB.setMax(list.get(position).getMaximum_user());
            holder.teamEnteredPB.setProgress(list.get(position).getJoinedusers());

            holder.teamsLeft.setText((list.get(position).getMaximum_user() - list.get(position).getJoinedusers()) + " Spots left");
            holder.totalTeams.setText("Total " + list.get(position).getMaximum_user() + " Spots");
        } else {
            // Max and progress are the same number here, so the bar is always drawn full for
            // unlimited contests.
            holder.teamEnteredPB.setMax(list.get(position).getJoinedusers());
            holder.teamEnteredPB.setProgress(list.get(position).getJoinedusers());

            holder.teamsLeft.setText(list.get(position).getJoinedusers() + " Spots joined");
            holder.totalTeams.setText("Unlimited Spots");
        }

        // A selected contest offers "Invite" instead of the fee, and the fee click handler below
        // shares the invite code for it.
        if (list.get(position).isIsselected()) {
            holder.entryFee.setText("Invite");
        } else {
            holder.entryFee.setText("₹" + AppUtils.StringifyNumber(list.get(position).getEntryfee()));
        }

        // The win amount is compared as text, so only the exact string "0" marks a practice
        // contest.
        if (list.get(position).getWin_amount().equals("0")) {
            holder.prizeAmount.setText("Net Practice");
        } else {
            holder.prizeAmount.setText("₹" + AppUtils.StringifyNumber(list.get(position).getWin_amount()));
        }

        holder.entryFee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.get(position).isIsselected()) {
                    // Each %…% placeholder in the share template is filled from the session team
                    // name, the two match team names, the app name and this contest's refer code.
                    String shareBody = Constant.contestShareMessage.replace("%TeamName%", session.getTeamName())
                            .replace("%Team1%", gv.getTeam1_name())
                            .replace("%Team2%", gv.getTeam2_name())
                            .replace("%AppName%", context.getString(R.string.app_name))
                            .replace("%inviteCode%", list.get(position).getRefercode());
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");

                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

                    context.startActivity(Intent.createChooser(sharingIntent, "Share via"));

                } else {
                    // The retry action in the offline Flashbar calls MyTeams directly and does not
                    // check the connection again.
                    if (cd.isConnectingToInternet()) {
                        // team_limit is parsed here, so a non-numeric value throws
                        // NumberFormatException before any request is sent.
                        MyTeams(list.get(position).getMatchchallengeid(), Integer.parseInt(list.get(position).getTeam_limit()));
                    } else {
                        AppUtils.showError_withAction(context, "No Internet Available!!", new Flashbar.OnActionTapListener() {
                            @Override
                            public void onActionTapped(Flashbar flashbar) {
                                MyTeams(list.get(position).getMatchchallengeid(), Integer.parseInt(list.get(position).getTeam_limit()));
                            }
                        });
                    }
                }
            }
        });

        // The joined-teams section appears only when the contest lists at least one team of the
        // user.
        if (list.get(position).getUserTeams() != null && list.get(position).getUserTeams().size() > 0) {
            holder.teamCountLL.setVisibility(View.VISIBLE);
            // The nested list starts collapsed, which matches the initial false in shown and the
            // down arrow.
            holder.teamCountRV.setLayoutManager(new LinearLayoutManager(context));
            holder.teamCountRV.setVisibility(View.GONE);
            holder.teamCountRV.setAdapter(new joinedTeamOverContestAdapter(context, list.get(position).getUserTeams()));
            holder.teamCount.setText("Joined with "+list.get(position).getUserTeams().size()+" Teams");

            // A one-element array lets the anonymous listener flip the flag. It is created on
            // every bind, so a recycled card always starts collapsed.
            final boolean[] shown = {false};

            holder.teamCountLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (shown[0]) {
                        holder.showRV.setImageDrawable(context.getDrawable(R.drawable.ic_down));
                        shown[0] = false;
                        holder.teamCountRV.setVisibility(View.GONE);
                    } else {
                        holder.showRV.setImageDrawable(context.getDrawable(R.drawable.ic_up));
                        shown[0] = true;
                        holder.teamCountRV.setVisibility(View.VISIBLE);
                    }
                }
            });

        } else {
            holder.teamCountLL.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The challenge id is stored globally before the details screen starts. The full
                // contest also travels in the "datum" extra.
                gv.setChallenge_id(list.get(position).getMatchchallengeid());
                context.startActivity(new Intent(context, ChallengeOversDetailsActivity.class).putExtra("datum", list.get(position)));

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class challengesViewHolder extends RecyclerView.ViewHolder {
        /**
         * Fields are looked up once per holder, so each bind only sets values and does no view
         * searches.
         */
        TextView prizeAmount, bonus, entryFee, teamsLeft, totalTeams, firstprize, percentageWinner, confirmed, entries,teamCount;
        ProgressBar teamEnteredPB;
        LinearLayout teamCountLL;
        ImageView showRV;
        RecyclerView teamCountRV;

        public challengesViewHolder(View v) {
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
            teamCountLL=v.findViewById(R.id.teamCountLL);
            showRV = v.findViewById(R.id.showRV);
            teamCount = v.findViewById(R.id.teamCount);
            teamCountRV = v.findViewById(R.id.teamCountRV);
        }
    }


    /**
     * Fetches the user's teams for the current match and this contest, then routes the user. With
     * no free team it opens team creation, with one it checks the balance and joins with it, and
     * with several it opens team choice. Every error path offers a retry that repeats the same
     * call.
     */
    void MyTeams(final String challenge_id, final int max_teams) {
        final String TAG = "ChallengeAdapter";
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<TeamsGetSet> call = apiInterface.getMyTeams(session.getUserAuth(), gv.getMatch_key(), challenge_id);
        call.enqueue(new Callback<TeamsGetSet>() {
            @Override
            public void onResponse(Call<TeamsGetSet> call, Response<TeamsGetSet> response) {
                progressDialog.dismiss();
                try {
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        // A null body throws here; the catch below turns that into a retry prompt.
                        ArrayList<TeamsGetSet> teamList = response.body().getData();
                        SportsData sportsData = response.body().getSport_category();

                        int count = 0;
                        int joined = 0;
                        String teamid="";
                        // Unselected teams are free to join this contest and selected ones have
                        // already joined it. teamid ends up holding the last free team, which is
                        // used only when exactly one is free.
                        for (TeamsGetSet team : teamList) {
                            if (!team.isSelected()) {
                                count++;
                                teamid=team.getJointeamid();
                            } else {
                                joined++;
                            }
                        }

                        // The number of further teams allowed, e.g. a limit of 5 with 2 already
                        // joined leaves 3 for the choice screen.
                        int canJoin = max_teams - joined;

                        if (count == 0) {
                            // The new team is numbered after all the user's existing teams; with 2
                            // teams it becomes team 3.
                            context.startActivity(new Intent(context, CreateTeamActivity.class)
                                    .putExtra("teamNumber", teamList.size() + 1)
                                    .putExtra("challenge_id", challenge_id));
                        } else if (count == 1) {
                            // With a single free team there is nothing to choose, so the balance
                            // check is started directly with that team.
                            CommonFunctions.CheckBalance(context, challenge_id, teamid, requestQueue, session, TAG,false);
                        } else {
                            context.startActivity(new Intent(context, ChooseTeamActivity.class)
                                    .putExtra("challenge_id", challenge_id)
                                    .putParcelableArrayListExtra("teams", teamList)
                                    .putExtra("sportsData", sportsData)
                                    .putExtra("maxTeams", canJoin));
                        }
                    } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        // A 401 ends the session. finishAffinity needs the context to be an
                        // Activity, and otherwise the cast throws into the catch below.
                        AppUtils.customToast(context, "Session timeout...");
                        session.LogOut();
                        context.startActivity(new Intent(context, LoginActivity.class));
                        ((Activity) context).finishAffinity();
                    } else {
                        // Any other status code offers the same retry as a thrown exception or a
                        // network failure.
                        AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                MyTeams(challenge_id, max_teams);
                            }
                        });
                    }
                } catch (Exception e) {
                    AppUtils.showLog(TAG, e.getMessage());
                    AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            MyTeams(challenge_id, max_teams);
                        }
                    });
                }

            }

            @Override
            public void onFailure(Call<TeamsGetSet> call, Throwable t) {
                // Network-level failures log both the message and the full throwable before
                // offering a retry.
                progressDialog.dismiss();
                AppUtils.showLog(TAG, t.getMessage());
                AppUtils.showLog(TAG, t.toString());
                AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MyTeams(challenge_id, max_teams);
                    }
                });
            }
        });
    }
}
