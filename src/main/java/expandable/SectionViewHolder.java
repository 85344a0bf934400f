package expandable;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder of a group row in a SectionAdapter; expanding or collapsing it inserts or removes
 * the group's children in the adapter.
 */
public class SectionViewHolder extends RecyclerView.ViewHolder {

    SectionAdapter adapter;
    int group = -1;

    public SectionViewHolder(View itemView) {
        super(itemView);
    }

    public boolean isExpanded() {
        return adapter.isGroupExpanded(group);
    }

    public void expandView() {
        adapter.expandGroup(group);
    }

    public void collapseView() {
        adapter.collapseGroup(group);
    }
}
