/*
 * Shows onboarding pages in a RecyclerView, where each page is either an ad page or a text page,
 * picked by the item's hasAd flag as view type 1 or 0. Binding fills the page's views, wires its
 * skip or next control to onNextClick with the page position, and fills the page's ad container
 * with a native ad keyed by that same position. A cached ad from NativeAdCache is shown at once;
 * otherwise a shimmer placeholder is added and an ad is requested. Ad pages use the primary ad and
 * shimmer layouts, and text pages use the secondary ones.
 */
package app.adapters

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.lorneto.ixvetec.R
import com.lorneto.ixvetec.ads.AdConnectivityCheck
import com.lorneto.ixvetec.ads.NativeAdCache
import io.supercharge.shimmerlayout.ShimmerLayout
import models.OnboardingPage

/**
 * The adapter never changes pages itself; it only reports the tapped page's position through
 * onNextClick. That position is also the key for every NativeAdCache lookup and request.
 */
class OnboardingAdapter(
    private val items: List<OnboardingPage>,
    private val onNextClick: (currentPosition: Int) -> Unit
) :
    RecyclerView.Adapter<OnboardingAdapter.PageViewHolder>() {

    override fun getItemCount(): Int = items.size

    /**
     * The value returned here must match the check in onCreateViewHolder: 1 inflates page_with_ad,
     * and anything else inflates page_text.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position].hasAd) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        val view = if (viewType == 1) {
            LayoutInflater.from(parent.context).inflate(R.layout.page_with_ad, parent, false)
        } else {
            LayoutInflater.from(parent.context).inflate(R.layout.page_text, parent, false)
        }
        return PageViewHolder(view)
    }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        holder.bindPage(holder, position)
    }

    /**
     * The receiver and the holder argument are the same object in the only call. Inside
     * with(holder), unqualified view names resolve to that holder's fields.
     */
    private fun PageViewHolder.bindPage(holder: PageViewHolder, position: Int) =
        with(holder) {
            val item = items[position]
            Log.d("TAG_info", "onBindViewHolder: ${item.hasAd}")
            if (item.hasAd) {
                // --- AD PAGE ---

                holder.skipButton?.run {
                    // The skip button is made visible 3000 ms after binding, but its click
                    // listener below is attached right away.
                    Handler(Looper.getMainLooper()).postDelayed({
                        visibility = View.VISIBLE
                    }, 3000)

                    holder.skipButton.setOnClickListener {
                        onNextClick(position)
                    }
                }

                adContainer?.run {
                    removeAllViews()

                    // Try to get cached ad first
                    val cachedAd = NativeAdCache.getNativeAd(position)
                    // A cached ad is bound synchronously, so no shimmer placeholder is shown for
                    // it.
                    if (cachedAd != null) {
                        bindNativeAd(holder, cachedAd, true)
                    } else {
                        val shimmer = LayoutInflater.from(holder.itemView.context)
                            .inflate(R.layout.shimmer_item_primary, adContainer, false)
                        val shimmerLayout =
                            shimmer.findViewById<ShimmerLayout>(R.id.shimmerLayout)
                        shimmerLayout.startShimmerAnimation()
                        adContainer.addView(shimmer)

                        NativeAdCache.requestNativeAd(position) {
                            // A null ad leaves the shimmer placeholder in the container; only a
                            // delivered ad replaces it, and only while the holder still shows
                            // this page.
                            it?.takeIf { holder.bindingAdapterPosition == position }?.let {
                                adContainer.findViewById<ShimmerLayout>(R.id.shimmerLayout)?.run {
                                    startShimmerAnimation()
                                }
                                adContainer.removeAllViews()
                                bindNativeAd(holder, it, true)
                            }
                        }
                    }
                }

            } else {
                // --- NORMAL PAGE ---
                titleText.text = item.title
                // Like titleText, the views descriptionText, imageView, nextButton and
                // dotContainer are used without null checks, so page_text must define all of them
                // or binding throws.
                descriptionText.text = item.description
                imageView.setImageResource(item.imageRes)

                // For example, with 4 items, position 3 shows "Get Started" and positions 0 to 2
                // show "Next". Ad pages are counted in items.size as well.
                nextButton.text =
                    if (position == items.size - 1) "Get Started" else "Next"

                nextButton.setOnClickListener {
                    onNextClick(position)
                }

                // Render dots
                renderDots(holder.dotContainer, items.size, position)

                // Text pages also show an ad, in the secondary style. Because of ?.run, a layout
                // without an adContainer simply skips the ad.
                adContainer?.run {
                    removeAllViews()

                    // Try to get cached ad first
                    val cachedAd = NativeAdCache.getNativeAd(position)
                    if (cachedAd != null) {
                        bindNativeAd(holder, cachedAd, false)
                    } else {
                        val shimmer = LayoutInflater.from(holder.itemView.context)
                            .inflate(R.layout.shimmer_item_secondary, adContainer, false)
                        val shimmerLayout =
                            shimmer.findViewById<ShimmerLayout>(R.id.shimmerLayout)
                        shimmerLayout.startShimmerAnimation()
                        adContainer.addView(shimmer)

                        NativeAdCache.requestNativeAd(position) {
                            // As on ad pages, a late ad is dropped if this holder has been rebound
                            // to another position, so it cannot appear on the wrong page.
                            it?.takeIf { holder.bindingAdapterPosition == position }?.let {
                                adContainer.findViewById<ShimmerLayout>(R.id.shimmerLayout)?.run {
                                    startShimmerAnimation()
                                }
                                adContainer.removeAllViews()
                                bindNativeAd(holder, it, false)
                            }
                        }
                    }
                }
            }
        }

    /**
     * Rebuilds the indicator from scratch on every bind. For example, count 3 and selectedIndex 1
     * give the dots unselected, selected, unselected.
     */
    private fun renderDots(container: LinearLayout, count: Int, selectedIndex: Int) {
        container.removeAllViews()
        for (i in 0 until count) {
            val dot = View(container.context)
            dot.setBackgroundResource(if (i == selectedIndex) R.drawable.selected_dot else R.drawable.unselected_dot)
            // LayoutParams and setMargins take raw pixels, so each dot is 16 by 16 pixels with 4
            // pixels on each side, whatever the screen density.
            val params = LinearLayout.LayoutParams(16, 16)
            params.setMargins(4, 0, 4, 0)
            dot.layoutParams = params
            container.addView(dot)
        }
    }

    private fun bindNativeAd(holder: PageViewHolder, ad: NativeAd, isPrimary: Boolean) {
        // The layout is inflated with no parent, so its root must itself be a NativeAdView or the
        // cast throws a ClassCastException.
        val adView = LayoutInflater
            .from(holder.adContainer.context)
            .inflate(if (isPrimary) R.layout.ad_layout_primary else R.layout.ad_layout_secondary, null) as NativeAdView

        AdConnectivityCheck.populateAdView(ad, adView)
        // The container is cleared here as well, so each call leaves exactly one ad view in it,
        // whether or not the caller cleared it first.
        holder.adContainer.removeAllViews()
        holder.adContainer.addView(adView)
    }

    // Views may be missing in one of the two page layouts, so they stay nullable-by-platform.
    inner class PageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleText = itemView.findViewById<TextView>(R.id.titleText)
        val descriptionText = itemView.findViewById<TextView>(R.id.descriptionText)
        val imageView = itemView.findViewById<ImageView>(R.id.imageView)
        val nextButton = itemView.findViewById<TextView>(R.id.nextButton)
        val dotContainer = itemView.findViewById<LinearLayout>(R.id.dotContainer)
        /**
         * adContainer and skipButton are the only views accessed through ?. during binding, so
         * they are the ones allowed to be missing from a layout.
         */
        val adContainer = itemView.findViewById<FrameLayout>(R.id.adContainer)
        val skipButton = itemView.findViewById<TextView>(R.id.skipButton)

    }
}
