/*
 * Lets the user pick a captain and vice-captain for an already chosen set of players, then posts
 * the team to the server. onCreate reads the players, the position table, category, team number
 * and challenge id from the launching intent, tags each player with a position name and shows the
 * list through captainListAdapter. Four sort buttons reorder that same list in place and rebuild
 * the adapter. Continue gathers player ids and the flagged captain and vice-captain into fields
 * that CreateTeam's getParams reads when Volley sends the request, and the server's answer decides
 * whether the flow ends or moves on to CommonFunctions.CheckBalance.
 */
package com.dt.dhoom11.Activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dt.dhoom11.Adapter.captainListAdapter;
import com.dt.dhoom11.Pojo.PlayerPosition;
import com.dt.dhoom11.Pojo.PlayersGetSet;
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
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CaptainActivity extends AppCompatActivity {


    String TAG = getClass().getSimpleName();
    GlobalVariables gv;
    RequestQueue requestQueue;
    ConnectionDetector cd;
    UserSessionManager session;
    ArrayList<PlayersGetSet> list = new ArrayList<>();
    String category;
    ListView playerList;
    Button btnContinue, btnPreview;
    /**
     * Reassigned on every sort so it names the adapter currently on screen; being public and
     * static, it can be reached without a reference to this activity.
     */
    public static captainListAdapter adapter;
    ArrayList<PlayerPosition> player_position;
    /**
     * Filled by the Continue handler and read only when Volley calls getParams, so they must be
     * set before CreateTeam runs; a retry resends whatever values they hold at that moment.
     */
    String selectedPlayers = "", captain_id = "", viceCaptain_id = "";
    String challenge_id = "";
    Dialog progressDialog;
    int teamNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_captain);

        // gv is the application object cast to GlobalVariables; it supplies the match key for the
        // request and the team1 name for the adapter.
        cd = new ConnectionDetector(getApplicationContext());
        gv = (GlobalVariables) getApplicationContext();
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        session = new UserSessionManager(getApplicationContext());
        // Created once and reused, so each CreateTeam call shows the same dialog and both response
        // listeners dismiss it.
        progressDialog = AppUtils.getProgressDialog(this);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        findViewById(R.id.info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // challenge_id is later compared with "" to choose between closing the flow and going on
        // to the balance check.
        category = getIntent().getExtras().getString("category");
        list = getIntent().getParcelableArrayListExtra("selectedPlayers");
        player_position = getIntent().getParcelableArrayListExtra("player_position");
        teamNumber = getIntent().getExtras().getInt("teamNumber");
        challenge_id = getIntent().getExtras().getString("challenge_id");
        btnContinue = findViewById(R.id.btnContinue);
        btnPreview = findViewById(R.id.btnPreview);
        playerList = findViewById(R.id.playerList);

        // For each position, every player whose role equals that position's code gets the
        // position's short name; with 4 positions and 11 players this makes 44 comparisons.
        for (PlayerPosition playerPosition : player_position)
            for (int i = 0; i < list.size(); i++)
                if (playerPosition.getCode().equals(list.get(i).getRole()))
                    list.get(i).setPosition_new(playerPosition.getName());

        // Index i of both lists belongs to player_position.get(i), because each position adds one
        // empty bucket and its full name in the same loop.
        ArrayList<ArrayList<PlayersGetSet>> listSinglePlayers = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();

        for (PlayerPosition playerPosition : player_position) {
            listSinglePlayers.add(new ArrayList<PlayersGetSet>());
            titles.add(playerPosition.getFull_name());
        }

        // A player goes into each bucket whose position name equals the one set above, so the
        // buckets follow player_position order.
        for (int i = 0; i < player_position.size(); i++)
            for (PlayersGetSet player : list)
                if (player.getPosition_new().equals(player_position.get(i).getName()))
                    listSinglePlayers.get(i).add(player);

        // The same list is passed as both arguments, and Continue later reads the captain flags
        // from these same player objects.
        adapter = new captainListAdapter(CaptainActivity.this, list, list, category, gv.getTeam1_name());
        playerList.setAdapter(adapter);

        findViewById(R.id.players).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Collections.sort(list, new Comparator<PlayersGetSet>() {
                    public int compare(PlayersGetSet ob1, PlayersGetSet ob2) {
                        // names not starting with a letter are shifted to sort after the letters
                        char l = Character.toUpperCase(ob1.getName().charAt(0));
                        if (!(l >= 'A' && l <= 'Z'))
                            l += 90;
                        char r = Character.toUpperCase(ob2.getName().charAt(0));
                        if (!(r >= 'A' && r <= 'Z'))
                            r += 90;

                        String s1 = l + ob1.getName().substring(1);
                        String s2 = r + ob2.getName().substring(1);
                        return s1.compareTo(s2);
                    }
                });
                // Collections.sort reorders the list in place. The adapter copies the players into
                // its sections when built, so a new one, kept in adapter for the rows' C/VC taps,
                // shows them in the new order.
                playerList.setAdapter(adapter = new captainListAdapter(CaptainActivity.this, list, list, category, gv.getTeam1_name()));
            }
        });
        findViewById(R.id.points).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Collections.sort(list, new Comparator<PlayersGetSet>() {
                    public int compare(PlayersGetSet ob1, PlayersGetSet ob2) {
                        // Descending by points: the higher score returns -1 and comes first, and
                        // equal scores return 0; Collections.sort is stable, so tied players keep
                        // their previous relative order.
                        return ob1.getPoints() > ob2.getPoints() ? -1 : (ob1.getPoints() < ob2.getPoints() ? 1 : 0);
                    }
                });
                playerList.setAdapter(adapter = new captainListAdapter(CaptainActivity.this, list, list, category, gv.getTeam1_name()));
            }
        });
        findViewById(R.id.perC).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Collections.sort(list, new Comparator<PlayersGetSet>() {
                    public int compare(PlayersGetSet ob1, PlayersGetSet ob2) {
                        // Same descending rule on captain selection percentage, so a player at
                        // 40.5 is placed above one at 12.0.
                        return ob1.getCaptain_selection_percentage() > ob2.getCaptain_selection_percentage() ? -1 : (ob1.getCaptain_selection_percentage() < ob2.getCaptain_selection_percentage() ? 1 : 0);
                    }
                });
                playerList.setAdapter(adapter = new captainListAdapter(CaptainActivity.this, list, list, category, gv.getTeam1_name()));
            }
        });
        findViewById(R.id.perVC).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Collections.sort(list, new Comparator<PlayersGetSet>() {
                    public int compare(PlayersGetSet ob1, PlayersGetSet ob2) {
                        // Same descending rule on vice-captain selection percentage.
                        return ob1.getVice_captain_selection_percentage() > ob2.getVice_captain_selection_percentage() ? -1 : (ob1.getVice_captain_selection_percentage() < ob2.getVice_captain_selection_percentage() ? 1 : 0);
                    }
                });
                playerList.setAdapter(adapter = new captainListAdapter(CaptainActivity.this, list, list, category, gv.getTeam1_name()));
            }
        });

        btnPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The preview receives the list in its current sort order along with totalPlayers
                // and maxCredit relayed from this activity's own intent, while teamNumber is sent
                // as 0 rather than this team's number.
                startActivity(new Intent(CaptainActivity.this, PreviewActivity.class)
                        .putParcelableArrayListExtra("selectedPlayers", list)
                        .putParcelableArrayListExtra("player_position", player_position)
                        .putExtra("totalPlayers", getIntent().getExtras().getInt("totalPlayers"))
                        .putExtra("teamNumber", 0)
                        .putExtra("maxCredit", getIntent().getExtras().getInt("maxCredit"))
                        .putExtra("category", category));


            }
        });

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // All three are reset on each tap, so a second Continue after changing the captain
                // builds a fresh payload instead of appending to the first.
                selectedPlayers = "";
                captain_id = "";
                viceCaptain_id = "";
                for (PlayersGetSet player : list) {
                    // The first id is assigned without a comma, so ids 12, 7 and 30 give "12,7,30"
                    // with no leading or trailing comma.
                    if (selectedPlayers.equals(""))
                        selectedPlayers = player.getPlayerid();
                    else
                        selectedPlayers += "," + player.getPlayerid();

                    // Logs one line per player, each id followed by a comma.
                    AppUtils.showLog("Selected players sent", player.getPlayerid() + ",");

                    // Cleared above with selectedPlayers, so an id left unflagged since an
                    // earlier tap goes out as "".
                    if (player.isCaptain())
                        captain_id = player.getPlayerid();
                    if (player.isVicecaptain())
                        viceCaptain_id = player.getPlayerid();
                }

                // When offline, the request waits for the Flashbar action tap, and that tap calls
                // CreateTeam without checking the connection again.
                if (cd.isConnectingToInternet()) {
                    CreateTeam();
                } else {
                    AppUtils.showError_withAction(CaptainActivity.this, "No Internet Available!!", new Flashbar.OnActionTapListener() {
                        @Override
                        public void onActionTapped(Flashbar flashbar) {
                            CreateTeam();
                        }
                    });
                }


            }
        });

    }

    /**
     * Every failure path here, whether a parse error, a network error other than 401, or an
     * exception while building the request, offers a retry that calls this method again with the
     * current field values.
     */
    void CreateTeam() {

        try {

            progressDialog.show();

            String url = Constant.base_url + Constant.createTeam;
            AppUtils.showLog(TAG, url);
            StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {

                    progressDialog.dismiss();

                    try {
                        AppUtils.showLog(TAG, s);
                        JSONObject jsonObject = new JSONObject(s);
                        // getBoolean throws if "success" is missing, and the catch below turns
                        // that into a retry prompt.
                        boolean success = jsonObject.getBoolean("success");

                        if (success) {

                            JSONObject data = jsonObject.getJSONObject("data");
                            String teamid = data.getString("teamid");


                            // With no challenge, this screen and the team builder are both closed
                            // through its static instance; with a challenge, only the builder
                            // closes, and the new teamid is passed with the challenge id to
                            // CheckBalance.
                            if (challenge_id.equals("")) {
                                finish();
                                CreateTeamActivity.instance.finish();
                            } else {

                                CreateTeamActivity.instance.finish();

                                CommonFunctions.CheckBalance(CaptainActivity.this, challenge_id, teamid, requestQueue, session, TAG, true);

                            }

                        } else {
                            // A false success shows the server's message, and no retry is offered.
                            AppUtils.showError(CaptainActivity.this, jsonObject.getString("message"));
                        }

                    } catch (Exception e) {
                        // A missing "data" or "teamid" key, or a body that is not JSON, also ends
                        // up here.
                        AppUtils.showLog(TAG, e.getMessage());
                        AppUtils.showRetryOption(CaptainActivity.this, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                CreateTeam();
                            }
                        });
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {

                    progressDialog.dismiss();
                    AppUtils.showLog(TAG, volleyError.getMessage());
                    AppUtils.showLog(TAG, volleyError.toString());

                    // Only an HTTP 401 is treated as an expired session: the user is logged out,
                    // login is opened, and finishAffinity closes this activity and those below it
                    // in the task. When networkResponse is null, as with a timeout or no
                    // connection, the error goes to the retry branch.
                    if (volleyError.networkResponse != null && volleyError.networkResponse.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        AppUtils.customToast(CaptainActivity.this, "Session timeout...");
                        session.LogOut();
                        startActivity(new Intent(CaptainActivity.this, LoginActivity.class));
                        finishAffinity();
                    } else {
                        AppUtils.showRetryOption(CaptainActivity.this, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                CreateTeam();
                            }
                        });
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // Volley calls this while sending, so the token is read from the session on
                    // each attempt, retries included.
                    HashMap<String, String> header = new HashMap<String, String>();
                    header.put("Authorization", session.getUserAuth());
                    AppUtils.showLog("header", header.toString());

                    return header;
                }

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {

                    // Sent as a form body; the values are read from the fields at send time, not
                    // when CreateTeam was called.
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("matchkey", gv.getMatch_key());
                    params.put("teamnumber", String.valueOf(teamNumber));
                    params.put("players", selectedPlayers);
                    params.put("captain", captain_id);
                    params.put("vicecaptain", viceCaptain_id);

                    AppUtils.showLog("params", params.toString());
                    return params;
                }
            };
            // With caching off, each call reaches the server rather than reusing an earlier
            // response.
            request.setShouldCache(false);
            // The arguments are an initial timeout of 0 ms, at most 1 retry, and a backoff
            // multiplier of 1.
            request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
            requestQueue.add(request);
        } catch (Exception ex) {
            AppUtils.showLog(TAG, ex.getMessage());
            AppUtils.showRetryOption(CaptainActivity.this, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    CreateTeam();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the queue halts its dispatchers, so requests still pending are not handled once
        // the activity is gone.
        requestQueue.stop();
    }
}
