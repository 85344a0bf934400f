package com.lorneto.ixvetec.ads;

import android.content.Context;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import ads.InterstitialAdManager;
import com.lorneto.ixvetec.R;

/**
 * Network test before an ad request, and binding of a loaded native ad into its layout.
 */
public final class AdConnectivityCheck {
    private AdConnectivityCheck() {
    }

    /** True when a Wi-Fi, cellular or Ethernet network is active, as the interstitial manager checks. */
    public static boolean isConnected(Context context) {
        return new InterstitialAdManager().isNetworkConnected(context);
    }

    /** Shows the ad's headline in the layout's ad_headline view and registers the ad with the view. */
    public static void populateAdView(NativeAd nativeAd, NativeAdView adView) {
        TextView headline = adView.findViewById(R.id.ad_headline);
        headline.setText(nativeAd.getHeadline());
        adView.setNativeAd(nativeAd);
    }
}
