// Stand-in for the Google Mobile Ads SDK (not served): an app-open ad (never loaded by the app).
package com.google.android.gms.ads.appopen;

import android.app.Activity;

public abstract class AppOpenAd {
    public abstract void show(Activity activity);
}
