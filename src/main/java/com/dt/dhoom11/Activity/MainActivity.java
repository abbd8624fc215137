/*
 * Chooses the first real screen from UserSessionManager's login check and shows no layout of its
 * own. finish() removes it from the back stack, so Back from either screen leaves the app instead
 * of returning here.
 */
package com.dt.dhoom11.Activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dt.dhoom11.Utils.UserSessionManager;

/**
 * Launcher and notification target. Opens HomeActivity when a login is stored and LoginActivity
 * otherwise, then closes itself.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserSessionManager session = new UserSessionManager(this);
        if (session.checkUserLogin()) {
            startActivity(new Intent(this, HomeActivity.class));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        finish();
    }
}
