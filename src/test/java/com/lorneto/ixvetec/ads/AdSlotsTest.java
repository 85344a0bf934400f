/*
 * Robolectric tests for the ad helpers: the adaptive banner an activity fills through getAdmobAds,
 * the interstitial gate in InterstitialAdManager, the native ad cache and the app-open ad. Every
 * test starts online on Wi-Fi with InterstitialHolder.INSTANCE cleared, because that singleton
 * carries the cached ad, the loading flag and the last-shown time from one test into the next. Ad
 * requests go to the real SDK and end with no fill once the main looper idles. The tests therefore
 * judge each outcome by view visibility, callback counts, holder flags and log lines.
 */
package com.lorneto.ixvetec.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import ads.InterstitialAdManager;
import app.garnerix.PreferenceStore;
import com.lorneto.ixvetec.MyApplication;
import ads.InterstitialHolder;

/** The ad slots every screen uses: banner, medium rectangle and the interstitial gate. */
@RunWith(RobolectricTestRunner.class)
public class AdSlotsTest {

    /**
     * Minimal host for the banner slots: it sets a Material theme, puts the banner container on
     * screen and asks for the ad slots. Both containers stay in fields so the tests can inspect
     * them after setup().
     */
    public static class BannerScreen extends AdaptiveBannerActivity {
        FrameLayout banner, large;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // Set before super.onCreate so the theme is already in effect for anything the base
            // class builds.
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
            super.onCreate(savedInstanceState);
            banner = new FrameLayout(this);
            large = new FrameLayout(this);
            setContentView(banner);
            // The third argument is passed as false as it stands; for a free, online user the test
            // expects the large container to be GONE and the banner to hold an AdView.
            getAdmobAds(banner, large, false);
        }

        @Override
        protected void onActivtyBackpress() {
            finish();
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void online() {
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        // Gives the active network Wi-Fi capabilities so the ad code sees a connection.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        // Clears the ad, the loading flag and the last-shown time, so no earlier load or show
        // affects this test's gate checks.
        InterstitialHolder.INSTANCE.setAd(null);
        InterstitialHolder.INSTANCE.setLoading(false);
        InterstitialHolder.INSTANCE.setLastShownTime(0);
    }

    @Test
    public void bannerOnlyOnlineForFreeUsers() {
        BannerScreen screen = Robolectric.buildActivity(BannerScreen.class).setup().get();
        assertEquals(View.GONE, screen.large.getVisibility());
        assertEquals(View.VISIBLE, screen.banner.getVisibility());
        assertTrue(screen.banner.getChildAt(0) instanceof AdView);

        // Premium is written to the preference store, so the next activity built reads it and gets
        // a hidden banner with no child view.
        new PreferenceStore(context).setPremium(true);
        screen = Robolectric.buildActivity(BannerScreen.class).setup().get();
        assertEquals(View.GONE, screen.banner.getVisibility());
        assertEquals(0, screen.banner.getChildCount());

        new PreferenceStore(context).setPremium(false);
        // Premium is reset first, so only connectivity decides here; dropping the active network
        // info takes the third screen offline.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals(View.GONE, Robolectric.buildActivity(BannerScreen.class).setup().get().banner.getVisibility());
    }

    @Test
    public void interstitialGateAlwaysLetsTheCallerGoOn() {
        BannerScreen screen = Robolectric.buildActivity(BannerScreen.class).setup().get();
        AtomicInteger closed = new AtomicInteger();
        InterstitialAdManager manager = new InterstitialAdManager();

        // Free user, nothing shown yet: a load starts, and with no ad the caller goes on at once.
        manager.showInterstitial(screen, closed::incrementAndGet);
        assertEquals(1, closed.get());
        // The callback has already run once while the holder still reports loading, so the caller
        // goes on without waiting for the request.
        assertTrue(InterstitialHolder.INSTANCE.isLoading());
        // Idling lets the SDK request finish; with no fill, the loading flag is cleared and no ad
        // is kept.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("the failed load ends", InterstitialHolder.INSTANCE.isLoading());
        assertFalse(manager.isAdLoaded());

        // An ad shown moments ago: no new load before 20 s.
        InterstitialHolder.INSTANCE.setLastShownTime(System.currentTimeMillis() - 10_000);
        manager.showInterstitial(screen, closed::incrementAndGet);
        // The callback count rises to 2 while the loading flag stays false.
        assertEquals(2, closed.get());
        assertFalse(InterstitialHolder.INSTANCE.isLoading());

        // Premium: straight on, no load.
        InterstitialHolder.INSTANCE.setLastShownTime(0);
        new PreferenceStore(context).setPremium(true);
        manager.showInterstitial(screen, closed::incrementAndGet);
        assertEquals(3, closed.get());
        assertFalse(InterstitialHolder.INSTANCE.isLoading());

        // A loaded ad that fails to show: the caller goes on when the failure is reported.
        new PreferenceStore(context).setPremium(false);
        // Hand-made ad whose show() at once reports a failure through the callback it was given,
        // so this only works if the manager installs its FullScreenContentCallback before calling
        // show().
        InterstitialHolder.INSTANCE.setAd(new InterstitialAd() {
            FullScreenContentCallback callback;

            @Override
            public void show(Activity activity) {
                callback.onAdFailedToShowFullScreenContent(new AdError("cannot show"));
            }

            @Override
            public FullScreenContentCallback getFullScreenContentCallback() {
                return callback;
            }

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                this.callback = callback;
            }
        });
        manager.showInterstitial(screen, closed::incrementAndGet);
        // The failure path may post the caller's callback, so the looper runs for a second before
        // the count is checked for 4.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(4, closed.get());
    }

    @Test
    public void nativeAdSlotsThatFailedAreRequestedAgain() {
        // destroyAll empties the cache so earlier preloads don't count. The first preload's
        // requests all fail once the looper idles, and the second preload asks for them again, so
        // the log filter counts "Load ad" lines from both rounds, 8 in all.
        NativeAdCache.INSTANCE.destroyAll();
        NativeAdCache.INSTANCE.preloadAds(context);
        shadowOf(Looper.getMainLooper()).idle(); // every request ends with no fill
        NativeAdCache.INSTANCE.preloadAds(context);
        assertEquals(8, ShadowLog.getLogsForTag("AdmobNativeCache").stream()
                .filter(log -> log.msg.startsWith("Load ad")).count());
    }

    @Test
    public void appOpenAdIsRequestedWhenTheAppComesToTheForeground() {
        // The test application is cast to MyApplication, so these tests must run under that
        // application class.
        AppOpenAdManager manager = new AppOpenAdManager((MyApplication) context, new PreferenceStore(context));
        // An activity is started before the foreground event; the test then expects exactly one
        // AdmobAppOpen log line, from the request that ends with no fill.
        manager.onActivityStarted(Robolectric.buildActivity(Activity.class).setup().get());
        manager.onStart();
        shadowOf(Looper.getMainLooper()).idle(); // the request ends with no fill
        assertEquals(1, ShadowLog.getLogsForTag("AdmobAppOpen").size());
    }
}
