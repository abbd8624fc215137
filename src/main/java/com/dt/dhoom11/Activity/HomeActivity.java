/*
 * Builds the post-login home: a two-tab pager of HomeClassicFragment and HomeQuickFragment, a
 * footer that swaps the pager for a lazily added MyMatchesFragment, and a side drawer that opens
 * other screens or logs out. Each onResume fills the drawer from the session. When online, it then
 * fetches userFullDetails with Volley, stores every field in the session and redraws the drawer.
 * The selected tab is kept in GlobalVariables, so a new HomeActivity opens on the same tab. A 401
 * ends the session and returns to LoginActivity.
 */
package com.dt.dhoom11.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dt.dhoom11.Fragment.HomeClassicFragment;
import com.dt.dhoom11.Fragment.HomeQuickFragment;
import com.dt.dhoom11.Fragment.MyMatchesFragment;
import com.dt.dhoom11.R;
import com.dt.dhoom11.Utils.AppUtils;
import com.dt.dhoom11.Utils.CommonFunctions;
import com.dt.dhoom11.Utils.ConnectionDetector;
import com.dt.dhoom11.Utils.Constant;
import com.dt.dhoom11.Utils.GlobalVariables;
import com.dt.dhoom11.Utils.UserSessionManager;
import com.dt.dhoom11.databinding.FooterBinding;
import com.dt.dhoom11.databinding.SideListBinding;
import com.dt.dhoom11.databinding.ToolbarBinding;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

/**
 * Home screen after login: classic and quick upcoming matches in tabs, My Matches from the footer,
 * the toolbar's wallet and notifications, and the side drawer's screens. It loads the user's details into the session, which other screens read.
 */
public class HomeActivity extends AppCompatActivity {

    DrawerLayout drawer;
    ViewPager viewPager;
    TabLayout tabLayout;
    ToolbarBinding toolbar;
    FooterBinding footer;
    SideListBinding sideList;
    UserSessionManager session;
    GlobalVariables gv;
    ConnectionDetector cd;
    /**
     * One queue per screen, created in onCreate and stopped in onDestroy.
     */
    RequestQueue requestQueue;
    /**
     * Simple class name used as the log tag for this screen's requests and parse errors.
     */
    String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        session = new UserSessionManager(this);
        gv = (GlobalVariables) getApplicationContext();
        cd = new ConnectionDetector(this);
        requestQueue = Volley.newRequestQueue(this);

        drawer = findViewById(R.id.drawer);
        toolbar = ToolbarBinding.bind(findViewById(R.id.toolbar));
        footer = FooterBinding.bind(findViewById(R.id.footer));
        sideList = SideListBinding.bind(findViewById(R.id.sideList));

        toolbar.back.setVisibility(View.GONE);
        toolbar.title.setText(R.string.app_name);

        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tab_layout);
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the shown tab's fragment reach RESUMED;
        // the other stays STARTED.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Position 0 is classic; any other position, which getCount limits to 1, is quick.
                return position == 0 ? new HomeClassicFragment() : new HomeQuickFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "Classic" : "Quick";
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        // Restores the tab kept in GlobalVariables, which outlives this activity: picking Quick
        // (1) and then reaching a new HomeActivity opens on Quick. The listener is added
        // afterwards, so the restore itself is not written back.
        viewPager.setCurrentItem(gv.getCurrentTabPositionHome());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                gv.setCurrentTabPositionHome(position);
            }
        });

        toolbar.wallet.setVisibility(View.VISIBLE);
        toolbar.notification.setVisibility(View.VISIBLE);
        toolbar.wallet.setOnClickListener(v -> CommonFunctions.ForWallet(HomeActivity.this));
        toolbar.notification.setOnClickListener(v -> CommonFunctions.Notification(HomeActivity.this));

        footer.homeLL.setOnClickListener(v -> showMyMatches(false));
        footer.myMatchesLL.setOnClickListener(v -> showMyMatches(true));
        footer.walletLL.setOnClickListener(v -> CommonFunctions.ForWallet(HomeActivity.this));
        footer.moreLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // More opens the drawer from the start edge, where the sideList items live.
                drawer.openDrawer(GravityCompat.START);
            }
        });

        sideList.WinnerLL.setOnClickListener(v -> open(WinnersActivity.class));
        sideList.editProfile.setOnClickListener(v -> open(EditProfileActivity.class));
        sideList.kyc.setOnClickListener(v -> open(KYCActivity.class));
        sideList.referEarn.setOnClickListener(v -> open(ReferEarnActivity.class));
        sideList.addCashSidelist.setOnClickListener(v -> open(WalletActivity.class));
        sideList.settings.setOnClickListener(v -> open(SettingsActivity.class));
        sideList.logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the stored login before LoginActivity starts; finishAffinity then closes
                // this task's activities, so Back cannot return to a logged-in screen.
                session.LogOut();
                startActivity(new Intent(HomeActivity.this, LoginActivity.class));
                finishAffinity();
            }
        });
    }

    /** On every return, so the drawer shows what another screen changed (profile, image). */
    @Override
    protected void onResume() {
        super.onResume();
        // Shows stored values at once. getUserDetails redraws with fresh ones when its response
        // arrives; offline, only the stored values remain.
        showUser();
        if (cd.isConnectingToInternet()) {
            getUserDetails();
        }
    }

    void open(Class<?> screen) {
        // Closing the drawer first leaves it shut when the user comes back.
        drawer.closeDrawer(GravityCompat.START);
        startActivity(new Intent(this, screen));
    }

    /** The footer switches between the match tabs and My Matches, which is added on first use. */
    void showMyMatches(boolean show) {
        tabLayout.setVisibility(show ? View.GONE : View.VISIBLE);
        viewPager.setVisibility(show ? View.GONE : View.VISIBLE);
        findViewById(R.id.myMatchesFrame).setVisibility(show ? View.VISIBLE : View.GONE);
        toolbar.title.setText(show ? "My Matches" : getString(R.string.app_name));
        // Added once only. Later toggles change visibility alone, so the fragment and its loaded
        // list survive switching back and forth, and the null check stops a second copy from being
        // stacked in the frame.
        if (show && getSupportFragmentManager().findFragmentById(R.id.myMatchesFrame) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.myMatchesFrame, new MyMatchesFragment()).commit();
        }
    }

    void showUser() {
        sideList.userNameSidelist.setText(session.getTeamName());
        sideList.mobileNumber.setText(session.getMobileNumber());
        // An empty stored image skips loading and leaves the current image in place.
        if (!session.getUserImage().equals("")) {
            Picasso.get().load(session.getUserImage()).into(sideList.userImageSidelist);
        }
    }

    /**
     * Stores the profile, refer code, balances and verification flags from userFullDetails in the
     * session. A 401 logs out like every other screen.
     */
    void getUserDetails() {
        String url = Constant.base_url + Constant.userFullDetails;
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                AppUtils.showLog(TAG, response);
                try {
                    // Any missing key or wrong type throws. Fields set before it stay updated, the
                    // rest keep their old values and showUser is skipped. For example, with
                    // "pincode" missing, username, team, team_edited, email and mobile are stored,
                    // and pincode onward are not.
                    JSONObject data = new JSONObject(response).getJSONObject("data");
                    session.setUserName(data.getString("username"));
                    session.setTeamName(data.getString("team"));
                    session.setTeamName_edited(data.getBoolean("team_edited"));
                    session.setEmailAddress(data.getString("email"));
                    session.setMobileNumber(data.getString("mobile"));
                    session.setPinCode(data.getString("pincode"));
                    session.setState(data.getString("state"));
                    session.setUserDOB(data.getString("dob"));
                    session.setUserImage(data.getString("image"));
                    session.setReferCode(data.getString("refercode"));
                    session.setMobileVerified(data.getBoolean("mobile_verified"));
                    session.setEmailVerified(data.getBoolean("email_verified"));
                    // pan_verified and bank_verified are read as ints, the other flags as
                    // booleans; a JSON boolean here would throw into the catch.
                    session.setPANVerified(data.getInt("pan_verified"));
                    session.setBankVerified(data.getInt("bank_verified"));
                    session.setAccountVerified(data.getBoolean("account_verified"));
                    session.setDepositBalance(data.getString("deposit"));
                    session.setWinningBalance(data.getString("winning"));
                    session.setBonusBalance(data.getString("bonus"));
                    session.setTotalBalance(data.getString("total"));
                    showUser();
                } catch (Exception e) {
                    AppUtils.showLog(TAG, e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppUtils.showLog(TAG, error.toString());
                // A null networkResponse, as on a timeout or no connection, falls to the retry
                // branch.
                if (error.networkResponse != null && error.networkResponse.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    AppUtils.customToast(HomeActivity.this, "Session timeout...");
                    session.LogOut();
                    startActivity(new Intent(HomeActivity.this, LoginActivity.class));
                    finishAffinity();
                } else {
                    // Retry re-runs the whole request, including the header lookup.
                    AppUtils.showRetryOption(HomeActivity.this, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getUserDetails();
                        }
                    });
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> header = new HashMap<>();
                // Read when Volley sends the request, so each attempt carries the token stored at
                // that time.
                header.put("Authorization", session.getUserAuth());
                return header;
            }
        };
        // Skips Volley's response cache, so every resume asks the server.
        request.setShouldCache(false);
        // One retry after the first attempt; with a backoff multiplier of 1, the retry's timeout
        // doubles the default.
        request.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 1, 1f));
        requestQueue.add(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops this screen's queue, so queued requests are no longer dispatched once the activity
        // is gone.
        requestQueue.stop();
    }
}
