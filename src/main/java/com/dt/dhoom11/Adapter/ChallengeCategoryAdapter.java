/*
 * Drives a RecyclerView that mixes two row kinds from one list: entries whose type is "category"
 * become header rows showing a name, and all others become contest cards showing prize, bonus,
 * entry limits, spot counts and winner share. Tapping a contest card records its challenge id in
 * the app-wide GlobalVariables and opens a details screen. Tapping its entry button either shares
 * an invite text or fetches the user's teams through Retrofit. Depending on how many unselected
 * teams come back, it then opens team creation, runs a balance check or opens team selection. The
 * progress dialog, session, global state and Volley queue are built once in the constructor and
 * shared by every row.
 */
package com.dt.dhoom11.Adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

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

public class ChallengeCategoryAdapter extends RecyclerView.Adapter<ChallengeCategoryAdapter.CategoryViewHolder> {

    String TAG = ChallengeCategoryAdapter.class.getSimpleName();

    Context context;
    ArrayList<ChallengesGetSet> list;


    /**
     * View-type codes returned by getItemViewType and tested in onCreateViewHolder and
     * onBindViewHolder; they only need to differ.
     */
    int TYPE_CATEGORY = 0;
    int TYPE_CONTEST = 1;

    GlobalVariables gv;
    UserSessionManager session;

    ConnectionDetector cd;
    ProgressDialog progressDialog;
    RequestQueue requestQueue;

    public ChallengeCategoryAdapter(Context context, ArrayList<ChallengesGetSet> list) {
        this.context = context;
        this.list = list;

        // The application object must be GlobalVariables or this cast throws; it holds the match
        // key and team names read later.
        gv = (GlobalVariables) context.getApplicationContext();

        session = new UserSessionManager(context);

        cd = new ConnectionDetector(context);
        progressDialog = AppUtils.getProgressDialog(context);

        // The context is the hosting Activity: its destruction stops the queue.
        requestQueue = Volley.newRequestQueue(context);
        AppUtils.stopWithHost(context, requestQueue);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the exact string "category" selects the header row; any other value gives a contest
        // card, and a null type throws.
        if (list.get(position).getType().equals("category")) {
            return TYPE_CATEGORY;
        } else {
            return TYPE_CONTEST;
        }
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        if (viewType == TYPE_CATEGORY) {

            return new CategoryViewHolder_category(
                    LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.challenge_category, viewGroup, false));

        } else {

            return new CategoryViewHolder_contest(
                    LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.challenge_single, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder_main, final int position) {

        // The holder is cast to the subclass that onCreateViewHolder built for this view type, so
        // the two methods must agree on the type codes.
        if (holder_main.getItemViewType() == TYPE_CATEGORY) {

            CategoryViewHolder_category holder = (CategoryViewHolder_category) holder_main;

            holder.title.setText(list.get(position).getCatname());

        } else {

            CategoryViewHolder_contest holder = (CategoryViewHolder_contest) holder_main;

            // getIs_bonus must be exactly 1 to show the bonus label; every other value hides it.
            if (list.get(position).getIs_bonus() == 1) {
                holder.bonus.setText(list.get(position).getBonus_percentage() + "% Bonus");
                holder.bonus.setVisibility(View.VISIBLE);
            } else {
                holder.bonus.setVisibility(View.GONE);
            }

            // A multi_entry of 0 shows "Single Entry"; any other value shows team_limit, e.g. "5
            // Entries".
            if (list.get(position).getMulti_entry() == 0) {
                holder.entries.setText("Single Entry");
            } else {
                holder.entries.setText(list.get(position).getTeam_limit() + " Entries");
            }

            // With any prize cards, the first card's price is shown as the first prize; without
            // any, the whole win amount is shown instead.
            if (list.get(position).getMatchpricecards().size() > 0) {

                holder.firstprize.setText("₹" + AppUtils.StringifyNumber(list.get(position).getMatchpricecards().get(0).getPrice()));

            } else {

                holder.firstprize.setText("₹" + AppUtils.StringifyNumber(list.get(position).getWin_amount()));

            }

            // Only the contest type "Amount" has a fixed spot count. Example: maximum 100 and 40
            // joined fills the bar to 40 of 100 and shows "60 Spots left" and "Total 100 Spots";
            // the subtraction runs before the string join because + groups left to right.
            if (list.get(position).getContest_type().equals("Amount")) {

                holder.teamEnteredPB.setMax(list.get(position).getMaximum_user());
                holder.teamEnteredPB.setProgress(list.get(position).getJoinedusers());

                holder.teamsLeft.setText(list.get(position).getMaximum_user() - list.get(position).getJoinedusers() + " Spots left");
                holder.totalTeams.setText("Total " + list.get(position).getMaximum_user() + " Spots");

                // Rounded to two places: 25 winners out of 100 spots gives "25.0% Winners", 1 of 3
                // "33.33% Winners". A maximum of 0 gives "0.0% Winners".
                double winP = list.get(position).getMaximum_user() == 0 ? 0
                        : Math.round(list.get(position).getTotalwinners() * 10000.0 / list.get(position).getMaximum_user()) / 100.0;
                holder.percentageWinner.setText(winP + "% Winners");

            } else {

                // Other contest types have no cap, so the bar's maximum equals the joined count
                // and it shows full whenever anyone has joined; the winner share comes straight
                // from the server field.
                holder.teamEnteredPB.setMax(list.get(position).getJoinedusers());
                holder.teamEnteredPB.setProgress(list.get(position).getJoinedusers());

                holder.teamsLeft.setText(list.get(position).getJoinedusers() + " Spots joined");
                holder.totalTeams.setText("Unlimited Spots");

                holder.percentageWinner.setText(list.get(position).getWinning_percentage() + "% Winners");
            }

            // When isIsselected is true the button reads "Invite", and its click shares the
            // contest instead of fetching teams.
            if (list.get(position).isIsselected()) {
                holder.entryFee.setText("Invite");
            } else {
                holder.entryFee.setText("₹" + AppUtils.StringifyNumber(list.get(position).getEntryfee()));
            }

            // The win amount is compared as text, so only the exact string "0" shows "Net
            // Practice".
            if (list.get(position).getWin_amount().equals("0")) {
                holder.prizeAmount.setText("Net Practice");
            } else {
                holder.prizeAmount.setText("₹" + AppUtils.StringifyNumber(list.get(position).getWin_amount()));
            }

            AppUtils.showLog(TAG, String.valueOf(list.get(position).getTotalwinners()));
            AppUtils.showLog(TAG, String.valueOf(list.get(position).getMaximum_user()));

            // Both listeners read list.get(position) with the position captured at bind time, so
            // the list must not shift under a bound row without notifying the adapter.
            holder.entryFee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (list.get(position).isIsselected()) {

                        // Each placeholder is swapped with String.replace, which replaces every
                        // occurrence; a null team name or refer code makes replace throw.
                        String shareBody = Constant.contestShareMessage;
                        shareBody = shareBody.replace("%TeamName%", session.getTeamName());
                        shareBody = shareBody.replace("%Team1%", gv.getTeam1_name());
                        shareBody = shareBody.replace("%Team2%", gv.getTeam2_name());
                        shareBody = shareBody.replace("%AppName%", context.getString(R.string.app_name));
                        shareBody = shareBody.replace("%inviteCode%", list.get(position).getRefercode());

                        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                        context.startActivity(Intent.createChooser(sharingIntent, "Share via"));

                    } else {

                        if (cd.isConnectingToInternet()) {

                            // team_limit arrives as text and is parsed here; a non-numeric value
                            // throws NumberFormatException.
                            MyTeams(list.get(position).getMatchchallengeid(), Integer.parseInt(list.get(position).getTeam_limit()));

                        } else {

                            // The retry action calls MyTeams directly without checking the
                            // connection again.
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

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The challenge id is written to global state before the activity starts, and
                    // the whole item is passed as the "datum" extra, which requires
                    // ChallengesGetSet to be Serializable or Parcelable.
                    gv.setChallenge_id(list.get(position).getMatchchallengeid());

                    Intent intent = new Intent(context, ChallengeDetailsActivity.class);
                    intent.putExtra("datum", list.get(position));
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Loads the user's teams for the current match and this challenge, then routes by how many of
     * them are not marked selected. Every failure path offers a retry dialog that calls this
     * method again with the same arguments.
     */
    void MyTeams(String challenge_id, int max_teams) {

        String TAG = "ChallengeAdapter";
        // The dialog is dismissed first thing in both callbacks, so it closes on success, error
        // and network failure alike.
        progressDialog.show();

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The match key comes from global state, so it must be set before any entry button is
        // tapped.
        Call<TeamsGetSet> call = apiInterface.getMyTeams(session.getUserAuth(), gv.getMatch_key(), challenge_id);

        call.enqueue(new Callback<TeamsGetSet>() {
            @Override
            public void onResponse(Call<TeamsGetSet> call, Response<TeamsGetSet> response) {

                progressDialog.dismiss();

                try {
                    if (response.code() == HttpURLConnection.HTTP_OK) {

                        // A null body throws here and lands in the catch below.
                        ArrayList<TeamsGetSet> teamList = response.body().getData();
                        SportsData sportsData = response.body().getSport_category();

                        int count = 0;
                        int joined = 0;
                        String teamid = "";

                        // Unselected teams are counted and the last one's id kept; selected ones
                        // count as joined. Example: teams [selected, unselected, unselected] give
                        // joined 1 and count 2.
                        for (TeamsGetSet team : teamList) {
                            if (!team.isSelected()) {
                                count++;
                                teamid = team.getJointeamid();
                            } else {
                                joined++;
                            }
                        }

                        // With max_teams 3 and joined 1, canJoin is 2, passed as maxTeams to team
                        // selection.
                        int canJoin = max_teams - joined;

                        AppUtils.showLog(TAG, "Max Teams : " + max_teams);
                        AppUtils.showLog(TAG, "joined : " + joined);
                        AppUtils.showLog(TAG, "Can Join : " + canJoin);

                        // No unselected team opens team creation numbered one past the existing
                        // teams, e.g. 3 when 2 exist. Exactly one checks the balance with that
                        // team's id, which teamid then holds. Several open team selection with the
                        // full list and sport data.
                        if (count == 0) {

                            context.startActivity(new Intent(context, CreateTeamActivity.class)
                                    .putExtra("teamNumber", teamList.size() + 1)
                                    .putExtra("challenge_id", challenge_id));

                        } else if (count == 1) {
                            CommonFunctions.CheckBalance(context, challenge_id, teamid, requestQueue, session, TAG, false);
                        } else {

                            context.startActivity(new Intent(context, ChooseTeamActivity.class)
                                    .putExtra("challenge_id", challenge_id)
                                    .putParcelableArrayListExtra("teams", teamList)
                                    .putExtra("sportsData", sportsData)
                                    .putExtra("maxTeams", canJoin));
                        }
                    } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        // A 401 ends the session: it logs out, opens login and finishes every
                        // activity in the task, which needs the context to be an Activity.
                        AppUtils.customToast(context, "Session timeout...");
                        session.LogOut();

                        context.startActivity(new Intent(context, LoginActivity.class));
                        ((Activity) context).finishAffinity();
                    } else {
                        AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                                MyTeams(challenge_id, max_teams);
                            }
                        });
                    }

                } catch (Exception e) {
                    // Any exception while reading the response is logged and offered as a retry.
                    AppUtils.showLog(TAG, e.getMessage());

                    AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            MyTeams(challenge_id, max_teams);

                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<TeamsGetSet> call, Throwable t) {

                // Network or conversion failures reach here without a response; the dialog closes
                // and a retry is offered.
                progressDialog.dismiss();

                AppUtils.showLog(TAG, t.getMessage());
                AppUtils.showLog(TAG, t.toString());

                AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        MyTeams(challenge_id, max_teams);

                    }
                });

            }
        });
    }

    /**
     * Common base so one adapter type parameter covers both row kinds; it holds no views of its
     * own.
     */
    class CategoryViewHolder extends RecyclerView.ViewHolder {

        public CategoryViewHolder(View itemView) {
            super(itemView);
        }
    }

    class CategoryViewHolder_category extends CategoryViewHolder {

        TextView title;

        public CategoryViewHolder_category(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.title);
        }
    }

    /**
     * Holds the contest card's views, found once per inflated row so binding only sets text and
     * visibility.
     */
    class CategoryViewHolder_contest extends CategoryViewHolder {

        TextView prizeAmount, bonus, entryFee, teamsLeft, totalTeams, firstprize, percentageWinner, confirmed, entries;
        ProgressBar teamEnteredPB;

        public CategoryViewHolder_contest(View v) {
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
