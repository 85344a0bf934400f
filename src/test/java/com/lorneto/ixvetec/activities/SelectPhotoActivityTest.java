/*
 * Robolectric tests for SelectPhotoActivity. They seed MediaStore with PNGs, start the activity,
 * and drive its album list, image grid and picked-photo strip through clicks on bound RecyclerView
 * cells. The screen each test reaches depends on intent extras (isResult, count, isFamily) and on
 * two statics: SavePreviewActivity.mSvdButtonCheck and SelectPhotoActivity.mFrameImages. Picks
 * land in the application's shared selected-images list, which the tests read directly. setUp
 * resets that list and both statics because they outlive each activity.
 */
package com.lorneto.ixvetec.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorneto.ixvetec.MyApplication;
import com.lorneto.ixvetec.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import app.photo.ui.AlbumsFragment;
import app.photo.ui.ImageGridFragment;

@RunWith(RobolectricTestRunner.class)
public class SelectPhotoActivityTest {

    /**
     * The application object owns the selected-images list that the activity fills.
     */
    private MyApplication app;

    @Before
    public void setUp() {
        app = (MyApplication) RuntimeEnvironment.getApplication();
        app.getSelectedImages().clear();
        SavePreviewActivity.mSvdButtonCheck = 0;
        SelectPhotoActivity.mFrameImages = false;
    }

    /** Puts a small PNG into the gallery (bucket "DCIM") and returns its file path. */
    static String seed(String name) throws Exception {
        // Each call inserts a newer row, so the last seeded photo comes first in the newest-first
        // grid.
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Camera");
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        String path;
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            cursor.moveToFirst();
            // The provider assigns the _data path; the PNG is then written there so the row points
            // at a real, decodable 40x40 image.
            path = cursor.getString(0);
        }
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return path;
    }

    private SelectPhotoActivity start(Intent intent) {
        SelectPhotoActivity activity = Robolectric.buildActivity(SelectPhotoActivity.class, intent).setup().get();
        // Lets work the activity posted during setup, such as loading the gallery, run before the
        // test inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // The list is given an exact 480x4000 size and laid out so it binds view holders; without
        // layout, findViewHolderForAdapterPosition finds none. The tall height lets every cell in
        // these small galleries bind.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /** The album list or image grid shown in the fragment container. */
    private static RecyclerView grid(Activity activity) {
        // The grid and the strip both use R.id.recyclerView, so the search is scoped to the
        // fragment container to get the grid and not the strip.
        return laidOut(((ViewGroup) activity.findViewById(R.id.fragmentContainer)).findViewById(R.id.recyclerView));
    }

    /** The strip of picked photos. */
    private static RecyclerView strip(Activity activity) {
        return laidOut(activity.findViewById(R.id.llBottombar).findViewById(R.id.recyclerView));
    }

    private static View cell(RecyclerView list, int position, int id) {
        // Throws a NullPointerException if the position has no bound holder, e.g. beyond the
        // laid-out items.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static void tap(Activity activity, int position) {
        cell(grid(activity), position, R.id.item_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String label(Activity activity) {
        return ((TextView) activity.findViewById(R.id.txtCount)).getText().toString();
    }

    /**
     * Returns null when nothing was started, so tests can assert that a click was refused.
     */
    private static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void albumThenPhotoReturnsThePathForAResult() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        seed("old.png");
        String newest = seed("new.png");
        SelectPhotoActivity activity = start(new Intent().putExtra("isResult", true));
        assertTrue(activity.getVisibleFragment() instanceof AlbumsFragment);
        assertEquals(View.GONE, activity.findViewById(R.id.llBottombar).getVisibility());

        RecyclerView albums = grid(activity);
        assertEquals(1, albums.getAdapter().getItemCount());
        assertEquals("DCIM", ((TextView) cell(albums, 0, R.id.album_name)).getText().toString());
        assertEquals("2", ((TextView) cell(albums, 0, R.id.album_count)).getText().toString());
        tap(activity, 0);
        assertTrue(activity.getVisibleFragment() instanceof ImageGridFragment);
        assertEquals(2, grid(activity).getAdapter().getItemCount());

        tap(activity, 0);
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(newest, shadow.getResultIntent().getStringExtra("isResult"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backLeavesTheAlbumThenFinishes() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        seed("a.png");
        SelectPhotoActivity activity = start(new Intent());
        tap(activity, 0);
        assertTrue(activity.getVisibleFragment() instanceof ImageGridFragment);

        activity.findViewById(R.id.backBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getVisibleFragment() instanceof AlbumsFragment);
        assertFalse(activity.isFinishing());
        assertEquals(1, grid(activity).getAdapter().getItemCount());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void picksFillTheStripUpToCountAndCanBeRemovedOrCleared() throws Exception {
        // mFrameImages is set so taps keep adding picks; the single-pick test, with it false,
        // leaves after one tap.
        SelectPhotoActivity.mFrameImages = true;
        String c = seed("c.png");
        String b = seed("b.png");
        String a = seed("a.png");
        SelectPhotoActivity activity = start(new Intent().putExtra("count", 2));
        assertEquals("Select up to 11 photos", label(activity));
        // Limited access: the first cell is the add tile, then the photos newest first.
        assertEquals(View.VISIBLE, cell(grid(activity), 0, R.id.add_photo_layout).getVisibility());

        tap(activity, 1);
        tap(activity, 2);
        assertEquals(java.util.Arrays.asList(a, b), app.getSelectedImages());
        assertEquals("02 photos selected", label(activity));
        assertEquals(2, strip(activity).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, cell(grid(activity), 2, R.id.selected_icon).getVisibility());
        assertEquals(View.GONE, cell(grid(activity), 3, R.id.selected_icon).getVisibility());

        tap(activity, 3);
        assertEquals("You can select only 2 photos", ShadowToast.getTextOfLatestToast());
        assertFalse(app.getSelectedImages().contains(c));

        cell(strip(activity), 0, R.id.delete_button).performClick();
        assertEquals(java.util.Arrays.asList(b), app.getSelectedImages());
        assertEquals("01 photo selected", label(activity));
        assertEquals(View.GONE, cell(grid(activity), 1, R.id.selected_icon).getVisibility());

        activity.findViewById(R.id.removeBtn).performClick();
        assertTrue(app.getSelectedImages().isEmpty());
        assertEquals(0, strip(activity).getAdapter().getItemCount());
        assertEquals("Select up to 11 photos", label(activity));
    }

    @Test
    public void familyPicksNeedTwoPhotosThenOpenTheFamilyFrames() throws Exception {
        SelectPhotoActivity.mFrameImages = true;
        seed("b.png");
        seed("a.png");
        // The limit of 3 comes from count; the flow asks for at least two picks.
        SelectPhotoActivity activity = start(new Intent().putExtra("isFamily", true).putExtra("count", 3));
        tap(activity, 1);
        activity.findViewById(R.id.donneBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please at least 2 images", ShadowToast.getTextOfLatestToast());
        // One pick is refused with a toast and starts nothing; the second pick lets done open the
        // family frames with isFamily and count passed on.
        assertNull(started(activity));

        tap(activity, 2);
        activity.findViewById(R.id.donneBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyFamilyFramesActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isFamily", false));
        assertEquals(3, next.getIntExtra("count", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherMultiPicksOpenFreeStyleForModeSixElseTheCollage() throws Exception {
        SelectPhotoActivity.mFrameImages = true;
        seed("b.png");
        seed("a.png");
        for (int mode : new int[]{6, 1}) {
            SavePreviewActivity.mSvdButtonCheck = mode;
            SelectPhotoActivity activity = start(new Intent().putExtra("count", 2));
            tap(activity, 1);
            tap(activity, 2);
            activity.findViewById(R.id.addPhotoBtn).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(mode == 6 ? FreeStyleCollageActivity.class.getName() : MyCollagesActivity.class.getName(),
                    started(activity));
        }
    }

    @Test
    public void singlePickOpensTheFrameEditorOrTheSplitForModeFive() throws Exception {
        String photo = seed("a.png");
        for (int mode : new int[]{0, 5}) {
            SavePreviewActivity.mSvdButtonCheck = mode;
            SelectPhotoActivity activity = start(new Intent());
            assertEquals(View.GONE, activity.findViewById(R.id.donneBtn).getVisibility());
            tap(activity, 1);
            assertEquals(java.util.Arrays.asList(photo), app.getSelectedImages());
            assertEquals(mode == 5 ? PhotoGridActivity.class.getName() : MyFramesActivity.class.getName(),
                    started(activity));
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void addTileAsksForPhotosAndReloadsTheGrid() throws Exception {
        seed("a.png");
        SelectPhotoActivity activity = start(new Intent());
        assertEquals(2, grid(activity).getAdapter().getItemCount());
        seed("b.png");

        // The add tile asks for full and user-selected media access together.
        cell(grid(activity), 0, R.id.add_photo_layout).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(java.util.Arrays.asList(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED), java.util.Arrays.asList(request.requestedPermissions));
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, grid(activity).getAdapter().getItemCount());
    }
}
