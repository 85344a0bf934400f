/*
 * Presents a bottom sheet with a horizontal category strip above a two-column staggered grid of
 * collage templates. A category index selects a list from templatesByCategory by position, so
 * categoryNames and that list must stay aligned in length and order. HomeActivity.FRAME_TYPE
 * decides which category shows on open, and it is written back only when a template is picked, so
 * browsing categories and closing the sheet leaves it unchanged. The host context must implement
 * TemplateCallback to receive the chosen layout, and each category switch or template pick also
 * requests an interstitial ad.
 */
package app.frames

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lorneto.ixvetec.R
import com.lorneto.ixvetec.activities.HomeActivity
import ads.InterstitialAdManager
import app.collage.layout.CollageLayout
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

class TemplateBottomSheet : BottomSheetDialogFragment() {

    private lateinit var recyclerViewCategories: RecyclerView
    private lateinit var viewPagerTemplates: RecyclerView

    /**
     * These are display labels, and index i here picks templatesByCategory[i] as well as the row
     * position in the category strip.
     */
    private val categoryNames = listOf(
        "All",
        "Celebration",
        "New Year",
        "Winter",
        "Birthday",
        "Couple",
        "Family",
        "Fashion",
        "Flower",
        "Friendship",
        "Love"
    )
    /**
     * Entry 0 is the full registry, and the remaining series lists are matched to categoryNames by
     * index, not by series number.
     */
    val  templatesByCategory= listOf(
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

    /**
     * Holds the category last chosen in this sheet, which is copied to HomeActivity.FRAME_TYPE
     * only when a template is selected.
     */
    private var selectedFrameType=0

    /**
     * Set in onAttach and cleared in onDetach, so a template click after detaching reaches no
     * host.
     */
    private var callback: TemplateBottomSheet.TemplateCallback? = null

    /**
     * Created on the first ad request and reused for every later request from this sheet.
     */
    private val admobInterstitial: InterstitialAdManager by lazy {
        InterstitialAdManager()
    }

    interface TemplateCallback {
        fun onDataReceived(template: CollageLayout)
    }

    /**
     * Fails at attach time if the host does not implement TemplateCallback, because template
     * selection has no other way to deliver its result.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is TemplateBottomSheet.TemplateCallback) {
            callback = context
        } else {
            throw RuntimeException("$context must implement BottomSheetCallback")
        }
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.template_sheet_layout, container, false)
        view.findViewById<View>(R.id.imgClose).setOnClickListener {
            dismiss()
        }

            recyclerViewCategories = view.findViewById(R.id.recyclerViewCategories)
        viewPagerTemplates = view.findViewById(R.id.viewPagerTemplates)

        // Category RecyclerView (Horizontal)
        recyclerViewCategories.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        // On a category tap, this remembers the index, rebuilds the grid from a copy of that
        // category's list, and shows an interstitial only while an activity is attached, since
        // requireActivity throws otherwise.
        var categoryAdapter =
            CategoryAdapter(categoryNames) { selectedCategory ->
                selectedFrameType = selectedCategory
                bindTemplates(viewPagerTemplates,ArrayList(templatesByCategory[selectedCategory]))
                if (activity != null)
                {
                    admobInterstitial.showInterstitial(requireActivity())
                }

            }
        recyclerViewCategories.adapter = categoryAdapter

        // The listener is added once here, and bindTemplates replaces the layout manager and
        // adapter but keeps it.
        viewPagerTemplates.addOnItemTouchListener(NoInterceptTouchListener())

        // Restores the category from the last template selection. For example, if FRAME_TYPE is 3,
        // the grid opens on list 3 and the strip scrolls toward row 3.
        bindTemplates(viewPagerTemplates,ArrayList(templatesByCategory[HomeActivity.FRAME_TYPE]))
        // The adapter was created with row 0 selected, so the notifyDataSetChanged below is what
        // moves the highlight to the restored row.
        categoryAdapter.selectedPosition=HomeActivity.FRAME_TYPE
        selectedFrameType=HomeActivity.FRAME_TYPE
        recyclerViewCategories.smoothScrollToPosition(HomeActivity.FRAME_TYPE)
        categoryAdapter.notifyDataSetChanged()

    return view
    }
    /**
     * Asks the grid's ancestors not to intercept any touch sequence that reaches the grid.
     * Returning false leaves the RecyclerView's own scrolling and item handling in place.
     */
    class NoInterceptTouchListener : RecyclerView.OnItemTouchListener {

        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            // Keep the parent from intercepting touches meant for this list
            rv.parent.requestDisallowInterceptTouchEvent(true)
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

        }
    }
    /**
     * Each call installs a fresh two-column vertical staggered layout manager and a new
     * TemplateAdapter, which drops the previous scroll position. A template tap sends the layout
     * to the host, saves the current category to FRAME_TYPE, dismisses the sheet, and then shows
     * an interstitial if an activity is still attached.
     */
    private fun bindTemplates(recyclerView: RecyclerView, templates:ArrayList<CollageLayout>) {

        recyclerView.layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        recyclerView.adapter=TemplateAdapter(templates){ selectedItem ->
            callback?.onDataReceived(selectedItem)
            HomeActivity.FRAME_TYPE=selectedFrameType
            dismiss()
            // The activity is null once the fragment is detached, and requireActivity would then
            // throw.
            if (activity != null)
            {
                admobInterstitial.showInterstitial(requireActivity())
            }

        }


    }


    /**
     * Drops the host reference so the sheet does not hold it after detachment.
     */
    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    /**
     * Runs once the dialog exists, so its internal sheet container can be found, resized and
     * forced to EXPANDED instead of opening in the collapsed default.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog as? BottomSheetDialog
        dialog?.let {
            val sheet = it.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            sheet?.let { bottomSheet ->
                val layoutParams = bottomSheet.layoutParams
                // The sheet height is 90% of the screen height. For example, a 2000 px tall
                // display gives 1800 px.
                layoutParams.height =
                    (resources.displayMetrics.heightPixels * 0.9).toInt()

                bottomSheet.layoutParams = layoutParams

                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
}
