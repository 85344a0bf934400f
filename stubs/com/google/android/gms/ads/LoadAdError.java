// Stand-in for the Google Mobile Ads SDK (not served): the error every stand-in load ends with.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }

    /** Posts a "no fill" failure on the main looper, as the SDK reports load results there. */
    static void postNoFill(Runnable failure) {
        new Handler(Looper.getMainLooper()).post(failure);
    }

    static LoadAdError noFill() {
        return new LoadAdError("No fill (ads stand-in: no ad is ever served)");
    }
}
