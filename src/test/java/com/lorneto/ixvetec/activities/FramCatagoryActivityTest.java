/*
 * Starts the category screen under Robolectric, lays out its list and clicks entry images. It
 * checks which activity each click opens, with which extras, and the static flags the click sets.
 * The normal list holds 12 entries and its first opens the family list; the family list holds 4
 * entries, each asking for that many photos.
 */
package com.lorneto.ixvetec.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorneto.ixvetec.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FramCatagoryActivityTest {

    @Before
    public void setUp() {
        // These statics outlive a test within the same process, so they are reset before each
        // test.
        SavePreviewActivity.mSvdButtonCheck = 0;
        HomeActivity.FRAME_TYPE = 0;
    }

    private FramCatagoryActivity start(boolean isFamily) {
        Intent intent = new Intent().putExtra("isFamily", isFamily);
        FramCatagoryActivity activity = Robolectric.buildActivity(FramCatagoryActivity.class, intent).setup().get();
        // Runs the work posted to the main thread during startup before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The item at position, laid out; its title is checked so the click hits the entry meant. */
    static View item(RecyclerView list, int position, String title) {
        // The list is measured and laid out at 480 x 4000 so that enough rows exist for
        // findViewHolderForAdapterPosition to return a holder; a list that has not been laid out
        // has none.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        View view = list.findViewHolderForAdapterPosition(position).itemView;
        // A changed list order would fail here instead of silently clicking another entry.
        assertEquals(title, ((TextView) view.findViewById(R.id.category_title)).getText().toString());
        return view;
    }

    @Test
    public void categoryOpensThePickerForOnePhotoOfThatCategory() {
        FramCatagoryActivity activity = start(false);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(12, list.getAdapter().getItemCount());

        item(list, 3, "New Year").findViewById(R.id.category_image).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectPhotoActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.hasExtra("count"));
        assertFalse(SelectPhotoActivity.mFrameImages);
        // The entry at position 3 is expected to open the picker without a count, to leave the
        // multi-photo flag off and to set frame type 2.
        assertEquals(2, HomeActivity.FRAME_TYPE);
    }

    @Test
    public void firstEntryOpensTheFamilyList() {
        FramCatagoryActivity activity = start(false);
        item(activity.findViewById(R.id.recyclerView), 0, "Family frames")
                .findViewById(R.id.category_image).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FramCatagoryActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isFamily", false));
    }

    @Test
    public void familyEntryOpensThePickerForThatManyPhotos() {
        FramCatagoryActivity activity = start(true);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(4, list.getAdapter().getItemCount());

        item(list, 1, "3 photos").findViewById(R.id.category_image).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectPhotoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isFamily", false));
        // "3 photos" at position 1 passes a count of 3 and turns on the static multi-photo flag.
        assertEquals(3, next.getIntExtra("count", 0));
        assertTrue(SelectPhotoActivity.mFrameImages);
    }
}
