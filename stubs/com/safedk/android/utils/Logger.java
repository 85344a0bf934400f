// Stand-in for SafeDK's com.safedk.android.utils.Logger (not served): logs the traced call.
package com.safedk.android.utils;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
