/*
 * Robolectric tests for PhotoSelectionActivity. Before each test, MediaStore gets three photos in
 * two buckets plus a video, and paths keeps the photo paths newest first to match the grid. open
 * sets the shared mode SavePreviewActivity.mSvdButtonCheck and the count extra, and can grant
 * READ_MEDIA_IMAGES. Photos are tapped with real down and up touch events on photoImage, because
 * holding a photo previews it instead of picking it. The tests cover the folder spinner, the pick
 * strip and badges, the per-mode next screens, the editor hand-off and limited access.
 */
package com.lorneto.ixvetec.activities.photogallary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorneto.ixvetec.MyApplication;
import com.lorneto.ixvetec.R;
import com.lorneto.ixvetec.activities.FreeStyleCollageActivity;
import com.lorneto.ixvetec.activities.MyCollagesActivity;
import com.lorneto.ixvetec.activities.MyFamilyFramesActivity;
import com.lorneto.ixvetec.activities.PhotoGridActivity;
import com.lorneto.ixvetec.activities.SavePreviewActivity;
import com.lorneto.ixvetec.beautify.EditImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import media.PhotoFolder;

@RunWith(RobolectricTestRunner.class)
public class PhotoSelectionActivityTest {
    /**
     * Index 0 is the newest photo, which is grid position 0 under full access.
     */
    private final List<String> paths = new ArrayList<>();

    /** Three photos: two in DCIM/Camera, one in Pictures/Shots; the last inserted is the newest. */
    @Before
    public void fillGallery() throws Exception {
        // Each add(0, ...) prepends, so the list ends as c, b, a.
        paths.add(0, insertPhoto("a.png", "DCIM/Camera"));
        paths.add(0, insertPhoto("b.png", "Pictures/Shots"));
        paths.add(0, insertPhoto("c.png", "DCIM/Camera"));
        // A video in the same collection stays out of the grid.
        ContentValues v = new ContentValues();
        v.put(MediaStore.MediaColumns.DISPLAY_NAME, "clip.mp4");
        v.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
        contentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, v);
    }

    static ContentResolver contentResolver() {
        return RuntimeEnvironment.getApplication().getContentResolver();
    }

    /**
     * Creates only the MediaStore row and returns the _data path the provider gave it; the tests
     * compare paths, not image contents.
     */
    static String insertPhoto(String name, String relativePath) throws Exception {
        ContentValues v = new ContentValues();
        v.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        v.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        v.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);
        Uri uri = contentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
        try (Cursor c = contentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
            c.moveToFirst();
            return c.getString(0);
        }
    }

    private PhotoSelectionActivity open(int mode, int count, boolean granted) {
        // The grant must happen before the activity is built, because setup creates it straight
        // away.
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        }
        SavePreviewActivity.mSvdButtonCheck = mode;
        PhotoSelectionActivity activity = Robolectric.buildActivity(PhotoSelectionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhotoSelectionActivity.class).putExtra("count", count)).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        // Advances the main looper clock by two seconds, so delayed posts run as well as ready
        // ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static RecyclerView grid(PhotoSelectionActivity activity) {
        return activity.findViewById(R.id.photo_grid);
    }

    private static void tap(PhotoSelectionActivity activity, int position) {
        tap(grid(activity).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.photoImage));
    }

    private static void tap(View photo) {
        // A down and an up 40 ms apart at (4, 4), far shorter than the hold that shows the
        // preview.
        long t = SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 4, 4, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 4, 4, 0));
        idle();
    }

    @Test
    public void gridShowsRecentThenOneFolderPerBucketAndTheSpinnerSwitchesIt() {
        PhotoSelectionActivity activity = open(1, 20, true);
        Spinner spinner = activity.findViewById(R.id.folder_spinner);
        assertEquals(3, spinner.getAdapter().getCount());
        PhotoFolder recent = (PhotoFolder) spinner.getAdapter().getItem(0);
        assertEquals("Recent", recent.getName());
        assertEquals(paths.get(0), recent.getCoverPath());
        assertEquals("DCIM", ((PhotoFolder) spinner.getAdapter().getItem(1)).getName());
        assertEquals("Pictures", ((PhotoFolder) spinner.getAdapter().getItem(2)).getName());
        assertEquals(3, grid(activity).getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.limited_access_notice).getVisibility());

        assertTrue(spinner.performClick()); // the folder list opens
        spinner.setSelection(1);
        idle();
        assertEquals(2, grid(activity).getAdapter().getItemCount());
    }

    @Test
    public void collagePicksGoToTheStripAndOnToMyCollages() {
        PhotoSelectionActivity activity = open(1, 20, true);
        tap(activity, 0);
        tap(activity, 2);
        RecyclerView strip = activity.findViewById(R.id.selected_list);
        assertEquals(2, strip.getAdapter().getItemCount());
        assertTrue(((TextView) activity.findViewById(R.id.count_text)).getText().toString().endsWith("(2)"));
        assertEquals("1", ((TextView) grid(activity).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.countText)).getText().toString());

        activity.findViewById(R.id.done_button).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyCollagesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Arrays.asList(paths.get(0), paths.get(2)), ((MyApplication) activity.getApplication()).getSelectedImages());
    }

    @Test
    public void tooFewPhotosShowTheToastAndStay() {
        PhotoSelectionActivity activity = open(6, 10, true);
        tap(activity, 1);
        activity.findViewById(R.id.next_button).performClick();
        assertEquals("Please select at least 2 photos", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity = open(2, 3, true);
        tap(activity, 0);
        tap(activity, 1);
        activity.findViewById(R.id.done_button).performClick();
        assertEquals("Please select 3 photos", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void eachModeHandsThePhotosToItsScreenWithinTheLimit() {
        PhotoSelectionActivity activity = open(6, 10, true);
        tap(activity, 0);
        tap(activity, 1);
        activity.findViewById(R.id.done_button).performClick();
        assertEquals(FreeStyleCollageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity = open(2, 2, true);
        tap(activity, 0);
        tap(activity, 1);
        tap(activity, 2);
        assertEquals("You can only select 2 photos", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.selected_list)).getAdapter().getItemCount());
        activity.findViewById(R.id.done_button).performClick();
        assertEquals(MyFamilyFramesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity = open(5, 1, true);
        assertEquals(View.GONE, activity.findViewById(R.id.selection_panel).getVisibility());
        tap(activity, 1);
        assertEquals(PhotoGridActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Arrays.asList(paths.get(1)), ((MyApplication) activity.getApplication()).getSelectedImages());
    }

    @Test
    public void beautyOpensTheEditorWithANewOutputFileAndTheGridTakesAnotherPickAfterwards() throws Exception {
        PhotoSelectionActivity activity = open(0, 1, true);
        File temp = new File(activity.getFilesDir(), "GarneRix_temp");
        temp.mkdirs();
        File old = new File(temp, "old.png");
        assertTrue(old.createNewFile());
        tap(activity, 0);

        ShadowActivity.IntentForResult editor = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(EditImageActivity.class.getName(), editor.intent.getComponent().getClassName());
        assertEquals(9, editor.requestCode);
        assertEquals(paths.get(0), editor.intent.getStringExtra("source_path"));
        String output = editor.intent.getStringExtra("output_path");
        assertTrue(output, output.startsWith(temp.getAbsolutePath() + File.separator) && output.endsWith(".png") && !output.contains(":"));
        assertFalse(old.exists());

        // Back on the picker, a second photo can be chosen (the limit is 1).
        tap(activity, 2);
        ShadowActivity.IntentForResult again = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(paths.get(2), again.intent.getStringExtra("source_path"));
    }

    @Test
    public void removingAPickTakesItOutOfTheStripAndLowersTheBadge() {
        // Tapping c twice adds it twice, so the strip holds c, c, a and c's badge reads 2.
        // Removing strip item 0 leaves two entries and lowers the badge to 1, so the badge counts
        // how often that photo is in the strip.
        PhotoSelectionActivity activity = open(1, 20, true);
        tap(activity, 0);
        tap(activity, 0);
        tap(activity, 1);
        RecyclerView strip = activity.findViewById(R.id.selected_list);
        TextView badge = grid(activity).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.countText);
        assertEquals("2", badge.getText().toString());

        strip.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.removeIcon).performClick();
        idle();
        assertEquals(2, strip.getAdapter().getItemCount());
        badge = grid(activity).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.countText);
        assertEquals("1", badge.getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.count_text)).getText().toString().endsWith("(2)"));
    }

    @Test
    public void holdingAPhotoPreviewsItUntilRelease() {
        PhotoSelectionActivity activity = open(1, 20, true);
        View photo = grid(activity).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.photoImage);
        View preview = activity.findViewById(R.id.preview_image);
        long t = SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 4, 4, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertEquals(View.GONE, preview.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, preview.getVisibility());
        photo.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 4, 4, 0));
        assertEquals(View.GONE, preview.getVisibility());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.selected_list)).getAdapter().getItemCount());
    }

    @Test
    public void limitedAccessShowsTheNoticeAndTheAddTileAsksAgain() throws Exception {
        PhotoSelectionActivity activity = open(1, 20, false);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.limited_access_notice).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.folder_spinner).getVisibility());
        assertEquals(4, grid(activity).getAdapter().getItemCount());

        grid(activity).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.emptySlotLayout).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED),
                Arrays.asList(request.requestedPermissions));

        insertPhoto("d.png", "Pictures/Shots");
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        idle();
        assertEquals(5, grid(activity).getAdapter().getItemCount());
    }

    @Test
    public void aRecycledPickedCellBecomesAPlainAddTile() {
        PhotoSelectionActivity activity = open(1, 20, false);
        tap(activity, 1);
        PhotoGalleryAdapter.PhotoViewHolder cell = (PhotoGalleryAdapter.PhotoViewHolder) grid(activity).findViewHolderForAdapterPosition(1);
        ((PhotoGalleryAdapter) grid(activity).getAdapter()).bindItem(cell, 0);
        assertEquals(View.GONE, cell.itemView.findViewById(R.id.checkIcon).getVisibility());
        assertEquals(View.GONE, cell.itemView.findViewById(R.id.countText).getVisibility());
        tap(cell.itemView.findViewById(R.id.photoImage));
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.selected_list)).getAdapter().getItemCount());
    }

    @Test
    public void backFinishes() {
        PhotoSelectionActivity activity = open(1, 20, true);
        activity.findViewById(R.id.back_button).performClick();
        assertTrue(activity.isFinishing());
    }
}
