package com.torrozo.date.utils;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

/**
 * The signed-in user's id and the window rules every account screen follows.
 */
public class AccountUtils {
    /** When set, account screens block screenshots and screen capture (FLAG_SECURE). */
    public static boolean secureScreen;

    public static String getUserId(Context context) {
        return PrefUtils.getString(context, "userid", "");
    }

    public static void setupActivity(Activity activity) {
        if (secureScreen) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }
}
