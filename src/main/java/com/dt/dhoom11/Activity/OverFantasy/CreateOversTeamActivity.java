/*
 * Lets the user pick players for an over-fantasy team. onCreate fills static, class-level handles
 * (instance, tabs, counter views, buttons) and the match header from GlobalVariables, then calls
 * getPlayers. A successful fetch sets list, sport_category and player_position, groups the players
 * into one sublist per position, and builds one pager tab per position. Continue collects the
 * players in list that are marked selected and opens StarsActivity. Preview does the same, labels
 * each selected player with its position name and opens PreviewActivity. Both buttons do nothing
 * until getPlayers has succeeded.
 */
package com.dt.dhoom11.Activity.OverFantasy;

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
import com.dt.dhoom11.Activity.LoginActivity;
import com.dt.dhoom11.Activity.PreviewActivity;
import com.dt.dhoom11.Fragment.OverFantasy.PlayersOversFragment;
import com.dt.dhoom11.Pojo.Overs.Questions;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateOversTeamActivity extends AppCompatActivity {

    /**
     * Set in onCreate to the newest instance; onDestroy does not clear it.
     */
    public static Activity instance;

    ImageView team1Logo, team2Logo;
    TextView timeLeft, team1, team2, maxPlayers;
    String TAG = getClass().getSimpleName();

    public static TabLayout tab_layout;
    ViewPager viewPager;
    /**
     * Static, like the other handles here, so they point at whichever instance ran onCreate last.
     */
    static public TextView selectedPlayers, leftAmount;
    public static Button btnContinue, btnPreview;

    public static LinearLayout counterll;

    GlobalVariables gv;
    ConnectionDetector cd;
    UserSessionManager session;
    Dialog progressDialog;
    RequestQueue requestQueue;

    SportsData sport_category;

    /**
     * list holds every player from the response. selected is rebuilt on each button tap from the
     * entries whose isSelected is true, so selection state is read from the player objects
     * themselves.
     */
    ArrayList<PlayersGetSet> list, selected;
    ArrayList<PlayerPosition> player_position;
    /**
     * Indexed in step with player_position: sublist i holds the players whose role equals position
     * i's code.
     */
    ArrayList<ArrayList<PlayersGetSet>> listSinglePlayers = new ArrayList<>();
    ArrayList<Questions> questions_list;

    /**
     * Read from gv in onCreate; ChallengeOversDetailsActivity stores it there before its balance
     * check. It is forwarded to StarsActivity.
     */
    String challenge_id = "";
    /**
     * Fixed at 1: the title reads "Create Team - 1" and StarsActivity receives 1, while Preview is
     * sent 0.
     */
    int teamNumber = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_team);

        instance = this;

        cd = new ConnectionDetector(getApplicationContext());
        gv = (GlobalVariables) getApplicationContext();
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        session = new UserSessionManager(getApplicationContext());
        progressDialog = AppUtils.getProgressDialog(this);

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


        // Forwarded unchanged to StarsActivity.
        questions_list = getIntent().getParcelableArrayListExtra("questions");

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
        AppUtils.setCountDownTimer_overs(CreateOversTeamActivity.this, gv.getMatch_time(), timeLeft);
        Picasso.get().load(gv.getTeam1_logo()).into(team1Logo);
        Picasso.get().load(gv.getTeam2_logo()).into(team2Logo);

        tab_layout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewPager);

        counterll = findViewById(R.id.counterll);

        selectedPlayers = findViewById(R.id.selectedPlayers);
        leftAmount = findViewById(R.id.credits);

        btnContinue = findViewById(R.id.btnContinue);
        btnPreview = findViewById(R.id.btnPreview);

        challenge_id = gv.getChallenge_id();

        // When offline, the Flashbar action calls getPlayers without testing the connection again.
        if (cd.isConnectingToInternet())
            getPlayers();
        else
            AppUtils.showError_withAction(CreateOversTeamActivity.this, "No Internet Available!!", new Flashbar.OnActionTapListener() {
                @Override
                public void onActionTapped(Flashbar flashbar) {
                    getPlayers();
                }
            });

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selected = new ArrayList<>();
                // list and sport_category are set only by a successful getPlayers response. Both
                // buttons depend on them, so they do nothing until it has come.
                if (list == null || sport_category == null)
                    return;
                for (PlayersGetSet player : list) {
                    if (player.isSelected()) {
                        selected.add(player);
                    }
                }

                // This sets the default on sport_category itself, so later taps also see
                // "cricket".
                if (sport_category.getCategory() == null)
                    sport_category.setCategory("cricket");

                // StarsActivity receives the chosen players, the position table, the questions,
                // the credit and player limits, the category, the team number and the contest id.
                startActivity(new Intent(CreateOversTeamActivity.this, StarsActivity.class)
                        .putParcelableArrayListExtra("selectedPlayers", selected)
                        .putParcelableArrayListExtra("player_position", player_position)
                        .putParcelableArrayListExtra("questions", questions_list)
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
                if (list == null || sport_category == null)
                    return;
                for (PlayersGetSet player : list) {
                    if (player.isSelected()) {
                        selected.add(player);
                    }
                }

                // Labels each selected player with a display name: a player whose role equals a
                // position's code gets that position's name as position_new.
                for (PlayerPosition playerPosition : player_position) {
                    for (int i = 0; i < selected.size(); i++) {
                        if (playerPosition.getCode().equals(selected.get(i).getRole())) {
                            selected.get(i).setPosition_new(playerPosition.getName());
                        }
                    }
                }

                if (sport_category.getCategory() == null)
                    sport_category.setCategory("cricket");

                startActivity(new Intent(CreateOversTeamActivity.this, PreviewActivity.class)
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
     * Shows the progress dialog, then fetches players for gv's match key with the user's auth.
     * Every response and failure path dismisses the dialog. HTTP 200 is parsed. 401 logs the user
     * out and finishAffinity closes this task's activities before login. Any other code, and any
     * network failure, offers a retry that calls this method again.
     */
    void getPlayers() {
        progressDialog.show();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<PlayersGetSet> call = apiInterface.getPlayers_overs(session.getUserAuth(), gv.getMatch_key());
        call.enqueue(new Callback<PlayersGetSet>() {
            @Override
            public void onResponse(Call<PlayersGetSet> call, Response<PlayersGetSet> response) {
                progressDialog.dismiss();
                if (response.code() == HttpURLConnection.HTTP_OK) {

                    try {
                        // A 200 with a missing body or missing fields throws inside this try and
                        // ends in the retry dialog below.
                        list = response.body().getData();

                        sport_category = response.body().getSport_category();
                        player_position = sport_category.getPlayer_positions();

                        // For example, a max of 11 shows " /11" beside the selected count.
                        maxPlayers.setText(" /" + sport_category.getMax_players());

                        // One empty sublist is added per position first, so the index-based fill
                        // below lines up.
                        for (PlayerPosition playerPosition : player_position) {
                            listSinglePlayers.add(new ArrayList<PlayersGetSet>());
                        }

                        // A player whose role matches no position code stays in list but appears
                        // on no tab.
                        for (int i = 0; i < player_position.size(); i++) {
                            for (PlayersGetSet player : list) {
                                if (player.getRole().equals(player_position.get(i).getCode())) {
                                    listSinglePlayers.get(i).add(player);
                                }
                            }
                        }

                        // Keeps up to four pages on each side of the current one alive.
                        viewPager.setOffscreenPageLimit(4);
                        // This comes before setAdapter; TabLayout listens for the pager's adapter
                        // change and builds the tabs when the adapter is set.
                        tab_layout.setupWithViewPager(viewPager);
                        viewPager.setAdapter(new SectionPagerAdapter(getSupportFragmentManager()));

                        // Each tab's id is its position index; getTabAt expects one tab per
                        // position.
                        for (int i = 0; i < player_position.size(); i++) {
                            tab_layout.getTabAt(i).setId(i);
                        }

                    } catch (Exception e) {
                        // Any exception while parsing or building the pages is logged and turned
                        // into a retry.
                        AppUtils.showLog(TAG, e.getMessage());
                        AppUtils.showRetryOption(CreateOversTeamActivity.this, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getPlayers();
                            }
                        });
                    }
                } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    // A 401 is treated as an expired session.
                    AppUtils.customToast(CreateOversTeamActivity.this, "Session timeout...");
                    session.LogOut();
                    startActivity(new Intent(CreateOversTeamActivity.this, LoginActivity.class));
                    finishAffinity();
                } else {
                    AppUtils.showRetryOption(CreateOversTeamActivity.this, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getPlayers();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<PlayersGetSet> call, Throwable t) {
                progressDialog.dismiss();
                // Network or parsing failure from Retrofit; the message is logged and the user can
                // retry.
                AppUtils.showLog(TAG, t.getMessage());
                AppUtils.showRetryOption(CreateOversTeamActivity.this, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getPlayers();
                    }
                });
            }
        });
    }


    /**
     * One page per player position, built only after getPlayers has set list, player_position and
     * sport_category.
     */
    public class SectionPagerAdapter extends FragmentStatePagerAdapter {

        public SectionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Each page receives the full list, its own position's sublist and the limits. The
            // hint is built from the position's fields, so min 1, max 4 and full name "X" give
            // "Pick 1-4 X".
            PlayersOversFragment fragment = new PlayersOversFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("list", list);
            bundle.putParcelableArrayList("list1", listSinglePlayers.get(position));
            bundle.putString("text", "Pick " + player_position.get(position).getMin_players_per_team() + "-" + player_position.get(position).getMax_players_per_team() + " " + player_position.get(position).getFull_name());
            bundle.putInt("Max_Players", sport_category.getMax_players());
            bundle.putInt("MaxCredits", sport_category.getMax_credits());
            bundle.putString("playerCode", player_position.get(position).getCode());
            bundle.putParcelable("SportCategory", sport_category);
            bundle.putParcelableArrayList("player_position", player_position);

            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            // The number of tabs equals the number of positions the server returned.
            return player_position.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return player_position.get(position).getName();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue made in onCreate.
        requestQueue.stop();
    }
}
