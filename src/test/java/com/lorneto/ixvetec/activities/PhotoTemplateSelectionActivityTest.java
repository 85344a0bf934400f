/*
 * Walks the template chooser: a category list and a ViewPager2 of template pages, each with eleven
 * entries, kept in step so that tapping a category moves the pager and marks that category
 * selected. Tapping a template on the first page starts PhotoSelectionActivity, asking for as many
 * photos as the template has cells. Once that many photos are seeded, the family frame editor
 * opens on that very template object from TemplateRegistry.
 */
package com.lorneto.ixvetec.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.collage.layout.CollageLayout;
import app.frames.CategoryAdapter;
import app.layout.TemplateRegistry;
import com.lorneto.ixvetec.R;
import com.lorneto.ixvetec.activities.category.PhotoTemplateSelectionActivity;
import com.lorneto.ixvetec.activities.photogallary.PhotoSelectionActivity;

@RunWith(RobolectricTestRunner.class)
public class PhotoTemplateSelectionActivityTest {

    @Test
    public void aTemplateTapAsksForItsPhotosAndTheFrameEditorGetsThatTemplate() throws Exception {
        PhotoTemplateSelectionActivity activity = Robolectric.buildActivity(PhotoTemplateSelectionActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView categories = activity.findViewById(R.id.recyclerViewCategories);
        ViewPager2 pager = activity.findViewById(R.id.viewPagerTemplates);
        assertEquals(11, categories.getAdapter().getItemCount());
        assertEquals(11, pager.getAdapter().getItemCount());

        categories.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(2, ((CategoryAdapter) categories.getAdapter()).getSelectedPosition());

        pager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        // ViewPager2 hosts its pages in an inner RecyclerView, its first child. Each page item is
        // itself a RecyclerView of templates, and position 1 in it is the one tapped.
        RecyclerView page = (RecyclerView) ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(0).itemView;
        page.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imageTemplate).performClick();

        CollageLayout chosen = TemplateRegistry.getInstance().getTemplates().get(1);
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoSelectionActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(chosen.getCells().size(), picker.getIntExtra("count", 0));

        FramesTestSupport.pickPhotos(chosen.getCells().size(), 200, 200);
        // The editor is built with no intent, so the template can reach it only through shared
        // state. assertSame checks that it is the registry's own instance, not a copy.
        MyFamilyFramesActivity editor = Robolectric.buildActivity(MyFamilyFramesActivity.class).setup().get();
        assertSame(chosen, editor.mSelectedTemplateItem);
    }
}
