/*
 * Binds each preset label from a fixed array and draws the chosen one with a selected frame and
 * colour. A tap stores the new index, rebinds every row and tells the listener. The listener gets
 * only the index, so it must read it in the same order as the array.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorneto.ixvetec.R;

/**
 * Row of the 13 split presets, columns x rows: 3x1 ... 3x10, then 2x1 ... 2x3. 3x3 starts
 * selected; a tap moves the highlight and reports the position.
 */
public class PhotoThumbnailAdapter extends RecyclerView.Adapter<PhotoThumbnailAdapter.PresetViewHolder> {

    /**
     * Positions 0 to 9 are three columns by 1 to 10 rows, and 10 to 12 are two columns by 1 to 3
     * rows, so position 11 is 2x2.
     */
    private static final String[] PRESETS = {"3x1", "3x2", "3x3", "3x4", "3x5", "3x6", "3x7", "3x8",
            "3x9", "3x10", "2x1", "2x2", "2x3"};

    private final Context context;
    private final OnResizeClickListener listener;
    /**
     * 2 is the index of 3x3.
     */
    private int selectedIndex = 2;

    public PhotoThumbnailAdapter(Context context, OnResizeClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public PresetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PresetViewHolder(LayoutInflater.from(context).inflate(R.layout.item_split_preset, parent, false));
    }

    @Override
    public void onBindViewHolder(PresetViewHolder holder, int position) {
        holder.label.setText(PRESETS[position]);
        boolean selected = position == selectedIndex;
        holder.label.setBackgroundResource(selected ? R.drawable.bg_selected_frame : R.drawable.bg_preset_frame);
        holder.label.setTextColor(context.getResources().getColor(selected ? R.color.defaultColor : R.color.inactive));
        holder.itemView.setOnClickListener(v -> {
            selectedIndex = position;
            // Rebinding all rows clears the old frame and colour before the listener runs.
            notifyDataSetChanged();
            listener.onResizeClick(position);
        });
    }

    @Override
    public int getItemCount() {
        return PRESETS.length;
    }

    public interface OnResizeClickListener {
        void onResizeClick(int position);
    }

    public static class PresetViewHolder extends RecyclerView.ViewHolder {
        final TextView label;

        PresetViewHolder(View view) {
            super(view);
            label = view.findViewById(R.id.preset_label);
        }
    }
}
