/*
 * Settings screen with a notification-sound switch stored in the session, the installed version
 * with an update check, logout, and account deactivation. versionName is read once in onCreate and
 * used both for the label and as the query parameter of checkUpdate, and isNewer decides from the
 * reply whether the update dialog opens. logOut is the shared end point for the logout button, a
 * successful deletion, and a 401 from either request. Both requests use one queue, which onDestroy
 * stops.
 */
package com.dt.dhoom11.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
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
import com.dt.dhoom11.databinding.ActivitySettingsBinding;
import com.dt.dhoom11.databinding.UpdateDialogBinding;
import com.elvevik.flashbar.Flashbar;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Settings: notification sound on or off, the installed version with an update check, logout and
 * account deletion.
 */
public class SettingsActivity extends AppCompatActivity {

    String TAG = SettingsActivity.class.getSimpleName();
    ActivitySettingsBinding binding;
    UserSessionManager session;
    ConnectionDetector cd;
    ProgressDialog progressDialog;
    RequestQueue requestQueue;
    /**
     * The installed versionName, or "" when the package manager has none.
     */
    String versionName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ((TextView) findViewById(R.id.title)).setText("Settings");
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());

        session = new UserSessionManager(this);
        cd = new ConnectionDetector(this);
        progressDialog = AppUtils.getProgressDialog(this);
        requestQueue = Volley.newRequestQueue(this);

        // Read by MyFirebaseMessagingService for every notification it builds.
        binding.notificationSound.setChecked(session.isNotificationSound());
        // The choice is saved in the session on every toggle; no request is sent.
        binding.notificationSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                session.setNotificationSound(isChecked);
            }
        });

        // If the package lookup fails, versionName stays "" and the label reads "Version ".
        try {
            String name = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            if (name != null) {
                versionName = name;
            }
        } catch (PackageManager.NameNotFoundException e) {
            AppUtils.showLog(TAG, e.getMessage());
        }
        binding.version.setText("Version " + versionName);

        // Offline, the Flashbar action calls checkUpdate without checking the connection again.
        binding.checkUpdate.setOnClickListener(v -> {
            if (cd.isConnectingToInternet()) {
                checkUpdate();
            } else {
                AppUtils.showError_withAction(this, "No Internet Available!!", new Flashbar.OnActionTapListener() {
                    @Override
                    public void onActionTapped(Flashbar flashbar) {
                        checkUpdate();
                    }
                });
            }
        });

        binding.Logout.setOnClickListener(v -> logOut());

        // The request is sent only after the user confirms. Cancel passes a null listener, which
        // just closes the dialog.
        binding.delete.setOnClickListener(v -> new AlertDialog.Builder(SettingsActivity.this)
                .setTitle("Delete Account")
                .setMessage("Your account will be deactivated and you will be logged out. Do you want to continue?")
                .setPositiveButton("Delete", (dialog, which) -> {
                    if (cd.isConnectingToInternet()) {
                        deleteAccount();
                    } else {
                        AppUtils.showError_withAction(SettingsActivity.this, "No Internet Available!!", new Flashbar.OnActionTapListener() {
                            @Override
                            public void onActionTapped(Flashbar flashbar) {
                                deleteAccount();
                            }
                        });
                    }
                })
                .setNegativeButton("Cancel", null)
                .show());
    }

    /**
     * Clears the whole session, including the sound setting, and starts again at login.
     */
    void logOut() {
        session.LogOut();
        startActivity(new Intent(SettingsActivity.this, LoginActivity.class));
        // finishAffinity closes every activity in this task, so back cannot return to a signed-in
        // screen.
        finishAffinity();
    }

    /**
     * Sends the installed version and reads data.version, data.force and data.message. Only a
     * server version newer than the installed one opens the update dialog.
     */
    void checkUpdate() {
        progressDialog.show();
        // The version is added to the URL as is. For example, "1.4.2" gives "?version=1.4.2", and
        // an empty versionName sends "?version=".
        String url = Constant.base_url + Constant.Update_version + "?version=" + versionName;
        AppUtils.showLog(TAG, url);
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                AppUtils.showLog(TAG, response);
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getBoolean("success")) {
                        JSONObject data = object.getJSONObject("data");
                        String version = data.getString("version");
                        // Example: a server "1.5" against an installed "1.4.2" opens the dialog.
                        // An equal version counts as not newer and shows the latest-version
                        // message.
                        if (isNewer(version, versionName)) {
                            showUpdateDialog(data.getString("message"), data.getBoolean("force"));
                        } else {
                            AppUtils.showSuccess(SettingsActivity.this, "You are using the latest version");
                        }
                    } else {
                        AppUtils.showError(SettingsActivity.this, object.getString("message"));
                    }
                } catch (JSONException e) {
                    AppUtils.showLog(TAG, e.getMessage());
                    AppUtils.showRetryOption(SettingsActivity.this, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            checkUpdate();
                        }
                    });
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                AppUtils.showLog(TAG, error.toString());
                // A 401 clears the session, just as the logout button does.
                if (error.networkResponse != null && error.networkResponse.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    AppUtils.customToast(SettingsActivity.this, "Session timeout...");
                    logOut();
                } else {
                    AppUtils.showRetryOption(SettingsActivity.this, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            checkUpdate();
                        }
                    });
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> header = new HashMap<>();
                header.put("Authorization", session.getUserAuth());
                return header;
            }
        };
        request.setShouldCache(false);
        // Uses Volley's default timeout and one retry, with a backoff multiplier of 1.0.
        request.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 1, 1.0f));
        requestQueue.add(request);
    }

    /**
     * Compares dotted versions part by part as numbers, so "1.10" is newer than "1.9". A missing
     * part counts as 0 and a non-numeric one as 0.
     */
    static boolean isNewer(String server, String installed) {
        // The dot is escaped because split takes a regex. Example: "1.2.1" against "1.2" has equal
        // parts up to index 1; at index 2, 1 > 0, so the result is true. "2.0" against "2" gives
        // false.
        String[] a = server.trim().split("\\.");
        String[] b = installed.trim().split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? toInt(a[i]) : 0;
            int y = i < b.length ? toInt(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    /**
     * A part with letters, such as "3b", or a number beyond int range makes parseInt throw, and
     * the part then counts as 0.
     */
    static int toInt(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A forced update cannot be dismissed; the only way on is the download.
     */
    void showUpdateDialog(String message, boolean force) {
        final Dialog dialog = new Dialog(this);
        // The title bar is removed before setContentView, as requestWindowFeature requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        UpdateDialogBinding updateBinding = UpdateDialogBinding.inflate(getLayoutInflater());
        dialog.setContentView(updateBinding.getRoot());
        // When force is true, back and taps outside the dialog do not close it.
        dialog.setCancelable(!force);
        updateBinding.points.setText(message);
        updateBinding.btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens Constant.APK_url in whatever app handles ACTION_VIEW for that address.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.APK_url)));
                // A forced dialog stays open, so it is still there when the user returns to the
                // app.
                if (!force) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * On success the account is gone on the server, so the session is cleared as on logout.
     */
    void deleteAccount() {
        progressDialog.show();
        String url = Constant.base_url + Constant.deactivateAccount;
        AppUtils.showLog(TAG, url);
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                AppUtils.showLog(TAG, response);
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getBoolean("success")) {
                        // The server's message is shown as a toast before the session is cleared
                        // and login opens.
                        AppUtils.customToast(SettingsActivity.this, object.getString("message"));
                        logOut();
                    } else {
                        AppUtils.showError(SettingsActivity.this, object.getString("message"));
                    }
                } catch (JSONException e) {
                    AppUtils.showLog(TAG, e.getMessage());
                    AppUtils.showRetryOption(SettingsActivity.this, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteAccount();
                        }
                    });
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                AppUtils.showLog(TAG, error.toString());
                if (error.networkResponse != null && error.networkResponse.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    AppUtils.customToast(SettingsActivity.this, "Session timeout...");
                    logOut();
                } else {
                    AppUtils.showRetryOption(SettingsActivity.this, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteAccount();
                        }
                    });
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> header = new HashMap<>();
                header.put("Authorization", session.getUserAuth());
                return header;
            }
        };
        request.setShouldCache(false);
        // The 0 ms timeout goes to the connection, which for HttpURLConnection means no time
        // limit. One retry is allowed.
        request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        requestQueue.add(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue created in onCreate.
        requestQueue.stop();
    }
}
