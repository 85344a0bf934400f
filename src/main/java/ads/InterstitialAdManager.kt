/*
 * Loads and shows one AdMob interstitial at a time, keeping the cached ad, an in-flight flag and
 * the last dismissal time in the shared InterstitialHolder, so every manager instance sees the
 * same state. loadAd sends a request only when the activity is alive, a network is present, no
 * load is running and no ad is cached, and InterstitialLoadCallback then stores the result and
 * clears the flag. showInterstitial skips premium users, preloads once 20 s have passed since the
 * last dismissal, and shows the cached ad only after 30 s. Before showing, it reveals the
 * interstitialView overlay and calls show one second later. InterstitialContentCallback clears the
 * cached ad, hides the overlay and notifies the CloseListener.
 */
package ads

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import app.garnerix.PreferenceStore
import com.lorneto.ixvetec.R

class InterstitialAdManager {
    interface CloseListener {
        fun onCloseListener()
    }

    /**
     * The holder is read when this runs, not when the call was scheduled, so an ad cleared during
     * the one-second delay is not shown.
     */
    private fun showLoadedAd(activity: Activity) {
        val ad = InterstitialHolder.ad
        if (ad != null) {
            ad.show(activity)
        }
    }

    /**
     * Below API 23 this uses NetworkInfo; above it, the active network counts only if it has
     * Wi-Fi, cellular or Ethernet transport, so a network with only some other transport yields
     * false.
     */
    fun isNetworkConnected(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            val ni = connectivityManager.activeNetworkInfo
            return ni != null && ni.isConnected
        } else {
            val n = connectivityManager.activeNetwork ?: return false
            val nc = connectivityManager.getNetworkCapabilities(n)
            return (nc?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true) ||
                    (nc?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true) ||
                    (nc?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true)
        }
    }

    fun isAdLoaded(): Boolean = InterstitialHolder.ad != null

    fun loadAd(context: Activity?, interId: String = context?.getString(R.string.Intersetial_ID) ?: "") {
        // Each guard logs and returns without loading; the null check has to come first because
        // the later guards dereference context.
        if (context == null) {
            Log.e("AdsInformation", "onAdFailedToLoad -> Context is null")
            return
        }
        if (context.isFinishing || context.isDestroyed) {
            Log.e("AdsInformation", "onAdFailedToLoad -> activity is finishing or destroyed")
            return
        }
        if (!isNetworkConnected(context)) {
            Log.e("AdsInformation", "onAdFailedToLoad -> Internet is not connected")
            return
        }
        // Only InterstitialLoadCallback clears this flag, which keeps at most one request in
        // flight.
        if (InterstitialHolder.isLoading) {
            Log.e("AdsInformation", "onAdFailedToLoad -> interstitial is loading...")
            return
        }

        try {
            // A cached ad is kept rather than replaced, so repeated calls cost no extra requests.
            if (InterstitialHolder.ad == null) {
                InterstitialHolder.isLoading = true
                val adRequest = AdRequest.Builder().build()
                InterstitialAd.load(
                    context,
                    interId,
                    adRequest,
                    InterstitialLoadCallback()
                )
            } else {
                Log.i("AdsInformation", "admob Interstitial onPreloaded")
            }
        } catch (e: Exception) {
            Log.e("AdsInformation", e.message.toString())
        }
    }

    fun showInterstitial(mActivity: Activity?, closeListener: CloseListener? = null) {
        if (mActivity == null) return

        // Premium users get the close callback at once, so callers carry on as if an ad had
        // closed.
        if (PreferenceStore(mActivity).isPremium) {
            closeListener?.onCloseListener()
            return
        }

        val currentTime = System.currentTimeMillis()
        Log.d("AdsInformation", "showInterstitialAd: ${currentTime - InterstitialHolder.lastShownTime}")

        // Preload after 20 s since the last shown ad; show only after 30 s
        if (InterstitialHolder.lastShownTime + 20 * 1000 < System.currentTimeMillis() && !isAdLoaded()) {
            val intId = mActivity.getString(R.string.Intersetial_ID)
            loadAd(mActivity, intId)
        }

        if (InterstitialHolder.lastShownTime + 30 * 1000 < System.currentTimeMillis()) {
            if (InterstitialHolder.ad != null) {
                // If the layout has no such view, the ?. calls leave the overlay untouched and the
                // ad still shows.
                val adParent = mActivity.findViewById<View>(R.id.interstitialView)
                // The callback is attached before show so that dismissal or failure reaches this
                // call's listener.
                InterstitialHolder.ad?.fullScreenContentCallback = InterstitialContentCallback(closeListener, adParent)
                adParent?.visibility = View.VISIBLE
                Handler(Looper.getMainLooper()).postDelayed({
                    showLoadedAd(mActivity)
                }, 1000)
            } else {
                closeListener?.onCloseListener()
            }
        } else {
            // Inside the 30 s window the listener fires immediately, so callers never wait on an
            // ad.
            closeListener?.onCloseListener()
        }
    }

    class InterstitialContentCallback(
        private val closeListener: CloseListener?,
        private val adParent: View?
    ) : FullScreenContentCallback() {
        /**
         * Only dismissal updates lastShownTime, so the 20 s and 30 s windows count from when the
         * user closes the ad; a failed show leaves the timer unchanged.
         */
        override fun onAdDismissedFullScreenContent() {
            Log.d("AdsInformation", "admob Interstitial onAdDismissedFullScreenContent")
            InterstitialHolder.ad = null
            InterstitialHolder.lastShownTime = System.currentTimeMillis()
            closeListener?.onCloseListener()
            adParent?.visibility = View.GONE
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            Log.e("AdsInformation", "admob Interstitial onAdFailedToShowFullScreenContent: ${adError.message}")
            InterstitialHolder.ad = null
            closeListener?.onCloseListener()
            adParent?.visibility = View.GONE
        }

        override fun onAdImpression() {
            Log.d("AdsInformation", "admob Interstitial onAdImpression")
        }

        /**
         * Clearing the ad as soon as it shows keeps it from being shown twice and lets the next
         * eligible call preload a new one.
         */
        override fun onAdShowedFullScreenContent() {
            Log.d("AdsInformation", "admob Interstitial onAdShowedFullScreenContent")
            InterstitialHolder.ad = null
            Handler(Looper.getMainLooper()).postDelayed({
                hideView(adParent)
            }, 1000)
        }

        private fun hideView(adParent: View?) {
            adParent?.visibility = View.GONE
        }

    }

    class InterstitialLoadCallback : InterstitialAdLoadCallback() {
        override fun onAdFailedToLoad(adError: LoadAdError) {
            Log.e("AdsInformation", "admob Interstitial onAdFailedToLoad: ${adError.message}")
            // Clearing the flag on failure lets the next loadAd retry.
            InterstitialHolder.isLoading = false
            InterstitialHolder.ad = null
        }

        override fun onAdLoaded(interstitialAd: InterstitialAd) {
            Log.i("AdsInformation", "admob Interstitial onAdLoaded")
            InterstitialHolder.isLoading = false
            InterstitialHolder.ad = interstitialAd
        }
    }
}
