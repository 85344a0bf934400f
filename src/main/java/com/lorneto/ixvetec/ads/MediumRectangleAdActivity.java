/*
 * Base screen that loads a fixed medium rectangle ad into a layout the subclass passes in when the
 * user is not premium and is online, and otherwise hides that layout. The resulting AdView is kept
 * so that pause, resume and destroy are forwarded to it. Back presses go to the subclass's
 * onActivtyBackpress.
 */
package com.lorneto.ixvetec.ads;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.garnerix.PreferenceStore;
import com.lorneto.ixvetec.R;

public abstract class MediumRectangleAdActivity extends AppCompatActivity {
    private AdView mMediumRectangleAd;
    private FrameLayout frameLayout;

    protected boolean isAdShown = false;

    /**
     * Replaces any earlier children of the layout, then loads a 300 by 250 dp ad; with no listener
     * attached, a failed load leaves the view in place and still tracked.
     */
    private AdView loadMediumRectangleAd(FrameLayout frameLayout) {
        AdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_medium_rectangle_id));
        if (frameLayout.getChildCount() > 0) {
            frameLayout.removeAllViews();
        }
        frameLayout.addView(adView);
        AdRequest adRequest = new AdRequest
                .Builder()
                .build();
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.loadAd(adRequest);
        return adView;
    }

    protected void getAdmobAds(FrameLayout bannerLayout, View largeAds) {
        PreferenceStore preferenceStore = new PreferenceStore(this);
        // largeAds is made INVISIBLE, keeping its space, only when an ad is requested; in the
        // other branch it is left as it was.
        if (!preferenceStore.isPremium() && AdConnectivityCheck.isConnected(MediumRectangleAdActivity.this)) {
            if (largeAds != null)
                largeAds.setVisibility(View.INVISIBLE);
            frameLayout = bannerLayout;
            mMediumRectangleAd = loadMediumRectangleAd(frameLayout);
        } else {
            // bannerLayout must be non-null here; GONE also frees the space it took.
            bannerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        if (mMediumRectangleAd != null) {
            mMediumRectangleAd.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMediumRectangleAd != null) {
            mMediumRectangleAd.resume();
        }
    }

    @Override
    protected void onDestroy() {
        if (mMediumRectangleAd != null) {
            mMediumRectangleAd.destroy();
        }
        super.onDestroy();
    }

    protected abstract void onActivtyBackpress();
}
