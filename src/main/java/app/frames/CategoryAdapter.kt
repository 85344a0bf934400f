/*
 * Shows category labels in a RecyclerView and highlights the row at selectedPosition with black
 * text on the selected background, while every other row gets white text on the unselected
 * background. A tap first reports the tapped index to the owner's callback, then moves the
 * highlight and rebinds every row. The callback therefore runs while selectedPosition still holds
 * the previous index.
 */
package app.frames

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorneto.ixvetec.R

class CategoryAdapter(
    private val categories: List<String>,
    private val onCategoryClick: (Int) -> Unit
) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    /**
     * Owners may set this directly, but they must then call notifyDataSetChanged so the rows
     * redraw with the new highlight.
     */
    var selectedPosition = 0 // Default selected item

    inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val categoryText: TextView = itemView.findViewById(R.id.textCategory)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.inner_category, parent, false)
        return CategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.categoryText.text = categories[position]

        // Change background based on selection
        if (position == selectedPosition) {
            // Text color and background are set in both branches because a recycled holder keeps
            // whatever its previous bind applied.
            holder.categoryText.setTextColor(Color.BLACK)
            holder.categoryText.setBackgroundResource(R.drawable.bg_category_selected) // Selected background
        } else {
            holder.categoryText.setTextColor(Color.WHITE)
            holder.categoryText.setBackgroundResource(R.drawable.bg_category_unselected) // Default background
        }

        holder.categoryText.setOnClickListener {
            onCategoryClick(position) // Trigger callback

            selectedPosition = position

            // Rebinding all rows is what clears the old highlight and paints the new one.
            notifyDataSetChanged() // Refresh UI
        }
    }

    override fun getItemCount(): Int = categories.size
}
