/*
 * Shows the user's referrals in a RecyclerView. onCreateView sets up the progress dialog, the
 * session and the views, then calls GetReferrals once, so the list reloads each time the view is
 * created rather than on resume. GetReferrals sends the user's auth token, binds ReferralsAdapter
 * on 200, logs the user out on 401 and offers a retry otherwise. Each branch dismisses the dialog
 * first.
 */
package com.dt.dhoom11.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.dhoom11.API.ApiClient;
import com.dt.dhoom11.API.ApiInterface;
import com.dt.dhoom11.Activity.LoginActivity;
import com.dt.dhoom11.Adapter.ReferralsAdapter;
import com.dt.dhoom11.Pojo.ReferralsGetSet;
import com.dt.dhoom11.R;
import com.dt.dhoom11.Utils.AppUtils;
import com.dt.dhoom11.Utils.UserSessionManager;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyReferralsFragment extends Fragment {
    String TAG = MyReferralsFragment.class.getSimpleName();

    RecyclerView ReferralsRV;
    Dialog dialog;
    UserSessionManager sessionManager;
    Context context;
    TextView totalReferalEarned;

    public MyReferralsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View v =inflater.inflate(R.layout.fragment_my_referrals, container, false);

        context = getActivity();

        dialog = AppUtils.getProgressDialog(context);

        sessionManager = new UserSessionManager(context);

        ReferralsRV = v.findViewById(R.id.ReferralsRV);

        totalReferalEarned = v.findViewById(R.id.totalReferalEarned);
        // Called last, because the callbacks use dialog, context and ReferralsRV, which are set
        // just above.
        GetReferrals();

        return v;
    }

    /**
     * Each retry calls this method again, which shows the dialog and sends a new request; nothing
     * is kept from an earlier attempt.
     */
    public void GetReferrals() {
        dialog.show();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ReferralsGetSet> call = apiInterface.getReferrals(sessionManager.getUserAuth());
        call.enqueue(new Callback<ReferralsGetSet>() {
            @Override
            public void onResponse(Call<ReferralsGetSet> call, Response<ReferralsGetSet> response) {
                try {

                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        dialog.dismiss();
                        // A null body throws here, before the adapter is set, and the catch below
                        // dismisses the dialog and offers a retry.
                        AppUtils.showLog(TAG, response.body().getMessage());
                        // The layout manager is set on each successful reply, just before the
                        // adapter, instead of in onCreateView.
                        ReferralsRV.setLayoutManager(new LinearLayoutManager(context));
                        ReferralsRV.setAdapter(new ReferralsAdapter(context, response.body().getData()));
                        AppUtils.showLog("DemoUser",response.body().getMessage());
                    } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        dialog.dismiss();
                        // On 401 the user sees a session-timeout toast. The session is then
                        // cleared and the login screen started, and finishAffinity closes this
                        // activity and the ones below it in the task.
                        AppUtils.customToast(context, "Session timeout...");
                        sessionManager.LogOut();
                        startActivity(new Intent(context, LoginActivity.class));
                        ((Activity) context).finishAffinity();
                    } else {
                        dialog.dismiss();
                        AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                GetReferrals();
                            }
                        });

                    }
                } catch (Exception e) {
                    // This catches errors thrown while the reply is read, such as a null body, and
                    // offers the same retry as an unexpected status.
                    dialog.dismiss();
                    AppUtils.showLog(TAG, e.getMessage());
                    AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            GetReferrals();
                        }
                    });

                }
            }

            @Override
            public void onFailure(Call<ReferralsGetSet> call, Throwable t) {
                // Network errors and errors while turning the reply into a ReferralsGetSet end
                // here. Both are logged and a retry is offered.
                dialog.dismiss();
                AppUtils.showLog(TAG, t.getMessage());
                AppUtils.showLog(TAG,t.toString());
                AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        GetReferrals();
                    }
                });
            }
        });
    }
}
