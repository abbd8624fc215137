/*
 * Static helpers run the contest-joining flow against the backend through Volley. A balance check
 * fetches the entry fee, bonus and usable balance and shows a join dialog. Confirming it with
 * enough balance moves on to the next step, and with too little it opens the wallet screen:
 * CheckBalance leads into JoinContest on the same queue, session and TAG, and
 * CheckBalance_overFantasy leads into the over-team screen. Every request sends the session's
 * Authorization header and turns caching off. On failure, an HTTP 401 logs out and restarts at
 * login, and any other failure offers a retry that calls the same method again with the same
 * arguments.
 */
package com.dt.dhoom11.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dt.dhoom11.Activity.LoginActivity;
import com.dt.dhoom11.Activity.NotificationActivity;
import com.dt.dhoom11.Activity.OverFantasy.CreateOversTeamActivity;
import com.dt.dhoom11.Activity.WalletActivity;
import com.dt.dhoom11.Pojo.Overs.Questions;
import com.dt.dhoom11.R;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state; each method takes everything it needs as arguments, and callers must pass an
 * Activity as the Context because the success and 401 paths cast it.
 */
public class CommonFunctions {

    /**
     * Over-fantasy balance check: it always charges a single entry fee, and on confirmation it
     * opens CreateOversTeamActivity with questions_list instead of posting a join itself.
     */
    public static void CheckBalance_overFantasy(Context context, String challenge_id,
                                                ArrayList<Questions> questions_list, String TAG) {

        // Shown before the request is queued and dismissed as the first step of both listeners, so
        // it closes whatever the outcome.
        ProgressDialog progressDialog = AppUtils.getProgressDialog(context);
        progressDialog.show();
        // The same session supplies the Authorization header when the request is sent and is
        // logged out on a 401 reply.
        UserSessionManager session = new UserSessionManager(context);
        // Each call starts its own request queue instead of taking one from the caller, and stops
        // it once the request is answered.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        String url = Constant.base_url + Constant.getBalance_overs + "?matchchallengeid=" + challenge_id;
        AppUtils.showLog(TAG, url);
        // Volley delivers both listeners on the main thread, which is why dialogs and views can be
        // built directly inside them.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                AppUtils.showLog(TAG, response);
                progressDialog.dismiss();
                requestQueue.stop();
                try {
                    Dialog d = new Dialog(context);
                    d.setContentView(R.layout.dialog_contest_join);


                    // A body that is not JSON, or that has no "data" object, throws here and lands
                    // in the catch below, which offers a retry.
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject data = jsonObject.getJSONObject("data");


                    TextView entryFee = d.findViewById(R.id.entryFee);
                    // The fee is shown as the server's string, while the amount to pay below is a
                    // double and prints with a decimal, e.g. "40.0".
                    entryFee.setText("₹ " + data.getString("entryfee"));

                    TextView cashBonus = d.findViewById(R.id.cashBonus);
                    cashBonus.setText("₹ " + data.getString("bonus"));

                    CheckBox termsCC = d.findViewById(R.id.termsCC);
                    // Only the display uses the bonus. With entryfee 50 and bonus 10, the dialog
                    // shows ₹ 40.0 to pay.
                    double toPayAmount = data.getDouble("entryfee") - data.getDouble("bonus");
                    // The wallet decision ignores the bonus. With usablebalance 45 and entryfee 50
                    // this is -5, so confirming opens the wallet even though the amount shown to
                    // pay is only 40.
                    double differencePayment = data.getDouble("usablebalance") - (data.getDouble("entryfee"));

                    d.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            d.dismiss();
                        }
                    });
                    TextView toPay = d.findViewById(R.id.toPay);
                    toPay.setText("₹ " + toPayAmount);
                    Button btnJoinContest = d.findViewById(R.id.btnJoinContest);
                    btnJoinContest.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // With the box unchecked, the dialog stays open and only a toast
                            // appears.
                            if (termsCC.isChecked()) {
                                d.dismiss();
                                // A balance exactly equal to the fee (difference 0.0), as for a
                                // free contest, is enough; only a negative one goes to the wallet.
                                if (differencePayment >= 0.0) {

                                    // putParcelableArrayListExtra compiles only because Questions
                                    // is Parcelable; the receiving screen reads the list under the
                                    // "questions" key.
                                    context.startActivity(new Intent(context, CreateOversTeamActivity.class)
                                            .putParcelableArrayListExtra("questions", questions_list));
                                } else {
                                    context.startActivity(new Intent(context, WalletActivity.class));
                                }
                            } else {
                                AppUtils.customToast(context, "Please accept terms & conditions first");
                            }
                        }
                    });
                    // Back presses and taps outside no longer dismiss the dialog, so it closes
                    // only through the close button or a confirmed join.
                    d.setCancelable(false);
                    // Context.getColor(int) needs API 23 or later; the transparent background lets
                    // the layout's own shape show instead of the default dialog frame.
                    d.getWindow().setBackgroundDrawable(new ColorDrawable(context.getColor(R.color.transparent)));
                    d.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    d.show();
                } catch (Exception error) {
                    AppUtils.showLog(TAG, error.getMessage());
                    AppUtils.showLog(TAG, error.toString());
                    AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            CheckBalance_overFantasy(context, challenge_id, questions_list, TAG);
                        }
                    });
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                requestQueue.stop();
                AppUtils.showLog(TAG, error.getMessage());
                AppUtils.showLog(TAG, error.toString());
                // networkResponse is null for failures with no HTTP reply, such as no connection
                // or a timeout, so those skip the logout check and go straight to retry.
                if (error.networkResponse != null) {
                    if (error.networkResponse.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        AppUtils.customToast(context, "Session timeout...");
                        session.LogOut();
                        context.startActivity(new Intent(context, LoginActivity.class));
                        ((Activity) context).finishAffinity();
                        return;
                    }
                }

                // Statuses other than 401, including 403 and 5xx, are treated like network
                // failures and offered for retry.
                AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        CheckBalance_overFantasy(context, challenge_id, questions_list, TAG);
                    }
                });

            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> header = new HashMap<String, String>();
                // Volley calls getHeaders when it sends the request, so the token is read from the
                // session at that moment rather than when the request is built.
                header.put("Authorization", session.getUserAuth());
                AppUtils.showLog("header", header.toString());
                return header;
            }
        };
        // With caching off, every check asks the server again instead of showing a stored balance.
        stringRequest.setShouldCache(false);
        // Volley's default timeout is passed to the connection, so a stalled request ends in the
        // retry dialog. One retry lets Volley resend once on a failure it considers retryable.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                1,
                1.0f));
        requestQueue.add(stringRequest);

    }


    /**
     * Posts the over-fantasy join as a JSON body; on success it finishes the calling activity, and
     * on refusal it shows the server's message and leaves the activity open.
     */
    public static void JoinContest_Overs(Context activity, String selectedTeams,
                                         String challenge_id, String overId, JSONArray answers, String TAG) {
        ProgressDialog progressDialog = AppUtils.getProgressDialog(activity);
        progressDialog.show();
        UserSessionManager session = new UserSessionManager(activity);
        // Like the over-fantasy balance check, it uses a queue of its own and stops it in both
        // listeners.
        RequestQueue requestQueue = Volley.newRequestQueue(activity);
        String url = Constant.base_url + Constant.joinContest_overs;
        AppUtils.showLog(TAG, url);
        JSONObject params = new JSONObject();
        try {
            params.put("matchchallengeid", challenge_id);
            params.put("jointeamid", selectedTeams);
            params.put("overId", overId);
            params.put("answers", answers);
        } catch (JSONException e) {
            // Turns the checked exception into an unchecked one, which propagates out of this
            // method before anything is queued.
            throw new RuntimeException(e);
        }
        AppUtils.showLog("Params", params.toString());
        // This JsonObjectRequest constructor picks POST because the body is non-null, and it sends
        // params serialised as the JSON body.
        JsonObjectRequest jsonRequest = new JsonObjectRequest(url, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        progressDialog.dismiss();
                        requestQueue.stop();
                        AppUtils.showLog(TAG, "response : " + response);
                        try {
                            // A reply without a boolean "success" throws into the catch, and the
                            // retry there posts the same join again.
                            if (response.getBoolean("success")) {
                                ((Activity) activity).finish();
                            } else {
                                AppUtils.showError(activity, response.getString("message"));
                            }
                        } catch (Exception error) {
                            AppUtils.showLog(TAG, error.getMessage());
                            AppUtils.showLog(TAG, error.toString());
                            AppUtils.showRetryOption(activity, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    CommonFunctions.JoinContest_Overs(activity, selectedTeams, challenge_id, overId, answers, TAG);
                                }
                            });
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                requestQueue.stop();
                AppUtils.showLog(TAG, error.getMessage());
                AppUtils.showLog(TAG, error.toString());
                if (error.networkResponse != null) {
                    if (error.networkResponse.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        AppUtils.customToast(activity, "Session timeout...");
                        session.LogOut();
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                        ((Activity) activity).finishAffinity();
                        return;
                    }
                }
                AppUtils.showRetryOption(activity, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        CommonFunctions.JoinContest_Overs(activity, selectedTeams, challenge_id, overId, answers, TAG);
                    }
                });
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> header = new HashMap<String, String>();
                header.put("Authorization", session.getUserAuth());
                AppUtils.showLog("header", header.toString());
                return header;
            }
        };
        jsonRequest.setShouldCache(false);
        // A timeout of 0 reaches HttpURLConnection as no timeout, so the join waits for the
        // server's answer instead of timing out.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                1.0f));
        requestQueue.add(jsonRequest);
    }

    /**
     * Balance check for the ordinary contests. It uses the caller's queue and session and never
     * stops the queue, so that queue must be running both when this is called and when a retry
     * reruns it.
     */
    public static void CheckBalance(Context context, String challenge_id, String teamId, RequestQueue requestQueue,
                                    UserSessionManager session, String TAG, boolean toFinish) {
        ProgressDialog progressDialog = AppUtils.getProgressDialog(context);
        progressDialog.show();

        // The GET carries only the challenge id; the team count affects only the local fee
        // arithmetic below.
        String url = Constant.base_url + Constant.getBalance + "?matchchallengeid=" + challenge_id;
        AppUtils.showLog(TAG, url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                AppUtils.showLog(TAG, response);
                progressDialog.dismiss();
                try {
                    Dialog d = new Dialog(context);
                    d.setContentView(R.layout.dialog_contest_join);

                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject data = jsonObject.getJSONObject("data");

                    // teamId may hold several comma-separated team ids; the fee is charged per team
                    // For example, "12,15,18" gives 3 teams. An empty string gives one empty
                    // element, and a trailing comma is dropped, so "12,15," counts as 2.
                    String[] substrings = teamId.split(",");
                    Toast.makeText(context, "" + substrings.length, Toast.LENGTH_SHORT).show();

                    double differencePayment;
                    double toPayAmount;
                    TextView entryFee = d.findViewById(R.id.entryFee);
                    // Example: "12,15,18" with entryfee 25, bonus 10 and usablebalance 60 shows a
                    // fee of ₹ 75 and ₹ 65.0 to pay, and gives a difference of 60 − 75 = −15, so
                    // confirming opens the wallet.
                    if (substrings.length > 1) {
                        entryFee.setText("₹ " + (data.getInt("entryfee") * (substrings.length)));
                        toPayAmount = data.getDouble("entryfee") * (substrings.length) - data.getDouble("bonus");
                        differencePayment = data.getDouble("usablebalance") - (data.getDouble("entryfee") * (substrings.length));
                    } else {
                        entryFee.setText("₹ " + data.getString("entryfee"));
                        toPayAmount = data.getDouble("entryfee") - data.getDouble("bonus");
                        differencePayment = data.getDouble("usablebalance") - (data.getDouble("entryfee"));
                    }
                    TextView cashBonus = d.findViewById(R.id.cashBonus);
                    cashBonus.setText("₹ " + data.getString("bonus"));

                    CheckBox termsCC = d.findViewById(R.id.termsCC);

                    d.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            d.dismiss();
                        }
                    });
                    TextView toPay = d.findViewById(R.id.toPay);
                    toPay.setText("₹ " + toPayAmount);
                    Button btnJoinContest = d.findViewById(R.id.btnJoinContest);
                    // differencePayment is assigned in two branches, so it is not effectively
                    // final; the anonymous listener needs this final copy.
                    double finalDifference = differencePayment;
                    btnJoinContest.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (termsCC.isChecked()) {
                                d.dismiss();
                                // join contest
                                if (finalDifference >= 0.0) {
                                    // The whole comma-separated teamId is passed on unchanged and
                                    // posted as jointeamid.
                                    JoinContest(context, teamId, challenge_id, requestQueue, session, TAG, toFinish);
                                } else {
                                    context.startActivity(new Intent(context, WalletActivity.class));
                                }
                            } else {
                                AppUtils.customToast(context, "Please accept terms & conditions first");
                            }
                        }
                    });


                    d.setCancelable(false);
                    d.getWindow().setBackgroundDrawable(new ColorDrawable(context.getColor(R.color.transparent)));
                    d.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    d.show();
                } catch (Exception error) {
                    AppUtils.showLog(TAG, error.getMessage());
                    AppUtils.showLog(TAG, error.toString());
                    AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The retry reuses the caller's queue and session instead of creating
                            // new ones.
                            CheckBalance(context, challenge_id, teamId, requestQueue, session, TAG, toFinish);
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
                if (error.networkResponse != null) {
                    if (error.networkResponse.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        AppUtils.customToast(context, "Session timeout...");
                        session.LogOut();
                        context.startActivity(new Intent(context, LoginActivity.class));
                        ((Activity) context).finishAffinity();
                        return;
                    }
                }

                AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        CheckBalance(context, challenge_id, teamId, requestQueue, session, TAG, toFinish);
                    }
                });

            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> header = new HashMap<String, String>();
                header.put("Authorization", session.getUserAuth());
                AppUtils.showLog("header", header.toString());
                return header;
            }
        };
        stringRequest.setShouldCache(false);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                1,
                1.0f));
        requestQueue.add(stringRequest);

    }

    /**
     * Moves a joined entry to another team. The request body is form fields, and on success the
     * server's message is shown as a toast and the calling activity finishes.
     */
    public static void switchTeam(String match_key, Context activity, String teamID, String joinID, String challenge_id,
                                  RequestQueue requestQueue, UserSessionManager session, String TAG) {
        ProgressDialog progressDialog = AppUtils.getProgressDialog(activity);
        progressDialog.show();
        String url = Constant.base_url + Constant.switchTeam;
        AppUtils.showLog(TAG, url);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                progressDialog.dismiss();
                AppUtils.showLog(TAG, "response : " + response);
                try {
                    JSONObject object = new JSONObject(response);
                    // A reply without "success" or "message" throws into the catch, and the retry
                    // there posts the switch again.
                    if (object.getBoolean("success")) {
                        AppUtils.customToast(activity, object.getString("message"));
                        ((Activity) activity).finish();
                    } else {
                        AppUtils.showError(activity, object.getString("message"));
                    }
                } catch (Exception error) {
                    AppUtils.showLog(TAG, error.getMessage());
                    AppUtils.showLog(TAG, error.toString());
                    AppUtils.showRetryOption(activity, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            CommonFunctions.switchTeam(match_key, activity, teamID, joinID, challenge_id, requestQueue, session, TAG);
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
                if (error.networkResponse != null) {
                    if (error.networkResponse.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        AppUtils.customToast(activity, "Session timeout...");
                        session.LogOut();
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                        ((Activity) activity).finishAffinity();
                        return;
                    }
                }
                AppUtils.showRetryOption(activity, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        CommonFunctions.switchTeam(match_key, activity, teamID, joinID, challenge_id, requestQueue, session, TAG);
                    }
                });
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
                JSONObject switchteam = new JSONObject();
                try {
                    switchteam.put("joinleaugeid", joinID);
                    switchteam.put("newjointeamid", teamID);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                JSONArray switchTeamArray = new JSONArray();
                // Always a one-element array; for example, joinID "7" and teamID "3" give
                // [{"joinleaugeid":"7","newjointeamid":"3"}].
                switchTeamArray.put(switchteam);

                HashMap<String, String> params = new HashMap<String, String>();
                params.put("matchkey", match_key);
                params.put("switchteam", switchTeamArray.toString());
                AppUtils.showLog("Params", params.toString());
                return params;
            }
        };
        stringRequest.setShouldCache(false);
        // Timeout 0 as in the other posts, so the switch is not cut off and resent while the
        // server is still working on it.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                1.0f));
        requestQueue.add(stringRequest);
    }

    /**
     * Posts the ordinary contest join as form fields on the caller's queue. toFinish decides
     * whether a success closes the calling activity.
     */
    public static void JoinContest(Context activity, String selectedTeams,
                                   String challenge_id, RequestQueue requestQueue,
                                   UserSessionManager session, String TAG, boolean toFinish) {
        ProgressDialog progressDialog = AppUtils.getProgressDialog(activity);
        progressDialog.show();
        String url = Constant.base_url + Constant.joinContest;
        AppUtils.showLog(TAG, url);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                progressDialog.dismiss();
                AppUtils.showLog(TAG, "response : " + response);
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getBoolean("success")) {
                        // When toFinish is false, a successful join leaves the screen open with no
                        // message at all.
                        if (toFinish)
                            ((Activity) activity).finish();
                    } else {
                        // A refusal shows the server's message and does not offer a retry.
                        AppUtils.showError(activity, object.getString("message"));
                    }
                } catch (Exception error) {
                    AppUtils.showLog(TAG, error.getMessage());
                    AppUtils.showLog(TAG, error.toString());
                    AppUtils.showRetryOption(activity, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            CommonFunctions.JoinContest(activity, selectedTeams, challenge_id, requestQueue, session, TAG, toFinish);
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
                if (error.networkResponse != null) {
                    if (error.networkResponse.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        AppUtils.customToast(activity, "Session timeout...");
                        session.LogOut();
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                        ((Activity) activity).finishAffinity();
                        return;
                    }
                }
                // The retry posts the same teams again, which happens only after a failed or
                // unreadable reply.
                AppUtils.showRetryOption(activity, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        CommonFunctions.JoinContest(activity, selectedTeams, challenge_id, requestQueue, session, TAG, toFinish);
                    }
                });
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

                // Both values go out as plain strings; selectedTeams may be a comma-separated list
                // as built by the balance check.
                params.put("matchchallengeid", challenge_id);
                params.put("jointeamid", selectedTeams);
                AppUtils.showLog("Params", params.toString());
                return params;
            }
        };
        stringRequest.setShouldCache(false);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                1.0f));
        requestQueue.add(stringRequest);
    }

    /**
     * The intent adds no new-task flag, so the Context has to be an Activity for startActivity to
     * succeed.
     */
    public static void ForWallet(Context activity) {
        Intent intent = new Intent(activity, WalletActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Same rule as the wallet helper: no new-task flag is set, so an Activity Context is needed.
     */
    public static void Notification(Context activity) {
        Intent intent = new Intent(activity, NotificationActivity.class);
        activity.startActivity(intent);
    }

}
