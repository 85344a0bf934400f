/*
 * Tests the saved-creations album and its full-screen viewer. Each test writes small files into an
 * album folder under the storage root given by SavePreviewActivityTest's helper. It then opens
 * MyAlbumActivity, with an "isSvd" flag that marks arrival right after a save, or PhotoDetail,
 * with a Uri list and a start position. It checks the grid, the Intents started, the rating prompt
 * and file deletion.
 */
package com.lorneto.ixvetec.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorneto.ixvetec.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import app.garnerix.PreferenceStore;
import app.garnerix.RatingDialog;

@RunWith(RobolectricTestRunner.class)
public class MyAlbumActivityTest {
    /**
     * Recreated before each test by findAlbum.
     */
    private File album;

    @Before
    public void findAlbum() throws Exception {
        album = new File(SavePreviewActivityTest.useStorageRoot(), "Pictures/GarneRix");
        album.mkdirs();
    }

    private File creation(String name) throws Exception {
        File f = new File(album, name);
        // Three bytes are enough: the album is checked by file count and paths, not by image
        // content.
        Files.write(f.toPath(), new byte[]{1, 2, 3});
        return f;
    }

    private static MyAlbumActivity open(boolean afterSave) {
        return Robolectric.buildActivity(MyAlbumActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyAlbumActivity.class).putExtra("isSvd", afterSave)).setup().get();
    }

    @Test
    public void listsTheSavedFilesOnlyAndATapOpensTheViewerThere() throws Exception {
        File a = creation("a.png");
        // A subfolder inside the album must not be listed, so only a.png counts.
        new File(album, "PicCollageGrid Split").mkdirs();
        MyAlbumActivity activity = open(false);
        RecyclerView grid = activity.findViewById(R.id.albumRecyclerView);
        assertEquals(1, grid.getAdapter().getItemCount());
        // The grid shows three columns.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(View.GONE, activity.findViewById(R.id.emptyAlbumView).getVisibility());

        // The click goes to the preview image inside the first cell.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.preview_image).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoDetail.class.getName(), viewer.getComponent().getClassName());
        assertEquals(0, viewer.getIntExtra("pos", -1));
        // The viewer gets the whole list as Uris plus the tapped index, so it can page between
        // photos.
        ArrayList<Uri> data = viewer.getParcelableArrayListExtra("data");
        assertEquals(a.getAbsolutePath(), data.get(0).getPath());
    }

    @Test
    public void emptyAlbumShowsTheEmptyView() {
        MyAlbumActivity activity = open(false);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyAlbumView).getVisibility());
        activity.findViewById(R.id.album_back).performClick();
        assertTrue(activity.isFinishing());
        // Without a save, back only finishes and does not start the home screen.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theFifthVisitAfterASaveAsksForARatingAndStartsCountingAgain() {
        PreferenceStore store = new PreferenceStore(RuntimeEnvironment.getApplication());
        // The counter starts at 4. The first visit after a save only raises it to 5. The next
        // visit finds 5, shows the rating dialog and sets it back to 1.
        store.saveUserRating(RuntimeEnvironment.getApplication(), 4);
        open(true);
        assertFalse(ShadowDialog.getLatestDialog() instanceof RatingDialog);
        assertEquals(5, store.getUserRating());

        MyAlbumActivity activity = open(true);
        assertTrue(ShadowDialog.getLatestDialog() instanceof RatingDialog);
        assertEquals(1, store.getUserRating());

        // After a save, back leads home.
        activity.findViewById(R.id.album_back).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /**
     * Uris are parsed from absolute paths, so they carry no scheme. The viewer always opens at
     * position 1.
     */
    private PhotoDetail openViewer(File... files) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (File f : files) uris.add(Uri.parse(f.getAbsolutePath()));
        return Robolectric.buildActivity(PhotoDetail.class, new Intent(RuntimeEnvironment.getApplication(), PhotoDetail.class)
                .putParcelableArrayListExtra("data", uris).putExtra("pos", 1)).setup().get();
    }

    @Test
    public void viewerStartsAtTheTappedPhotoAndSharesIt() throws Exception {
        File a = creation("a.png");
        File b = creation("b.png");
        PhotoDetail activity = openViewer(a, b);
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());

        activity.findViewById(R.id.detail_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Sharing is wrapped in a chooser. The stream is a FileProvider Uri for the shown photo,
        // b.png.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.lorneto.ixvetec.fileprovider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/b.png"));
    }

    @Test
    public void deleteAsksAndOnlyYesDeletesAndReturnsToTheAlbum() throws Exception {
        File a = creation("a.png");
        File b = creation("b.png");
        PhotoDetail activity = openViewer(a, b);

        activity.findViewById(R.id.detail_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No keeps the file and starts nothing.
        dialog.findViewById(R.id.btn_no).performClick();
        assertTrue(b.exists());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.detail_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        // Deletion finishes on the main looper after the click, so the test idles before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(b.exists());
        assertTrue(a.exists());
        // After a delete, the album reopens in after-save mode and the viewer finishes.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyAlbumActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isSvd", false));
        assertTrue(activity.isFinishing());
    }
}
