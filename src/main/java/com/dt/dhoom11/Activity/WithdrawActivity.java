/*
 * Lets the user withdraw from the winning balance kept in the session to Paytm, PhonePe, Google
 * Pay or a bank account. onCreate shows the balance and the mobile number, then fetches the bank
 * details with Volley. That fetch decides whether tapping the bank row withdraws or opens KYC.
 * Tapping a payout row sets `type` and calls WithdrawPayment. WithdrawPayment runs valid() on the
 * amount field and then POSTs the amount, the method and the source. On success the session
 * balance is lowered locally and the screen closes. A 401 from either request logs the user out.
 */
package com.dt.dhoom11.Activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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
import com.dt.dhoom11.Utils.UserSessionManager;
import com.elvevik.flashbar.Flashbar;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawActivity extends AppCompatActivity {

    String TAG=WithdrawActivity.class.getSimpleName();
    ProgressDialog progressDialog;
    RequestQueue requestQueue;
    UserSessionManager session;
    ConnectionDetector cd;
    /**
     * totalBalanceTV shows the session's winning balance with a rupee sign. It is set once here
     * and again after a successful withdrawal.
     */
    TextView totalBalanceTV,paytmNumber,phonePeNumber,gPayNumber,accountNumber;

    EditText amount;

    LinearLayout paytmLL,phonePeLL,gPayLL,bankTransaferLL;

    RadioButton paytmRB,phonePeRb,gPayRB;

    /**
     * Holds the payout method last tapped ("paytm", "phonePe", "gPay" or "bank") and is sent as
     * the `type` form field. It is empty until a row is tapped.
     */
    String type="";

    /**
     * False until getbankdetails gets a status-true reply while the session marks both bank and
     * PAN as verified. Until then, tapping the bank row opens KYCActivity instead of submitting.
     */
    boolean bankDetailsAvailable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        ((TextView) findViewById(R.id.title)).setText("Withdraw");

        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        session=new UserSessionManager(this);
        cd=new ConnectionDetector(this);
        progressDialog=AppUtils.getProgressDialog(this);
        requestQueue= Volley.newRequestQueue(this);
        totalBalanceTV=findViewById(R.id.totalBalanceTV);
        totalBalanceTV.setText("₹ "+session.getWinningBalance());
        amount=findViewById(R.id.amount);
        paytmLL=findViewById(R.id.paytmLL);
        paytmNumber=findViewById(R.id.paytmNumber);
        paytmRB=findViewById(R.id.paytmRB);
        phonePeLL=findViewById(R.id.phonePeLL);
        phonePeNumber=findViewById(R.id.phonePeNumber);
        phonePeRb=findViewById(R.id.phonePeRB);
        gPayLL=findViewById(R.id.gPayLL);
        gPayNumber=findViewById(R.id.gPayNumber);
        gPayRB=findViewById(R.id.gPayRB);
        bankTransaferLL=findViewById(R.id.bankTransaferLL);
        accountNumber=findViewById(R.id.accountNumber);
        // All three wallet rows show the same session mobile number; the number is not sent with
        // the request, only the method name is.
        paytmNumber.setText(session.getMobileNumber());
        phonePeNumber.setText(session.getMobileNumber());
        gPayNumber.setText(session.getMobileNumber());

        // Tapping a wallet row both selects it and submits at once; there is no separate confirm
        // step. Reset runs first so only the tapped radio stays checked.
        paytmLL.setOnClickListener(v -> {
            Reset();
            paytmRB.setChecked(true);
            type="paytm";
            WithdrawPayment(type);
        });

        phonePeLL.setOnClickListener(v -> {
            Reset();
            phonePeRb.setChecked(true);
            type="phonePe";
            WithdrawPayment(type);
        });

        gPayLL.setOnClickListener(v -> {
            Reset();
            gPayRB.setChecked(true);
            type="gPay";
            WithdrawPayment(type);
        });
        // The bank row has no radio button, so after Reset no option appears checked.
        bankTransaferLL.setOnClickListener(v -> {
            Reset();
            type="bank";
            if (bankDetailsAvailable){
                WithdrawPayment(type);
            }else{
                startActivity(new Intent(WithdrawActivity.this,KYCActivity.class));
            }
        });
        // The bank-detail fetch runs on open. Until it succeeds, bankDetailsAvailable stays false
        // and bank taps lead to KYC.
        if (cd.isConnectingToInternet()){
            getbankdetails();
        }else{
            AppUtils.showError_withAction(this, "No Internet Available!!" , new Flashbar.OnActionTapListener() {
                @Override
                public void onActionTapped(Flashbar flashbar) {
                    getbankdetails();
                }
            });
        }
    }

    /**
     * Unchecks every wallet radio. It also runs when validation fails, so a rejected tap leaves no
     * method looking selected.
     */
    void Reset(){
        paytmRB.setChecked(false);
        phonePeRb.setChecked(false);
        gPayRB.setChecked(false);
    }

    /**
     * Checks run in this order: empty, unverified above 50, zero or less, above balance. The first
     * failure shows its toast. Exactly 50 passes without verification. With a balance of "120.5",
     * 100 passes and 121 is rejected.
     */
    boolean valid(){
        boolean valid=true;
        if(amount.getText().toString().trim().equals("")){
            valid=false;
            AppUtils.customToast(this,"Please enter amount first");
        }else{
            double amt=Double.parseDouble(amount.getText().toString());
            if (amt>50 && !session.getAccountVerified()){
                valid=false;
                AppUtils.customToast(this,"Please verify your account first");
            }else if(amt<=0){
                valid=false;
                AppUtils.customToast(this,"Please enter valid amount to withdraw");
            }else if (amt>Double.parseDouble(session.getWinningBalance())){
                AppUtils.showLog(TAG,session.getWinningBalance());
                AppUtils.showLog(TAG,String.valueOf(amt));
                valid=false;
                AppUtils.customToast(this,"Insufficient balance to withdraw");
            }

        }
        return valid;
    }

    /**
     * `type` is final so every retry callback resubmits the same method. Validation runs only
     * inside the connected branch, so an offline tap shows just the connection bar, and its action
     * repeats the whole check.
     */
    void WithdrawPayment(final String type){
        if (cd.isConnectingToInternet())
        {
            if (valid()){
                String url=Constant.base_url+Constant.withdraw;
                AppUtils.showLog(TAG,url);
                // The dialog appears only after validation passes; a rejected amount never shows
                // it.
                progressDialog.show();
                StringRequest request=new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        AppUtils.showLog(TAG,response);
                        try{
                            JSONObject jsonObject=new JSONObject(response);
                            // Status true means the server accepted the request. The balance is
                            // then lowered locally from the amount still in the field, not from a
                            // value in the reply. For example, "120.5" minus 100 is stored as
                            // "20.5".
                            if (jsonObject.getBoolean("status")){
                                double amt= Double.parseDouble(amount.getText().toString());
                                double availAmount= Double.parseDouble(session.getWinningBalance());

                                availAmount-=amt;

                                session.setWinningBalance(String.valueOf(availAmount));
                                totalBalanceTV.setText("₹ "+session.getWinningBalance());
                                AppUtils.customToast(WithdrawActivity.this,jsonObject.getString("message"));
                                finish();
                            }else{
                                // Status false shows the server's message and keeps the screen
                                // open. A reply that is not JSON, or that lacks status or message,
                                // goes to the retry prompt instead, which resubmits the same
                                // method.
                                AppUtils.showError(WithdrawActivity.this,jsonObject.getString("message"));
                            }
                        }catch (JSONException e){
                            AppUtils.showLog(TAG,e.getMessage());
                            AppUtils.showRetryOption(WithdrawActivity.this, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    WithdrawPayment(type);
                                }
                            });
                        }
                    }
                   }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        // Only an error that carries a network response with status 401 logs the
                        // user out. Timeouts and errors with no response, like any other status,
                        // offer a retry.
                        if (error.networkResponse!=null && error.networkResponse.statusCode==HttpURLConnection.HTTP_UNAUTHORIZED){
                            session.LogOut();
                            AppUtils.customToast(WithdrawActivity.this,"Session Timeout");
                            startActivity(new Intent(WithdrawActivity.this,LoginActivity.class));
                            finishAffinity();
                        }else{
                            AppUtils.showRetryOption(WithdrawActivity.this, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    WithdrawPayment(type);
                                }
                            });
                        }
                    }
                }){
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        HashMap<String,String> header=new HashMap<>();
                        header.put("Authorization",session.getUserAuth());
                        AppUtils.showLog("header",header.keySet().toString());
                        return header;
                    }

                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        HashMap<String, String> params=new HashMap<>();
                        params.put("amount",amount.getText().toString());
                        params.put("type",type);
                        params.put("withdrawfrom","winning");
                        AppUtils.showLog("params",params.toString());
                        return params;
                    }
                };
                // Caching is turned off so a reply is never served from Volley's cache.
                request.setShouldCache(false);
                request.setRetryPolicy(new DefaultRetryPolicy(0,1,1.0f));
                requestQueue.add(request);
            }else{
                // Validation failed: valid() has already shown its toast, so only the radios are
                // cleared.
                Reset();
            }

        }else{
            AppUtils.showError_withAction(this, "No Internet Available!!", new Flashbar.OnActionTapListener() {
                @Override
                public void onActionTapped(Flashbar flashbar) {
                    WithdrawPayment(type);
                }
            });
        }
    }

    /**
     * Fetches the user's bank details with a GET request carrying the auth header. The reply sets
     * the text of the account field and the bankDetailsAvailable flag that the bank row's click
     * handler reads.
     */
    void getbankdetails(){
        progressDialog.show();
        String url=Constant.base_url+Constant.GetBankDetails;

        AppUtils.showLog("Url",url);
        StringRequest request=new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                AppUtils.showLog(TAG,response);
                try{
                    JSONObject object=new JSONObject(response);
                    if (object.getBoolean("status")){
                        JSONObject data=object.getJSONObject("data");
                        accountNumber.setText(data.getString("accno"));
                        // An account on file is not enough: unless the session also has bank and
                        // PAN verified (both equal to 1), bank taps still go to KYC, even though
                        // the account number is shown.
                        if (session.getBankVerified()==1 && session.getPANVerified()==1){
                            bankDetailsAvailable=true;
                        }else{
                            bankDetailsAvailable=false;
                        }
                    }else{
                        // With no account on file, the account field shows this notice in place of
                        // a number.
                        accountNumber.setText("Account added once cannot be changed later");
                        bankDetailsAvailable=false;
                    }
                }catch (JSONException e){
                    AppUtils.showLog(TAG,e.getMessage());
                    AppUtils.showRetryOption(WithdrawActivity.this, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getbankdetails();
                        }
                    });
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                AppUtils.showLog(TAG,error.getMessage());
                AppUtils.showLog(TAG,error.toString());
                // A 401 logs the user out. Any other status, or an error with no response at all,
                // offers a retry of this fetch.
                if (error.networkResponse!=null ){
                    if (error.networkResponse.statusCode==HttpURLConnection.HTTP_UNAUTHORIZED){
                        AppUtils.customToast(WithdrawActivity.this,"Session timeout...");
                        session.LogOut();
                        startActivity(new Intent(WithdrawActivity.this,LoginActivity.class));
                        finishAffinity();
                    }else{
                        AppUtils.showRetryOption(WithdrawActivity.this, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getbankdetails();
                            }
                        });
                    }
                }else{
                    AppUtils.showRetryOption(WithdrawActivity.this, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getbankdetails();
                        }
                    });
                }

            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String,String> header=new HashMap<>();
                header.put("Authorization",session.getUserAuth());
                AppUtils.showLog("header",header.keySet().toString());
                return header;
            }
        };
        request.setShouldCache(false);
        // Uses Volley's default timeout and allows one retry; with a multiplier of 1.0 the second
        // attempt waits twice as long.
        request.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,1,1.0f));
        requestQueue.add(request);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the Volley queue this screen created, so no further queued requests are dispatched
        // after it closes.
        requestQueue.stop();
    }
}
