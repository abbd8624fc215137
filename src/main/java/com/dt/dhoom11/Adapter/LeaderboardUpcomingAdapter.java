/*
 * Shows the leaderboard rows of an upcoming match: a user picture, the team name and "T" plus the
 * team number. A switch icon appears only on rows whose team name matches the signed-in session's
 * team name. Tapping such a row fetches that team's players with Volley and opens PreviewActivity.
 * Tapping the switch icon fetches the user's teams for the current challenge with Retrofit and
 * opens ChooseTeamActivity with switchTeam set to true. Both requests read the match key from
 * GlobalVariables and send the session's auth token. Each one opens its screen on success, logs
 * out on HTTP 401, or offers a retry that repeats the same call with the same arguments.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dt.dhoom11.API.ApiClient;
import com.dt.dhoom11.API.ApiInterface;
import com.dt.dhoom11.Activity.ChooseTeamActivity;
import com.dt.dhoom11.Activity.LoginActivity;
import com.dt.dhoom11.Activity.PreviewActivity;
import com.dt.dhoom11.Pojo.LeaderboardGetSet;
import com.dt.dhoom11.Pojo.PlayerPosition;
import com.dt.dhoom11.Pojo.PlayersGetSet;
import com.dt.dhoom11.Pojo.SportsData;
import com.dt.dhoom11.Pojo.TeamsGetSet;
import com.dt.dhoom11.R;
import com.dt.dhoom11.Utils.AppUtils;
import com.dt.dhoom11.Utils.ConnectionDetector;
import com.dt.dhoom11.Utils.Constant;
import com.dt.dhoom11.Utils.GlobalVariables;
import com.dt.dhoom11.Utils.UserSessionManager;
import com.squareup.picasso.Picasso;
import com.elvevik.flashbar.Flashbar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class LeaderboardUpcomingAdapter extends RecyclerView.Adapter<LeaderboardUpcomingAdapter.LeaderboardViewHolder> {
    Context context;
    ArrayList<LeaderboardGetSet> list;
    UserSessionManager session;
    ConnectionDetector cd;
    /**
     * One dialog is shared by both requests: ViewTeam shows it before sending, and every success,
     * error and exception path of both requests dismisses it.
     */
    ProgressDialog progressDialog;
    /**
     * One queue belongs to each adapter, and every ViewTeam call adds to it.
     */
    RequestQueue requestQueue;
    String TAG = LeaderboardUpcomingAdapter.class.getSimpleName();
    GlobalVariables gv;
    /**
     * The context must be an Activity, because the 401 handlers cast it to Activity to call
     * finishAffinity() and its destruction stops the request queue. Its application context must
     * be GlobalVariables.
     */
    public LeaderboardUpcomingAdapter(Context context, ArrayList<LeaderboardGetSet> list) {
        this.context = context;
        this.list = list;
        session = new UserSessionManager(context);
        cd = new ConnectionDetector(context);
        progressDialog = AppUtils.getProgressDialog(context);
        requestQueue = Volley.newRequestQueue(context);
        AppUtils.stopWithHost(context, requestQueue);
        gv = (GlobalVariables) context.getApplicationContext();
    }

    @NonNull
    @Override
    public LeaderboardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LeaderboardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.leaderboard_single, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LeaderboardViewHolder holder, int pos) {
        // The position is read once per bind and captured by both click listeners below, so a tap
        // acts on the row as it was when last bound.
        int position = holder.getAdapterPosition();
        // getImage() must not be null. An empty string shows the layout's logo instead, so a
        // recycled row does not keep the previous user's picture.
        if(!list.get(position).getImage().equals("")){
            Picasso.get().load(list.get(position).getImage()).into(holder.userImage);
        } else {
            Picasso.get().cancelRequest(holder.userImage);
            holder.userImage.setImageResource(R.drawable.logo);
        }
        holder.teamName.setText(list.get(position).getTeam());
        // Team number 2 is shown as "T2".
        holder.teamNumber.setText("T"+list.get(position).getTeamnumber());
        // Both branches set visibility because a recycled holder keeps the visibility from the row
        // it showed before.
        if(list.get(position).getTeam().equals(session.getTeamName())){
            holder.switchTeam.setVisibility(View.VISIBLE);
        } else {
            holder.switchTeam.setVisibility(View.GONE);
        }
        // With a connection, the icon calls MyTeams with a max of 1 team and this row's join
        // league id. Without one, a flashbar is shown, and tapping its action calls MyTeams
        // without checking the connection again.
        holder.switchTeam.setOnClickListener(v -> {
            if(cd.isConnectingToInternet()){
                MyTeams(gv.getChallenge_id(),1, list.get(position).getJoinleaugeid());
            } else {
                AppUtils.showError_withAction(context, "No Internet Available!!", new Flashbar.OnActionTapListener() {
                    @Override
                    public void onActionTapped(@NonNull Flashbar flashbar) {
                        MyTeams(gv.getChallenge_id(),1, list.get(position).getJoinleaugeid());
                    }
                });
            }
        });
        // Only the user's own team can be opened before the match. Tapping any other row shows an
        // error message and sends nothing.
        holder.itemView.setOnClickListener(v -> {
            if(list.get(position).getTeam().equals(session.getTeamName())){
                if(cd.isConnectingToInternet()){
                    ViewTeam(list.get(position).getJointeamid(), list.get(position).getTeamnumber());
                } else {
                    AppUtils.showRetryOption(context, (dialog, which) -> ViewTeam(list.get(position).getJointeamid(), list.get(position).getTeamnumber()));
                }
            } else {
                AppUtils.showError(context, "You can view other user team only after the match is live");
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Builds a GET URL from the match key, the row's join team id and its team number, for example
     * "?matchkey=M1&jointeamid=55&teamnumber=2". The values are appended as they are, so they must
     * already be safe to use in a URL.
     */
    void ViewTeam(String teamID, int teamNumber){
        progressDialog.show();
        String url = Constant.base_url + Constant.viewteam + "?matchkey=" + gv.getMatch_key() + "&jointeamid=" + teamID + "&teamnumber=" + teamNumber;
        AppUtils.showLog(TAG, url);
        StringRequest req = new StringRequest(url,
                response -> {
                    try {
                        progressDialog.dismiss();
                        AppUtils.showLog(TAG, response);

                        // The response must hold a "data" array and a "sport_category" object. A
                        // missing key or a wrong type throws inside this try and ends in the retry
                        // prompt instead of opening the preview.
                        JSONObject jsonObject = new JSONObject(response);
                        JSONArray data = jsonObject.getJSONArray("data");
                        // This local list shadows the adapter's row list for the rest of the
                        // lambda.
                        ArrayList<PlayersGetSet> list = new ArrayList<>();
                        for(int i=0;i<data.length();i++){
                            JSONObject job = data.getJSONObject(i);
                            PlayersGetSet ob = new PlayersGetSet();
                            ob.setTeam(job.getString("team"));
                            ob.setPoints(job.getInt("points"));
                            // The role string fills both position_new and role, and the "id" fills
                            // both p_id and playerid.
                            ob.setPosition_new(job.getString("role"));
                            ob.setRole(job.getString("role"));
                            ob.setCredit(job.getDouble("credit"));
                            ob.setP_id(job.getString("id"));
                            ob.setPlayerid(job.getString("id"));
                            ob.setName(job.getString("name"));
                            ob.setPlayingstatus(job.getInt("playingstatus"));
                            ob.setImage(job.getString("image"));
                            // Only the value 1 marks a captain or vice-captain; 0 or any other
                            // integer gives false.
                            if(job.getInt("captain")==1){
                                ob.setCaptain(true);
                            } else {
                                ob.setCaptain(false);
                            }
                            if(job.getInt("vicecaptain")==1){
                                ob.setVicecaptain(true);
                            } else {
                                ob.setVicecaptain(false);
                            }
                            ob.setPoints(job.getInt("points"));
                            list.add(ob);
                        }

                        JSONObject sport_category = jsonObject.getJSONObject("sport_category");
                        JSONArray player_positions = sport_category.getJSONArray("player_positions");
                        ArrayList<PlayerPosition> positions = new ArrayList<>();
                        // Each entry copies one position's code, ids, names and per-team minimum
                        // and maximum into a PlayerPosition.
                        for (int i = 0; i < player_positions.length(); i++) {
                            PlayerPosition ob = new PlayerPosition();
                            JSONObject job = player_positions.getJSONObject(i);
                            ob.setCode(job.getString("code"));
                            ob.setId(job.getInt("id"));
                            ob.setSport_category_id(job.getInt("sport_category_id"));
                            ob.setName(job.getString("name"));
                            ob.setFull_name(job.getString("full_name"));
                            ob.setMin_players_per_team(job.getInt("min_players_per_team"));
                            ob.setMax_players_per_team(job.getInt("max_players_per_team"));
                            positions.add(ob);
                        }
                        // max_players and max_credits are read while building the intent, still
                        // inside the try, so a missing key also leads to the retry prompt rather
                        // than a crash.
                        context.startActivity(new Intent(context, PreviewActivity.class)
                                .putParcelableArrayListExtra("selectedPlayers", list)
                                .putParcelableArrayListExtra("player_position",positions)
                                .putExtra("teamNumber", teamNumber)
                                .putExtra("totalPlayers",sport_category.getInt("max_players"))
                                .putExtra("maxCredit",sport_category.getInt("max_credits")));
                    } catch (Exception error){
                        progressDialog.dismiss();
                        AppUtils.showLog(TAG, error.getMessage());
                        AppUtils.showLog(TAG, error.toString());
                        AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ViewTeam(teamID, teamNumber);
                            }
                        });
                    }
                },
                error -> {
                    progressDialog.dismiss();
                    AppUtils.showLog(TAG, error.getMessage());
                    AppUtils.showLog(TAG, error.toString());
                    // A 401 clears the session, opens LoginActivity and finishes every activity in
                    // this task's affinity. Any other error, including one with no network
                    // response, offers a retry of the same team.
                    if(error.networkResponse != null && error.networkResponse.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED){
                        AppUtils.customToast(context, "Session timeout...");
                        session.LogOut();
                        context.startActivity(new Intent(context, LoginActivity.class));
                        ((Activity)context).finishAffinity();
                    } else {
                        AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ViewTeam(teamID, teamNumber);
                            }
                        });
                    }
                }
        ){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("Authorization", session.getUserAuth());
                return map;
            }
        };
        // Caching is off, so each tap fetches the team fresh from the server.
        req.setShouldCache(false);
        // Volley's default timeout and backoff multiplier with one retry, so a stalled server ends
        // in the retry prompt.
        req.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(req);
    }

    /**
     * Sends the auth token, match key and challenge id through Retrofit. Every response code other
     * than 200 and 401 leads to a retry prompt that calls MyTeams again with the same arguments.
     * max_teams and leagueID are only passed on to ChooseTeamActivity.
     */
    void MyTeams(String challenge_id, int max_teams, String leagueID){
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<TeamsGetSet> call = apiInterface.getMyTeams(session.getUserAuth(), gv.getMatch_key(), challenge_id);
        call.enqueue(new Callback<TeamsGetSet>() {
            @Override
            public void onResponse(Call<TeamsGetSet> call, retrofit2.Response<TeamsGetSet> response) {
                progressDialog.dismiss();
                try{
                    if(response.code()==HttpURLConnection.HTTP_OK){
                        // The team list and sport data both come from the response body. A 200
                        // with no body throws here and is caught below.
                        ArrayList<TeamsGetSet> teamList = response.body().getData();
                        SportsData sportsData = response.body().getSport_category();

                        // The challenge id, teams, sport data, max team count and league id are
                        // all forwarded, and switchTeam is set to true.
                        context.startActivity(new Intent(context, ChooseTeamActivity.class)
                                .putExtra("challenge_id", challenge_id)
                                .putParcelableArrayListExtra("teams", teamList)
                                .putExtra("sportsData", sportsData)
                                .putExtra("maxTeams", max_teams)
                                .putExtra("leagueID", leagueID)
                                .putExtra("switchTeam", true));
                    } else if(response.code()==HttpURLConnection.HTTP_UNAUTHORIZED){
                        AppUtils.customToast(context, "Session timeout...");
                        session.LogOut();
                        context.startActivity(new Intent(context, LoginActivity.class));
                        ((Activity)context).finishAffinity();
                    } else {
                        AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                MyTeams(challenge_id, max_teams, leagueID);
                            }

                        });
                    }
                } catch (Exception e){
                    // This catches any exception from the success path, such as a null body or a
                    // failed activity start, and offers the same retry.
                    AppUtils.showLog(TAG, e.getMessage());
                    AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            MyTeams(challenge_id, max_teams, leagueID);
                        }

                    });
                }
            }

            @Override
            public void onFailure(Call<TeamsGetSet> call, Throwable t) {
                // This runs when no HTTP response arrived at all, for example with no connection
                // or a timeout.
                progressDialog.dismiss();
                AppUtils.showLog(TAG, t.getMessage());
                AppUtils.showLog(TAG, t.toString());
                AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MyTeams(challenge_id, max_teams, leagueID);
                    }

                });
            }
        });
    }

    /**
     * The row's four views are looked up once when the row is inflated, so binding does not search
     * the view tree again.
     */
    class LeaderboardViewHolder extends RecyclerView.ViewHolder{
        CircleImageView userImage;
        TextView teamName, teamNumber;
        ImageView switchTeam;
        public LeaderboardViewHolder(@NonNull View itemView) {
            super(itemView);
            userImage = itemView.findViewById(R.id.userImage);
            teamName = itemView.findViewById(R.id.teamName);
            teamNumber = itemView.findViewById(R.id.teamNumber);
            switchTeam = itemView.findViewById(R.id.switchTeam);
        }
    }
}
