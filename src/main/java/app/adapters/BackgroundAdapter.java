/*
 * Shows a grid of background thumbnails loaded from the app's assets and marks one of them as
 * selected. A tap reports the index to the listener, then calls setSelectedPosition, which stores
 * the index and rebinds every row so the old choice loses its frame and the new one gains it.
 * selectedPosition starts at -1, so nothing is highlighted until a tap or an outside call to
 * setSelectedPosition.
 */
package app.adapters;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import listeners.IndexListener;

import com.lorneto.ixvetec.R;

public class BackgroundAdapter extends RecyclerView.Adapter {

    /**
     * File names relative to the background folder in assets; the array length is the item count.
     */
    private final String[] imagePaths;
    private final IndexListener listener;
    private final Context context;
    /**
     * -1 matches no position, meaning no selection.
     */
    private int selectedPosition = -1;

    public BackgroundAdapter(Context context, String[] imagePaths, IndexListener listener) {
        this.imagePaths = imagePaths;
        this.listener = listener;
        this.context = context;
    }

    // 3dp converted to pixels
    private float selectionPadding(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // densityDpi divided by the 160 dpi baseline gives the dp-to-pixel scale. At 480 dpi the
        // scale is 3.0, and times 3 that gives 9 px, which bindItem truncates to an int.
        return ((float) displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT) * 3;
    }

    
    private void onItemClick(int position, View view) {
        // The listener is told first, and then the highlight moves.
        listener.onIndexSelected(position);
        setSelectedPosition(position);
    }

    
    public void bindItem(BackgroundViewHolder viewHolder, int position) {
        // A failed load is printed and skipped, so the click handler and the selection styling
        // below are still applied.
        try {
            String imageName = imagePaths[position];
            Glide.with(context).load("file:///android_asset/background/"+imageName).into(viewHolder.thumbnail);
        } catch (Exception e) {
            e.printStackTrace();
        }

        viewHolder.thumbnail.setOnClickListener((view) -> {
            onItemClick(position, view);
        });

        // Both branches set the background, padding and icon visibility, so a recycled holder
        // never keeps a stale highlight.
        if (selectedPosition == position) {
            viewHolder.selectionFrame.setBackgroundResource(R.drawable.bg_selected_frame);
            int padding = (int) selectionPadding(context);
            viewHolder.selectionFrame.setPadding(padding, padding, padding, padding);
            viewHolder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectionFrame.setBackgroundResource(R.drawable.bg_unselected_frame);
            viewHolder.selectionFrame.setPadding(0, 0, 0, 0);
            viewHolder.checkIcon.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public BackgroundViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_background, viewGroup, false);
        return new BackgroundViewHolder(inflate);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Both the previous and the new selection must be redrawn, so every row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return imagePaths.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((BackgroundViewHolder) viewHolder, position);
    }

    public static class BackgroundViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public View selectionFrame;
        public View checkIcon;

        public BackgroundViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.background_image);
            selectionFrame = view.findViewById(R.id.selection_frame);
            checkIcon = view.findViewById(R.id.check_icon);
        }
    }
}
