/*
 * Tests the frame editor that places picked photos into slot templates. @Before stages two 400x300
 * photos and sets HomeActivity's static FRAME_TYPE and FRAME_POSITION, which the activity reads
 * when it starts to choose its template. FramesTestSupport then waits for the PhotoLayout. Tests
 * press slots, option buttons, the template sheet, stickers, text and the background colour,
 * delivering activity results by hand, and check slots, the bitmap cache, the output path and the
 * overlay. Templates come from shared registries whose cells keep image paths, so some tests seed
 * old paths to check that they are cleared.
 */
package com.lorneto.ixvetec.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import app.collage.cell.CollageCell;
import app.collage.layout.CollageLayout;
import app.filter.FilterViewHolder;
import app.layout.Series200Layouts;
import app.layout.TemplateRegistry;
import app.garnerix.BitmapCache;
import app.filter.GroupViewHolder;
import app.sticker.StickerView;
import app.sticker.TextEditor;
import app.sticker.TextInputDialog;
import collageview.PhotoItemView;
import collageview.PhotoLayout;
import com.lorneto.ixvetec.R;
import constants.IntentExtraKeys;

@RunWith(RobolectricTestRunner.class)
public class MyFamilyFramesActivityTest {

    private String[] photos;

    @Before
    public void pickTwoSlotTemplate() throws Exception {
        // Photos 400 wide and 300 high, so later rotations can be checked by width alone.
        photos = FramesTestSupport.pickPhotos(2, 400, 300);
        HomeActivity.FRAME_TYPE = 10;   // "Love": Series200, in its order
        HomeActivity.FRAME_POSITION = 1; // 0_201, two slots
    }

    private MyFamilyFramesActivity start() {
        return Robolectric.buildActivity(MyFamilyFramesActivity.class).setup().get();
    }

    @Test
    public void showsThePickedPhotosInTheChosenTemplateAndSavesItForThePreview() throws Exception {
        MyFamilyFramesActivity activity = start();
        PhotoLayout layout = FramesTestSupport.photoLayout(activity);

        // Minus one for the layout's extra child besides the slots.
        assertEquals(2, layout.getChildCount() - 1);
        for (int i = 0; i < 2; i++) {
            PhotoItemView item = layout.getPhotoItemView(i);
            assertEquals(photos[i], item.getPhotoItem().imagePath);
            // The slot keeps the photo at its full 400 px width.
            assertEquals(400, item.getImage().getWidth());
        }
        // Slot 1 of 0_201 is at x 551.5 of the 1080 px frame.
        assertEquals(Math.round(551.5f * layout.getWidth() / 1080f),
                ((RelativeLayout.LayoutParams) layout.getPhotoItemView(1).getLayoutParams()).leftMargin, 1);

        Intent preview = FramesTestSupport.save(activity);

        assertEquals(SavePreviewActivity.class.getName(), preview.getComponent().getClassName());
        Bitmap saved = BitmapFactory.decodeFile(MyBaseFramesCollagesActivity.newFilePath);
        // The save goes into the temp folder, not the album.
        assertTrue(new File(MyBaseFramesCollagesActivity.newFilePath).getParent().endsWith("GarneRix_temp"));
        assertEquals(Math.round(layout.getWidth() * activity.mOutputScale), saved.getWidth());
    }

    @Test
    public void familyListOpensAFrameWithASlotPerChosenPhotoAndLeavesNoPhotoOfAnEarlierFrame() {
        HomeActivity.FRAME_TYPE = 1; // a one-slot frame, as after a single-frame category
        HomeActivity.FRAME_POSITION = 0;
        // Every registry template's cells get photos[0] beforehand, as leftovers of an earlier
        // frame.
        for (CollageLayout template : TemplateRegistry.getInstance().getTemplates()) {
            for (CollageCell cell : template.getCells()) {
                cell.imagePath = photos[0]; // an earlier frame's photo
            }
        }
        // isFamily with count 3 asks for a three-slot frame even though FRAME_TYPE names a
        // one-slot one.
        Intent family = new Intent().putExtra("isFamily", true).putExtra("count", 3);
        MyFamilyFramesActivity activity = Robolectric.buildActivity(MyFamilyFramesActivity.class, family).setup().get();
        PhotoLayout layout = FramesTestSupport.photoLayout(activity);

        assertEquals(3, layout.getChildCount() - 1);
        assertEquals(photos[1], layout.getPhotoItemView(1).getPhotoItem().imagePath);
        // Only two photos are staged, so the third slot gets neither the leftover path nor an
        // image.
        assertNull(layout.getPhotoItemView(2).getPhotoItem().imagePath);
        assertNull(layout.getPhotoItemView(2).getImage());
    }

    @Test
    public void photoOptionsRotateFlipResetAndAnEmptySlotAsksForAPhoto() throws Exception {
        // Restaging a single photo leaves slot 1 empty for the empty-slot checks below.
        FramesTestSupport.pickPhotos(1, 400, 300);
        MyFamilyFramesActivity activity = start();
        PhotoLayout layout = FramesTestSupport.photoLayout(activity);
        PhotoItemView filled = layout.getPhotoItemView(0);

        filled.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.collageOptionsLayout).getVisibility());
        // The picture moves into the space above the panels.
        shadowOf(Looper.getMainLooper()).idle();
        RectF shown = new RectF(0, 0, layout.getWidth(), layout.getHeight());
        layout.getMatrix().mapRect(shown);
        assertTrue(shown.bottom + layout.getTop() <= activity.findViewById(R.id.editorPanels).getTop() + 1);
        // The cache key of the slot's base bitmap is its path with this suffix appended.
        String original = filled.getPhotoItem().imagePath + "orignal";
        activity.findViewById(R.id.rotateRight).performClick();
        // Rotation rewrites both the shown bitmap and the cached entry under that key, so both are
        // 300 wide after one right turn.
        assertEquals(300, filled.getImage().getWidth());
        assertEquals(300, BitmapCache.getInstance().getBitmap(original).getWidth());
        Bitmap turned = filled.getImage();
        activity.findViewById(R.id.flipVertical).performClick();
        // Flipping produces a new bitmap object.
        assertNotSame(turned, filled.getImage());
        activity.findViewById(R.id.rotateLeft).performClick();
        assertEquals(400, filled.getImage().getWidth());
        activity.findViewById(R.id.resetImage).performClick();
        // Reset shows exactly the cached bitmap, which is 400 wide again after the left turn.
        assertSame(BitmapCache.getInstance().getBitmap(original), filled.getImage());
        assertEquals(400, filled.getImage().getWidth());

        activity.findViewById(R.id.showFilters).performClick();
        RecyclerView filters = activity.findViewById(R.id.filterRecyclerView);
        shadowOf(Looper.getMainLooper()).idle();
        ((GroupViewHolder) filters.findViewHolderForAdapterPosition(1)).expandIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((FilterViewHolder) filters.findViewHolderForAdapterPosition(2)).thumbnail.performClick();
        assertNotSame(BitmapCache.getInstance().getBitmap(original), filled.getImage());
        // The slot records the index of the filter's group.
        assertEquals(1, filled.getmFilterCtgParentPos());

        activity.findViewById(R.id.changeImage).performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // The gallery returns a 90x60 content Uri. The slot shows it, and its path then points to
        // a file that exists.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(FramesTestSupport.galleryPhoto(90, 60)));
        assertEquals(90, filled.getImage().getWidth());
        assertTrue(new File(filled.getPhotoItem().imagePath).exists());

        PhotoItemView empty = layout.getPhotoItemView(1);
        assertNull(empty.getImage());
        empty.performClick();
        // An empty slot asks SelectPhotoActivity for a photo, and the "isResult" extra carries the
        // chosen path back.
        Intent ask = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SelectPhotoActivity.class.getName(), ask.getComponent().getClassName());
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra("isResult", photos[1]));
        assertNotNull(empty.getImage());
        assertEquals(2, activity.extraImagePaths.size());
        // A long press changes a filled slot's photo, and its own entry of the picked paths.
        empty.performLongClick();
        Intent change = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(change, Activity.RESULT_OK, new Intent().putExtra("isResult", photos[0]));
        // The long press on slot 1 replaced only that slot's entry, leaving both entries as
        // photos[0].
        assertEquals(Arrays.asList(photos[0], photos[0]), activity.extraImagePaths);
    }

    @Test
    public void anotherTemplateFromTheSheetTakesThePhotos() {
        MyFamilyFramesActivity activity = start();
        FramesTestSupport.photoLayout(activity);

        ((ViewGroup) activity.findViewById(R.id.bottomBar)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment sheet = activity.getSupportFragmentManager().getFragments().get(0);
        RecyclerView templates = sheet.requireView().findViewById(R.id.viewPagerTemplates);
        templates.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.imageTemplate).performClick(); // 0_203, six slots
        PhotoLayout layout = FramesTestSupport.photoLayout(activity);

        assertEquals("assets://template/0_203_bg.webp", activity.mSelectedTemplateItem.getFramePath());
        assertEquals(6, layout.getChildCount() - 1);
        // Photos carry over by slot: slot 1 keeps photos[1], and slots with no photo stay empty.
        assertEquals(photos[1], layout.getPhotoItemView(1).getPhotoItem().imagePath);
        assertNotNull(layout.getPhotoItemView(1).getImage());
        assertNull(layout.getPhotoItemView(2).getImage());
        // Picking from the sheet leaves FRAME_TYPE unchanged, and the sheet is dismissed.
        assertEquals(10, HomeActivity.FRAME_TYPE);
        assertTrue(sheet.isRemoving() || !sheet.isAdded());
        // A photo put into a later empty slot keeps that slot.
        layout.getPhotoItemView(3).performClick();
        Intent ask = shadowOf(activity).getNextStartedActivityForResult().intent;
        // This puts photos[1] into slot 3, which is checked after the reload below.
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra("isResult", photos[1]));

        // A template that still holds the photos of an earlier frame: slots beyond these start empty.
        CollageLayout used = Series200Layouts.INSTANCE.getLayouts().get(3);
        for (CollageCell cell : used.getCells()) {
            cell.imagePath = photos[0];
        }
        // Called directly, as if this template had been chosen again.
        activity.onDataReceived(used);
        assertNull(used.getCells().get(2).imagePath);
        assertEquals(photos[1], used.getCells().get(3).imagePath);
    }

    @Test
    public void aFrameThatCannotBeLoadedIsReportedAndLeavesNoEmptiedFrame() {
        MyFamilyFramesActivity activity = start();
        FramesTestSupport.photoLayout(activity);
        // The loading dialog is shown first, so the test can see that the failure dismisses it.
        activity.showLoadingDialog();
        CollageLayout broken = Series200Layouts.INSTANCE.getLayouts().get(3);
        broken.setBackgroundPath("assets://template/missing.webp");
        activity.onDataReceived(broken);

        assertFalse(activity.progressDialog.isShowing());
        // The container is left with no children, so no half-built frame remains.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.containerLayout)).getChildCount());
        assertEquals("This frame could not be opened", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addsAStickerAndATextOverThePhotos() {
        MyFamilyFramesActivity activity = start();
        FramesTestSupport.photoLayout(activity);
        ViewGroup bar = activity.findViewById(R.id.bottomBar);
        // Stickers and text are added to this root, above the photos.
        ViewGroup overlay = activity.mContentRootView;

        // The second bar button starts StickersActivity for a result, and the result's extra names
        // the sticker asset.
        bar.getChildAt(1).performClick();
        Intent stickers = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(StickersActivity.class.getName(), stickers.getComponent().getClassName());
        shadowOf(activity).receiveResult(stickers, Activity.RESULT_OK,
                new Intent().putExtra(IntentExtraKeys.EXTRA_STICKER_PATH, "assets://stickers/sticker_circle.png"));
        assertEquals(1, overlay.getChildCount());
        assertTrue(overlay.getChildAt(0) instanceof StickerView);

        // The third bar button opens the text input dialog.
        bar.getChildAt(2).performClick();
        TextInputDialog dialog = (TextInputDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText("Hello");
        dialog.findViewById(R.id.okButton).performClick();
        // The text view is added by posted work, so the test idles before counting.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, overlay.getChildCount());
        TextEditor text = (TextEditor) overlay.getChildAt(1);
        assertEquals("Hello", text.getmStr());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.templateLayout).getVisibility());

        activity.findViewById(R.id.backgroundColorPicker).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.WHITE, ((ColorDrawable) activity.findViewById(R.id.backgroundColorPicker).getBackground()).getColor());
        // After the colour change, the overlay is still the container's second child and is not
        // clickable.
        assertSame(overlay, ((ViewGroup) activity.findViewById(R.id.containerLayout)).getChildAt(1));
        assertTrue(!overlay.isClickable());
    }
}
