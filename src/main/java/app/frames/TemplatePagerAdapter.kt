package app.frames

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.collage.layout.CollageLayout
import com.lorneto.ixvetec.R
import com.lorneto.ixvetec.activities.HomeActivity
import com.lorneto.ixvetec.activities.photogallary.PhotoSelectionActivity

/**
 * The template browser's pages, one per category: a two-column staggered grid of template
 * previews. A pick stores the category in HomeActivity.FRAME_TYPE (TemplateAdapter stores the
 * position), which is how the frame editor finds the template, and opens the picker for exactly
 * as many photos as the template has cells.
 */
class TemplatePagerAdapter(
    private val templateGroups: List<List<CollageLayout>>,
    private val activity: Activity
) : RecyclerView.Adapter<TemplatePagerAdapter.PageViewHolder>() {

    class PageViewHolder(val list: RecyclerView) : RecyclerView.ViewHolder(list)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        val list = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_template_page, parent, false) as RecyclerView
        list.layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        return PageViewHolder(list)
    }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        holder.list.adapter = TemplateAdapter(templateGroups[position]) { template ->
            HomeActivity.FRAME_TYPE = holder.bindingAdapterPosition
            activity.startActivity(
                Intent(activity, PhotoSelectionActivity::class.java).putExtra("count", template.cells.size)
            )
        }
    }

    override fun getItemCount(): Int = templateGroups.size
}
