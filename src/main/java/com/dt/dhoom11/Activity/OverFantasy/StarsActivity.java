/*
 * Lets the user give one, two and three stars to the players of an over team, then saves the team
 * and, when a contest is waiting, collects answers to the over's questions before joining it.
 * onCreate reads the players, positions, questions, team number and contest id from the intent and
 * shows them through starListAdapter, which sets the star flags on the same PlayersGetSet objects
 * held in list. Continue turns those flags into player ids for CreateTeam. On success CreateTeam
 * either finishes the screen, joins at once with no answers, or calls AskQuestions. AskQuestions
 * starts a chain of ShowQuestion dialogs that fills answers, and after the last question
 * CommonFunctions.JoinContest_Overs is called.
 */
package com.dt.dhoom11.Activity.OverFantasy;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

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
import com.dt.dhoom11.Adapter.OverFantasy.answersAdapter;
import com.dt.dhoom11.Adapter.OverFantasy.starListAdapter;
import com.dt.dhoom11.Pojo.Overs.Options;
import com.dt.dhoom11.Pojo.Overs.Questions;
import com.dt.dhoom11.Pojo.PlayerPosition;
import com.dt.dhoom11.Pojo.PlayersGetSet;
import com.dt.dhoom11.Utils.AppUtils;
import com.dt.dhoom11.Utils.CommonFunctions;
import com.dt.dhoom11.Utils.ConnectionDetector;
import com.dt.dhoom11.Utils.Constant;
import com.dt.dhoom11.Utils.GlobalVariables;
import com.dt.dhoom11.Utils.UserSessionManager;
import com.dt.dhoom11.databinding.ActivityStarsBinding;
import com.dt.dhoom11.databinding.AskQuestionsDialogBinding;
import com.dt.dhoom11.databinding.QuestionsDialogBinding;
import com.elvevik.flashbar.Flashbar;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Over-fantasy twin of CaptainActivity: the chosen players get one, two and three stars. Continue
 * saves the over team, asks the over's questions one by one and joins the contest with the team
 * and the answers.
 */
public class StarsActivity extends AppCompatActivity {

    String TAG = getClass().getSimpleName();
    GlobalVariables gv;
    RequestQueue requestQueue;
    ConnectionDetector cd;
    UserSessionManager session;
    ActivityStarsBinding binding;
    /**
     * Replaced in onCreate by the intent's list. Sorting it in place reorders the rows and also
     * the order in which Continue reads the star flags.
     */
    ArrayList<PlayersGetSet> list = new ArrayList<>();
    ArrayList<PlayerPosition> player_position;
    ArrayList<Questions> questions_list;
    String category;
    /**
     * Static, so other classes can reach the current adapter through StarsActivity.adapter. It is
     * replaced on every onCreate.
     */
    public static starListAdapter adapter;
    /**
     * Rebuilt on each Continue tap and read by CreateTeam's getParams. A star id stays "" when no
     * player holds that star.
     */
    String selectedPlayers = "", oneStar_id = "", twoStar_id = "", threeStar_id = "";
    /**
     * Null or "" means the team is only saved and the screen closes without joining a contest.
     */
    String challenge_id = "";
    Dialog progressDialog;
    /**
     * Sent as "teamnumber". It is 0 when the extra is missing, because getInt defaults to 0.
     */
    int teamNumber;
    /**
     * Created anew each time the questions start, so each run holds one object per submitted
     * question and nothing from an earlier run.
     */
    JSONArray answers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityStarsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        cd = new ConnectionDetector(getApplicationContext());
        gv = (GlobalVariables) getApplicationContext();
        // Each screen gets its own request queue, and onDestroy stops it.
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        session = new UserSessionManager(getApplicationContext());
        progressDialog = AppUtils.getProgressDialog(this);

        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        binding.info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // getExtras() must not be null here, so the starting intent has to carry extras or this
        // line throws a NullPointerException.
        category = getIntent().getExtras().getString("category");
        list = getIntent().getParcelableArrayListExtra("selectedPlayers");
        player_position = getIntent().getParcelableArrayListExtra("player_position");
        questions_list = getIntent().getParcelableArrayListExtra("questions");
        teamNumber = getIntent().getExtras().getInt("teamNumber");
        challenge_id = getIntent().getExtras().getString("challenge_id");

        // Sets each player's position name from the position whose code matches its role, for the
        // row text and the preview grouping.
        for (PlayerPosition playerPosition : player_position)
            for (int i = 0; i < list.size(); i++)
                if (playerPosition.getCode().equals(list.get(i).getRole()))
                    list.get(i).setPosition_new(playerPosition.getName());

        // The same list is both the rows and the star holders, so the adapter's p_id matches find
        // the same objects.
        adapter = new starListAdapter(StarsActivity.this, list, list, category, gv.getTeam1_name());
        binding.playerList.setAdapter(adapter);

        binding.players.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Collections.sort(list, new Comparator<PlayersGetSet>() {
                    public int compare(PlayersGetSet ob1, PlayersGetSet ob2) {
                        // names not starting with a letter are shifted to sort after the letters
                        char l = Character.toUpperCase(ob1.getName().charAt(0));
                        // Only the first character is upper-cased, so the rest of the name
                        // compares case-sensitively. For example, '1' (49) becomes 139, which
                        // sorts after 'Z' (90). A name must have at least one character, or
                        // charAt(0) throws.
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
                // Setting the adapter again makes the RecyclerView redraw from the reordered list.
                binding.playerList.setAdapter(adapter);
            }
        });
        binding.points.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Collections.sort(list, new Comparator<PlayersGetSet>() {
                    public int compare(PlayersGetSet ob1, PlayersGetSet ob2) {
                        // Descending by points; ties keep their previous order.
                        return ob1.getPoints() > ob2.getPoints() ? -1 : (ob1.getPoints() < ob2.getPoints() ? 1 : 0);
                    }
                });
                binding.playerList.setAdapter(adapter);
            }
        });

        binding.btnPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The preview always gets teamNumber 0. totalPlayers and maxCredit are passed on
                // from this screen's own intent, and both are 0 if they were missing there.
                startActivity(new Intent(StarsActivity.this, PreviewActivity.class)
                        .putParcelableArrayListExtra("selectedPlayers", list)
                        .putParcelableArrayListExtra("player_position", player_position)
                        .putExtra("totalPlayers", getIntent().getExtras().getInt("totalPlayers"))
                        .putExtra("teamNumber", 0)
                        .putExtra("maxCredit", getIntent().getExtras().getInt("maxCredit"))
                        .putExtra("category", category));
            }
        });

        binding.btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilt on every tap. Example: ids 12, 7 and 30 give "12,7,30".
                selectedPlayers = "";
                oneStar_id = "";
                twoStar_id = "";
                threeStar_id = "";
                // Example: ids 12, 7 and 30 give the string "12,7,30". Sorting before Continue
                // changes the order of the ids.
                for (PlayersGetSet player : list) {
                    if (selectedPlayers.equals(""))
                        selectedPlayers = player.getPlayerid();
                    else
                        selectedPlayers += "," + player.getPlayerid();

                    // If more than one player carries the same star flag, the last one in list
                    // order is the one sent.
                    if (player.isStar1())
                        oneStar_id = player.getPlayerid();
                    if (player.isStar2())
                        twoStar_id = player.getPlayerid();
                    if (player.isStar3())
                        threeStar_id = player.getPlayerid();
                }

                if (cd.isConnectingToInternet()) {
                    CreateTeam();
                } else {
                    // The action button calls CreateTeam directly, without checking the connection
                    // again.
                    AppUtils.showError_withAction(StarsActivity.this, "No Internet Available!!", new Flashbar.OnActionTapListener() {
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
     * Posts the over team. On success the team id goes on to the questions and the join.
     */
    void CreateTeam() {
        // Every response and error path dismisses this dialog before doing anything else.
        progressDialog.show();

        String url = Constant.base_url + Constant.CreateTeamOvers;
        AppUtils.showLog(TAG, url);
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                progressDialog.dismiss();
                try {
                    AppUtils.showLog(TAG, s);
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getBoolean("success")) {
                        String teamid = jsonObject.getJSONObject("data").getString("teamid");

                        // Finishes the activity held in CreateOversTeamActivity's static instance
                        // field once the team is saved. If that field is null, the
                        // NullPointerException lands in the catch below, which offers a retry.
                        CreateOversTeamActivity.instance.finish();
                        // Order of the checks: with no contest the screen simply closes, with no
                        // questions the join happens at once with an empty answers array, and
                        // otherwise the questions come first.
                        if (challenge_id == null || challenge_id.equals("")) {
                            finish();
                        } else if (questions_list == null || questions_list.size() == 0) {
                            CommonFunctions.JoinContest_Overs(StarsActivity.this, teamid, challenge_id, gv.getOver_key(), new JSONArray(), TAG);
                        } else {
                            AskQuestions(teamid);
                        }
                    } else {
                        AppUtils.showError(StarsActivity.this, jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    // Any exception lands here, including unparsable JSON, a missing data.teamid
                    // or a failure in the success path. The retry posts the whole team again.
                    AppUtils.showLog(TAG, e.getMessage());
                    AppUtils.showRetryOption(StarsActivity.this, new DialogInterface.OnClickListener() {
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

                // A 401 means the session has expired. The session is cleared, login starts, and
                // finishAffinity closes the other activities in this task.
                if (volleyError.networkResponse != null && volleyError.networkResponse.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    AppUtils.customToast(StarsActivity.this, "Session timeout...");
                    session.LogOut();
                    startActivity(new Intent(StarsActivity.this, LoginActivity.class));
                    finishAffinity();
                } else {
                    AppUtils.showRetryOption(StarsActivity.this, new DialogInterface.OnClickListener() {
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
                HashMap<String, String> header = new HashMap<String, String>();
                header.put("Authorization", session.getUserAuth());
                AppUtils.showLog("header", header.toString());
                return header;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                // The match and over keys come from the GlobalVariables application object, not
                // from this screen's intent.
                params.put("matchkey", gv.getMatch_key());
                params.put("overId", gv.getOver_key());
                params.put("teamnumber", String.valueOf(teamNumber));
                params.put("players", selectedPlayers);
                params.put("onestar", oneStar_id);
                params.put("twostar", twoStar_id);
                params.put("threestar", threeStar_id);
                AppUtils.showLog("params", params.toString());
                return params;
            }
        };
        request.setShouldCache(false);
        // The 0 ms timeout goes to the connection, which for HttpURLConnection means no time
        // limit. One retry is allowed, with a backoff multiplier of 1.
        request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
        requestQueue.add(request);
    }

    /**
     * Tells the user the over's questions follow; OK starts them from the first.
     */
    void AskQuestions(String teamid) {
        // The dialog cannot be cancelled, so OK is the only way on to the questions.
        Dialog d = new Dialog(this);
        AskQuestionsDialogBinding askBinding = AskQuestionsDialogBinding.inflate(getLayoutInflater());
        d.setContentView(askBinding.getRoot());
        askBinding.btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                d.dismiss();
                // answers is reset here before the first question is shown.
                answers = new JSONArray();
                ShowQuestion(0, teamid);
            }
        });
        d.setCancelable(false);
        d.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        d.show();
    }

    /**
     * Shows question number index. Submit needs one option picked; it records
     * {"questionId", "answer"} and moves on, and after the last question joins the contest.
     */
    void ShowQuestion(int index, String teamid) {
        // index is always in range. The first call uses 0 only after CreateTeam has seen a
        // non-empty list, and the next call happens only while index + 1 < size.
        Questions question = questions_list.get(index);
        Dialog d = new Dialog(this);
        QuestionsDialogBinding qBinding = QuestionsDialogBinding.inflate(getLayoutInflater());
        d.setContentView(qBinding.getRoot());

        // Example: index 0 of three questions reads "Question 1/3".
        qBinding.questionsNumber.setText("Question " + (index + 1) + "/" + questions_list.size());
        qBinding.question.setText(question.getQuestion());
        AppUtils.setCountDownTimer_overs(StarsActivity.this, gv.getMatch_time(), qBinding.timer);
        // Null options become an empty list, so Submit then always shows the toast and the dialog
        // never closes.
        ArrayList<Options> options = question.getOptions() == null ? new ArrayList<Options>() : question.getOptions();
        qBinding.answers.setLayoutManager(new LinearLayoutManager(this));
        qBinding.answers.setAdapter(new answersAdapter(this, options));

        qBinding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String answer = null;
                // If several options are marked selected, the last one's value is sent.
                for (Options option : options) {
                    if (option.isSelected())
                        answer = option.getValue();
                }
                if (answer == null) {
                    AppUtils.customToast(StarsActivity.this, "Please select an answer");
                    return;
                }
                JSONObject ob = new JSONObject();
                try {
                    ob.put("questionId", question.get_id());
                    ob.put("answer", answer);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                answers.put(ob);
                d.dismiss();
                // Example with three questions: Submit at index 0 and at index 1 opens the next
                // question. At index 2, 3 < 3 is false, so the contest is joined with three
                // answers.
                if (index + 1 < questions_list.size()) {
                    ShowQuestion(index + 1, teamid);
                } else {
                    CommonFunctions.JoinContest_Overs(StarsActivity.this, teamid, challenge_id, gv.getOver_key(), answers, TAG);
                }
            }
        });
        // Each dialog is dismissed before the next one opens, so only one question is on screen at
        // a time, and none can be skipped with back.
        d.setCancelable(false);
        d.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        d.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the dispatcher threads of the queue created in onCreate.
        requestQueue.stop();
    }
}
