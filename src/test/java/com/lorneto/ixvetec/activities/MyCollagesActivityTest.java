/*
 * Checks the collage editor for three picked photos. FramesTestSupport stages the photos and waits
 * for the PhotoLayout. The test then picks the third layout in the list, checks each cell's photo
 * and geometry, and saves to compare the written bitmap's width with the on-screen one.
 */
package com.lorneto.ixvetec.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import collageview.PhotoLayout;
import com.lorneto.ixvetec.R;

@RunWith(RobolectricTestRunner.class)
public class MyCollagesActivityTest {

    @Test
    public void listsTheLayoutsForThreePhotosShowsTheChosenOneAndSavesIt() throws Exception {
        // Three 300x300 photos are staged as the picked input, and their paths come back in order.
        String[] photos = FramesTestSupport.pickPhotos(3, 300, 300);
        MyCollagesActivity activity = Robolectric.buildActivity(MyCollagesActivity.class).setup().get();
        PhotoLayout first = FramesTestSupport.photoLayout(activity);
        RecyclerView layouts = activity.findViewById(R.id.recyclerViewLayouts);
        assertEquals(3, layouts.getAdapter().getItemCount());
        // The layout holds one child besides the photo cells, hence the minus one.
        assertEquals(3, first.getChildCount() - 1);

        layouts.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.template_image).performClick();
        // The layout is fetched again because choosing a template rebuilds it.
        PhotoLayout chosen = FramesTestSupport.photoLayout(activity);

        assertEquals("assets://collage/collage_3_2.webp", activity.mSelectedTemplateItem.getPreviewPath());
        for (int i = 0; i < 3; i++) {
            assertEquals(photos[i], chosen.getPhotoItemView(i).getPhotoItem().imagePath);
            assertNotNull(chosen.getPhotoItemView(i).getImage());
        }
        // collage_3_2 stacks three rows: each cell is the full width and a third of the height.
        float gaps = chosen.getWidth() * 0.02f;
        assertEquals(chosen.getWidth(), chosen.getPhotoItemView(2).getWidth(), gaps);
        assertEquals(chosen.getHeight() / 3f, chosen.getPhotoItemView(2).getHeight(), gaps);
        assertEquals(chosen.getHeight() * 2 / 3f, chosen.getPhotoItemView(2).getTop(), gaps);

        Intent preview = FramesTestSupport.save(activity);
        assertEquals(SavePreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The saved width is the on-screen width times mOutputScale, rounded. A 720 px layout at
        // scale 1.5 gives 1080.
        assertEquals(Math.round(chosen.getWidth() * activity.mOutputScale),
                BitmapFactory.decodeFile(MyBaseFramesCollagesActivity.newFilePath).getWidth());
    }
}
