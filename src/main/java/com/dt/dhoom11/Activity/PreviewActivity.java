/*
 * Shows a read-only preview of a fantasy team built from intent extras. onCreate sorts the
 * selected players into one bucket per position, counts players for each side, works out the
 * credits left and shows the totals. It then calls AddPlayers once per position to inflate a
 * section of player cards, tinted with the team colours held in GlobalVariables. AddPlayers also
 * records the captain and vice-captain ids, which the edit button later passes to
 * CreateTeamActivity, so an edit click depends on the sections having been built first. In overs
 * mode a question list adds a button that opens the answers preview.
 */
package com.dt.dhoom11.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.ColorUtils;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.dt.dhoom11.Activity.OverFantasy.PreviewQuestionActivity;
import com.dt.dhoom11.Pojo.MyTeamsPlayersGetSet;
import com.dt.dhoom11.Pojo.Overs.PreviewQuestionsGetSet;
import com.dt.dhoom11.Pojo.PlayerPosition;
import com.dt.dhoom11.Pojo.PlayersGetSet;
import com.dt.dhoom11.R;
import com.dt.dhoom11.Utils.GlobalVariables;
import com.dt.dhoom11.Utils.UserSessionManager;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Objects;

public class PreviewActivity extends AppCompatActivity {

    ArrayList<PlayersGetSet> list = new ArrayList<>();
    /**
     * Parallel to player_position and titles: index i holds the players whose position matches
     * entry i.
     */
    ArrayList<ArrayList<PlayersGetSet>> listSinglePlayers;
    ArrayList<PreviewQuestionsGetSet> questionsList = new ArrayList<>();
    ArrayList<PlayerPosition> player_position;
    ArrayList<String> titles;
    UserSessionManager session;
    GlobalVariables gv;
    int maxCredit, totalPlayersCount;
    LinearLayout allPlayersLL;
    /**
     * When 0, the edit button is hidden and cards always show credits rather than points.
     */
    int teamNumber;
    ImageView team1Logo, team2Logo, editTeam;
    Button allQuestions;
    TextView totalPlayers, creditsLeft, totalPoints,
            homeTeamName, homeTeamCount, awayTeamCount, awayTeamName,
            playerSelected;
    RequestQueue requestQueue;
    double totalPoint;
    boolean overs = false;
    /**
     * Filled by AddPlayers while cards are built. Stays null if no player is flagged, and the last
     * flagged player wins.
     */
    String CaptainId, Vice_captainId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        // Made visible here, then decided again from the match status and later from teamNumber.
        findViewById(R.id.edit).setVisibility(View.VISIBLE);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        session = new UserSessionManager(this);
        gv = (GlobalVariables) getApplicationContext();
        requestQueue = Volley.newRequestQueue(this);
        TextView title = findViewById(R.id.title);
        title.setText("Preview");
        // selectedPlayers and player_position must be non-null because both are iterated below.
        // Extras must exist or requireNonNull throws, and missing numbers read as 0.
        list = getIntent().getParcelableArrayListExtra("selectedPlayers");
        player_position = getIntent().getParcelableArrayListExtra("player_position");
        totalPlayersCount = Objects.requireNonNull(getIntent().getExtras()).getInt("totalPlayers");
        maxCredit = getIntent().getExtras().getInt("maxCredit");
        totalPoint = getIntent().getExtras().getDouble("totalPoints");
        teamNumber = getIntent().getExtras().getInt("teamNumber");
        Log.d("PTs", "onCreate: " + totalPoint);
        if (getIntent().hasExtra("overs")) {
            overs = getIntent().getExtras().getBoolean("overs");
        }
        allQuestions = findViewById(R.id.allQuestions);
        if (overs) {
            // Sums each question's actual points, e.g. 10 and 5.5 give "Preview Answers - (15.5
            // pts)". A whole sum still shows ".0" because it is a double.
            double quesPoints = 0;
            questionsList = getIntent().getParcelableArrayListExtra("questionsList");
            for (PreviewQuestionsGetSet question : questionsList) {
                quesPoints += question.getActual_point();
            }
            allQuestions.setVisibility(View.VISIBLE);
            allQuestions.setText("Preview Answers - (" + quesPoints + " pts)");
        } else {
            allQuestions.setVisibility(View.GONE);
        }
        editTeam = findViewById(R.id.edit);
        // Objects.equals tolerates a null status. Only "upcoming" allows editing, and teamNumber 0
        // hides the button again further down.
        if (Objects.equals(gv.getMatchStatus(), "upcoming")) {
            editTeam.setVisibility(View.VISIBLE);
        } else {
            editTeam.setVisibility(View.GONE);
        }
        editTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds each player in the shape CreateTeamActivity receives, turning the
                // captain and vice-captain booleans into 1 or 0. The id that remains is the player
                // id, set by the later setId call.
                ArrayList<MyTeamsPlayersGetSet> PlayersFromTeam = new ArrayList<>();
                for (PlayersGetSet player : list) {
                    MyTeamsPlayersGetSet ob = new MyTeamsPlayersGetSet();
                    ob.setTeam(player.getTeam());
                    if (player.isCaptain()) {
                        ob.setCaptain(1);
                    } else {
                        ob.setCaptain(0);
                    }
                    if (player.isVicecaptain()) {
                        ob.setVicecaptain(1);
                    } else {
                        ob.setVicecaptain(0);
                    }
                    ob.setCredit(player.getCredit());
                    ob.setId(player.getName());
                    ob.setId(player.getPlayerid());
                    ob.setPlayingstatus(player.getPlayingstatus());
                    ob.setRole(player.getRole());
                    ob.setImage1(player.getImage());
                    ob.setPlayerimg(player.getImage());
                    PlayersFromTeam.add(ob);
                }
                // CaptainId and Vice_captainId are read at click time, after AddPlayers has set
                // them at the end of onCreate.
                startActivity(new Intent(PreviewActivity.this, CreateTeamActivity.class)
                        .putExtra("Edit", true)
                        .putExtra("teamNumber", teamNumber)
                        .putExtra("captain_id", CaptainId)
                        .putExtra("vicecaptain_id", Vice_captainId)
                        .putParcelableArrayListExtra("PlayersFromTeam", PlayersFromTeam));
            }
        });
        allQuestions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PreviewActivity.this, PreviewQuestionActivity.class).putParcelableArrayListExtra("questionsList", questionsList));
            }
        });
        if (teamNumber == 0) {
            editTeam.setVisibility(View.GONE);
        }

        playerSelected = findViewById(R.id.playerSelected);
        totalPlayers = findViewById(R.id.totalPlayers);
        homeTeamName = findViewById(R.id.homeTeamName);
        homeTeamCount = findViewById(R.id.homeTeamCount);
        awayTeamCount = findViewById(R.id.awayTeamCount);
        awayTeamName = findViewById(R.id.awayTeamName);
        creditsLeft = findViewById(R.id.creditsLeft);
        totalPoints = findViewById(R.id.total_points);
        team1Logo = findViewById(R.id.team1Logo);
        team2Logo = findViewById(R.id.team2Logo);
        Picasso.get().load(gv.getTeam1_logo()).into(team1Logo);
        Picasso.get().load(gv.getTeam2_logo()).into(team2Logo);
        allPlayersLL = findViewById(R.id.allPlayersLL);
        listSinglePlayers = new ArrayList<>();
        titles = new ArrayList<>();
        // One empty bucket and one heading per position, in the order the extra gives them.
        for (PlayerPosition playerPosition : player_position) {
            listSinglePlayers.add(new ArrayList<PlayersGetSet>());
            titles.add(playerPosition.getFull_name());
        }

        // A player joins a bucket when its position matches the entry's name or code, ignoring
        // case: "bowl" matches name "BOWL" or code "bowl". A player matching no entry is never
        // shown, and getPosition_new must be non-null.
        for (int i = 0; i < player_position.size(); i++) {
            for (PlayersGetSet player : list) {
                if (player.getPosition_new().equalsIgnoreCase(player_position.get(i).getName()) ||
                        player.getPosition_new().equalsIgnoreCase(player_position.get(i).getCode())) {
                    listSinglePlayers.get(i).add(player);
                }
            }
        }

        // Credits left start at maxCredit and drop by each player's credit. For example, 100 less
        // 9, 8 and 7 gives 76. The result can go negative.
        int remainingCredits = maxCredit;
        int homeCount = 0, awayCount = 0;

        for (PlayersGetSet player : list) {
            remainingCredits -= player.getCredit();
            // Only the exact value "team2" counts as away; any other team value counts as home.
            if (player.getTeam().equals("team2")) {
                awayCount = awayCount + 1;
            } else {
                homeCount = homeCount + 1;
            }
        }
        playerSelected.setText(String.valueOf(list.size()));
        totalPlayers.setText("/" + totalPlayersCount);
        homeTeamName.setText(gv.getTeam1_name());
        homeTeamCount.setText(String.valueOf(homeCount));
        awayTeamName.setText(gv.getTeam2_name());
        awayTeamCount.setText(String.valueOf(awayCount));
        creditsLeft.setText(String.valueOf(remainingCredits));
        totalPoints.setText(String.valueOf(totalPoint));

        // An empty colour skips tinting. Otherwise the colour must be parseable by
        // Color.parseColor or it throws. A luminance below 0.5 means a dark background, so the
        // text turns white for contrast.
        if (!gv.getTeam1Color().equals("")) {
            homeTeamName.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(gv.getTeam1Color())));
            if (ColorUtils.calculateLuminance(Color.parseColor(gv.getTeam1Color())) < 0.5) {
                homeTeamName.setTextColor(getResources().getColor(R.color.white));
            } else {
                homeTeamName.setTextColor(getResources().getColor(R.color.text_color));
            }
        }

        if (!gv.getTeam2Color().equals("")) {
            awayTeamName.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(gv.getTeam2Color())));
            if (ColorUtils.calculateLuminance(Color.parseColor(gv.getTeam2Color())) < 0.5) {
                awayTeamName.setTextColor(getResources().getColor(R.color.white));
            } else {
                awayTeamName.setTextColor(getResources().getColor(R.color.text_color));
            }
        }

        // Clears the container so sections are not added twice; AddPlayers skips positions with no
        // players.
        allPlayersLL.removeAllViews();
        for (int i = 0; i < player_position.size(); i++) {
            AddPlayers(titles.get(i), listSinglePlayers.get(i));
        }
    }

    /**
     * Builds one position section and inflates a card for each player. As a side effect it stores
     * the captain and vice-captain ids in fields that the edit button reads.
     */
    public void AddPlayers(String title_txt, ArrayList<PlayersGetSet> list) {
        View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.preview_single, null);
        TextView title = view.findViewById(R.id.title);
        title.setText(title_txt);
        LinearLayout playersLayout = view.findViewById(R.id.playersLayout);
        LinearLayout playersLayout1 = view.findViewById(R.id.playersLayout1);
        playersLayout.removeAllViews();
        playersLayout1.removeAllViews();
        for (int f = 0; f < list.size(); f++) {
            View v = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.preview_layout, null);
            CircleImageView image = v.findViewById(R.id.image);
            TextView name = v.findViewById(R.id.name);
            TextView credit = v.findViewById(R.id.credit);
            TextView cap = v.findViewById(R.id.cap);
            TextView vc = v.findViewById(R.id.vc);
            RatingBar starValue = v.findViewById(R.id.starValue);
            TextView playingstatus = v.findViewById(R.id.playingstatus);
            if (list.get(f).isCaptain()) {
                cap.setVisibility(View.VISIBLE);
                CaptainId = list.get(f).getPlayerid();
            } else {
                cap.setVisibility(View.GONE);
            }
            if (list.get(f).isVicecaptain()) {
                vc.setVisibility(View.VISIBLE);
                Vice_captainId = list.get(f).getPlayerid();
            } else {
                vc.setVisibility(View.GONE);
            }

            // The flags are checked in order 1, 2, 3 and the first true one wins. The rating
            // equals the star count, so every star shows full.
            if (list.get(f).isStar1()) {
                starValue.setVisibility(View.VISIBLE);
                starValue.setNumStars(1);
                starValue.setRating(1);
            } else if (list.get(f).isStar2()) {
                starValue.setVisibility(View.VISIBLE);
                starValue.setNumStars(2);
                starValue.setRating(2);
            } else if (list.get(f).isStar3()) {
                starValue.setVisibility(View.VISIBLE);
                starValue.setNumStars(3);
                starValue.setRating(3);
            } else {
                starValue.setVisibility(View.GONE);
            }

            if (list.get(f).getImage() != null) {
                if (!list.get(f).getImage().equals("")) {
                    Picasso.get().load(list.get(f).getImage()).into(image);
                }
            }

            name.setText(list.get(f).getName());
            // teamNumber 0 always shows credits. Otherwise an upcoming match shows credits and any
            // other status shows points earned.
            if (teamNumber == 0) {
                credit.setText(list.get(f).getCredit() + " Cr");
            } else {
                if (Objects.equals(gv.getMatchStatus(), "upcoming")) {
                    credit.setText(list.get(f).getCredit() + " Cr");
                } else {
                    credit.setText(list.get(f).getPoints() + " Pts");
                }
            }


            // The playing badge appears only for upcoming matches. Status 1 and status 0 each get
            // their own fixed tint, and any other value hides the badge.
            if (Objects.equals(gv.getMatchStatus(), "upcoming")) {
                if (list.get(f).getPlayingstatus() == 1) {
                    playingstatus.setVisibility(View.VISIBLE);
                    playingstatus.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#00CA20")));
                } else if (list.get(f).getPlayingstatus() == 0) {
                    playingstatus.setVisibility(View.VISIBLE);
                    playingstatus.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#DD0000")));
                } else {
                    playingstatus.setVisibility(View.GONE);
                }
            } else {
                playingstatus.setVisibility(View.GONE);
            }

            // Only the exact value "team1" uses the first team's colour; every other value uses
            // the second team's colour.
            if (list.get(f).getTeam().equals("team1")) {
                if (!gv.getTeam1Color().equals("")) {
                    name.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(gv.getTeam1Color())));
                    cap.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(gv.getTeam1Color())));
                    vc.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(gv.getTeam1Color())));
                    image.setBorderColor(Color.parseColor(gv.getTeam1Color()));
                    if (ColorUtils.calculateLuminance(Color.parseColor(gv.getTeam1Color())) < 0.5) {
                        name.setTextColor(getResources().getColor(R.color.white));
                        cap.setTextColor(getResources().getColor(R.color.white));
                        vc.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        name.setTextColor(getResources().getColor(R.color.text_color));
                        cap.setTextColor(getResources().getColor(R.color.text_color));
                        vc.setTextColor(getResources().getColor(R.color.text_color));
                    }
                }
            } else {
                if (!gv.getTeam2Color().equals("")) {
                    name.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(gv.getTeam2Color())));
                    cap.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(gv.getTeam2Color())));
                    vc.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(gv.getTeam2Color())));
                    image.setBorderColor(Color.parseColor(gv.getTeam2Color()));
                    if (ColorUtils.calculateLuminance(Color.parseColor(gv.getTeam2Color())) < 0.5) {
                        name.setTextColor(getResources().getColor(R.color.white));
                        cap.setTextColor(getResources().getColor(R.color.white));
                        vc.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        name.setTextColor(getResources().getColor(R.color.text_color));
                        cap.setTextColor(getResources().getColor(R.color.text_color));
                        vc.setTextColor(getResources().getColor(R.color.text_color));
                    }
                }
            }

            // Weight 1 makes the cards in a row share its width equally.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.weight = 1;
            params.gravity = Gravity.CENTER;
            v.setLayoutParams(params);
            // First four players go in the top row, the rest in the second row
            if (f < 4) {
                playersLayout.addView(v);
                playersLayout.setVisibility(View.VISIBLE);
            } else {
                playersLayout1.setVisibility(View.VISIBLE);
                playersLayout1.addView(v);
            }

        }
        // Empty positions are not added, so no heading appears without players beneath it.
        if (list.size() > 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            params.gravity = Gravity.CENTER;
            view.setLayoutParams(params);
            allPlayersLL.addView(view);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue created in onCreate.
        requestQueue.stop();
    }
}
