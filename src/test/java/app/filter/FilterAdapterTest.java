/*
 * Robolectric tests of FilterAdapter's expandable list, which has one row per group from
 * FilterPreset.createGroups. Tapping a group's expand icon inserts its filters below it and closes
 * any other open group. Picking a filter reports the preset, its index in the group and the group
 * index to the listener, and moves the check and indicator icons. selectItem sets that highlight
 * from outside.
 */
package app.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FilterAdapterTest {

    private RecyclerView list;
    private FilterAdapter adapter;
    private List groups;
    /**
     * Holds the last listener arguments: the preset, its index within the group, and the group
     * index.
     */
    private Object[] picked;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        groups = new FilterPreset().createGroups();
        adapter = new FilterAdapter(activity, groups, Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888),
                (preset, r, c) -> picked = new Object[]{preset, r, c});
        list.setAdapter(adapter);
        layout();
    }

    private void layout() {
        // The list is tall enough for every row to be laid out, because
        // findViewHolderForAdapterPosition finds only rows that have been laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 100000);
    }

    private RecyclerView.ViewHolder row(int position) {
        return list.findViewHolderForAdapterPosition(position);
    }

    private void tapGroup(int position) {
        ((GroupViewHolder) row(position)).expandIcon.performClick();
        // Lay out again so that rows inserted or removed by the tap get view holders.
        layout();
    }

    @Test
    public void groupsStartCollapsedAndOnlyOneGroupStaysOpen() {
        // All 16 groups start collapsed, with one row each.
        assertEquals(16, adapter.getItemCount());

        tapGroup(1);
        int retro = ((FilterGroup) groups.get(1)).getFilters().size();
        assertEquals(16 + retro, adapter.getItemCount());
        assertEquals(FilterViewHolder.class, row(2).getClass());

        // Opening "Ins" (group 3, now at row 3 + retro) closes "Retro".
        tapGroup(3 + retro);
        assertEquals(16 + ((FilterGroup) groups.get(3)).getFilters().size(), adapter.getItemCount());
        assertEquals(GroupViewHolder.class, row(2).getClass());

        // With Retro closed, Ins is back at row 3, and tapping the open group closes it.
        tapGroup(3);
        assertEquals(16, adapter.getItemCount());
    }

    @Test
    public void pickingAPresetReportsChildAndGroupAndMovesTheHighlights() {
        tapGroup(2);
        FilterGroup tint = (FilterGroup) groups.get(2);
        ((FilterViewHolder) row(3 + 1)).thumbnail.performClick();
        layout();

        assertSame(tint.getFilters().get(1), picked[0]);
        assertEquals(1, picked[1]);
        assertEquals(2, picked[2]);
        assertEquals(View.VISIBLE, ((FilterViewHolder) row(4)).checkIcon.getVisibility());
        assertEquals(View.GONE, ((FilterViewHolder) row(3)).checkIcon.getVisibility());
        // The group indicator follows the selection from Original to Tint.
        assertEquals(View.VISIBLE, ((GroupViewHolder) row(2)).indicatorIcon.getVisibility());
        assertEquals(View.GONE, ((GroupViewHolder) row(0)).indicatorIcon.getVisibility());

        // "Original" means no filter.
        tapGroup(0);
        assertNull(picked[0]);
        assertEquals(0, picked[2]);
        assertEquals(View.VISIBLE, ((GroupViewHolder) row(0)).indicatorIcon.getVisibility());
    }

    @Test
    public void selectItemRestoresAHighlightGivenInTheReportedOrder() {
        // The arguments come in the listener's order: filter index 3, then group 5.
        adapter.selectItem(3, 5);
        layout();
        tapGroup(5);

        assertEquals(View.VISIBLE, ((GroupViewHolder) row(5)).indicatorIcon.getVisibility());
        // With only group 5 open it sits at row 5, so its filter 3 is at row 9 and its filter 0 at
        // row 6.
        assertEquals(View.VISIBLE, ((FilterViewHolder) row(5 + 1 + 3)).checkIcon.getVisibility());
        assertEquals(View.GONE, ((FilterViewHolder) row(5 + 1)).checkIcon.getVisibility());
    }
}
