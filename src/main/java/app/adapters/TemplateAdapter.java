/*
 * Lists collage layouts as preview thumbnails and passes the tapped layout to a PreviewListener.
 * viewMode picks the row style: 0 uses the compact layout and tints the thumbnail by premium
 * status, while any other value uses the full layout and shows or hides a premium badge. The
 * activity passed in must be a MyBaseFramesCollagesActivity, because the constructor casts it and
 * a tap shows that activity's loading dialog before calling the listener.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorneto.ixvetec.activities.MyBaseFramesCollagesActivity;

import java.util.ArrayList;

import app.collage.layout.CollageLayout;

import com.lorneto.ixvetec.R;

import app.garnerix.BitmapLoader;
import app.garnerix.PreferenceStore;

public class TemplateAdapter extends RecyclerView.Adapter {

    private final ArrayList items;
    /**
     * Same object as activity, cast once in the constructor; an Activity of another type throws
     * ClassCastException there.
     */
    private final MyBaseFramesCollagesActivity collageActivity;
    private final PreferenceStore preferenceStore;
    private final PreviewListener listener;
    private final Activity activity;
    private int viewMode = 0;
    /**
     * Filled in the constructor with the integers 0 up to items.size() - 3.
     */
    ArrayList indices;

    public TemplateAdapter(Activity activity, ArrayList items, PreviewListener listener, int viewMode) {
        this.preferenceStore = new PreferenceStore(activity);
        this.items = items;
        this.listener = listener;
        this.activity = activity;
        this.viewMode = viewMode;
        this.collageActivity = (MyBaseFramesCollagesActivity) activity;

        indices = new ArrayList();
        // With 10 layouts the loop adds 0 through 7. With fewer than three layouts the bound is
        // zero or less, so nothing is added.
        for (int i = 0; i < items.size() - 2; i++) {
            indices.add(i);
        }
    }

    private void onItemClick(int position, View view) {
        // The dialog is shown before the listener runs, so it is already visible while the
        // listener handles the chosen layout.
        collageActivity.showLoadingDialog();
        if (listener != null) {
            // The listener receives the CollageLayout object itself, not its index.
            listener.onPreviewTemplateClick((CollageLayout) items.get(position));
        }
    }

    public void bindItem(TemplateViewHolder viewHolder, final int position) {
        BitmapLoader.load(viewHolder.thumbnail.getContext(), viewHolder.thumbnail, ((CollageLayout) items.get(position)).getPreviewPath());
        // Premium status and viewMode give four cases: compact premium gets the accent tint,
        // compact free gets the default tint, full premium shows the badge, and full free hides
        // it.
        if (((CollageLayout) items.get(position)).isPremium()) {
            if (this.viewMode == 0) {
                viewHolder.thumbnail.setColorFilter(activity.getResources().getColor(R.color.accent));
            } else {
                // In the full layout the thumbnail's color filter is left untouched.
                viewHolder.badge.setVisibility(View.VISIBLE);
            }
        } else if (this.viewMode == 0) {
            viewHolder.thumbnail.setColorFilter(activity.getResources().getColor(R.color.default_tint));
        } else {
            viewHolder.badge.setVisibility(View.GONE);
        }

        viewHolder.thumbnail.setOnClickListener((view) -> {
            onItemClick(position, view);
        });

    }

    @Override
    public TemplateViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_template, viewGroup, false);
        // viewMode is fixed at construction, so every holder of one adapter uses the same layout.
        if (this.viewMode == 0) {
            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_template_compact, viewGroup, false);
        }
        return new TemplateViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((TemplateViewHolder) viewHolder, i);
    }

    public interface PreviewListener {
        void onPreviewTemplateClick(CollageLayout template);
    }

    public static class TemplateViewHolder extends RecyclerView.ViewHolder {
        private final ImageView thumbnail;
        private final ImageView overlayImage;
        private final View badge;

        TemplateViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.template_image);
            overlayImage = view.findViewById(R.id.template_overlay);
            badge = view.findViewById(R.id.premium_badge);
        }
    }
}
