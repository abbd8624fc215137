/*
 * Fills a RecyclerView with live leaderboard rows, one per entry in the list, and opens a
 * read-only preview of a row's team when it is tapped. Binding writes each row's name, team
 * number, rank, points and any winnings, then attaches a tap listener that calls ViewTeam with the
 * row's join team id, team number and the points read back out of the row's own text. ViewTeam
 * shows the shared progress dialog and sends an authorized GET through the adapter's Volley queue.
 * The response is parsed into player and position lists that start PreviewActivity. Parse or
 * network failures offer a retry that calls ViewTeam again with the same arguments, while an HTTP
 * 401 ends the session.
 */
package com.dt.dhoom11.Adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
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
import com.dt.dhoom11.Pojo.LiveLeaderboardGetSet;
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

public class LeaderboardLiveAdapter extends RecyclerView.Adapter<LeaderboardLiveAdapter.LeaderboardViewHolder> {

    String TAG=LeaderboardLiveAdapter.class.getSimpleName();

    Context context;
    ArrayList<LiveLeaderboardGetSet> list;
    UserSessionManager session;
    ConnectionDetector cd;
    /**
     * A single dialog serves every row; ViewTeam shows it, and each response, parse-failure and
     * error path dismisses it.
     */
    ProgressDialog progressDialog;
    RequestQueue requestQueue;
    /**
     * Application object, read only for the match key that ViewTeam puts into the request URL.
     */
    GlobalVariables gv;

    public LeaderboardLiveAdapter(Context context, ArrayList<LiveLeaderboardGetSet> list) {
        this.context =context;
        this.list = list;
        session = new UserSessionManager(context);
        cd=new ConnectionDetector(context);
        progressDialog= AppUtils.getProgressDialog(context);
        // Each adapter builds its own request queue, stopped when the hosting Activity is destroyed.
        requestQueue= Volley.newRequestQueue(context);
        AppUtils.stopWithHost(context, requestQueue);
        // The cast requires the app's Application class to be GlobalVariables, otherwise
        // constructing the adapter throws ClassCastException.
        gv=(GlobalVariables)context.getApplicationContext();
    }

    @Override
    public LeaderboardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LeaderboardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.live_leaderboard_single, parent, false));
    }

    @Override
    public void onBindViewHolder(final LeaderboardViewHolder holder, int pos) {

        // The position is read from the holder and captured as final so the click listener below
        // can reach the same list entry; a recycled holder is rebound and gets a fresh listener.
        final int position =holder.getAdapterPosition();

        // An empty image string skips the Picasso load; the getter must not return null because
        // equals is called on it.
        if(!list.get(position).getImage().equals("")){
            Picasso.get().load(list.get(position).getImage()).into(holder.userImage);
        }

        holder.teamName.setText(list.get(position).getTeamname());
        holder.teamNumber.setText("Team "+list.get(position).getTeamnumber());
        holder.rank.setText("Rank #"+list.get(position).getGetcurrentrank());
        // This text is later parsed with Double.parseDouble in the click handler, so it must stay
        // a bare number: "45.5" gives 45.5, while any prefix would throw NumberFormatException.
        holder.points.setText(""+list.get(position).getPoints());

        if(!list.get(position).getWiningamount().equals("")){
            // The "You Won" wording is used only when the logged-in user's team name matches this
            // row ignoring case, e.g. "Strikers" against "STRIKERS"; other winners get the plain
            // "Won" label.
            if(session.getTeamName().equalsIgnoreCase(list.get(position).getTeamname())){
                holder.winAmount.setText("You Won \uD83E\uDE99"+list.get(position).getWiningamount());
            }else {
                holder.winAmount.setText("Won \uD83E\uDE99"+list.get(position).getWiningamount());
            }
            holder.winAmount.setVisibility(View.VISIBLE);
        }
        else {
            holder.winAmount.setVisibility(View.GONE);
        }

        // Even positions (0, 2, 4…) take the myteam colour and odd positions the otherteam colour,
        // so rows alternate.
        if(position%2==0){
            holder.itemView.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.myteam)));
        }
        else {
            holder.itemView.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.otherteam)));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("PTS", "onClick: Work" );

                    // Offline taps open a retry dialog whose button calls ViewTeam directly
                    // without checking connectivity again; a failed request then lands in Volley's
                    // error path and offers another retry.
                    if (cd.isConnectingToInternet()){
                        String pointsValue =holder.points.getText().toString();
                        Log.d("PTS", "onClick: Work"+pointsValue );

                        double points = Double.parseDouble(pointsValue);

                        ViewTeam(list.get(position).getJointeamid(),list.get(position).getTeamnumber(),points);
                    }
                    else {
                        AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ViewTeam(list.get(position).getJointeamid(), list.get(position).getTeamnumber(), Double.parseDouble(holder.points.getText().toString()));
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

    /**
     * Caches each row's view lookups once per inflated layout, so binding only sets values.
     */
    class LeaderboardViewHolder extends RecyclerView.ViewHolder {

        CircleImageView userImage;
        TextView teamName,teamNumber,rank,points,winAmount;
        ImageView indicatorIcon;

        public LeaderboardViewHolder(View itemView) {
            super(itemView);

            userImage=itemView.findViewById(R.id.userImage);
            teamName=itemView.findViewById(R.id.teamName);
            teamNumber=itemView.findViewById(R.id.teamNumber);
            points=itemView.findViewById(R.id.points);
            rank=itemView.findViewById(R.id.rank);
            winAmount=itemView.findViewById(R.id.winAmount);
            indicatorIcon=itemView.findViewById(R.id.indicatorIcon);

        }
    }

    /**
     * The arguments are final so the retry callbacks can capture them and repeat the identical
     * call; teamNumber and pointsValue are also passed through unchanged as PreviewActivity
     * extras.
     */
    void ViewTeam(final String teamID, final int teamNumber, final double pointsValue){

        Log.d("PTS", "onClick: k "+pointsValue );
        progressDialog.show();

        // Query values are appended as they are, giving for example
        // ...?matchkey=M1&jointeamid=55&teamnumber=2.
        String url= Constant.base_url+Constant.viewteam+"?matchkey="+gv.getMatch_key()+"&jointeamid="+teamID+"&teamnumber="+teamNumber;
        AppUtils.showLog(TAG,url);

        StringRequest request=new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try{
                    // Dismissed before parsing so the dialog closes whether parsing succeeds or
                    // throws.
                    progressDialog.dismiss();

                    AppUtils.showLog(TAG,response);

                    JSONObject jsonObject=new JSONObject(response);

                    JSONArray data=jsonObject.getJSONArray("data");


                    // This local list shadows the adapter's leaderboard field and holds only the
                    // fetched team's players for the preview.
                    ArrayList<PlayersGetSet> list=new ArrayList<>();

                    for (int i=0;i<data.length();i++){
                        JSONObject job=data.getJSONObject(i);

                        PlayersGetSet ob=new PlayersGetSet();

                        ob.setTeam(job.getString("team"));
                        ob.setPoints(job.getInt("points"));
                        // The server's role string fills both the position_new and role fields.
                        ob.setPosition_new(job.getString("role"));
                        ob.setRole(job.getString("role"));
                        ob.setCredit(job.getDouble("credit"));
                        ob.setP_id(job.getString("id"));
                        ob.setPlayerid(job.getString("id"));
                        ob.setName(job.getString("name"));
                        ob.setPlayingstatus(job.getInt("playingstatus"));
                        ob.setImage(job.getString("image"));
                        // Captain and vice-captain arrive as integers; only 1 counts as true, and
                        // any other value is false.
                        ob.setCaptain(job.getInt("captain") == 1);
                        ob.setVicecaptain(job.getInt("vicecaptain") == 1);


                        list.add(ob);
                    }

                    // The sport category carries the position rules plus the team size and credit
                    // cap used as extras below.
                    JSONObject sport_category=jsonObject.getJSONObject("sport_category");

                    JSONArray player_positions=sport_category.getJSONArray("player_positions");

                    ArrayList<PlayerPosition> positions=new ArrayList<>();

                    for (int i=0;i<player_positions.length();i++){

                        PlayerPosition ob=new PlayerPosition();

                        JSONObject job=player_positions.getJSONObject(i);

                        ob.setCode(job.getString("code"));
                        ob.setId(job.getInt("id"));
                        ob.setSport_category_id(job.getInt("sport_category_id"));
                        ob.setName(job.getString("name"));
                        ob.setFull_name(job.getString("full_name"));
                        ob.setMin_players_per_team(job.getInt("min_players_per_team"));
                        ob.setMax_players_per_team(job.getInt("max_players_per_team"));

                        positions.add(ob);
                    }

                    // Both lists go as parcelable extras; max_players and max_credits are read
                    // with getInt, and a missing key throws into the catch block before any
                    // activity starts.
                    context.startActivity(new Intent(context,PreviewActivity.class)
                            .putParcelableArrayListExtra("selectedPlayers",list)
                            .putParcelableArrayListExtra("player_position",positions)
                            .putExtra("teamNumber",teamNumber)
                            .putExtra("totalPoints",pointsValue)
                            .putExtra("totalPlayers",sport_category.getInt("max_players"))
                            .putExtra("maxCredit",sport_category.getInt("max_credits")));

                    Log.d(TAG, "onResponse: "+pointsValue);

                }catch (Exception error){
                    progressDialog.dismiss();
                    AppUtils.showLog(TAG,error.getMessage());
                    AppUtils.showLog(TAG,error.toString());
                    AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ViewTeam(teamID,teamNumber,pointsValue);
                        }
                    });
                }
            }
        }, error -> {
            progressDialog.dismiss();
            AppUtils.showLog(TAG,error.getMessage());
            AppUtils.showLog(TAG,error.toString());
            // Only a real HTTP 401 ends the session; timeouts and connection failures have no
            // networkResponse and fall through to the retry prompt.
            if (error.networkResponse != null && error.networkResponse.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                AppUtils.customToast(context, "Session timeout...");
                // After logout, login is started and finishAffinity closes this task's activity
                // stack; the cast requires the adapter's context to be an Activity.
                session.LogOut();
                context.startActivity(new Intent(context, LoginActivity.class));
                ((Activity) context).finishAffinity();
            }
            else {
                AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ViewTeam(teamID, teamNumber, pointsValue);
                    }
                });
            }
        }){
            // The Authorization header is read from the session each time Volley asks for headers,
            // and only the header names are logged, not the token.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("Authorization",session.getUserAuth());
                AppUtils.showLog(TAG,""+map.keySet());
                return map;
            }
        };

        // Caching is off so each tap fetches the team's current live data rather than an earlier
        // response.
        request.setShouldCache(false);
        // Volley takes these as initial timeout in ms, retry count and backoff multiplier: its
        // defaults with one retry, so a stalled server ends in the retry prompt.
        request.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request runs asynchronously; Volley delivers the listener and error callbacks on the
        // main thread, where starting activities and showing dialogs is allowed.
        requestQueue.add(request);

    }
}
