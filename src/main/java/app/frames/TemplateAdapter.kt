/*
 * Binds a list of CollageLayout templates to image cards and loads each preview with Glide after
 * rewriting its path through resolveAssetPath. Tapping a card first stores the card's index in
 * HomeActivity.FRAME_POSITION and then passes the layout to the optional click callback. When that
 * callback is null, the index is still stored.
 */
package app.frames

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lorneto.ixvetec.R
import com.lorneto.ixvetec.activities.HomeActivity
import app.collage.layout.CollageLayout

class TemplateAdapter(
    private val templates: List<CollageLayout>,
    private var onTemplateClick: ((CollageLayout) -> Unit)?
) : RecyclerView.Adapter<TemplateAdapter.TemplateViewHolder>() {

    inner class TemplateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val templateImage: ImageView = itemView.findViewById(R.id.imageTemplate)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.inner_card_view, parent, false)
        return TemplateViewHolder(view)
    }
    fun resolveAssetPath(assetsPath: String): String {
        return assetsPath
            .replace("assets://", "file:///android_asset/")
    }

    override fun onBindViewHolder(holder: TemplateViewHolder, position: Int) {
        val itemData = templates[position]
        // Posting queues a re-measure of the image to run after the current layout pass instead of
        // during binding.
        holder.templateImage.post {
            holder.templateImage.requestLayout()
        }
        Log.d("TAG_info", "onBindViewHolder: ${itemData.previewPath}")
        Glide.with(holder.itemView.context)
            .load(resolveAssetPath(itemData.previewPath))
            .into(holder.templateImage)
        holder.templateImage.setOnClickListener {
            // The static index is written before the callback runs, so the callback can already
            // read it.
            HomeActivity.FRAME_POSITION = position
            onTemplateClick?.invoke(itemData)
        }
    }

    override fun getItemCount(): Int = templates.size
}
