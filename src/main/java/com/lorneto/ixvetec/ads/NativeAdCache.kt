/*
 * Keeps up to four preloaded native ads in numbered slots 0 to 3 for the life of the process.
 * preloadAds starts one request per empty slot, and isLoading keeps rounds from overlapping. Each
 * loaded ad is stored in its slot and handed to any callers that requestNativeAd queued for that
 * index. getNativeAd reads a slot without waiting. destroyAll releases every ad, drops queued
 * callers and resets the flag, so the next preload starts from empty.
 */
package com.lorneto.ixvetec.ads

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.lorneto.ixvetec.R

object NativeAdCache {
    private val nativeAds = mutableMapOf<Int, NativeAd>()
    /**
     * Callbacks waiting for a slot. Each runs once when that slot's ad arrives, and the list for
     * that index is then removed.
     */
    private val pendingListeners = mutableMapOf<Int, MutableList<(NativeAd) -> Unit>>()
    /**
     * Set while a loading round runs, so repeated preloadAds calls do not start duplicate
     * requests.
     */
    private var isLoading = false
    private var currentAdUnitId: String = ""

    private fun notifyListeners(index: Int, ad: NativeAd) {
        pendingListeners[index]?.forEach { it.invoke(ad) }
        pendingListeners.remove(index)
    }

    private fun onAdLoaded(index: Int, ad: NativeAd) {
        nativeAds[index] = ad
        notifyListeners(index, ad)
        // The loading flag clears when all four slots are filled, or when a request fails.
        if (nativeAds.size == 4) isLoading = false
    }

    fun preloadAds(context: Context) {
        // For example, with slots 0 and 3 filled and no round running, this call requests only
        // slots 1 and 2.
        if (isLoading || nativeAds.size == 4) return
        isLoading = true

        for (i in 0..3) {
            if (nativeAds.containsKey(i)) continue

            // Slot 2 uses the large native ad unit, all others the small one
            currentAdUnitId = if (i == 2) {
                context.getString(R.string.native_large)
            } else {
                context.getString(R.string.native_small)
            }

            Log.e("AdmobNativeCache", "Load ad at index $i: $currentAdUnitId")
            val videoOptions = VideoOptions.Builder()
                .setStartMuted(false)
                .build()

            val adOptionsBuilder = NativeAdOptions.Builder()
            if (i == 2) {
                adOptionsBuilder
                    .setMediaAspectRatio(3)
                    .setVideoOptions(videoOptions)
                    .setRequestCustomMuteThisAd(true)
            } else {
                adOptionsBuilder
                    .setVideoOptions(videoOptions)
                    .setRequestCustomMuteThisAd(true)
            }

            val adLoader = AdLoader.Builder(context, currentAdUnitId)
                .forNativeAd { ad ->
                    onAdLoaded(i, ad)
                }
                .withAdListener(NativeAdFailListener(i))
                .withNativeAdOptions(adOptionsBuilder.build())
                .build()

            adLoader.loadAd(AdRequest.Builder().build())
        }
    }

    fun getNativeAd(index: Int): NativeAd? = nativeAds[index]

    /**
     * A filled slot calls the listener at once on the caller's thread. Otherwise the listener
     * waits in the queue until onAdLoaded fills that index, with no time limit.
     */
    fun requestNativeAd(index: Int, listener: (NativeAd) -> Unit) {
        nativeAds[index]?.let {
            listener(it)
        } ?: run {
            pendingListeners.getOrPut(index) { mutableListOf() }.add(listener)
        }
    }

    fun destroyAll() {
        nativeAds.forEach { it.value.destroy() }
        nativeAds.clear()
        // Listeners dropped here are never called.
        pendingListeners.clear()
        isLoading = false
    }

    class NativeAdFailListener(private val index: Int) : AdListener() {
        override fun onAdFailedToLoad(error: LoadAdError) {
            // The slot stays empty and its queued listeners keep waiting; the round ends, so the
            // next preloadAds requests the empty slot again.
            Log.e("AdmobNativeCache", "Failed to load ad at index $index: ${error.message}")
            isLoading = false
        }
    }
}
