/*
 * Collects a mobile number and an optional referral code, posts them to the login/register
 * endpoint with Volley, and on a successful reply opens OTPActivity with the number and any
 * tempUser value from the response. On creation it also requests the Firebase messaging token and
 * stores it in the user session, where the OTP step later reads it. It also walks the public
 * Downloads directory to prefill the referral field from a matching file name. The Next button
 * checks the number format and then connectivity before Login runs, and Login reads the text
 * fields only when Volley builds the request body.
 */
package com.dt.dhoom11.Activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.dt.dhoom11.R;
import com.dt.dhoom11.Utils.AppUtils;
import com.dt.dhoom11.Utils.ConnectionDetector;
import com.dt.dhoom11.Utils.Constant;
import com.dt.dhoom11.Utils.GlobalVariables;
import com.dt.dhoom11.Utils.UserSessionManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.elvevik.flashbar.Flashbar;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity  extends AppCompatActivity{

    EditText mobileNumber;
    TextView haveReferralCode;
    EditText ReferCode;
    Button btnNext;
    ProgressDialog progressDialog;
    ConnectionDetector cd;
    GlobalVariables gv;
    RequestQueue requestQueue;
    UserSessionManager session;
    String TAG=getClass().getSimpleName();

    /**
     * filename and result hold the latest referral-code match found by getFilesFromDir; each later
     * matching file overwrites both.
     */
    String filename="";
    String result="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        session=new UserSessionManager(this);
        cd=new ConnectionDetector(this);
        // One queue per activity instance; onDestroy stops it.
        requestQueue = Volley.newRequestQueue(this);
        progressDialog = AppUtils.getProgressDialog(this);
        gv = (GlobalVariables) getApplicationContext();
        // The token arrives asynchronously and is only saved to the session, so the screen setup
        // below does not wait for it.
        onTokenRefresh();


        mobileNumber=findViewById(R.id.mobileNumber);
        haveReferralCode=findViewById(R.id.haveReferralCode);
        ReferCode=findViewById(R.id.ReferCode);
        // Tapping the prompt swaps it for the referral input; nothing on this screen shows the
        // prompt again.
        haveReferralCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                haveReferralCode.setVisibility(View.GONE);
                ReferCode.setVisibility(View.VISIBLE);
            }
        });

        btnNext=findViewById(R.id.btnNext);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a valid number reaches the connectivity check; the action on the
                // no-internet bar calls Login directly without checking connectivity again.
                if(AppUtils.isValidNumber(mobileNumber.getText().toString())) {
                    if(cd.isConnectingToInternet()){
                        Login();
                    }else{
                        AppUtils.showError_withAction(LoginActivity.this, "No Internet Connection!",
                                new Flashbar.OnActionTapListener() {
                                    @Override
                                    public void onActionTapped(Flashbar bar) {
                                        Login();
                                    }
                                });
                    }
                }else{
                    AppUtils.showError(LoginActivity.this,"Please enter valid mobile number");
                }
            }
        });



        // The scan starts at the shared Downloads directory; getFilesFromDir treats an unreadable
        // root the same as an empty folder.
        File fileC = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath());

        // Prefill the referral code from a downloaded "force11_<code>.apk" file name
        getFilesFromDir(fileC);


    }

   /**
    * Depth-first walk over the directory and each subdirectory, testing every plain file name. A
    * name must start with "force11_" and end with ".apk"; both strings are removed wherever they
    * occur, and the text before the first space becomes the code. Example: "force11_AB12 (1).apk"
    * gives filename "AB12 (1)" and result "AB12". An empty result, as from "force11_.apk", leaves
    * the field untouched, and when several files match, the last one visited sets the field.
    */
   public void getFilesFromDir(File fileC) {

        File listFile[];
        listFile = fileC.listFiles();
        // listFiles returns null for a path that is not a readable directory, so null and an empty
        // listing both end the call without work.
        if (listFile != null && listFile.length > 0) {
            for (File file : listFile) {

                if (file.isDirectory()) {

                    getFilesFromDir(file);

                } else {

                    if (file.getName().endsWith("") && file.getName().startsWith("force11_") && file.getName().endsWith(".apk") ) {
                        Log.e( "File_path",file.getAbsolutePath());
                        Log.e( "File_path",file.getName());
                         filename=file.getName().replace("force11_","").replace(".apk","");
                         result = filename.split(" ")[0];
                        Log.e( "File_path1 filename",""+ filename);

                        Log.e( "File_path1",""+ result);
                        if(!result.equals("")){
                            ReferCode.setText(result);
                        }
                    }
                }
            }
        }
    }

    /**
     * Asks Firebase for the current registration token and, on success, saves it with
     * session.setNotificationToken; on failure only a log line is written and the session keeps
     * whatever token it already had. The one-element array lets the anonymous listener assign to a
     * local variable. The topic subscription is issued at once, whatever the token result.
     */
    public void onTokenRefresh() {
        final String[] refreshedToken = {""};
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                if (!task.isSuccessful()) {
                    AppUtils.showLog("TAG", "Fetching FCM registration token failed " + task.getException());
                    return;
                }

                // Get new FCM registration token
                String token = task.getResult();
                refreshedToken[0] = token;
                session.setNotificationToken(refreshedToken[0]);
            }
        });

        // Subscribe to topic
        FirebaseMessaging.getInstance().subscribeToTopic("All-user");
    }
    /**
     * Shows the progress dialog and posts the mobile and referral fields to base_url +
     * login_register. A reply with success true opens OTPActivity with from="login", the mobile
     * text and tempUser, which is an empty string when the data object lacks it. A reply with
     * success false only dismisses the dialog. Malformed JSON, a missing key or a network error
     * dismisses the dialog and offers a retry that calls Login again, sending the fields' text as
     * it is at that moment.
     */
    void Login(){
        progressDialog.show();
        String url= Constant.base_url+Constant.login_register;
        StringRequest login= new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        AppUtils.showLog(TAG,response);
                        try{
                            JSONObject resObj=new JSONObject(response);
                            if(resObj.getBoolean("success")){
                                JSONObject data=resObj.getJSONObject("data");
                                String tempUser="";
                                if(data.has("tempUser")){
                                    tempUser=data.getString("tempUser");
                                }
                                // This activity is not finished, so backing out of the OTP screen
                                // returns here with the fields intact.
                                startActivity(new Intent(LoginActivity.this, OTPActivity.class)
                                        .putExtra("from", "login")
                                        .putExtra("mobile",mobileNumber.getText().toString())
                                        .putExtra("tempUser",tempUser)
                                );
                            }
                        }catch (JSONException e){
                            AppUtils.showLog(TAG,e.getMessage());
                            AppUtils.showRetryOption(LoginActivity.this, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface di, int i) {
                                    Login();
                                }
                            });
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        AppUtils.showLog(TAG,error.getMessage());
                        AppUtils.showLog(TAG,error.toString());
                        AppUtils.showRetryOption(LoginActivity.this, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface di, int i) {
                                Login();
                            }
                        });
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("mobile", mobileNumber.getText().toString());
                params.put("referCode", ReferCode.getText().toString());

                AppUtils.showLog("ajajajajajjaj",params.toString());
                return params;
            }
        };
        // Caching is off, and the retry policy uses an initial timeout of 0 plus Volley's default
        // retry count and backoff multiplier.
        login.setShouldCache(false);
        login.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(login);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatcher threads together with the activity.
        requestQueue.stop();
    }
}
