/*
 * Flattens a list of ExpandableGroup objects into RecyclerView rows, where each group row is
 * followed by its filters while its expanded flag is set. Row positions are never stored. locate
 * walks the groups to map a position to its group and child, and groupRow walks them the other
 * way, so each lookup costs time linear in the number of groups. expandGroup and collapseGroup
 * flip a flag and announce the inserted or removed child range. Group holders receive this adapter
 * on creation and their group index at bind.
 */
package expandable;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import listitem.ExpandableGroup;

/**
 * Expandable list: the rows are every group, each followed by its children while it is expanded.
 * Groups are bound with their group index, children with their group and child index.
 */
public abstract class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_GROUP = 0;
    private static final int TYPE_CHILD = 1;

    private final List groups;
    private final boolean[] expanded;

    public SectionAdapter(List groups) {
        this.groups = groups;
        // One flag per group, sized once, so the groups list must not change length afterwards.
        expanded = new boolean[groups.size()];
        for (int i = 0; i < expanded.length; i++) {
            expanded[i] = group(i).isInitiallyExpanded();
        }
    }

    public abstract SectionViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindGroupViewHolder(SectionViewHolder holder, int groupPosition, ExpandableGroup group);

    public abstract void onBindChildViewHolder(ChildViewHolder holder, int groupPosition, int childPosition, Object child);

    private ExpandableGroup group(int index) {
        return (ExpandableGroup) groups.get(index);
    }

    private int visibleChildren(int index) {
        // A group's children are the items of its getFilters list; a collapsed group contributes
        // none.
        return expanded[index] ? group(index).getFilters().size() : 0;
    }

    /** Returns {group, child} of a row; child is -1 for a group row. */
    private int[] locate(int position) {
        // Example: A expanded with 2 children and B collapsed give rows A, A0, A1, B. For position
        // 3, at A it becomes 2, which is not under 2, so it drops to 0. At B, 0 gives {1, -1}.
        for (int g = 0; g < groups.size(); g++) {
            if (position == 0) {
                return new int[]{g, -1};
            }
            // Skips the group's own row, so position now counts from its first child.
            position--;
            if (position < visibleChildren(g)) {
                return new int[]{g, position};
            }
            position -= visibleChildren(g);
        }
        // Reached only for a position at or beyond getItemCount.
        throw new IndexOutOfBoundsException();
    }

    private int groupRow(int index) {
        int row = 0;
        for (int g = 0; g < index; g++) {
            row += 1 + visibleChildren(g);
        }
        return row;
    }

    public boolean isGroupExpanded(int index) {
        return expanded[index];
    }

    public void expandGroup(int index) {
        if (!expanded[index]) {
            expanded[index] = true;
            // Children are counted after the flag is set, because visibleChildren returns 0 while
            // a group is collapsed.
            notifyItemRangeInserted(groupRow(index) + 1, visibleChildren(index));
        }
    }

    public void collapseGroup(int index) {
        if (expanded[index]) {
            // Counted before the flag is cleared, for the same reason in reverse.
            int count = visibleChildren(index);
            expanded[index] = false;
            notifyItemRangeRemoved(groupRow(index) + 1, count);
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int g = 0; g < groups.size(); g++) {
            count += 1 + visibleChildren(g);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_GROUP) {
            SectionViewHolder holder = onCreateGroupViewHolder(parent, viewType);
            // Gives the group holder this adapter before it is ever bound.
            holder.adapter = this;
            return holder;
        }
        return onCreateChildViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        if (at[1] < 0) {
            ((SectionViewHolder) holder).group = at[0];
            onBindGroupViewHolder((SectionViewHolder) holder, at[0], group(at[0]));
        } else {
            onBindChildViewHolder((ChildViewHolder) holder, at[0], at[1], group(at[0]).getFilters().get(at[1]));
        }
    }
}
