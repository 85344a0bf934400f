/*
 * Shows one row per photo folder in a RecyclerView and reports taps by position only. RecyclerView
 * calls onCreateViewHolder to inflate the album row, then onBindViewHolder, which passes the work
 * to bindItem to fill in the cover, name and photo count and to set the click handler. The list is
 * held by reference, so a caller that changes it must notify the adapter itself.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import listeners.IndexListener;

import com.lorneto.ixvetec.R;

/**
 * Lists photo folders; every element of albums must be a media.PhotoFolder.
 */
public class AlbumAdapter extends RecyclerView.Adapter {

    private final Context context;
    /**
     * Raw list: bindItem casts each element to media.PhotoFolder, so an element of any other type
     * throws ClassCastException when its row is bound.
     */
    private final List albums;
    private final IndexListener listener;

    public AlbumAdapter(List albums, Context context, IndexListener listener) {
        this.context = context;
        this.albums = albums;
        this.listener = listener;
    }

    /**
     * The view argument is not used; only the position reaches the listener.
     */
    private void onItemClick(int position, View view) {
        listener.onIndexSelected(position);
    }

    // this code is used to set the value to the views
    public void bindItem(AlbumViewHolder viewHolder, final int position) {
        final String coverPath = ((media.PhotoFolder) this.albums.get(position)).getCoverPath();
        // Glide loads the cover asynchronously into the holder's image, replacing whatever a
        // recycled holder showed before.
        Glide.with(this.context).load(coverPath).into(viewHolder.cover);
        viewHolder.titleView.setText(((media.PhotoFolder) this.albums.get(position)).getName());
        // The count is the size of the folder's photo list, so a folder with 12 photos shows "12".
        // String.valueOf is needed because setText(int) would treat the number as a string
        // resource id.
        viewHolder.countView.setText(String.valueOf(((media.PhotoFolder) this.albums.get(position)).getPhotos().size()));
        // The position is captured at bind time, so if the list shifts without a rebind, a tap
        // reports the old index.
        viewHolder.itemContainer.setOnClickListener((view) -> {
            onItemClick(position, view);
        });

    }

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_album, viewGroup, false);
        return new AlbumViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return this.albums.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Every holder comes from onCreateViewHolder, so the cast to AlbumViewHolder always holds.
        bindItem((AlbumViewHolder) viewHolder, i);
    }

    // this class is used for view holder of album items
    public static class AlbumViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover;
        public TextView titleView;
        public TextView countView;
        public View itemContainer;

        public AlbumViewHolder(View view) {
            super(view);
            cover = view.findViewById(R.id.photo_image);
            titleView = view.findViewById(R.id.album_name);
            countView = view.findViewById(R.id.album_count);
            itemContainer = view.findViewById(R.id.item_container);
        }
    }
}
