/*
 * Shows one player's details for the current match, using the player id and name passed in the
 * launching intent. onCreate binds the views and then calls getPlayers, either at once or from the
 * action of an offline error bar. getPlayers sends an authorised Volley GET and fills the credit,
 * points, country, styles, birthday, photo and per-match stats list from the response's "data"
 * object. A 401 reply ends the session and returns to login, and any other failure offers a retry
 * that calls getPlayers again. onDestroy stops the request queues.
 */
package com.dt.dhoom11.Activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dt.dhoom11.Adapter.PlayerStatsAdapter;
import com.dt.dhoom11.Pojo.PlayerStatsGetSet;
import com.dt.dhoom11.R;
import com.dt.dhoom11.Utils.AppUtils;
import com.dt.dhoom11.Utils.ConnectionDetector;
import com.dt.dhoom11.Utils.Constant;
import com.dt.dhoom11.Utils.ExpandableHeightListView;
import com.dt.dhoom11.Utils.GlobalVariables;
import com.dt.dhoom11.Utils.UserSessionManager;
import com.squareup.picasso.Picasso;
import com.elvevik.flashbar.Flashbar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.HttpURLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PLayerDetailsActivity extends AppCompatActivity {

    LinearLayout back;
    ExpandableHeightListView statsList;
    UserSessionManager session;
    TextView title;
    /**
     * Player id from the "playerId" extra, sent as the playerid query parameter.
     */
    String key;
    TextView credit, points, birthday, nationality, bowls, bats;
    MainActivity ma;
    RequestQueue requestQueue, referenceQueue;
    GlobalVariables gv;
    Dialog progressDialog;
    ConnectionDetector cd;
    CircleImageView img;
    String TAG = "Stats";
    ArrayList<PlayerStatsGetSet> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_details);
        ma = new MainActivity();
        session = new UserSessionManager(getApplicationContext());
        gv = (GlobalVariables) getApplicationContext();
        cd = new ConnectionDetector(getApplicationContext());
        referenceQueue = Volley.newRequestQueue(this);
        progressDialog = AppUtils.getProgressDialog(this);
        requestQueue = Volley.newRequestQueue(getApplicationContext());

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PLayerDetailsActivity.this.finish();
            }
        });
        // Needs intent extras to be present or this throws. The title first shows the "PlayerName"
        // extra and is replaced by the server's playername once the reply is parsed.
        key = getIntent().getExtras().getString("playerId");
        title = findViewById(R.id.title);
        title.setText(getIntent().getExtras().getString("PlayerName"));
        statsList = findViewById(R.id.statsList);
        statsList.setExpanded(true);
        img = findViewById(R.id.img);
        credit = findViewById(R.id.credits);
        points = findViewById(R.id.points);
        birthday = findViewById(R.id.birthday);
        nationality = findViewById(R.id.nationality);
        bowls = findViewById(R.id.bowls);
        bats = findViewById(R.id.bats);
        // The offline action calls getPlayers directly, so connectivity is not checked again on
        // that path.
        if(cd.isConnectingToInternet()){
            getPlayers();
        }else{
            AppUtils.showError_withAction(this, "No Internet Available!!", new Flashbar.OnActionTapListener() {
                @Override
                public void onActionTapped(Flashbar flashbar) {
                    getPlayers();
                }
            });
        }
    }

    /**
     * Shows the progress dialog, and both listeners dismiss it. The URL is base plus endpoint with
     * the player id and the global match key, e.g. key 42 and match key 7 give
     * "?playerid=42&matchkey=7".
     */
    void getPlayers() {
        progressDialog.show();
        try {
            String url = Constant.base_url + Constant.getPlayerInfo + "?playerid=" + key + "&matchkey=" + gv.getMatch_key();
            AppUtils.showLog(TAG, url);
            StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    progressDialog.dismiss();
                    AppUtils.showLog(TAG, response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Any missing key throws a JSONException that the catch below only logs,
                        // so every field after the failing key keeps its layout default.
                        JSONObject player = jsonObject.getJSONObject("data");
                        AppUtils.showLog(TAG, "" + player);
                        JSONArray arr = player.getJSONArray("matches");
                        if (arr != null) {
                            // The adapter takes the raw "matches" JSONArray, one entry per match
                            // row.
                            PlayerStatsAdapter adapter = new PlayerStatsAdapter(PLayerDetailsActivity.this, arr);
                            statsList.setAdapter(adapter);
                        }

                        credit.setText(player.getString("playercredit"));
                        title.setText(player.getString("playername"));
                        // An empty image keeps the layout's default; Picasso refuses an empty path.
                        if (!player.getString("playerimage").equals("")) {
                            Picasso.get().load(player.getString("playerimage")).into(img);
                        }
                        points.setText(player.getString("playerpoints"));
                        nationality.setText(player.getString("playercountry"));
                        bats.setText(player.getString("battingstyle"));
                        bowls.setText(player.getString("bowlingstyle"));
                        // The date must be yyyy-MM-dd, e.g. "2001-03-09" becomes "Mar 09,2001"
                        // (month name in the default locale). A parse failure leaves the birthday
                        // text unchanged.
                        if (!player.getString("playerdob").equals("")) {
                            try {
                                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
                                SimpleDateFormat outputFormat = new SimpleDateFormat("MMM dd,yyyy");
                                birthday.setText(outputFormat.format(inputFormat.parse(player.getString("playerdob"))));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        AppUtils.showLog(TAG, e.toString());
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();
                    AppUtils.showLog(TAG, error.toString());
                    // networkResponse is null for timeouts and connection failures, so those reach
                    // the retry branch. Only an HTTP 401 logs out, and finishAffinity clears this
                    // task's activities so Back cannot return to a screen that is no longer signed
                    // in.
                    if (error.networkResponse != null && error.networkResponse.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        session.LogOut();
                        AppUtils.customToast(PLayerDetailsActivity.this, "Session timeout");
                        startActivity(new Intent(PLayerDetailsActivity.this, LoginActivity.class));
                        finishAffinity();
                    } else {
                        AppUtils.showRetryOption(PLayerDetailsActivity.this, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getPlayers();
                            }
                        });
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> header = new HashMap<>();
                    header.put("Authorization", session.getUserAuth());
                    AppUtils.showLog(TAG, header.toString());
                    return header;
                }
            };
            // Caching is off, so each visit refetches. The retry policy allows one retry, and a
            // multiplier of 1 doubles the timeout on that retry (2500 ms, then 5000 ms with the
            // default).
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 1, 1f));
            requestQueue.add(request);
        } catch (Exception e) {
            AppUtils.showLog(TAG, e.getMessage());
            AppUtils.showRetryOption(this, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getPlayers();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the dispatchers of both queues created in onCreate.
        requestQueue.stop();
        referenceQueue.stop();
    }
}
