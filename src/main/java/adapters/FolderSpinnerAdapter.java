/*
 * Feeds a Spinner from a list of PhotoFolder objects. The closed spinner and its drop-down use
 * different stock layouts but share one bind step, which reuses or inflates a TextView and writes
 * the label.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import media.PhotoFolder;

/** The picker's folder list: each row shows the folder name and how many photos it holds. */
public class FolderSpinnerAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Raw list: every element must be a PhotoFolder, since bind casts it and any other type throws
     * ClassCastException.
     */
    private final List folders;

    public FolderSpinnerAdapter(Context context, List folders) {
        this.context = context;
        this.folders = folders;
    }

    @Override
    public int getCount() {
        return folders.size();
    }

    @Override
    public Object getItem(int position) {
        return folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids change if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    private View bind(int position, View convertView, ViewGroup parent, int layout) {
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(layout, parent, false));
        PhotoFolder folder = (PhotoFolder) folders.get(position);
        // A folder named Camera holding 12 photos shows as "Camera (12)".
        view.setText(folder.getName() + " (" + folder.getPhotos().size() + ")");
        return view;
    }
}
