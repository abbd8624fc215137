/*
 * Shows each contest of a match as a card with its prize, entry fee, spots and winner share, and
 * turns taps into actions. Tapping the card stores the challenge id in the application-wide
 * GlobalVariables and opens the details screen. Tapping the fee either shares an invite text or
 * runs MyTeams. MyTeams fetches the user's teams from the API and then opens team creation, runs a
 * balance check, or opens team choice. The adapter keeps one progress dialog and one Volley queue
 * for its whole life. MyTeams reads the match key from GlobalVariables, so that must already hold
 * the current match.
 */
package com.dt.dhoom11.Adapter;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.dt.dhoom11.API.ApiClient;
import com.dt.dhoom11.API.ApiInterface;
import com.dt.dhoom11.Activity.ChallengeDetailsActivity;
import com.dt.dhoom11.Activity.ChooseTeamActivity;
import com.dt.dhoom11.Activity.CreateTeamActivity;
import com.dt.dhoom11.Activity.LoginActivity;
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

/**
 * Holds the caller's list by reference, so changes to it appear only after the caller notifies the
 * adapter.
 */
public class ChallengeListAdapter extends RecyclerView.Adapter<ChallengeListAdapter.challengesViewHolder>{

    Context context;
    ArrayList<ChallengesGetSet> list;
    /**
     * The Application object is cast to GlobalVariables, so the app's Application class must be
     * that type or this cast throws. It supplies the match key and team names read here, and it
     * receives the tapped challenge id.
     */
    GlobalVariables gv;
    UserSessionManager session;
    ConnectionDetector cd;
    /**
     * One dialog is shared by every MyTeams call, and every response or failure path dismisses it.
     */
    ProgressDialog progressDialog;
    /**
     * Passed to CommonFunctions.CheckBalance when the user has exactly one free team.
     */
    RequestQueue requestQueue;

    public ChallengeListAdapter(Context context,ArrayList<ChallengesGetSet> list) {
        this.context = context;
        this.list = list;
        gv = (GlobalVariables) context.getApplicationContext();
        session = new UserSessionManager(context);
        cd = new ConnectionDetector(context);
        progressDialog = AppUtils.getProgressDialog(context);
        // The context is the hosting Activity: its destruction stops the queue.
        requestQueue = Volley.newRequestQueue(context);
        AppUtils.stopWithHost(context, requestQueue);
    }

    @NonNull
    @Override
    public challengesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new challengesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.challenge_single,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull challengesViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The bonus badge shows only for is_bonus == 1. Any other value hides it, which also
        // clears a badge left on a recycled row.
        if(list.get(position).getIs_bonus()==1)
        {
            holder.bonus.setText(list.get(position).getBonus_percentage()+"% Bonus");
            holder.bonus.setVisibility(View.VISIBLE);
        }
        else
            holder.bonus.setVisibility(View.GONE);

        // multi_entry 0 means one team per user. Otherwise team_limit is shown, for example "11
        // Entries".
        if(list.get(position).getMulti_entry() == 0)
            holder.entries.setText("Single Entry");
        else
            holder.entries.setText(list.get(position).getTeam_limit()+" Entries");


        // The first prize comes from the first price card when there is any, and falls back to the
        // whole win amount otherwise. getMatchpricecards must not return null here.
        if(list.get(position).getMatchpricecards().size()>0)
            holder.firstprize.setText("₹"+AppUtils.StringifyNumber(list.get(position).getMatchpricecards().get(0).getPrice()));
        else
            holder.firstprize.setText("₹"+AppUtils.StringifyNumber(list.get(position).getWin_amount()));

        // Only contest_type "Amount" has a spot cap. With 100 maximum users and 40 joined, the bar
        // reads 40 of 100 and the text reads "60 Spots left".
        if(list.get(position).getContest_type().equals("Amount"))
        {
            holder.teamEnteredPB.setMax(list.get(position).getMaximum_user());
            holder.teamEnteredPB.setProgress(list.get(position).getJoinedusers());
            holder.teamsLeft.setText((list.get(position).getMaximum_user()-list.get(position).getJoinedusers())+" Spots left");
            holder.totalTeams.setText("Total "+list.get(position).getMaximum_user()+" Spots");

            // Winner share as a percentage of spots, rounded to two places. For example, 25 winners
            // of 100 spots shows "25.0% Winners", 1 of 3 "33.33% Winners", a cap of 0 "0.0% Winners".
            double winP = list.get(position).getMaximum_user()==0 ? 0
                    : Math.round(list.get(position).getTotalwinners()*10000.0/list.get(position).getMaximum_user())/100.0;
            holder.percentageWinner.setText(winP+"% Winners");

        }
        else
        {
            // Uncapped contests set max and progress to the same joined count, so the bar is full
            // whenever anyone has joined.
            holder.teamEnteredPB.setMax(list.get(position).getJoinedusers());
            holder.teamEnteredPB.setProgress(list.get(position).getJoinedusers());
            holder.teamsLeft.setText(list.get(position).getJoinedusers()+" Spots joined");
            holder.totalTeams.setText("Unlimited Spots");
            holder.percentageWinner.setText(list.get(position).getWinning_percentage()+"% Winners");
        }


        // A selected challenge turns the fee button into an invite button, and the click handler
        // below checks the same flag.
        if(list.get(position).isIsselected())
            holder.entryFee.setText("Invite");
        else
            holder.entryFee.setText("₹"+ AppUtils.StringifyNumber(list.get(position).getEntryfee()));

        // A win amount of exactly the string "0" marks a practice contest.
        if(list.get(position).getWin_amount().equals("0"))
            holder.prizeAmount.setText("Net Practice");
        else
            holder.prizeAmount.setText("₹"+ AppUtils.StringifyNumber(list.get(position).getWin_amount()));

        holder.entryFee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(list.get(position).isIsselected())
                {
                    // Fills the template placeholders with the user's team name, both match team
                    // names, the app name and this contest's refer code.
                    String shareBody = Constant.contestShareMessage.replace("%TeamName%",session.getTeamName())
                            .replace("%Team1%",gv.getTeam1_name())
                            .replace("%Team2%",gv.getTeam2_name())
                            .replace("%AppName%",context.getString(R.string.app_name))
                            .replace("%inviteCode%",list.get(position).getRefercode())  ;
                    // ACTION_SEND is wrapped in a chooser so the user picks the target app each
                    // time.
                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,shareBody);
                    context.startActivity(Intent.createChooser(sharingIntent, "Share via"));
                }
                else
                {
                    // team_limit is stored as text and must parse as a decimal integer, or
                    // parseInt throws here. Without a connection, a Flashbar error is shown, and
                    // its action calls MyTeams with the same arguments.
                    if(cd.isConnectingToInternet())
                        MyTeams(list.get(position).getMatchchallengeid(),Integer.parseInt(list.get(position).getTeam_limit()));
                    else
                        AppUtils.showError_withAction(context, "No Internet Available!!", new Flashbar.OnActionTapListener() {
                            @Override
                            public void onActionTapped(Flashbar flashbar) {
                                MyTeams(list.get(position).getMatchchallengeid(),Integer.parseInt(list.get(position).getTeam_limit()));
                            }
                        });
                }

            }
        });

        // The joined-teams section appears only for a non-null, non-empty userTeams list, and it
        // starts collapsed on every bind.
        if(list.get(position).getUserTeams()!=null && list.get(position).getUserTeams().size()>0)
        {
            holder.teamCountLL.setVisibility(View.VISIBLE);
            holder.teamCountRV.setLayoutManager(new LinearLayoutManager(context));
            holder.teamCountRV.setVisibility(View.GONE);
            holder.teamCountRV.setAdapter(new joinedTeamContestAdapter(context,list.get(position).getUserTeams()));
            // Chooses singular or plural, so one team reads "Joined with 1 Team" and three read
            // "Joined with 3 Teams".
            if(list.get(position).getUserTeams().size() == 1)
                holder.teamCount.setText("Joined with "+list.get(position).getUserTeams().size()+" Team");
            else
                holder.teamCount.setText("Joined with "+list.get(position).getUserTeams().size()+" Teams");

            // A one-element array lets the anonymous listener flip the expanded state. It is
            // created fresh on each bind, so rebinding resets it to collapsed, matching the hidden
            // list.
            final boolean[] shown = {false};

            holder.teamCountLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(shown[0])
                    {
                        holder.showRV.setImageDrawable(context.getDrawable(R.drawable.ic_down));
                        shown[0] = false;
                        holder.teamCountRV.setVisibility(View.GONE);
                    }
                    else
                    {
                        holder.showRV.setImageDrawable(context.getDrawable(R.drawable.ic_up));
                        shown[0] = true;
                        holder.teamCountRV.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        else
            holder.teamCountLL.setVisibility(View.GONE);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The challenge id goes to the shared GlobalVariables before the details screen
                // opens, and the whole challenge object travels as the "datum" extra.
                gv.setChallenge_id(list.get(position).getMatchchallengeid());
                context.startActivity(new Intent(context, ChallengeDetailsActivity.class)
                        .putExtra("datum",list.get(position)));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches every view the bind step touches, so findViewById runs once per inflated row rather
     * than once per bind.
     */
    public class challengesViewHolder extends RecyclerView.ViewHolder {
        TextView prizeAmount,bonus,entryFee,teamsLeft,totalTeams,firstprize,percentageWinner,confirmed,entries,teamCount;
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
            teamCountLL = v.findViewById(R.id.teamCountLL);
            showRV = v.findViewById(R.id.showRV);
            teamCount = v.findViewById(R.id.teamCount);
            teamCountRV = v.findViewById(R.id.teamCountRV);
        }

    }


    /**
     * Fetches the user's teams for the current match and this challenge, then picks the next step
     * from how many are still free. Teams whose selected flag is set count as joined, and the rest
     * count as free. teamid ends up as the id of the last free team in list order.
     */
    void MyTeams(final String challenge_id, final int max_teams)
    {
        final String TAG = "ChallengeAdapter";
        // Shown before the request, and both callbacks dismiss it before doing anything else.
        progressDialog.show();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The request is authenticated with the session's auth value and scoped by the
        // GlobalVariables match key and this challenge id.
        Call<TeamsGetSet> call = apiInterface.getMyTeams(session.getUserAuth(),gv.getMatch_key(), challenge_id);
        call.enqueue(new Callback<TeamsGetSet>() {
            @Override
            public void onResponse(Call<TeamsGetSet> call, Response<TeamsGetSet> response) {
                progressDialog.dismiss();
                try {
                    if(response.code() == HttpURLConnection.HTTP_OK)
                    {
                        // A null body throws here, lands in the catch below, and gets the retry
                        // dialog.
                        ArrayList<TeamsGetSet> teamList = response.body().getData();
                        SportsData sportsData = response.body().getSport_category();
                        int count = 0;
                        int joined = 0;
                        String teamid = "";
                        for(TeamsGetSet team:teamList)
                        {
                            if(!team.isSelected())
                            {
                                count++;
                                teamid = team.getJointeamid();
                            }
                            else
                                joined++;
                        }

                        // Entries the user still has in this contest. A limit of 5 with 2 joined
                        // leaves 3, which is handed to the chooser.
                        int canJoin = max_teams - joined;

                        // With 0 free teams, team creation opens numbered size+1, so two existing
                        // teams give team 3. With 1 free team, the balance check runs directly for
                        // it. With more, ChooseTeamActivity gets the full list and the remaining
                        // allowance.
                        if(count == 0)
                            context.startActivity(new Intent(context, CreateTeamActivity.class).
                                    putExtra("teamNumber",teamList.size()+1)
                                    .putExtra("challenge_id",challenge_id));
                        else if(count == 1)
                            CommonFunctions.CheckBalance(context,challenge_id,teamid,requestQueue,session,TAG,false);
                        else
                            context.startActivity(new Intent(context, ChooseTeamActivity.class)
                                    .putExtra("challenge_id",challenge_id)
                                    .putParcelableArrayListExtra("teams", teamList)
                                    .putExtra("sportsData",sportsData)
                                    .putExtra("maxTeams",canJoin));
                    }
                    else if(response.code() == HttpURLConnection.HTTP_UNAUTHORIZED)
                    {
                        // A 401 ends the session: log out, open login, then finishAffinity closes
                        // this task's activities. That cast requires context to be an Activity.
                        AppUtils.customToast(context,"Session timeout...");
                        session.LogOut();
                        context.startActivity(new Intent(context, LoginActivity.class));
                        ((Activity)context).finishAffinity();
                    }
                    else
                        AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                MyTeams(challenge_id,max_teams);
                            }
                        });
                } catch (Exception e) {
                    // Parsing or navigation errors are logged and get the same retry dialog.
                    AppUtils.showLog(TAG, e.getMessage());
                    AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            MyTeams(challenge_id,max_teams);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<TeamsGetSet> call, Throwable t) {
                // On a network failure, dismiss the dialog, log both the message and the
                // throwable, then offer a retry.
                progressDialog.dismiss();
                AppUtils.showLog(TAG, t.getMessage());
                AppUtils.showLog(TAG, t.toString());
                AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MyTeams(challenge_id,max_teams);
                    }
                });
            }
        });
    }
}
