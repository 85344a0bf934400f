/*
 * Sends a caller's debug message, under its tag, to Android's log.
 */
package logging;

import android.util.Log;

public final class AppLog {

    private AppLog() {}

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
