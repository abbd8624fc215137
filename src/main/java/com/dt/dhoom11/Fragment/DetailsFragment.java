/*
 * Lets the user edit the profile saved in the session and post it to the server's edit-profile
 * endpoint. The view is prefilled from UserSessionManager. The state spinner keeps the chosen name
 * in stateName, and the date picker keeps the birth date in pickedDob. Submit runs valid() first
 * and then, when online, submitDetails, which sends the form as POST parameters through a Volley
 * queue and on success copies the fields back into the session. A 401 reply logs out and returns
 * to login; other failures offer a retry.
 */
package com.dt.dhoom11.Fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dt.dhoom11.Activity.LoginActivity;
import com.dt.dhoom11.Adapter.SpinnerAdapter;
import com.dt.dhoom11.R;
import com.dt.dhoom11.Utils.AppUtils;
import com.dt.dhoom11.Utils.ConnectionDetector;
import com.dt.dhoom11.Utils.Constant;
import com.dt.dhoom11.Utils.UserSessionManager;
import com.elvevik.flashbar.Flashbar;

import java.net.HttpURLConnection;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailsFragment extends Fragment {

    Context context;
    ConnectionDetector cd;
    UserSessionManager session;
    String TAG = getClass().getSimpleName();

    ProgressDialog progressDialog;
    /**
     * A fresh queue is made in each onCreateView and stopped in onDestroyView.
     */
    RequestQueue requestQueue;
    EditText mobileNumber,emailAddress,pincode,name;
    TextView dob;
    Button btnSubmit;
    Spinner state;
    /**
     * Empty means no state has been chosen. It is set only by the spinner listener, where index 0
     * clears it.
     */
    String stateName="";
    /**
     * pickedDob is not filled from the session, so a date must be picked on every visit before
     * submitting.
     */
    String pickedDob="";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_details, container, false);
        context = getActivity();
        session = new UserSessionManager(context);
        cd = new ConnectionDetector(context);
        requestQueue = Volley.newRequestQueue(context);
        progressDialog = AppUtils.getProgressDialog(context);
        name=v.findViewById(R.id.name);
        mobileNumber = v.findViewById(R.id.mobileNumber);
        emailAddress = v.findViewById(R.id.emailAddress);
        pincode = v.findViewById(R.id.pincode);
        btnSubmit = v.findViewById(R.id.btnSubmit);
        dob=v.findViewById(R.id.dob);
        dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PickDate(dob);
            }
        });

        state = v.findViewById(R.id.state);
        final String[] stateAr=getResources().getStringArray(R.array.india_states);

        state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Entry 0 of the states array does not count as a state, so selecting it leaves
                // stateName empty and valid() reports the missing state.
                if(i!=0){
                    stateName=stateAr[i];
                }else {
                    stateName="";
                }
                // view can be null when the spinner has no rendered selection. Otherwise the
                // selected row's background is made fully transparent.
                if (view != null) {
                    state.getSelectedView().setBackground(new ColorDrawable(Color.parseColor("#00000000")));

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The listener is attached before the adapter, so the initial and restored selections
        // below also pass through it and fill stateName.
        state.setAdapter(new SpinnerAdapter(context, stateAr));

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(valid()){
                    if (cd.isConnectingToInternet()) {
                        submitDetails();
                    }else {
                        AppUtils.showError_withAction(context, "No Internet Available!!", new Flashbar.OnActionTapListener() {
                            @Override
                            public void onActionTapped(Flashbar flashbar) {
                                submitDetails();
                            }
                        });
                    }
                }
            }
        });

        name.setText(session.getUserName());
        emailAddress.setText(session.getEmailAddress());
        mobileNumber.setText(session.getMobileNumber());
        pincode.setText(session.getPinCode());
        // This local shadows the field. The loop only moves the spinner, and the field is set when
        // the listener fires for that selection. With no match the spinner stays on entry 0 and
        // stateName stays empty.
        String stateName=session.getState();

        for(int i=0;i<stateAr.length;i++){
            if(stateName.equals(stateAr[i]))
                state.setSelection(i);
        }
        return v;
    }

    public void PickDate(final TextView t) {

        // The dialog opens on today's date values, which are later than the latest allowed date
        // set below.
        final Calendar mcurrentDate = Calendar.getInstance();
        int mYear = mcurrentDate.get(Calendar.YEAR);
        int mMonth = mcurrentDate.get(Calendar.MONTH);
        int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog mDatePicker = new DatePickerDialog(context, R.style.datePickerTheme,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {
                        // Calendar months start at 0, so picking 5 March 1990 gives selectedmonth
                        // 2 and stores "3/5/1990" without zero padding. This string is what is
                        // sent as dob.
                        pickedDob=((selectedmonth + 1) + "/" + selectedday + "/" + (selectedyear));
                        String shownDate = null;
                        try {
                            DateFormat pickedFormat = new SimpleDateFormat("MM/dd/yyyy");
                            Date date = pickedFormat.parse(pickedDob);

                            // Display form only, e.g. "March 05,1990"; the month name follows the
                            // default locale. If parsing fails, shownDate stays null and the field
                            // is left empty.
                            DateFormat shownFormat = new SimpleDateFormat("MMMM dd,yyyy");
                            shownDate = shownFormat.format(date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        t.setText(shownDate);
                    }
                }, mYear, mMonth, mDay);

        // The latest selectable day is 5.681E11 milliseconds (about 6,575 days) before now, so no
        // date within that span can be picked.
        mDatePicker.getDatePicker().setMaxDate((long) (System.currentTimeMillis()-(5.681E11)));

        mDatePicker.setTitle("Select Birth Date");
        // Touching outside the dialog or pressing Back does not close it.
        mDatePicker.setCancelable(false);
        mDatePicker.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {

            }
        });

        mDatePicker.getDatePicker().setFirstDayOfWeek(Calendar.MONDAY);
        mDatePicker.show();
    }

    /**
     * Every text field is checked without stopping early, so all invalid fields show their errors
     * together. State and DOB share one else-if, so only one message appears: with neither chosen,
     * only the state message shows until a state is picked.
     */
    boolean valid() {

        boolean valid = true;

        if (!AppUtils.isValidName(name.getText().toString())) {
            name.setError("Please enter valid name");
            valid = false;
        } else {
            name.setError(null);
        }

        if (!AppUtils.isValidPincode(pincode.getText().toString())) {
            pincode.setError("Please enter valid pincode");
            valid = false;
        } else {
            pincode.setError(null);
        }

        if(!AppUtils.isValidEmail(emailAddress.getText().toString())){
            valid=false;
            emailAddress.setError("Please enter valid email address");
        }else {
            emailAddress.setError(null);
        }

        if(!AppUtils.isValidNumber(mobileNumber.getText().toString())){
            valid=false;
            mobileNumber.setError("Please enter valid mobile number");
        }else {
            mobileNumber.setError(null);
        }

        if(stateName.equals("")){
            valid=false;
            AppUtils.showError(context,"Please select your state first");
        }else if(pickedDob.equals("")) {
            valid=false;
            AppUtils.showError(context,"Please select your DOB first");
        }
        return valid;
    }

    /**
     * Form values are read in getParams when Volley builds the request body, not when this method
     * is called.
     */
    void submitDetails(){
        progressDialog.show();
        final String url = Constant.base_url + Constant.editprofile;
        AppUtils.showLog("Url", url);

        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Volley delivers only 2xx replies here; the body's own "success" flag
                        // decides between the success and error messages.
                        progressDialog.dismiss();
                        AppUtils.showLog(TAG, response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // The session is updated from the form fields as they read when the
                            // response arrives. pickedDob is sent but not stored in the session.
                            if (object.getBoolean("success")) {
                                AppUtils.showSuccess(context, object.getString("message"));
                                session.setUserName(name.getText().toString());
                                session.setMobileNumber(mobileNumber.getText().toString());
                                session.setEmailAddress(emailAddress.getText().toString());
                                session.setPinCode(pincode.getText().toString());
                                session.setState(stateName);
                            } else {
                                AppUtils.showError(context, object.getString("message"));
                            }
                        }
                        catch (JSONException e) {
                            AppUtils.showLog(TAG, e.getMessage());
                            DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    submitDetails();
                                }
                            };
                            AppUtils.showRetryOption(context, clickListener);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                AppUtils.showLog(TAG, error.getMessage());
                AppUtils.showLog(TAG, error.toString());

                // networkResponse is null when no reply came at all, e.g. no connection or a
                // timeout. Such errors get the retry dialog rather than a logout.
                if (error.networkResponse != null && error.networkResponse.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    AppUtils.customToast(context, "Session timeout...");
                    session.LogOut();
                    startActivity(new Intent(context, LoginActivity.class));
                    ((Activity)context).finishAffinity();
                } else {
                    DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            submitDetails();
                        }
                    };
                    AppUtils.showRetryOption(context, clickListener);

                }
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> header = new HashMap<>();
                // The stored auth value is sent as the header as it is, with no scheme prefix
                // added.
                header.put("Authorization", session.getUserAuth());
                // Log only the header names so the auth token stays out of the log
                AppUtils.showLog("header", header.keySet().toString());
                return header;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                HashMap<String, String> params = new HashMap<>();
                params.put("username", name.getText().toString());
                params.put("email",emailAddress.getText().toString());
                params.put("mobile",mobileNumber.getText().toString());
                params.put("pincode",pincode.getText().toString());
                params.put("state",stateName);
                params.put("dob",pickedDob);
                AppUtils.showLog("params", params.toString());
                return params;
            }
        };

        // The reply is neither stored in nor served from Volley's cache.
        request.setShouldCache(false);
        // A value of 0 is passed to DefaultRetryPolicy as the per-attempt timeout, together with
        // Volley's default retry count and backoff multiplier.
        int socketTimeout = 0;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setRetryPolicy(policy);
        requestQueue.add(request);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops this view's queue; a new one is built if the view is created again.
        requestQueue.stop();
    }
}
