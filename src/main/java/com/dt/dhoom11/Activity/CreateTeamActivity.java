/*
 * Loads a match's players from the server, splits them into one tab per player position and hosts
 * a PlayersFragment in each tab. getPlayers fills the shared fields list, sport_category,
 * player_position and listSinglePlayers; the pager adapter and both buttons read them afterwards,
 * so they depend on a successful load. In edit mode the players of an existing team, passed in the
 * Intent, are marked selected before the tabs are built. Continue sends the selected players to
 * CaptainActivity and Preview sends them to PreviewActivity, each with the sport's credit and
 * player limits. Several views and the activity itself sit in static fields, so they always point
 * at the most recently created instance.
 */
package com.dt.dhoom11.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.dt.dhoom11.API.ApiClient;
import com.dt.dhoom11.API.ApiInterface;
import com.dt.dhoom11.Fragment.PlayersFragment;
import com.dt.dhoom11.Pojo.MyTeamsPlayersGetSet;
import com.dt.dhoom11.Pojo.PlayerPosition;
import com.dt.dhoom11.Pojo.PlayersGetSet;
import com.dt.dhoom11.Pojo.SportsData;
import com.dt.dhoom11.R;
import com.dt.dhoom11.Utils.AppUtils;
import com.dt.dhoom11.Utils.ConnectionDetector;
import com.dt.dhoom11.Utils.GlobalVariables;
import com.dt.dhoom11.Utils.UserSessionManager;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;
import com.elvevik.flashbar.Flashbar;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateTeamActivity extends AppCompatActivity {

    String TAG = this.getClass().getSimpleName();
    /**
     * Static, so it is reachable through the class name and replaced each time onCreate runs.
     */
    public static TabLayout tab_layout;
    public static TextView selectedPlayers, leftAmount, count1team, count2team;
    TextView maxPlayers, timeLeft, team1, team2;
    ImageView team1Logo, team2Logo;
    Dialog progressDialog;
    /**
     * list holds every player from the last successful response and carries each player's
     * selection flag. selected is rebuilt from list on each button press.
     */
    ArrayList<PlayersGetSet> list, selected;
    /**
     * Position definitions from the sport category, whose order fixes the tab order and the bucket
     * order in listSinglePlayers.
     */
    ArrayList<PlayerPosition> player_position;
    public static LinearLayout counterll;

    ViewPager viewPager;
    SportsData sport_category;
    public static Button btnContinue, btnPreview;
    ConnectionDetector cd;
    RequestQueue requestQueue;
    int teamNumber;
    public static String sortBy = "selectionPercentage_desc";
    GlobalVariables gv;
    UserSessionManager session;
    /**
     * Bucket i holds the players whose role equals player_position.get(i).getCode(), so its
     * indexes line up with the tabs.
     */
    ArrayList<ArrayList<PlayersGetSet>> listSinglePlayers = new ArrayList<>();
    /**
     * Set in onCreate to the latest instance of this activity.
     */
    public static Activity instance;
    String challenge_id = "";
    /**
     * Becomes 1 once any loaded player has playing status 1; only then is the list sorted by that
     * status.
     */
    int checkStatus = 0;
    /**
     * Taken from the "Edit" extra. When true, the team passed in "PlayersFromTeam" is preselected
     * after loading.
     */
    boolean edit=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
        setContentView(R.layout.activity_create_team);
        instance = this;

        cd = new ConnectionDetector(getApplicationContext());
        gv = (GlobalVariables) getApplicationContext();
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        session = new UserSessionManager(getApplicationContext());
        progressDialog = AppUtils.getProgressDialog(CreateTeamActivity.this);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        findViewById(R.id.info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The launching Intent must carry extras with "teamNumber", or getExtras() returns null
        // here.
        teamNumber = getIntent().getExtras().getInt("teamNumber");
        if (getIntent().hasExtra("Edit")) {
            edit = getIntent().getExtras().getBoolean("Edit");
        }
        TextView title = findViewById(R.id.title);
        title.setText("Create Team - " + teamNumber);

        timeLeft = findViewById(R.id.timeLeft);
        maxPlayers = findViewById(R.id.maxPlayers);
        team1 = findViewById(R.id.team1);
        team2 = findViewById(R.id.team2);
        team1Logo = findViewById(R.id.team1Logo);
        team2Logo = findViewById(R.id.team2Logo);

        team1.setText(gv.getTeam1_name());
        team2.setText(gv.getTeam2_name());

        // Shows the time left until the match time held in GlobalVariables.
        AppUtils.setCountDownTimer(CreateTeamActivity.this,
                gv.getMatch_time(), timeLeft);

        Picasso.get().load(gv.getTeam1_logo()).into(team1Logo);
        Picasso.get().load(gv.getTeam2_logo()).into(team2Logo);

        tab_layout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewPager);
        counterll = findViewById(R.id.counterll);
        selectedPlayers = findViewById(R.id.selectedPlayers);
        leftAmount = findViewById(R.id.credits);
        btnContinue = findViewById(R.id.btnContinue);
        btnPreview = findViewById(R.id.btnPreview);
        count1team = findViewById(R.id.count1team);
        count2team = findViewById(R.id.count2team);

        //Challenge Id
        if (getIntent().hasExtra("challenge_id")) {
            challenge_id = getIntent().getExtras().getString("challenge_id");
        }

        // Without a connection, a Flashbar is shown instead; tapping its action calls getPlayers
        // directly, without checking the connection again.
        if (cd.isConnectingToInternet()) {
            getPlayers();
        } else {
            AppUtils.showError_withAction(CreateTeamActivity.this,
                    "No Internet Available!!",
                    new Flashbar.OnActionTapListener() {
                        @Override
                        public void onActionTapped(Flashbar flashbar) {
                            getPlayers();
                        }
                    });
        }

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Relies on list and sport_category having been set by a successful getPlayers
                // call.
                selected = new ArrayList<>();
                for (PlayersGetSet player : list) {
                    if (player.isSelected()) {
                        selected.add(player);
                    }
                }

                // A missing category is passed on as "cricket", and this value is written back
                // into sport_category.
                if (sport_category.getCategory() == null) {
                    sport_category.setCategory("cricket");
                }
                startActivity(new Intent(CreateTeamActivity.this, CaptainActivity.class)
                        .putParcelableArrayListExtra("selectedPlayers", selected)
                        .putParcelableArrayListExtra("player_position", player_position)
                        .putExtra("maxCredit", sport_category.getMax_credits())
                        .putExtra("totalPlayers", sport_category.getMax_players())
                        .putExtra("category", sport_category.getCategory())
                        .putExtra("teamNumber", teamNumber)
                        .putExtra("challenge_id", challenge_id));
            }
        });


        btnPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                selected = new ArrayList<>();
                for (PlayersGetSet player : list) {
                    if (player.isSelected()) {
                        selected.add(player);
                    }
                }

                // Only Preview does this: each selected player gets the display name of the
                // position whose code equals its role. For example, a role matching a position
                // code "X" with name "Y" gets position_new "Y"; a role that matches no code leaves
                // position_new untouched.
                for (PlayerPosition playerPosition : player_position) {
                    for (int i = 0; i < selected.size(); i++) {
                        if (playerPosition.getCode().equals(selected.get(i).getRole())) {
                            selected.get(i).setPosition_new(playerPosition.getName());
                        }
                    }
                }

                if (sport_category.getCategory() == null) {
                    sport_category.setCategory("cricket");
                }

                // Passes teamNumber 0 instead of the real number and leaves out challenge_id,
                // unlike the Continue path.
                startActivity(new Intent(CreateTeamActivity.this, PreviewActivity.class)
                        .putParcelableArrayListExtra("selectedPlayers", selected)
                        .putParcelableArrayListExtra("player_position", player_position)
                        .putExtra("teamNumber", 0)
                        .putExtra("totalPlayers", sport_category.getMax_players())
                        .putExtra("maxCredit", sport_category.getMax_credits())
                        .putExtra("category", sport_category.getCategory()));

            }
        });
    }


    /**
     * Shows the progress dialog and fetches players asynchronously with Retrofit. Each outcome
     * (error, 401, other code, failure) dismisses the dialog first, and the retry options call
     * this method again.
     */
    void getPlayers() {
        progressDialog.show();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<PlayersGetSet> call = apiInterface.getPlayers(session.getUserAuth(), gv.getMatch_key());
        call.enqueue(new Callback<PlayersGetSet>() {

            @Override
            public void onResponse(Call<PlayersGetSet> call, Response<PlayersGetSet> response) {

                progressDialog.dismiss();
                // On HTTP 200 all parsing and UI setup run inside the try block, so any exception
                // there, including a null body, ends in a retry prompt.
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    try {
                        list = response.body().getData();
                        for (PlayersGetSet obj : list) {
                            if (obj.getPlayingstatus() == 1) {
                                checkStatus = 1;
                            }
                        }

                        if (checkStatus == 1) {
                            // Orders players by descending playing status. Collections.sort is
                            // stable, so players with equal status keep their server order;
                            // statuses [0,1,0,1] become [1,1,0,0].
                            Collections.sort(list, new Comparator<PlayersGetSet>() {
                                @Override
                                public int compare(PlayersGetSet ob1, PlayersGetSet ob2) {
                                    if (ob1.getPlayingstatus() > ob2.getPlayingstatus()) {
                                        return -1;
                                    } else if (ob1.getPlayingstatus() < ob2.getPlayingstatus()) {
                                        return 1;
                                    }
                                    return 0;
                                }
                            });
                        }

                        sport_category = response.body().getSport_category();
                        player_position = sport_category.getPlayer_positions();
                        // Renders as " /11" when the sport allows 11 players.
                        maxPlayers.setText(" /" + sport_category.getMax_players());

                        // Matches team players to loaded players by id. A loaded player whose id
                        // equals captain_id or vicecaptain_id is also flagged as captain or
                        // vice-captain. A team player with no matching id changes nothing.
                        if (edit) {
                            ArrayList<MyTeamsPlayersGetSet> PlayersFromTeam =
                                    getIntent().getParcelableArrayListExtra("PlayersFromTeam");
                            String captain_id=getIntent().getExtras().getString("captain_id");
                            String vicecaptain_id=getIntent().getExtras().getString("vicecaptain_id");

                            for (MyTeamsPlayersGetSet teamPlayer: PlayersFromTeam){
                            //Check which one is selected
                                for(int i=0; i<list.size(); i++){
                                    if (teamPlayer.getId().equals(list.get(i).getPlayerid())){
                                         list.get(i).setSelected(true);
                                         if (list.get(i).getPlayerid().equals(captain_id)){
                                              list.get(i).setCaptain(true);
                                          }
                                        if (list.get(i).getPlayerid().equals(vicecaptain_id)){
                                            list.get(i).setVicecaptain(true);
                                        }
                                    }
                                }
                            }
                        }

                        // Creates the empty buckets first so that index i lines up with
                        // player_position.get(i). Buckets of an earlier load are dropped.
                        listSinglePlayers.clear();
                        for (PlayerPosition position : player_position) {
                          listSinglePlayers.add(new ArrayList<PlayersGetSet>());
                        }

                        // A player whose role matches no position code lands in no bucket. If two
                        // positions shared a code, that player would appear in both.
                        for(int i=0; i<player_position.size(); i++){
                            for (PlayersGetSet player : list) {
                                if (player.getRole().equals(player_position.get(i).getCode())){
                                    listSinglePlayers.get(i).add(player);
                                }
                            }
                        }

                        // Keeps up to four pages on each side of the current one alive, so
                        // fragments for nearby positions are not destroyed while the user switches
                        // tabs.
                        viewPager.setOffscreenPageLimit(4);
                        // Linked before the adapter is set. TabLayout then picks up the adapter
                        // change and builds one tab per page, using getPageTitle.
                        tab_layout.setupWithViewPager(viewPager);
                        viewPager.setAdapter(new SectionPagerAdapter(getSupportFragmentManager()));

                        // The tab count equals getCount(), which is player_position.size(), so
                        // getTabAt(i) exists for every i in this loop.
                        for (int i = 0; i < player_position.size(); i++) {
                            tab_layout.getTabAt(i).setId(i);
                        }

                    } catch (Exception e) {
                        AppUtils.showLog(TAG, e.getMessage());
                        AppUtils.showRetryOption(CreateTeamActivity.this, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                    getPlayers();
                            }
                        });
                    }

                } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    AppUtils.customToast(CreateTeamActivity.this, "Session timeout...");
                    session.LogOut();
                    startActivity(new Intent(CreateTeamActivity.this, LoginActivity.class));
                    finishAffinity();
                } else {
                    AppUtils.showRetryOption(CreateTeamActivity.this, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                                getPlayers();
                        }
                    });
                }

            }

            @Override
            public void onFailure(Call<PlayersGetSet> call, Throwable t) {
                progressDialog.dismiss();
                AppUtils.showLog(TAG, t.getMessage());
                AppUtils.showRetryOption(CreateTeamActivity.this, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                            getPlayers();
                    }
                });
            }
        });
    }

    /**
     * Builds one PlayersFragment per position. FragmentStatePagerAdapter may destroy a fragment's
     * state for pages far from the current one.
     */
    public class SectionPagerAdapter extends FragmentStatePagerAdapter {

        public SectionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            PlayersFragment fragobj = new PlayersFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("list", list);
            bundle.putParcelableArrayList("list1", listSinglePlayers.get(i));
            bundle.putString("text", "Pick " + player_position.get(i).getMin_players_per_team() + "-" +
                    player_position.get(i).getMax_players_per_team() + " " +
                    player_position.get(i).getFull_name());

            bundle.putInt("Max_Players", sport_category.getMax_players());
            bundle.putInt("MaxCredits", sport_category.getMax_credits());
            bundle.putString("playerCode", player_position.get(i).getCode());
            bundle.putParcelable("SportCategory", sport_category);
            bundle.putParcelableArrayList("player_position", player_position);

            fragobj.setArguments(bundle);
            return fragobj;
        }

        @Override
        public int getCount() {
            // Reads player_position, so the adapter may only be created after getPlayers has
            // filled that field.
            return player_position.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Every index takes the default branch and returns the position's short name as the
            // tab title.
            switch (position) {
                default:
                    return player_position.get(position).getName();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the Volley queue created in onCreate. The Retrofit call in getPlayers does not use
        // this queue.
        requestQueue.stop();
    }
}
