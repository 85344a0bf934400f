/*
 * Shows a list of bitmaps as grid tiles inflated from item_grid_tile and forwards taps to a
 * listener. The list is held by reference, not copied, so the owner's changes appear once it
 * notifies this adapter.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import com.lorneto.ixvetec.R;

/**
 * Square tiles of a split photo; a null bitmap leaves its tile empty. A tap reports the position.
 */
public class PhotoGridPreviewAdapter extends RecyclerView.Adapter<PhotoGridPreviewAdapter.TileViewHolder> {

    private final Context context;
    private final ArrayList<Bitmap> tiles;
    private final GridPhotoClickListener listener;

    public PhotoGridPreviewAdapter(Context context, ArrayList<Bitmap> tiles, GridPhotoClickListener listener) {
        this.context = context;
        this.tiles = tiles;
        this.listener = listener;
    }

    @Override
    public TileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TileViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grid_tile, parent, false));
    }

    @Override
    public void onBindViewHolder(TileViewHolder holder, int position) {
        holder.image.setImageBitmap(tiles.get(position));
        // Reports the position the tile was bound at, which is the same index into tiles.
        holder.image.setOnClickListener(v -> listener.OnGridPhotoClick(position));
    }

    @Override
    public int getItemCount() {
        // One tile per list entry, null entries included.
        return tiles.size();
    }

    public interface GridPhotoClickListener {
        void OnGridPhotoClick(int position);
    }

    public static class TileViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        TileViewHolder(View view) {
            super(view);
            // The inflated layout must contain an ImageView with id tile_image.
            image = view.findViewById(R.id.tile_image);
        }
    }
}
