package com.lorneto.ixvetec.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.lorneto.ixvetec.R;
import constants.IntentExtraKeys;

@RunWith(RobolectricTestRunner.class)
public class StickersActivityTest {

    @Test
    public void aTapHandsTheStickerBack() {
        StickersActivity activity = Robolectric.buildActivity(StickersActivity.class).setup().get();
        // Lets posted work that fills the sticker grid run, so position 0 has a bound holder to
        // click.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = activity.findViewById(R.id.stickerGrid);
        assertEquals(4, grid.getAdapter().getItemCount());

        grid.findViewHolderForAdapterPosition(0).itemView.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Only the prefix is checked, so the test does not depend on which sticker asset comes
        // first.
        assertTrue(shadowOf(activity).getResultIntent().getStringExtra(IntentExtraKeys.EXTRA_STICKER_PATH).startsWith("assets://stickers/"));
        assertTrue(activity.isFinishing());
    }
}
