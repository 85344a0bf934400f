/*
 * Presents photo templates as swipeable pages, one page per category, with a horizontal category
 * strip kept in step with the pager. categoryNames and templateGroups are paired by index. A tap
 * on a category selects the pager page at the same position, and a page change moves the strip's
 * highlight and scrolls the strip to match. Both a tap and a page change ask the interstitial
 * manager to load an ad. Only a top banner is requested.
 */
package com.lorneto.ixvetec.activities.category

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.frames.CategoryAdapter
import app.frames.TemplatePagerAdapter
import app.layout.Series100Layouts
import app.layout.Series1000Layouts
import app.layout.Series200Layouts
import app.layout.Series300Layouts
import app.layout.Series400Layouts
import app.layout.Series500Layouts
import app.layout.Series600Layouts
import app.layout.Series700Layouts
import app.layout.Series800Layouts
import app.layout.Series900Layouts
import app.layout.TemplateRegistry
import ads.InterstitialAdManager
import com.lorneto.ixvetec.ads.AdaptiveBannerActivity
import com.lorneto.ixvetec.R
import kotlin.math.abs

class PhotoTemplateSelectionActivity : AdaptiveBannerActivity() {

    private lateinit var recyclerViewCategories: RecyclerView
    private lateinit var viewPagerTemplates: ViewPager2
    private val admobInterstitial: InterstitialAdManager by lazy { InterstitialAdManager() }

    private val categoryNames = listOf(
        "All", "Celebration", "New Year", "Winter", "Birthday",
        "Couple", "Family", "Fashion", "Flower", "Friendship", "Love"
    )
    /**
     * Must keep the same order and length as categoryNames, which is eleven entries each. Entry n
     * is the template list for category n; for example, "Birthday" at index 4 shows
     * Series300Layouts.
     */
    private val templateGroups = listOf(
        TemplateRegistry.getInstance().templates,
        Series100Layouts.INSTANCE.layouts,
        Series600Layouts.INSTANCE.layouts,
        Series400Layouts.INSTANCE.layouts,
        Series300Layouts.INSTANCE.layouts,
        Series700Layouts.INSTANCE.layouts,
        Series900Layouts.INSTANCE.layouts,
        Series1000Layouts.INSTANCE.layouts,
        Series500Layouts.INSTANCE.layouts,
        Series800Layouts.INSTANCE.layouts,
        Series200Layouts.INSTANCE.layouts
    )

    override fun onActivtyBackpress() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo_template_selection)

        val top = findViewById<FrameLayout>(R.id.topAdContainer)
        getAdmobAds(top, null, false)


        findViewById<View>(R.id.backButton).setOnClickListener { onActivtyBackpress() }

        recyclerViewCategories = findViewById(R.id.recyclerViewCategories)
        viewPagerTemplates = findViewById(R.id.viewPagerTemplates)

        recyclerViewCategories.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // When the page actually changes, setting currentItem also fires onPageSelected below, so
        // one tap leads to two loadAd calls.
        recyclerViewCategories.adapter = CategoryAdapter(categoryNames) { position ->
            viewPagerTemplates.currentItem = position
            admobInterstitial.loadAd(this)
        }

        viewPagerTemplates.adapter = TemplatePagerAdapter(templateGroups, this)

        viewPagerTemplates.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val adapter = recyclerViewCategories.adapter as CategoryAdapter
                // Redraws the previously selected item, then updates the selection and redraws the
                // new position, so both items rebind against the new selectedPosition.
                adapter.notifyItemChanged(adapter.selectedPosition)
                adapter.selectedPosition = position
                adapter.notifyItemChanged(position)
                admobInterstitial.loadAd(this@PhotoTemplateSelectionActivity)
                recyclerViewCategories.smoothScrollToPosition(position)
            }
        })

        // Keeps one page built on each side of the current one, so the neighbouring pages exist
        // for the transformer during a swipe.
        viewPagerTemplates.offscreenPageLimit = 1
        // Shrink and fade pages as they move away from the center
        viewPagerTemplates.setPageTransformer { page, position ->
            page.scaleY = 0.85f + (1 - abs(position)) * 0.15f
            // At position 0 the centered page gets scale 1 and alpha 1. A page one width away (±1)
            // gets 0.85 and 0.5. Halfway through a swipe (±0.5) a page gets 0.925 and 0.75.
            page.alpha = 0.5f + (1 - abs(position)) * 0.5f
        }
    }
}
