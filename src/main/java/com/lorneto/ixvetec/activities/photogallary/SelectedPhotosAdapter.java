/*
 * Shows the photos that have been picked, each with a remove icon, and hides the card for null
 * entries. Removing edits the list given to the constructor in place, tells the listener which
 * item went, and then rebinds every row.
 */
package com.lorneto.ixvetec.activities.photogallary;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import model.PhotoItem;
import com.lorneto.ixvetec.R;

class SelectedPhotosAdapter extends RecyclerView.Adapter<SelectedPhotosAdapter.SelectedPhotoViewHolder> {
    /**
     * The caller's list itself, not a copy, so removals made here are seen by anyone else holding
     * it.
     */
    private final List<PhotoItem> photos;
    private OnPhotoRemovedListener removedListener;

    public SelectedPhotosAdapter(List<PhotoItem> photos, OnPhotoRemovedListener removedListener) {
        this.photos = photos;
        this.removedListener = removedListener;
    }

    public interface OnPhotoRemovedListener {
        void onPhotoRemoved(PhotoItem item);
    }

    static class SelectedPhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView photoImage;
        ImageView removeIcon;
        CardView cardView;

        public SelectedPhotoViewHolder(View itemView) {
            super(itemView);
            photoImage = itemView.findViewById(R.id.image);
            removeIcon = itemView.findViewById(R.id.removeIcon);
            cardView = itemView.findViewById(R.id.cardView);
        }
    }

    /**
     * Uses the position captured when the row was bound; the full notifyDataSetChanged rebinds
     * every row, so each remove listener gets its new position after the items shift down.
     */
    private void onRemoveClicked(int position, View v) {
        PhotoItem item = photos.get(position);
        photos.remove(position);
        removedListener.onPhotoRemoved(item);
        notifyDataSetChanged();
    }

    public void bindItem(@NonNull SelectedPhotoViewHolder holder, int position) {
        if (photos.get(position) == null) {
            holder.cardView.setVisibility(View.GONE);
        } else {
            holder.cardView.setVisibility(View.VISIBLE);
            Glide.with(holder.itemView.getContext())
                    .load(photos.get(position).getPath())
                    .into(holder.photoImage);
        }
        // Set on every bind, null entries included, so a click always uses the position from the
        // latest bind.
        holder.removeIcon.setOnClickListener(view -> onRemoveClicked(position, view));
    }

    @NonNull
    @Override
    public SelectedPhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.selected_photo_item, parent, false);
        return new SelectedPhotoViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SelectedPhotoViewHolder holder, int position) {
        bindItem(holder, position);
    }
}
