/*
 * Shows a list of photos, where a null entry is drawn as an empty slot that asks the listener to
 * add photos. It keeps a pick count for each photo path, so one photo can be picked several times.
 * Touches on a photo go through a GestureDetector. A single tap reports the pick and raises that
 * path's count while the total is under the limit. A long press asks for a preview, and the end of
 * any touch reports a non-preview press. The count map is shared by binding and by the public
 * increment, decrement and clear methods, which keep the shown counts and check marks in step.
 */
package com.lorneto.ixvetec.activities.photogallary;

import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.PhotoItem;
import com.lorneto.ixvetec.R;

public class PhotoGalleryAdapter extends RecyclerView.Adapter<PhotoGalleryAdapter.PhotoViewHolder> {
    /**
     * Key is the photo path and value is how many times it has been picked; decrementSelection
     * removes a key rather than leaving it at zero.
     */
    private final Map<String, Integer> selectionCounts = new HashMap<>();
    private List<PhotoItem> photos;
    private final SelectionListener listener;
    private final Context context;
    /**
     * Defaults to 0, so setSelectionLimit must be called with a positive value before any tap can
     * pick: with 0, the total of 0 already meets the limit and only the toast shows.
     */
    private int selectionLimit;

    public interface SelectionListener {
        void onPhotoSelected(View view, PhotoItem photoItem);
        void onPhotoPressed(String path, boolean isPreview);
        void onAddRequested();
    }

    static class PhotoViewHolder extends RecyclerView.ViewHolder {
        private final ImageView photoImage;
        private final ImageView checkIcon;
        private final TextView countText;
        private final View emptySlot;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            photoImage = itemView.findViewById(R.id.photoImage);
            checkIcon = itemView.findViewById(R.id.checkIcon);
            countText = itemView.findViewById(R.id.countText);
            emptySlot = itemView.findViewById(R.id.emptySlotLayout);
        }
    }

    public PhotoGalleryAdapter(List<PhotoItem> photos, Context context, SelectionListener listener) {
        this.photos = photos;
        this.listener = listener;
        this.context = context;
    }

    /**
     * Sums the counts, so repeat picks of one photo use up the limit: {A:2, B:1} gives 3.
     */
    private int countSelected(Map<String, Integer> selection) {
        int count = 0;
        for (int val : selection.values()) {
            count += val;
        }
        return count;
    }

    private void onEmptySlotClicked(View v) {
        listener.onAddRequested();
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    /**
     * A count of 3 drops to 2, while a count of 1 removes the key; a path not in the map changes
     * nothing, yet all rows are still rebound.
     */
    public void decrementSelection(PhotoItem item) {
        String key = item.getPath();
        if (selectionCounts.containsKey(key)) {
            int count = selectionCounts.get(key);
            if (count > 1) {
                selectionCounts.put(key, count - 1);
            } else {
                clearSelection(item);
            }
        }
        notifyDataSetChanged();
    }

    public void incrementSelection(PhotoItem item, int position) {
        String key = item.getPath();
        int count = selectionCounts.containsKey(key) ? selectionCounts.get(key) : 0;
        selectionCounts.put(key, count + 1);
        // Rebinds only this row so its count text and check icon show the new value.
        notifyItemChanged(position);
    }

    /**
     * Feeds every event to the detector first so taps and long presses are recognised, then on
     * finger up or cancel reports a non-preview press for a real photo; returning true keeps the
     * rest of the gesture coming to this view.
     */
    private boolean handleTouch(GestureDetector detector, int position, View v, MotionEvent event) {
        detector.onTouchEvent(event);
        if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && photos.get(position) != null) {
            listener.onPhotoPressed(photos.get(position).getPath(), false);
        }
        return true;
    }

    public void bindItem(@NonNull PhotoViewHolder holder, int position) {
        // Null marks the empty add slot, which has no photo to load or pick.
        if (photos.get(position) == null) {
            holder.emptySlot.setVisibility(View.VISIBLE);
            holder.emptySlot.setOnClickListener(view -> onEmptySlotClicked(view));
            // A recycled holder may still carry a photo's image, pick marks and touch handling.
            Glide.with(holder.itemView.getContext()).clear(holder.photoImage);
            holder.photoImage.setOnTouchListener(null);
            holder.countText.setVisibility(View.GONE);
            holder.checkIcon.setVisibility(View.GONE);
            return;
        }

        holder.emptySlot.setVisibility(View.GONE);
        Glide.with(holder.itemView.getContext())
                .load(photos.get(position).getPath())
                .into(holder.photoImage);

        // A new detector is made on each bind; its callbacks read the photos field when a gesture
        // fires, so they see a list swapped in by replacePhotos.
        GestureDetector gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                if (photos.get(position) != null) {
                    listener.onPhotoPressed(photos.get(position).getPath(), true);
                }
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Rechecked at tap time because the list may have been replaced since this row was
                // bound.
                if (photos.get(position) == null) {
                    listener.onAddRequested();
                    return true;
                }
                // With a limit of 3 and counts {A:2, B:1} the total is 3, so the tap is refused
                // with a toast and no count changes.
                if (countSelected(selectionCounts) >= selectionLimit) {
                    Toast.makeText(context, "You can only select " + selectionLimit + " photos", Toast.LENGTH_SHORT).show();
                    return true;
                }
                // The listener hears of the pick before the count is raised and the row rebound.
                listener.onPhotoSelected(holder.itemView, photos.get(position));
                incrementSelection(photos.get(position), position);
                return true;
            }
        });

        holder.photoImage.setOnTouchListener((view, event) -> handleTouch(gestureDetector, position, view, event));

        // A count above zero shows the number and the check icon; otherwise both are hidden, so a
        // recycled row drops the marks of its last photo.
        boolean isSelected = selectionCounts.containsKey(photos.get(position).getPath()) &&
                selectionCounts.get(photos.get(position).getPath()) > 0;
        if (isSelected) {
            holder.countText.setText(String.valueOf(selectionCounts.get(photos.get(position).getPath())));
            holder.countText.setVisibility(View.VISIBLE);
        } else {
            holder.countText.setVisibility(View.GONE);
        }
        holder.checkIcon.setVisibility(isSelected ? View.VISIBLE : View.GONE);
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.photo_item, parent, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void clearSelection(PhotoItem item) {
        String key = item.getPath();
        selectionCounts.remove(key);
    }

    public void setSelectionLimit(int limit) {
        this.selectionLimit = limit;
    }

    /**
     * Copies into a new list, so later changes to the caller's list do not reach the adapter;
     * selection counts are kept, still keyed by path.
     */
    public void replacePhotos(List<PhotoItem> newPhotos) {
        photos = new ArrayList<>();
        photos.addAll(newPhotos);
        notifyDataSetChanged();
    }
}
