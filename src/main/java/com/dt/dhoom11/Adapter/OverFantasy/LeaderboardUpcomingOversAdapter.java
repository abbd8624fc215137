/*
 * Shows the leaderboard rows of an overs contest that has not gone live yet, and lets the user
 * open a preview of their own team. Binding fills each row from a LeaderboardGetSet. A tap on a
 * row whose team name matches the session's team runs ViewTeam, which fetches that team for the
 * current match key, parses its players, position limits and answered questions, and starts
 * PreviewActivity with them. The progress dialog, request queue, session and connection checker
 * are built once in the constructor and shared by every row and request. A failed or unparsable
 * request offers a retry with the same arguments, and a 401 reply logs the user out.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dt.dhoom11.Activity.LoginActivity;
import com.dt.dhoom11.Activity.PreviewActivity;
import com.dt.dhoom11.Pojo.LeaderboardGetSet;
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

public class LeaderboardUpcomingOversAdapter extends RecyclerView.Adapter<LeaderboardUpcomingOversAdapter.LeaderboardViewHolder> {
    String TAG = LeaderboardUpcomingOversAdapter.class.getSimpleName();
    ArrayList<LeaderboardGetSet> list;
    Context context;
    UserSessionManager session;

    ProgressDialog progressDialog;
    RequestQueue requestQueue;
    GlobalVariables gv;
    ConnectionDetector cd;

    /**
     * The context must be an Activity whose application object is GlobalVariables: the constructor
     * casts getApplicationContext(), and the 401 path casts the context itself to call
     * finishAffinity. Each adapter builds its own Volley queue and one progress dialog that every
     * request reuses.
     */
    public LeaderboardUpcomingOversAdapter(Context context, ArrayList<LeaderboardGetSet> list) {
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
        return new LeaderboardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.leaderboard_single, parent, false));
    }

    @Override
    public void onBindViewHolder(LeaderboardViewHolder holder, int pos) {
        // The click listener below reuses this index, read once at bind time, rather than asking
        // the holder again on click.
        final int position = holder.getAdapterPosition();

        // An empty image string shows the layout's logo in place of a picture a recycled row
        // may still hold.
        if (!list.get(position).getImage().equals("")) {
            Picasso.get().load(list.get(position).getImage()).into(holder.userImage);
        } else {
            Picasso.get().load(R.drawable.logo).into(holder.userImage);
        }
        holder.teamName.setText(list.get(position).getTeam());
        // Shown as T plus the number, so team number 2 reads T2.
        holder.teamNumber.setText("T" + list.get(position).getTeamnumber());

        // Hidden on every row, so this list never offers switching teams.
        holder.switchTeam.setVisibility(View.GONE);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the user's own team can be previewed before the match is live
                if (list.get(position).getTeam().equals(session.getTeamName())) {
                    // Retry in the offline dialog calls ViewTeam straight away with the same team.
                    // If the device is still offline, Volley fails the request and its error
                    // listener offers retry again.
                    if (cd.isConnectingToInternet()) {

                        ViewTeam(list.get(position).getJointeamid(), list.get(position).getTeamnumber());

                    } else {
                        AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                ViewTeam(list.get(position).getJointeamid(), list.get(position).getTeamnumber());

                            }
                        });
                    }
                } else {
                    AppUtils.showError(context, "You can view other user team only after the match is live");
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
        TextView teamName;
        TextView teamNumber;
        ImageView switchTeam;

        public LeaderboardViewHolder(View itemView) {
            super(itemView);
            userImage = itemView.findViewById(R.id.userImage);
            teamName = itemView.findViewById(R.id.teamName);
            teamNumber = itemView.findViewById(R.id.teamNumber);
            switchTeam = itemView.findViewById(R.id.switchTeam);
        }
    }

    /**
     * Fetches one joined team for the match key held in GlobalVariables and opens it in
     * PreviewActivity. The shared progress dialog shows until a reply or an error arrives, and
     * both listeners dismiss it first. Parsing uses the strict org.json getters, so a missing or
     * wrongly typed key in data, sport_category or questions throws and lands in the catch block's
     * retry.
     */
    void ViewTeam(final String teamID, final int teamNumber) {
        progressDialog.show();
        // Query values are joined as given: match key M1, team id 42 and number 3 give
        // ...?matchkey=M1&jointeamid=42&teamnumber=3.
        String url = Constant.base_url + Constant.viewteam_overs + "?matchkey=" + gv.getMatch_key() + "&jointeamid=" + teamID + "&teamnumber=" + teamNumber;
        AppUtils.showLog(TAG, url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    progressDialog.dismiss();

                    AppUtils.showLog(TAG, response);

                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray data = jsonObject.getJSONArray("data");
                    // This local list shadows the adapter's field of the same name and holds only
                    // the players of the fetched team.
                    ArrayList<PlayersGetSet> list = new ArrayList<>();

                    for (int i = 0; i < data.length(); i++) {
                        JSONObject job = data.getJSONObject(i);
                        PlayersGetSet ob = new PlayersGetSet();

                        ob.setTeam(job.getString("team"));
                        ob.setPoints(job.getInt("points"));
                        // The role string fills both position_new and role, and id fills both p_id
                        // and playerid, so the preview finds the same value under either name.
                        ob.setPosition_new(job.getString("role"));
                        ob.setRole(job.getString("role"));
                        ob.setCredit(job.getDouble("credit"));
                        ob.setP_id(job.getString("id"));
                        ob.setPlayerid(job.getString("id"));
                        ob.setName(job.getString("name"));
                        ob.setPlayingstatus(job.getInt("playingstatus"));
                        ob.setImage(job.getString("image"));

                        // Each star flag is true only for the value 1; 0, 2 or any other integer
                        // gives false.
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

                    // sport_category supplies the per-position limits parsed below and the
                    // max_players and max_credits totals read when the intent is built.
                    JSONObject sport_category = jsonObject.getJSONObject("sport_category");

                    JSONArray player_positions = sport_category.getJSONArray("player_positions");
                    ArrayList<PlayerPosition> positions = new ArrayList<>();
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

                    // Each question row carries the user's given answer, the correct answer and
                    // the points it earned, for the preview to show beside the team.
                    JSONArray questions = jsonObject.getJSONArray("questions");
                    ArrayList<PreviewQuestionsGetSet> questionsList = new ArrayList<>();

                    for (int i = 0; i < questions.length(); i++) {
                        PreviewQuestionsGetSet ob = new PreviewQuestionsGetSet();
                        JSONObject job = questions.getJSONObject(i);

                        ob.set_id(job.getString("_id"));
                        ob.setActual_point(job.getDouble("actual_point"));
                        ob.setGiven_answer(job.getString("given_answer"));
                        ob.setCorrect_answer(job.getString("correct_answer"));
                        ob.setQuestion(job.getString("question"));

                        questionsList.add(ob);
                    }


                    // The intent carries the three parsed lists as parcelable extras, with overs
                    // set to true and the team size and credit cap taken from sport_category.
                    // startActivity runs inside the try, so a missing max_players or max_credits
                    // key is caught like any other parse error.
                    context.startActivity(new Intent(context, PreviewActivity.class)
                            .putParcelableArrayListExtra("selectedPlayers", list)
                            .putParcelableArrayListExtra("player_position", positions)
                            .putExtra("teamNumber", 0)
                            .putExtra("totalPlayers", sport_category.getInt("max_players"))
                            .putExtra("maxCredit", sport_category.getInt("max_credits"))
                            .putExtra("overs", true)
                            .putParcelableArrayListExtra("questionsList", questionsList));


                } catch (Exception error) {
                    progressDialog.dismiss();

                    AppUtils.showLog(TAG, error.getMessage());
                    AppUtils.showLog(TAG, error.toString());
                    // The retry repeats the whole request with the same team id and number rather
                    // than reparsing the old reply.
                    AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            ViewTeam(teamID, teamNumber);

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

                // Only a reply with HTTP 401 ends the session. Errors that carry no network
                // response, such as a timeout or no connection, fall through to the retry dialog.
                if (error.networkResponse != null && error.networkResponse.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    AppUtils.customToast(context, "Session timeout...");
                    // After logout the login screen opens, and finishAffinity closes this activity
                    // together with those below it in the same task.
                    session.LogOut();
                    context.startActivity(new Intent(context, LoginActivity.class));
                    ((Activity) context).finishAffinity();
                } else {
                    AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            ViewTeam(teamID, teamNumber);
                        }
                    });
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The Authorization value is read from the session each time Volley asks for
                // headers, not when ViewTeam is called.
                Map<String, String> map = new HashMap<>();
                map.put("Authorization", session.getUserAuth());
                return map;
            }
        };
        // Caching is off, so each tap fetches the team afresh instead of replaying a stored reply.
        stringRequest.setShouldCache(false);
        // Uses Volley's default timeout, retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        requestQueue.add(stringRequest);
    }
}
