package expandable;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder of a child row in a SectionAdapter.
 */
public class PhotoGridAdapter extends RecyclerView.ViewHolder {

    public PhotoGridAdapter(View itemView) {
        super(itemView);
    }
}
