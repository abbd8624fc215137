package com.elvevik.flashbar;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Stand-in for the Flashbar message bar library, which no registry here serves. It shows the
 * title and message in a plain dialog; a primary action becomes the dialog's button and calls its
 * listener. Only the members the app calls are here.
 */
public class Flashbar {

    public interface OnActionTapListener {
        void onActionTapped(Flashbar flashbar);
    }

    private final AlertDialog dialog;

    private Flashbar(Builder builder) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(builder.activity)
                .setTitle(builder.title)
                .setMessage(builder.message);
        if (builder.primaryActionText != null) {
            dialogBuilder.setPositiveButton(builder.primaryActionText, (d, which) -> {
                if (builder.primaryActionTapListener != null) {
                    builder.primaryActionTapListener.onActionTapped(this);
                }
            });
        }
        dialog = dialogBuilder.create();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        final Activity activity;
        String title, message, primaryActionText;
        OnActionTapListener primaryActionTapListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder primaryActionText(String text) {
            this.primaryActionText = text;
            return this;
        }

        public Builder primaryActionTapListener(OnActionTapListener listener) {
            this.primaryActionTapListener = listener;
            return this;
        }

        public Flashbar build() {
            return new Flashbar(this);
        }
    }
}
