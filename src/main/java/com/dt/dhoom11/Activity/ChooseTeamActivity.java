/*
 * Lets the user pick which of their existing teams to enter into a contest, or to switch to when
 * the "switchTeam" extra is true. The team list, contest id, limit and sports data come from the
 * intent and are shown through MyTeamsAdapter. On the join button, the ids of picked teams are
 * joined into a comma-separated string and checked against maxTeams. That string then goes to
 * CommonFunctions.switchTeam or CommonFunctions.CheckBalance. When offline, the same call is
 * offered again from the error message's action.
 */
package com.dt.dhoom11.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.dt.dhoom11.Adapter.MyTeamsAdapter;
import com.dt.dhoom11.Pojo.SportsData;
import com.dt.dhoom11.Pojo.TeamsGetSet;
import com.dt.dhoom11.R;
import com.dt.dhoom11.Utils.AppUtils;
import com.dt.dhoom11.Utils.CommonFunctions;
import com.dt.dhoom11.Utils.ConnectionDetector;
import com.dt.dhoom11.Utils.GlobalVariables;
import com.dt.dhoom11.Utils.UserSessionManager;
import com.elvevik.flashbar.Flashbar;

import java.util.ArrayList;

public class ChooseTeamActivity extends AppCompatActivity {
    String TAG = ChooseTeamActivity.class.getSimpleName();
    RecyclerView teams;
    ArrayList<TeamsGetSet> teamList = new ArrayList<>();
    UserSessionManager session;
    ProgressDialog progressDialog;
    String challenge_id;
    Button btnCreateTeam, btnJoinContest;
    RequestQueue requestQueue;
    GlobalVariables gv;
    int maxTeams;
    ConnectionDetector cd;
    /**
     * Stays false unless the intent carries "switchTeam"; it decides both the button labels and
     * which call the join button makes.
     */
    boolean switchTeam = false;
    SportsData sportsData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_team);
        session = new UserSessionManager(this);
        cd = new ConnectionDetector(this);
        progressDialog = AppUtils.getProgressDialog(this);
        requestQueue = Volley.newRequestQueue(this);
        gv = (GlobalVariables) getApplicationContext();
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.title)).setText("Choose Team");
        // getExtras must not be null here, so callers always have to put at least the contest id
        // in the intent.
        challenge_id = getIntent().getExtras().getString("challenge_id");
        maxTeams = getIntent().getExtras().getInt("maxTeams");
        // This replaces the empty list from the field initializer; the join handler reads the
        // picked flags from these same objects.
        teamList = getIntent().getParcelableArrayListExtra("teams");
        sportsData = getIntent().getParcelableExtra("sportsData");
        if (getIntent().hasExtra("switchTeam"))
            switchTeam = getIntent().getExtras().getBoolean("switchTeam");

        teams = findViewById(R.id.teams);
        teams.setLayoutManager(new LinearLayoutManager(this));
        teams.setAdapter(new MyTeamsAdapter(this, teamList, sportsData, "select","upcoming"));

        btnCreateTeam = findViewById(R.id.btnCreateTeam);
        btnCreateTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new team is numbered one past the teams already listed, so 4 teams give
                // number 5.
                startActivity(new Intent(ChooseTeamActivity.this, CreateTeamActivity.class)
                        .putExtra("teamNumber", teamList.size() + 1)
                        .putExtra("challenge_id", challenge_id));
            }
        });
        btnJoinContest = findViewById(R.id.btnJoin);
        btnJoinContest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each picked id is added with a leading comma, so picked ids 12 and 15 build
                // ",12,15", and the substring below trims this to "12,15".
                String selectedTeams = "";
                for (TeamsGetSet teamsGetSet : teamList) {
                    if (teamsGetSet.isPicked())
                        selectedTeams = selectedTeams + "," + teamsGetSet.getJointeamid();
                }
                AppUtils.showLog(TAG, "Selected Teams : " + selectedTeams);
                if (selectedTeams.length() > 0) {
                    selectedTeams = selectedTeams.substring(1);
                    // Counts the ids after the leading comma is removed; with maxTeams 3, picking
                    // 4 teams shows the error and sends nothing.
                    if (selectedTeams.split(",").length > maxTeams) {
                        AppUtils.showError(ChooseTeamActivity.this, "You can select only " + maxTeams + " teams only.");
                    } else {
                        if (switchTeam) {
                            // The league id is read only in switch mode, from the same intent
                            // extras.
                            String leagueID = getIntent().getExtras().getString("leagueID");
                            if (cd.isConnectingToInternet())
                                CommonFunctions.switchTeam(gv.getMatch_key(), ChooseTeamActivity.this, selectedTeams, leagueID, challenge_id, requestQueue, session, TAG);
                            else {
                                // A copy is needed because selectedTeams is reassigned above, and
                                // the anonymous listener can capture only an effectively final
                                // variable.
                                String finalSelectedTeams = selectedTeams;
                                AppUtils.showError_withAction(ChooseTeamActivity.this, "No Internet Available!!",
                                        new Flashbar.OnActionTapListener() {
                                            @Override
                                            public void onActionTapped(Flashbar flashbar) {
                                                CommonFunctions.switchTeam(gv.getMatch_key(), ChooseTeamActivity.this, finalSelectedTeams, leagueID, challenge_id, requestQueue, session, TAG);
                                            }
                                        });
                            }
                        } else {
                            if (cd.isConnectingToInternet())
                                CommonFunctions.CheckBalance(ChooseTeamActivity.this, challenge_id, selectedTeams, requestQueue, session, TAG, true);
                            else {
                                String finalSelectedTeams = selectedTeams;
                                AppUtils.showError_withAction(ChooseTeamActivity.this, "No Internet Available!!",
                                        new Flashbar.OnActionTapListener() {
                                            @Override
                                            public void onActionTapped(Flashbar flashbar) {
                                                CommonFunctions.CheckBalance(ChooseTeamActivity.this, challenge_id, finalSelectedTeams, requestQueue, session, TAG, true);
                                            }
                                        });
                            }

                        }
                    }
                } else
                    AppUtils.showError(ChooseTeamActivity.this, "Please select your team to join..");
            }
        });
        // In switch mode no new team can be created from here, and the join button is relabelled
        // to match the switchTeam call it makes.
        if (switchTeam) {
            btnCreateTeam.setVisibility(View.GONE);
            btnJoinContest.setText("Switch Team");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the Volley queue that was passed to CheckBalance or switchTeam.
        requestQueue.stop();
    }
}
