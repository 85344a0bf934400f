/*
 * Base screen that places an anchored adaptive banner into a layout the subclass passes in, unless
 * the user is premium or offline, in which case that layout is hidden. The banner view is held in
 * a field. The pause, resume and destroy callbacks forward to it while it is non-null. A first
 * load failure destroys it and clears the field, so those callbacks then skip it. Back presses are
 * routed to the subclass through the abstract onActivtyBackpress, and a static helper builds a
 * loading dialog.
 */
package com.lorneto.ixvetec.ads;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import app.garnerix.PreferenceStore;
import com.lorneto.ixvetec.R;

public abstract class AdaptiveBannerActivity extends AppCompatActivity {

    protected AdView mBannerAds;
    private FrameLayout frameLayout;
    private static long mTimer;
    /**
     * Set by this screen's first load failure, after which later failures skip the destroy step.
     */
    private boolean bannerLoadFailed;
    private boolean isAdsShown = false;

    /**
     * Converts the screen width from pixels to dp for the SDK: 1080 px at density 2.75 gives
     * 392.7, cut to 392 dp by the int cast.
     */
    private AdSize getAdaptiveBannerSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display window = wm.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        window.getMetrics(outMetrics);
        float adWidthPixel = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (adWidthPixel / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    /**
     * bannerLayout must be non-null, since both branches use it; largeAds, if given, is hidden in
     * every case, whether an ad is requested or not.
     */
    protected void getAdmobAds(FrameLayout bannerLayout, FrameLayout largeAds, boolean additionalAds) {
        PreferenceStore preferenceStore = new PreferenceStore(this);
        frameLayout = bannerLayout;
        if (largeAds != null) {
            largeAds.setVisibility(View.GONE);
        }
        // A new PreferenceStore and, when ads apply, a new AdView are made on each call.
        if (!preferenceStore.isPremium() && AdConnectivityCheck.isConnected(AdaptiveBannerActivity.this)) {
            Log.d("birthday", "getAdmobAds: new Request");
            mBannerAds = new AdView(this);
            mBannerAds.setAdUnitId(getString(R.string.admob_banner_id));
            // Clears earlier children so calling this again replaces the banner rather than
            // stacking a second one.
            if (frameLayout.getChildCount() > 0) {
                frameLayout.removeAllViews();
            }
            frameLayout.addView(mBannerAds);
            // Request a collapsible banner anchored to the bottom edge
            Bundle extras = new Bundle();
            extras.putString("collapsible", "bottom");
            AdRequest adRequest = new AdRequest
                    .Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
            // Size and unit id are set before loadAd, as the Mobile Ads SDK requires.
            AdSize adSize = getAdaptiveBannerSize(AdaptiveBannerActivity.this);
            mBannerAds.setAdSize(adSize);

            mBannerAds.loadAd(adRequest);

            mBannerAds.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    // Only the first failure tears the view down; afterwards mBannerAds is null
                    // and the lifecycle callbacks skip it.
                    if (!bannerLoadFailed) {
                        if (mBannerAds != null) {
                            mBannerAds.destroy();
                        }
                        mBannerAds = null;
                        bannerLoadFailed = true;
                    }
                    Log.d("Ads-Banner", " " + adError.getMessage());
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            });

        } else {
            // Premium or offline: the banner area is hidden and no request is made.
            frameLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tied to this activity's lifecycle and always enabled, so every back press goes to the
        // subclass instead of the default handling.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onActivtyBackpress();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mBannerAds !=null){
            mBannerAds.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mBannerAds !=null){
            mBannerAds.resume();
        }
    }

    @Override
    protected void onDestroy() {
        // Null after a load failure, which has already destroyed the view, so it is not destroyed
        // twice.
        if (mBannerAds != null) {
            mBannerAds.destroy();
        }
        super.onDestroy();
    }

    protected abstract void onActivtyBackpress();

    /**
     * A progress dialog with the message; the caller shows and dismisses it.
     */
    public static android.app.Dialog createLoadingDialog(Context context, int messageRes, boolean cancelable) {
        android.app.ProgressDialog dialog = new android.app.ProgressDialog(context);
        dialog.setMessage(context.getString(messageRes));
        dialog.setCancelable(cancelable);
        return dialog;
    }

}
