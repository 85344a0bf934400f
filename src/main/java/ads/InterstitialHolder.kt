package ads

import com.google.android.gms.ads.interstitial.InterstitialAd

/**
 * Process-wide state of the interstitial: the loaded ad, whether a load is in flight and when an
 * ad was last shown (0 until one has been).
 */
object InterstitialHolder {
    var ad: InterstitialAd? = null
    var isLoading: Boolean = false
    var lastShownTime: Long = 0
}
