/*
 * Decides at each return of the app to the foreground whether to show an app-open ad. Activity
 * callbacks keep currentActivity pointing at the activity most recently started, resumed, paused
 * or stopped. The process ON_START event then calls showAdIfAvailable with that activity. The
 * method skips the splash screen, the home screen until the application marks it shown, ad
 * activities and premium users. Otherwise it shows the ad held in the companion and drops it. If
 * none is held, it starts a load whose result is kept for the next return and schedules an
 * interstitial load. Both entry points swallow every exception.
 */
package com.lorneto.ixvetec.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.garnerix.PreferenceStore
import ads.InterstitialAdManager
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.lorneto.ixvetec.MyApplication
import com.lorneto.ixvetec.R

/**
 * Tracks the foreground activity through activity callbacks and, when the whole app comes back to
 * the foreground, shows an app-open ad or requests an app-open and an interstitial load.
 */
class AppOpenAdManager(
    private val myApplication: MyApplication,
    private val sharedPrefs: PreferenceStore
) : LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private var currentActivity: Activity? = null

    companion object {
        /**
         * Held in the companion, so the loaded ad is shared by every instance of this manager and
         * is not tied to any one activity.
         */
        private var appOpenAd: AppOpenAd? = null
    }

    /**
     * Activities that started before this manager was built are only tracked from their next
     * lifecycle callback.
     */
    init {
        myApplication.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    private fun showAdIfAvailable() {
        try {
            if (currentActivity == null) {
                Log.e("AdmobAppOpen", "Current activity is null. Cannot show ad.")
                return
            }
            val activityName = currentActivity!!::class.java.name
            if (activityName == "com.lorneto.ixvetec.activities.SplashActivity") return
            if (!myApplication.isHomeShown && currentActivity!!::class.java.name == "com.lorneto.ixvetec.activities.HomeActivity") return
            if (currentActivity is AdActivity) return
            if (sharedPrefs.isPremium) return

                    if (appOpenAd != null) {
                        appOpenAd?.show(currentActivity!!)
                        // An app-open ad shows once; the next return to the foreground loads another.
                        appOpenAd = null
                    } else {
                    // The loaded ad is only stored here, not shown; it appears on the next
                    // foreground return that passes the checks above.
                    AppOpenAd.load(myApplication, myApplication.getString(R.string.admob_app_open_id),
                        AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
                            override fun onAdLoaded(ad: AppOpenAd) {
                                appOpenAd = ad
                            }

                            override fun onAdFailedToLoad(error: LoadAdError) {
                                Log.e("AdmobAppOpen", "onAdFailedToLoad: ${error.message}")
                            }
                        })
                    val admobInterstitial = InterstitialAdManager()
                        // Load ad after short delay
                        Handler(Looper.myLooper()!!).postDelayed({
                            currentActivity?.let {
                                admobInterstitial.loadAd(it)
                            }
                        }, 300)
                }
        } catch (e: Exception) {
            // Ignored
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        try {
            // ProcessLifecycleOwner sends ON_START only when the app as a whole moves to the
            // foreground, not on every activity start.
            if (!sharedPrefs.isPremium && currentActivity != null) {
                showAdIfAvailable()
            }
        } catch (e: Exception) {
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    /**
     * Clears the reference when any activity is destroyed, whether or not it is the one being
     * tracked.
     */
    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
    }
}
