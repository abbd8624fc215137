/*
 * Lists the live leaderboard of an over-fantasy match and, when a row is tapped, fetches that
 * team's line-up from the server and opens PreviewActivity with it. Each row shows the team image,
 * name, "T"-prefixed number, points and rank, and rows whose team name matches the logged-in
 * session's team name are highlighted. A tap checks connectivity and calls ViewTeam, which sends
 * an authorized GET through this adapter's own Volley queue using the match key held in
 * GlobalVariables. It parses players, player positions and answered questions from the reply and
 * passes them on as parcelable extras. Failures offer a retry dialog that calls ViewTeam again
 * with the same arguments, and a 401 reply logs the user out.
 */
package com.dt.dhoom11.Adapter.OverFantasy;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dt.dhoom11.Activity.LoginActivity;
import com.dt.dhoom11.Activity.PreviewActivity;
import com.dt.dhoom11.Pojo.LiveLeaderboardGetSet;
import com.dt.dhoom11.Pojo.Overs.PreviewQuestionsGetSet;
import com.dt.dhoom11.Pojo.PlayerPosition;
import com.dt.dhoom11.Pojo.PlayersGetSet;
import com.dt.dhoom11.R;
import com.dt.dhoom11.Utils.AppUtils;
import com.dt.dhoom11.Utils.ConnectionDetector;
import com.dt.dhoom11.Utils.Constant;
import com.dt.dhoom11.Utils.GlobalVariables;
import com.dt.dhoom11.Utils.UserSessionManager;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LeaderboardOversLiveAdapter extends RecyclerView.Adapter<LeaderboardOversLiveAdapter.LeaderboardViewHolder> {

    String TAG = LeaderboardOversLiveAdapter.class.getSimpleName();
    Context context;
    ArrayList<LiveLeaderboardGetSet> list;
    UserSessionManager session;
    ConnectionDetector cd;
    /**
     * One dialog is shared by every request from this adapter; each response path dismisses it.
     */
    ProgressDialog progressDialog;
    RequestQueue requestQueue;
    GlobalVariables gv;

    public LeaderboardOversLiveAdapter(Context context, ArrayList<LiveLeaderboardGetSet> list) {
        this.context = context;
        this.list = list;
        session = new UserSessionManager(context);
        cd = new ConnectionDetector(context);
        progressDialog = AppUtils.getProgressDialog(context);
        requestQueue = Volley.newRequestQueue(context);
        // The queue stops when the screen showing this list is destroyed.
        AppUtils.stopWithHost(context, requestQueue);
        gv = (GlobalVariables) context.getApplicationContext();
    }

    @Override
    public LeaderboardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LeaderboardViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.live_leaderboard_single, parent, false));
    }

    @Override
    public void onBindViewHolder(LeaderboardViewHolder holder, int pos) {

        // The holder's adapter position at bind time is captured by the click listener below, so a
        // tap always reads the entry that was bound here.
        final int position = holder.getAdapterPosition();

        // Picasso rejects an empty path, so an empty image shows the layout's logo instead, in
        // place of a picture a recycled row may still hold. A null image throws here.
        if (!list.get(position).getImage().equals("")) {
            Picasso.get().load(list.get(position).getImage()).into(holder.userImage);
        } else {
            Picasso.get().load(R.drawable.logo).into(holder.userImage);
        }

        holder.teamName.setText(list.get(position).getTeamname());
        // Number, points and rank are joined to fixed text, so team number 2 with points "45.5"
        // and rank 3 shows "T2", "45.5 Pts" and "#3".
        holder.teamNumber.setText("T" + list.get(position).getTeamnumber());
        holder.points.setText(list.get(position).getPoints() + " Pts");
        holder.rank.setText("#" + list.get(position).getGetcurrentrank());

        // The match is by team name, not by user id, so every row carrying the session's team name
        // is highlighted. Both branches set colours and background so a recycled row loses a
        // previous highlight; "#80..." is the colour at half alpha, and "#00..." is fully
        // transparent.
        if (session.getTeamName().equals(list.get(position).getTeamname())) {
            holder.rank.setTextColor(context.getColor(R.color.colorAccent));
            holder.points.setTextColor(context.getColor(R.color.colorAccent));
            holder.itemView.setBackground(new ColorDrawable(Color.parseColor("#8012408A")));
        } else {
            holder.rank.setTextColor(context.getColor(R.color.white));
            holder.points.setTextColor(context.getColor(R.color.blue_text_color));
            holder.itemView.setBackground(new ColorDrawable(Color.parseColor("#0012408A")));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When offline, the retry dialog's button calls ViewTeam directly without checking
                // connectivity again.
                if (cd.isConnectingToInternet()) {
                    // Points are stored as a string and parsed here; a non-numeric value throws
                    // NumberFormatException on tap, before any request is made.
                    ViewTeam(list.get(position).getJointeamid(), list.get(position).getTeamnumber(), Double.parseDouble(list.get(position).getPoints()));
                } else {
                    AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ViewTeam(list.get(position).getJointeamid(), list.get(position).getTeamnumber(), Double.parseDouble(list.get(position).getPoints()));
                        }
                    });
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class LeaderboardViewHolder extends RecyclerView.ViewHolder {

        CircleImageView userImage;
        TextView teamName, teamNumber, points, rank;

        public LeaderboardViewHolder(View itemView) {
            super(itemView);

            userImage = itemView.findViewById(R.id.userImage);
            teamName = itemView.findViewById(R.id.teamName);
            teamNumber = itemView.findViewById(R.id.teamNumber);
            points = itemView.findViewById(R.id.points);
            rank = itemView.findViewById(R.id.rank);
        }
    }

    /**
     * Sends one request for the team's line-up; teamID and teamNumber go into the query string,
     * and totalPoints is only handed on to PreviewActivity.
     */
    void ViewTeam(String teamID, int teamNumber, double totalPoints) {

        progressDialog.show();

        // The match key comes from the shared GlobalVariables, so it must already be set for the
        // match this leaderboard belongs to.
        String url = Constant.base_url + Constant.viewteam_overs + "?matchkey=" + gv.getMatch_key() + "&jointeamid=" + teamID + "&teamnumber=" + teamNumber;
        AppUtils.showLog(TAG, url);
        StringRequest request = new StringRequest(StringRequest.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // The dialog is dismissed before parsing, so a parse failure below still
                    // leaves it closed before the retry dialog appears.
                    progressDialog.dismiss();
                    AppUtils.showLog(TAG, response);

                    JSONObject jsonObject = new JSONObject(response);

                    // The reply must hold a "data" array of players, a "sport_category" object and
                    // a "questions" array; a missing key or a wrong type throws and reaches the
                    // catch block.
                    JSONArray data = jsonObject.getJSONArray("data");
                    // This local list hides the adapter's leaderboard field inside this handler
                    // and holds only the tapped team's players.
                    ArrayList<PlayersGetSet> list = new ArrayList<>();
                    for (int i = 0; i < data.length(); i++) {
                        PlayersGetSet ob;
                        JSONObject job = data.getJSONObject(i);
                        ob = new PlayersGetSet();
                        ob.setTeam(job.getString("team"));
                        ob.setPoints(job.getInt("points"));
                        // The server's role is stored both as the new position and as the role.
                        ob.setPosition_new(job.getString("role"));
                        ob.setRole(job.getString("role"));
                        ob.setCredit(job.getDouble("credit"));
                        ob.setP_id(job.getString("id"));
                        ob.setPlayerid(job.getString("id"));
                        ob.setName(job.getString("name"));
                        ob.setPlayingstatus(job.getInt("playingstatus"));
                        ob.setImage(job.getString("image"));


                        // Each star flag is true only when its field equals 1; 0 or any other
                        // integer gives false.
                        if (job.getInt("onestar") == 1) {
                            ob.setStar1(true);
                        } else {
                            ob.setStar1(false);
                        }
                        if (job.getInt("twostar") == 1) {
                            ob.setStar2(true);
                        } else {
                            ob.setStar2(false);
                        }
                        if (job.getInt("threestar") == 1) {
                            ob.setStar3(true);
                        } else {
                            ob.setStar3(false);
                        }

                        ob.setPoints(job.getInt("points"));

                        list.add(ob);
                    }

                    // Besides the positions, sport_category supplies max_players and max_credits,
                    // which are read below when the intent is built.
                    JSONObject sport_category = jsonObject.getJSONObject("sport_category");
                    JSONArray player_positions = sport_category.getJSONArray("player_positions");
                    ArrayList<PlayerPosition> positions = new ArrayList<>();
                    PlayerPosition ob;
                    for (int i = 0; i < player_positions.length(); i++) {
                        ob = new PlayerPosition();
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

                    // Each question carries the user's given answer, the correct answer and the
                    // points awarded, for display in the preview.
                    JSONArray questions = jsonObject.getJSONArray("questions");
                    ArrayList<PreviewQuestionsGetSet> questionsList = new ArrayList<>();
                    PreviewQuestionsGetSet question;
                    for (int i = 0; i < questions.length(); i++) {
                        question = new PreviewQuestionsGetSet();
                        JSONObject job = questions.getJSONObject(i);

                        question.set_id(job.getString("_id"));
                        question.setActual_point(job.getDouble("actual_point"));
                        question.setGiven_answer(job.getString("given_answer"));
                        question.setCorrect_answer(job.getString("correct_answer"));
                        question.setQuestion(job.getString("question"));
                        questionsList.add(question);

                    }
                    // The teamNumber extra is always 0 here rather than the tapped team's number,
                    // and "overs" set to true marks the preview as an over-fantasy team.
                    context.startActivity(new Intent(context, PreviewActivity.class)
                            .putParcelableArrayListExtra("selectedPlayers", list)
                            .putParcelableArrayListExtra("player_position", positions)
                            .putExtra("teamNumber", 0)
                            .putExtra("totalPoints", totalPoints)
                            .putExtra("totalPlayers", sport_category.getInt("max_players"))
                            .putExtra("maxCredit", sport_category.getInt("max_credits"))
                            .putExtra("overs", true)
                            .putParcelableArrayListExtra("questionsList",questionsList));

                } catch (Exception error) {
                    progressDialog.dismiss();
                    AppUtils.showLog(TAG, error.getMessage());
                    AppUtils.showLog(TAG, error.toString());
                    AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ViewTeam(teamID, teamNumber, totalPoints);
                        }
                    });

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
               AppUtils.showLog(TAG, error.getMessage());
                AppUtils.showLog(TAG, error.toString());
                // networkResponse is null when no HTTP reply arrived, for example after a timeout
                // or a lost connection, and that case only offers a retry.
                if (error.networkResponse != null) {
                    // A 401 clears the session and opens the login screen; finishAffinity needs
                    // the context to be an Activity, and the cast throws if it is not.
                    if (error.networkResponse.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        AppUtils.customToast(context, "Session timeout...");
                        session.LogOut();
                        context.startActivity(new Intent(context, LoginActivity.class));
                        ((Activity) context).finishAffinity();
                    } else {
                        AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ViewTeam(teamID, teamNumber, totalPoints);
                            }
                        });
                    }
                } else {
                    AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ViewTeam(teamID, teamNumber, totalPoints);
                        }
                    });
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The Authorization value is read from the session each time Volley builds the
                // request, including on its retry.
                Map<String, String> header = new HashMap<>();
                header.put("Authorization", session.getUserAuth());
                return header;
            }
        };
        // Caching is off, so every tap fetches the current line-up and points.
        request.setShouldCache(false);
        // Volley's default timeout and backoff with 1 retry, so a stalled request ends in the
        // retry dialog.
        request.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }
}
