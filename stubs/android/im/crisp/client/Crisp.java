package im.crisp.client;

import android.content.Context;

/**
 * Stand-in for the Crisp chat SDK, a hosted support service that can't be had here. It only keeps
 * the website id the app configures; no chat is opened or contacted.
 */
public class Crisp {

    private static String websiteId;

    public static void configure(Context context, String id) {
        websiteId = id;
    }
}
