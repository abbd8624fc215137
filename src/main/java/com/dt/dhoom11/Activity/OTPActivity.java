/*
 * Verifies the one-time code that follows LoginActivity's request and, on success, stores the
 * session and opens HomeActivity. The code is typed into four single-character boxes that move
 * focus forward as each fills and step back on delete. A separate OtpView listener enables the
 * submit button only when the OtpView holds exactly four characters. submit posts the code with
 * the mobile number and tempUser passed in the intent and with the notification token held by the
 * session, and it only acts when the intent's "from" extra is "login". Any failure dismisses the
 * progress dialog and offers a retry against the same endpoint.
 */
package com.dt.dhoom11.Activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dt.dhoom11.R;
import com.dt.dhoom11.Utils.AppUtils;
import com.dt.dhoom11.Utils.ConnectionDetector;
import com.dt.dhoom11.Utils.Constant;
import com.dt.dhoom11.Utils.GlobalVariables;
import com.dt.dhoom11.Utils.UserSessionManager;
import com.mukesh.OtpView;
import com.elvevik.flashbar.Flashbar;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OTPActivity extends AppCompatActivity {

    EditText editText1, editText2, editText3, editText4;
    Button btnOTP;
    OtpView otp;
    ConnectionDetector cd;
    GlobalVariables gv;
    RequestQueue requestQueue;
    Dialog progressDialog;
    UserSessionManager session;
    /**
     * Holds the "from" extra. The click handler and the reply handler act only when it equals
     * "login", and any other value leaves both doing nothing.
     */
    String type;

    String TAG=getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);

        cd = new ConnectionDetector(getApplicationContext());
        gv = (GlobalVariables) getApplicationContext();
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        session = new UserSessionManager(getApplicationContext());
        progressDialog = AppUtils.getProgressDialog(this);
        // getExtras must not be null here, so the screen has to be started with extras, as
        // LoginActivity does.
        type = getIntent().getExtras().getString("from");

        otp = findViewById(R.id.otp);
        btnOTP = findViewById(R.id.btnOTP);

        editText1=findViewById(R.id.editText1);
        editText2=findViewById(R.id.editText2);
        editText3=findViewById(R.id.editText3);
        editText4=findViewById(R.id.editText4);

        // Each watcher is given the box to focus next; the last one gets null because its case
        // only hides the keyboard.
        editText1.addTextChangedListener(new GenericTextWatcher(editText1,editText2));
        editText2.addTextChangedListener(new GenericTextWatcher(editText2,editText3));
        editText3.addTextChangedListener(new GenericTextWatcher(editText3,editText4));
        editText4.addTextChangedListener(new GenericTextWatcher(editText4,null));

        // Each key listener is given the box before it; the first one gets null because editText1
        // is excluded from the delete handling.
        editText1.setOnKeyListener(new GenericKeyEvent(editText1, null));
        editText2.setOnKeyListener(new GenericKeyEvent(editText2, editText1));
        editText3.setOnKeyListener(new GenericKeyEvent(editText3, editText2));
        editText4.setOnKeyListener(new GenericKeyEvent(editText4, editText3));

        // btnOTP's enabled state follows the length of the OtpView, while the click handler reads
        // the four boxes. For example, a 3-character OtpView keeps the button disabled even when
        // all four boxes are filled.
        otp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(otp.length()!=4){
                    btnOTP.setEnabled(false);
                }else{
                    btnOTP.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(otp.length()==4){
                    AppUtils.hideKeyboard(OTPActivity.this);
                }
            }
        });

        btnOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is the four boxes joined in order. If the total length is not 4, the
                // invalid-OTP error is shown and nothing is sent.
                String otp_text = editText1.getText().toString()+editText2.getText().toString()+editText3.getText().toString()+editText4.getText().toString();
                if (otp_text.length() == 4) {
                    AppUtils.hideKeyboard(OTPActivity.this);
                    if (cd.isConnectingToInternet()) {
                        if (type.equals("login")) {
                            submit(Constant.login_register_OTP);
                        }
                    } else {
                        AppUtils.showError_withAction(OTPActivity.this, "No Internet Connection!", new Flashbar.OnActionTapListener() {
                            @Override
                            public void onActionTapped(Flashbar bar) {
                                if (type.equals("login")) {
                                    submit(Constant.login_register_OTP);
                                }
                            }
                        });
                    }
                } else {
                    AppUtils.showError(OTPActivity.this, "Please enter valid OTP");
                }
            }
        });
    }

    /**
     * Posts to base_url + endPoint. For the login flow, a success reply must carry data.auth_key
     * and data.userid; createUserLoginSession stores them before HomeActivity starts, and
     * finishAffinity clears the login screens from the task. A reply with success false shows the
     * server's message field. A parse error, a missing key or a Volley error offers a retry with
     * the same endPoint.
     */
    void submit(final String endPoint) {

        String url = Constant.base_url + endPoint;
        AppUtils.showLog("URL", url);
        progressDialog.show();
        StringRequest loginReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        AppUtils.showLog(TAG, response);
                        try {
                            JSONObject resObj = new JSONObject(response);
                            if (type.equals("login")) {
                                if (resObj.getBoolean("success")) {
                                    JSONObject data = resObj.getJSONObject("data");
                                    session.createUserLoginSession(data.getString("auth_key"), data.getString("userid"));
                                    startActivity(new Intent(OTPActivity.this, HomeActivity.class));
                                    finishAffinity();
                                } else {
                                    AppUtils.showError(OTPActivity.this, resObj.getString("message"));
                                }
                            }
                        } catch (JSONException e) {
                            AppUtils.showLog(TAG, e.getMessage());
                            AppUtils.showRetryOption(OTPActivity.this, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface di, int i) {
                                    submit(endPoint);
                                }
                            });
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        AppUtils.showLog(TAG, error.getMessage());
                        AppUtils.showLog(TAG, error.toString());
                        AppUtils.showRetryOption(OTPActivity.this, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface di, int i) {
                                submit(endPoint);
                            }
                        });
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                String otp_text = editText1.getText().toString()+editText2.getText().toString()+editText3.getText().toString()+editText4.getText().toString();


                if (type.equals("login")) {
                    // tempUser and mobile come from the intent LoginActivity built. appid is the
                    // Firebase token saved by LoginActivity.onTokenRefresh, so its value depends
                    // on that earlier asynchronous lookup having finished.
                    params.put("tempUser", getIntent().getExtras().getString("tempUser"));
                    params.put("otp", otp_text);
                    params.put("mobile", getIntent().getExtras().getString("mobile"));
                    params.put("appid", session.getNotificationToken());
                }
                // Only the parameter names are logged, so the code and the mobile number do not
                // appear in the log.
                AppUtils.showLog("Params", params.keySet().toString());
                return params;
            }
        };
        loginReq.setShouldCache(false);
        // Same settings as the login request: no caching, an initial timeout of 0, and Volley's
        // default retry count and backoff multiplier.
        loginReq.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(loginReq);
    }

    /**
     * Moves focus backward on delete. A DEL key-down in an empty box other than editText1 clears
     * the previous box, focuses it and consumes the event. Example: with boxes 1, 2, empty, empty
     * and focus in editText3, DEL empties editText2 and moves focus there. Key-up events and all
     * other keys return false, so normal editing still happens.
     */
    class GenericKeyEvent implements View.OnKeyListener {
        EditText currentView;
        EditText previousView;

        public GenericKeyEvent(EditText currentView, EditText previousView) {
            this.currentView = currentView;
            this.previousView = previousView;
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction()!= KeyEvent.ACTION_DOWN)
                return false;

            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (currentView.getId()!=R.id.editText1){
                    if (currentView.getText().toString().equals("")) {
                        this.previousView.setText(null);
                        this.previousView.requestFocus();
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * Moves focus forward on input: once a box holds exactly one character, focus jumps to
     * nextView, and in editText4 the keyboard is hidden instead. Clearing a box gives length 0 and
     * changes nothing, and the editText4 case never uses its null nextView.
     */
    class GenericTextWatcher implements TextWatcher
    {
        View currentView, nextView;
        public GenericTextWatcher(View currentView, View nextView)
        {
            this.currentView = currentView;
            this.nextView = nextView;
        }
        public void afterTextChanged(Editable editable) {
            String text = editable.toString();

            switch(currentView.getId())
            {
                case R.id.editText1:
                    if (text.length() == 1)
                    {
                        nextView.requestFocus();
                    }
                    break;
                case R.id.editText2:
                    if (text.length() == 1)
                    {
                        nextView.requestFocus();
                    }
                    break;
                case R.id.editText3:
                    if (text.length() == 1)
                    {
                        nextView.requestFocus();
                    }
                    break;
                case R.id.editText4:
                    if (text.length() == 1)
                    {
                        AppUtils.hideKeyboard(OTPActivity.this);
                    }
                    break;
            }
        }
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {}
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {}
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatcher threads together with this activity.
        requestQueue.stop();
    }
}
