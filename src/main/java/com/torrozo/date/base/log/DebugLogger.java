/*
 * Sends debug messages to Logcat under the single fixed tag DebugLogger.
 */
package com.torrozo.date.base.log;

import android.util.Log;

public class DebugLogger {
    private static final String TAG = "DebugLogger";

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
