/*
 * Drives the frame editor end to end under Robolectric. One test walks from the category list
 * through the photo picker into the editor and saves to the preview screen. Two others start the
 * editor directly with pre-seeded photos and use its bottom bar, template sheet and long-press
 * photo replacement. The last feeds it a template whose background cannot be loaded. Static fields
 * on SavePreviewActivity and HomeActivity carry frame type and position between screens, so setUp
 * zeroes them before every test. The start helper drains the main looper so that posted work has
 * run before any assertion.
 */
package com.lorneto.ixvetec.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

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

import app.collage.layout.CollageLayout;
import app.filter.FilterViewHolder;
import app.garnerix.BitmapCache;
import app.layout.Series100Layouts;
import app.filter.GroupViewHolder;
import app.sticker.StickerView;
import app.sticker.TextInputDialog;
import collageview.PhotoItemView;
import collageview.PhotoLayout;
import com.lorneto.ixvetec.R;
import constants.IntentExtraKeys;

@RunWith(RobolectricTestRunner.class)
public class MyFramesActivityTest {

    @Before
    public void setUp() {
        // These statics outlive a single activity, so each test starts from zero whatever an
        // earlier test assigned (two tests below set FRAME_TYPE to 1).
        SavePreviewActivity.mSvdButtonCheck = 0;
        HomeActivity.FRAME_TYPE = 0;
        HomeActivity.FRAME_POSITION = 0;
    }

    /**
     * setup() runs create, start and resume; idling the main looper afterwards runs anything those
     * callbacks posted, such as adapter loads, before the caller inspects views.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Returns the child at that index of the bottom bar. The tests rely on this child order, as
     * shown by what each click triggers below: 0 template sheet, 1 filters, 2 stickers, 3 text, 4
     * flip, 5 replace photo.
     */
    private static View barItem(Activity activity, int position) {
        return ((ViewGroup) activity.findViewById(R.id.bottom_bar)).getChildAt(position);
    }

    @Test
    public void categoryAndPhotoOpenTheEditorWhichSavesToThePreview() throws Exception {
        // Seeds a photo for the picker to list; the editor's single cell is later expected to hold
        // exactly this path.
        String photo = SelectPhotoActivityTest.seed("a.png");
        FramCatagoryActivity categories = start(FramCatagoryActivity.class, new Intent());
        // Index 2 of the category list is expected to be the Celebration category, and clicking
        // its image starts the picker.
        FramCatagoryActivityTest.item(categories.findViewById(R.id.recyclerView), 2, "Celebration")
                .findViewById(R.id.category_image).performClick();
        SelectPhotoActivity picker = start(SelectPhotoActivity.class, shadowOf(categories).getNextStartedActivity());
        RecyclerView grid = ((ViewGroup) picker.findViewById(R.id.fragmentContainer)).findViewById(R.id.recyclerView);
        // A RecyclerView creates no view holders until it is measured and laid out, so the grid
        // gets a fixed 480x800 size before position 1 is looked up.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_container).performClick();

        // The editor is started with exactly the intent the picker fired, so only what the picker
        // put into it reaches the editor.
        MyFramesActivity editor = start(MyFramesActivity.class, shadowOf(picker).getNextStartedActivity());
        PhotoLayout layout = FramesTestSupport.photoLayout(editor);
        // Celebration's first template has one slot; it holds the picked photo.
        assertEquals("assets://template/0_100_bg.webp", editor.mSelectedTemplateItem.getFramePath());
        // The layout holds one child beyond its photo cells, hence the minus one.
        assertEquals(1, layout.getChildCount() - 1);
        assertEquals(photo, layout.getPhotoItemView(0).getPhotoItem().imagePath);
        assertNotNull(layout.getPhotoItemView(0).getImage());

        // save returns the intent the editor starts after saving; the written file's path is read
        // from the static newFilePath on the base activity.
        Intent preview = FramesTestSupport.save(editor);
        assertEquals(SavePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertTrue(new File(MyBaseFramesCollagesActivity.newFilePath).isFile());
    }

    @Test
    public void bottomBarFlipsFiltersAndReplacesThePhotoAndAddsStickersAndText() throws Exception {
        // The editor is started with an empty intent here, so it depends on the seeded 400x300
        // selection and the FRAME_TYPE static rather than on picker extras.
        FramesTestSupport.pickPhotos(1, 400, 300);
        HomeActivity.FRAME_TYPE = 1;
        MyFramesActivity activity = start(MyFramesActivity.class, new Intent());
        PhotoItemView cell = FramesTestSupport.photoLayout(activity).getPhotoItemView(0);
        // The cache keys the unfiltered original by the image path plus this suffix. The flip must
        // replace that entry as well as the shown bitmap, so both references are captured first.
        String original = cell.getPhotoItem().imagePath + "orignal";
        Bitmap shown = cell.getImage();
        Bitmap cached = BitmapCache.getInstance().getBitmap(original);

        // Flip mirrors both the shown picture and the cached original.
        barItem(activity, 4).performClick();
        assertNotSame(shown, cell.getImage());
        assertNotSame(cached, BitmapCache.getInstance().getBitmap(original));
        // Mirroring keeps the 400-pixel width, so a rotation instead of a flip would fail here.
        assertEquals(400, cell.getImage().getWidth());

        barItem(activity, 1).performClick();
        RecyclerView filters = activity.findViewById(R.id.recycler_view_filters);
        assertEquals(View.VISIBLE, filters.getVisibility());
        // The filter list binds through posted work, so the looper is drained before holders are
        // looked up. Position 1 is a group whose expand icon reveals filter rows, and a second
        // idle lets the row at position 2 bind.
        shadowOf(Looper.getMainLooper()).idle();
        ((GroupViewHolder) filters.findViewHolderForAdapterPosition(1)).expandIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap flipped = cell.getImage();
        ((FilterViewHolder) filters.findViewHolderForAdapterPosition(2)).thumbnail.performClick();
        // Applying a filter yields a new bitmap object rather than drawing into the flipped one.
        assertNotSame(flipped, cell.getImage());

        barItem(activity, 2).performClick();
        // Opening stickers also hides the filter list.
        assertEquals(View.GONE, filters.getVisibility());
        // Stickers are requested for a result; a RESULT_OK reply carrying a sticker path, fed back
        // through receiveResult, puts a StickerView first in the content root.
        Intent stickers = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(StickersActivity.class.getName(), stickers.getComponent().getClassName());
        assertTrue(stickers.getBooleanExtra(IntentExtraKeys.EXTRA_PICK_STICKER, false));
        shadowOf(activity).receiveResult(stickers, Activity.RESULT_OK,
                new Intent().putExtra(IntentExtraKeys.EXTRA_STICKER_PATH, "assets://stickers/sticker_circle.png"));
        assertTrue(activity.mContentRootView.getChildAt(0) instanceof StickerView);

        barItem(activity, 3).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof TextInputDialog);
        // Closed before the next step so the text dialog does not stay open over the rest of the
        // test.
        ShadowDialog.getLatestDialog().dismiss();

        barItem(activity, 5).performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // The reply is a content URI for a 90x60 image. The cell captured before the flip now
        // reports a 90-pixel-wide image, so the photo is swapped inside the existing cell.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(FramesTestSupport.galleryPhoto(90, 60)));
        assertEquals(90, cell.getImage().getWidth());
    }

    @Test
    public void templateSheetAndLongPressChangeTemplateAndPhoto() throws Exception {
        String[] photos = FramesTestSupport.pickPhotos(2, 400, 300);
        HomeActivity.FRAME_TYPE = 1;
        MyFramesActivity activity = start(MyFramesActivity.class, new Intent());
        FramesTestSupport.photoLayout(activity);

        // Item 0 shows the template sheet as a fragment; after idling, it is the first fragment in
        // the manager.
        barItem(activity, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment sheet = activity.getSupportFragmentManager().getFragments().get(0);
        RecyclerView templates = sheet.requireView().findViewById(R.id.viewPagerTemplates);
        // Position 1 in the sheet's list is a two-slot template, and choosing it fills slot 1 with
        // the second seeded photo.
        templates.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imageTemplate).performClick();
        PhotoLayout layout = FramesTestSupport.photoLayout(activity);
        assertEquals(2, layout.getChildCount() - 1);
        assertEquals(photos[1], layout.getPhotoItemView(1).getPhotoItem().imagePath);

        PhotoItemView cell = layout.getPhotoItemView(1);
        // A long press asks SelectPhotoActivity for a replacement, flagged by the boolean isResult
        // extra. The reply reuses the same key name, but as a string holding the new path.
        cell.performLongClick();
        Intent ask = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SelectPhotoActivity.class.getName(), ask.getComponent().getClassName());
        assertTrue(ask.getBooleanExtra("isResult", false));
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra("isResult", photos[0]));
        assertEquals(photos[0], cell.getPhotoItem().imagePath);
    }

    @Test
    public void aTemplateWhoseFrameCannotBeLoadedIsReportedAndLeavesNoEmptiedFrame() throws Exception {
        FramesTestSupport.pickPhotos(1, 400, 300);
        // The editor starts normally. A loading dialog is then shown, and onDataReceived is called
        // by hand with a layout whose background path names no existing asset.
        MyFramesActivity activity = start(MyFramesActivity.class, new Intent());
        activity.showLoadingDialog();
        CollageLayout broken = Series100Layouts.INSTANCE.getLayouts().get(0);
        broken.setBackgroundPath("assets://template/missing.webp");
        activity.onDataReceived(broken);

        // On that failure the loading dialog must be closed, the frame container must have no
        // children, and the toast below must be shown.
        assertFalse(activity.progressDialog.isShowing());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.containerLayout)).getChildCount());
        assertEquals("This frame could not be opened", ShadowToast.getTextOfLatestToast());
    }
}
