package cylalix.device;

import android.text.TextUtils;
import android.util.Log;

import cylalix.config.CylaLixConfig;

public abstract class OmLog {

    /**
     * prints log messages if log enabled
     * @param message message
     */
    public static void logInfo(String message) {
        if (CylaLixConfig.logEnabled && !TextUtils.isEmpty(message)) {
            Log.i("OMIDLIB", message);
        }
    }

    /**
     * prints error messages if log enabled, and always when an exception is given
     * @param message message
     * @param exception exception
     */
    public static void logError(String message, Exception exception) {
        // An exception is logged even when logging is disabled. In that case the message may be
        // null or empty.
        if ((CylaLixConfig.logEnabled && !TextUtils.isEmpty(message)) || exception != null) {
            Log.e("OMIDLIB", message, exception);
        }
    }
}
