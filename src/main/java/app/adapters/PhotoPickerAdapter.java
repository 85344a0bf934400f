/*
 * Grid for picking photos. A non-null item is a photo tile that shows a check mark when its path
 * is in the app-wide selection, and a null item is an add tile. A tap on a photo passes its path
 * and row view to PhotoSelectListener, which owns the selection; the adapter only reads the
 * selection from MyApplication.getSelectedImages() when binding. When the selection changes, rows
 * must be rebound before their check marks update.
 */
package app.adapters;

import model.PhotoItem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorneto.ixvetec.MyApplication;

import java.util.List;

import picker.PhotoSelectListener;

import com.lorneto.ixvetec.R;

public class PhotoPickerAdapter extends RecyclerView.Adapter {

    /**
     * Each element is either a PhotoItem or null, and null stands for the add tile.
     */
    private final List items;
    private final PhotoSelectListener selectListener;
    private final Context context;
    private final AddListener addListener;

    public PhotoPickerAdapter(List items, Context context, PhotoSelectListener selectListener, AddListener addListener) {
        this.items = items;
        this.context = context;
        this.addListener = addListener;
        this.selectListener = selectListener;
    }

    private void onSelect(String path, PickerViewHolder viewHolder, View view) {
        // Only the path and the holder's root view are passed on; the clicked view argument is
        // dropped.
        selectListener.onSelect(path, viewHolder.itemView);
    }

    private void onAddClick(View view) {
        // With a null AddListener, the add tile does nothing when tapped.
        if (addListener != null) {
            addListener.onAddClick();
        }
    }

    public void bindItem(PickerViewHolder viewHolder, final int position) {
        // The selection lives on the application object, so this adapter reads the same set that
        // other code updates.
        MyApplication app = (MyApplication) context.getApplicationContext();
        if (items.get(position) != null) {
            // Both tiles have their visibility set on every bind, because a recycled holder may
            // have shown the other kind of item.
            viewHolder.clickArea.setVisibility(View.VISIBLE);
            viewHolder.addPlaceholder.setVisibility(View.INVISIBLE);
            final String path = ((PhotoItem) items.get(position)).getPath();
            Glide.with(context).load(path).into(viewHolder.thumbnail);
            viewHolder.clickArea.setOnClickListener((it) -> {
                onSelect(path, viewHolder, it);
            });
            // contains compares path strings, so a photo is checked only when its exact path
            // string is in the selection.
            if (app.getSelectedImages().contains(path)) {
                viewHolder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.checkIcon.setVisibility(View.GONE);
            }
        } else {
            viewHolder.addPlaceholder.setVisibility(View.VISIBLE);
            viewHolder.clickArea.setVisibility(View.INVISIBLE);
            viewHolder.addPlaceholder.setOnClickListener((it) -> {
                onAddClick(it);
            });
        }
    }

    @Override
    public PickerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_photo_picker, viewGroup, false);
        return new PickerViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((PickerViewHolder) viewHolder, i);
    }

    public interface AddListener {

        void onAddClick();
    }

    public static class PickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public View clickArea;
        public ImageView checkIcon;
        public View addPlaceholder;

        public PickerViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.photo_image);
            clickArea = view.findViewById(R.id.item_container);
            checkIcon = view.findViewById(R.id.selected_icon);
            addPlaceholder = view.findViewById(R.id.add_photo_layout);
        }
    }
}
