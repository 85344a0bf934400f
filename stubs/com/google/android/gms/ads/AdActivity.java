// Stand-in for the Google Mobile Ads SDK (not served): the SDK's own full-screen ad activity.
package com.google.android.gms.ads;

import android.app.Activity;

public class AdActivity extends Activity {
}
