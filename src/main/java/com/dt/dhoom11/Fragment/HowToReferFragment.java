/*
 * Shows the user's referral code, copies it to the clipboard on tap, and shares a referral message
 * through the system share sheet from two buttons. The code is read from UserSessionManager on
 * each use, so the label, the copy and the share all take the session's current value.
 */
package com.dt.dhoom11.Fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dt.dhoom11.R;
import com.dt.dhoom11.Utils.AppUtils;
import com.dt.dhoom11.Utils.Constant;
import com.dt.dhoom11.Utils.UserSessionManager;

public class HowToReferFragment extends Fragment {

    Context context;
    UserSessionManager session;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    TextView referCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_how_to_refer, container, false);

        // The session store is built from the host activity and is read again on each click.
        context = getActivity();
        session = new UserSessionManager(context);

        referCode = v.findViewById(R.id.referCode);
        referCode.setText(session.getReferCode());
        referCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the code copies the same stored value shown in the label, then confirms
                // with a toast.
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(session.getReferCode());
                AppUtils.customToast(context, "Copied to clipboard");
            }
        });
        // shareCode and btnReferNow both run the same share flow.
        v.findViewById(R.id.shareCode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReferFriend();
            }
        });
        v.findViewById(R.id.btnReferNow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReferFriend();
            }
        });
        return v;
    }

    void ReferFriend() {
        // Every "%REFERCODE%" in the template is replaced with the stored code; with code ABC12,
        // "Use %REFERCODE%" becomes "Use ABC12".
        String shareBody = Constant.AppReferText.replace("%REFERCODE%", session.getReferCode());
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        // Wrapping the intent in a chooser lets the user pick the target app each time.
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }
}
