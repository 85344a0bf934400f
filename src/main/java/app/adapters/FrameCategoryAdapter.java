/*
 * Lists frame categories with a title and a thumbnail, and opens the next screen when a thumbnail
 * is tapped. The destination depends on static flags owned by other activities:
 * SavePreviewActivity.mSvdButtonCheck picks both the row layout and the click route, and the mode
 * passed in chooses between the top-level list and the family sub-list. Before launching, a click
 * writes SelectPhotoActivity.mFrameImages and, on one route, HomeActivity.FRAME_TYPE, which the
 * started screen can read.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import analytics.AnalyticsTracker;

import com.bumptech.glide.Glide;
import com.lorneto.ixvetec.activities.FramCatagoryActivity;
import com.lorneto.ixvetec.activities.HomeActivity;
import com.lorneto.ixvetec.activities.SavePreviewActivity;
import com.lorneto.ixvetec.activities.SelectPhotoActivity;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;

import models.FrameCategory;

import com.lorneto.ixvetec.R;

import app.garnerix.PreferenceStore;

public class FrameCategoryAdapter extends RecyclerView.Adapter {

    private final ArrayList items;
    /**
     * 1 means the top-level category list; any other value is handled as the family list.
     */
    private final int mode;
    private final Context context;
    PreferenceStore preferenceStore;

    public FrameCategoryAdapter(Context context, ArrayList items, int mode) {
        this.mode = mode;
        this.items = items;
        this.context = context;
        this.preferenceStore = new PreferenceStore(context);
    }

    /**
     * Routes are checked in order. In saved mode, photo selection opens with the category id as
     * "count". In mode 1, position 0 opens the family category screen, and any other position sets
     * the global frame type and opens photo selection. In any other mode, photo selection opens
     * with the family flag and the id as "count".
     */
    private void onItemClick(int position, View view) {
        if (SavePreviewActivity.mSvdButtonCheck == 1) {
            SelectPhotoActivity.mFrameImages = true;
            Intent i = new Intent(context, SelectPhotoActivity.class).putExtra("count", ((FrameCategory) items.get(position)).getId());
            startActivitySafely(context, i);

        } else {
            // Example: in mode 1, a tap on position 0 launches FramCatagoryActivity with isFamily
            // true, while a tap on position 3 stores item 3's id in HomeActivity.FRAME_TYPE.
            if (mode == 1) {
                // The logged event name carries the tapped position, not the category id.
                AnalyticsTracker.getInstance(context).logEvent("F_Ctg_frames_selection: " + position);
                if (position == 0) {
                    Intent i = new Intent(context, FramCatagoryActivity.class).putExtra("isFamily", true);
                    startActivitySafely(context, i);
                } else {
                    SelectPhotoActivity.mFrameImages = false;
                    Intent i = new Intent(context, SelectPhotoActivity.class);
                    // On this route the id travels through a static field rather than an intent
                    // extra, so it is set before the activity starts.
                    HomeActivity.FRAME_TYPE = ((FrameCategory) items.get(position)).getId();
                    startActivitySafely(context, i);
                }
            } else {
                // isFamily
                AnalyticsTracker.getInstance(context).logEvent("F_F_Ctg_frames_selection: " + position);
                SelectPhotoActivity.mFrameImages = true;
                Intent i = new Intent(context, SelectPhotoActivity.class).putExtra("isFamily", true).putExtra("count", ((FrameCategory) items.get(position)).getId());
                startActivitySafely(context, i);
            }

        }
    }

    public void bindItem(CategoryViewHolder viewHolder, final int position) {
        viewHolder.titleView.setText(((FrameCategory) items.get(position)).getTitle());
        Glide.with(context)
                .load(((FrameCategory) items.get(position)).getThumbnailUrl())
                .into(viewHolder.thumbnail);

        viewHolder.thumbnail.setOnClickListener((view) -> {
            onItemClick(position, view);
        });
    }

    /**
     * Logs a fixed debug line, then starts the intent from the given context; a null intent is
     * ignored.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate;
        // The layout is chosen from the same static flag as the click route and is read when a
        // holder is created, so holders created before the flag changes keep their old layout.
        if (SavePreviewActivity.mSvdButtonCheck == 1) {
            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_frame_category_saved, viewGroup, false);
        } else {
            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_frame_category, viewGroup, false);
        }
        return new CategoryViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports the same type, so any holder can be recycled into any position.
        return 1;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((CategoryViewHolder) viewHolder, i);
    }


    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView thumbnail;

        public CategoryViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.category_title);
            thumbnail = view.findViewById(R.id.category_image);
        }
    }
}
