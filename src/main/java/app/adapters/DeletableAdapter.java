/*
 * Shows selected photos as thumbnails, each with a delete button that passes the photo's path
 * string to a DeleteListener. Images are loaded through BitmapLoader. The adapter does not change
 * its own list when delete is tapped, so any removal and refresh must come from the caller.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import com.lorneto.ixvetec.R;

import app.garnerix.BitmapLoader;

public class DeletableAdapter extends RecyclerView.Adapter {

    /**
     * Each element is cast to a String path, both when it is bound and when its delete button is
     * tapped.
     */
    private ArrayList items;
    private boolean unused = false;
    private LayoutInflater inflater;
    private DeleteListener listener;
    private Context context;

    public DeletableAdapter(Context context, ArrayList items, DeleteListener listener) {
        this.items = items;
        this.listener = listener;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void bindItem(DeletableViewHolder viewHolder, final int position) {
        BitmapLoader.load(viewHolder.photo.getContext(), viewHolder.photo, (String) this.items.get(position));
        viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null listener is allowed, and the tap is then ignored.
                if (DeletableAdapter.this.listener != null) {
                    // The path is read at tap time using the captured position, so the item
                    // reported is whatever sits at that index when the button is clicked.
                    DeletableAdapter.this.listener.onDeleteButtonClick((String) DeletableAdapter.this.items.get(position));
                }
            }
        });
    }

    @Override
    public DeletableViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_selected_photo, viewGroup, false);
        return new DeletableViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((DeletableViewHolder) viewHolder, i);
    }

    /**
     * Receives the path of the photo whose delete button was tapped.
     */
    public interface DeleteListener {
        void onDeleteButtonClick(String str);
    }

    public static class DeletableViewHolder extends RecyclerView.ViewHolder {
        private final ImageView photo;
        private final View deleteButton;

        DeletableViewHolder(View view) {
            super(view);
            photo = view.findViewById(R.id.selected_photo);
            deleteButton = view.findViewById(R.id.delete_button);
        }
    }
}
