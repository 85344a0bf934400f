/*
 * Robolectric tests for SavePreviewActivity. Before each test, a five-byte file is written under
 * the app's files directory and MyBaseFramesCollagesActivity.newFilePath is pointed at it.
 * External storage is rerouted so that MediaStore and FileProvider both resolve under one root.
 * The shared static mode SavePreviewActivity.mSvdButtonCheck is set to 1. Each test then opens the
 * activity with flag=true and checks one outcome: the gallery copy and album, the share intents,
 * the feature buttons, or leaving home and deleting the working file.
 */
package com.lorneto.ixvetec.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.lorneto.ixvetec.R;
import com.lorneto.ixvetec.activities.photogallary.PhotoSelectionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SavePreviewActivityTest {
    /**
     * The gallery copy is compared byte for byte with these values, so only the exact contents
     * matter, not whether they form an image.
     */
    private static final byte[] PIXELS = {1, 2, 3, 4, 5};
    private File saved;
    private File storageRoot;

    @Before
    public void saveAnImage() throws Exception {
        File files = RuntimeEnvironment.getApplication().getFilesDir();
        saved = new File(files, "GarneRix_temp/2024-01-01_10-00-00.png");
        // Files.write does not create missing directories, so the GarneRix_temp parent is made
        // first.
        saved.getParentFile().mkdirs();
        Files.write(saved.toPath(), PIXELS);
        MyBaseFramesCollagesActivity.newFilePath = saved.getAbsolutePath();
        // The copy's expected parent is built from this returned root, so the reroute has to
        // happen before the activity saves anything.
        storageRoot = useStorageRoot();
        // Mode 1 is why btCollage is expected to be hidden in the feature-button test.
        SavePreviewActivity.mSvdButtonCheck = 1;
    }

    private ActivityController<SavePreviewActivity> open() {
        // setup() drives the activity through create, start and resume, so the save and its toast
        // have already happened when the tests make their first assertions.
        return Robolectric.buildActivity(SavePreviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SavePreviewActivity.class).putExtra("flag", true)).setup();
    }

    @Test
    public void opensWithAGalleryCopyThatTheAlbumLists() throws Exception {
        SavePreviewActivity activity = open().get();
        // The toast shows the save ran during setup, before any button is touched.
        assertEquals("Save successfully", ShadowToast.getTextOfLatestToast());
        File copy;
        try (Cursor c = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_data", MediaStore.MediaColumns.RELATIVE_PATH}, null, null, null)) {
            // One row: opening the activity added exactly one image to the images collection.
            assertEquals(1, c.getCount());
            c.moveToFirst();
            copy = new File(c.getString(0));
            assertTrue(c.getString(1).startsWith("Pictures/GarneRix"));
        }
        assertArrayEquals(PIXELS, Files.readAllBytes(copy.toPath()));
        // Ties the _data path MediaStore reports to the rerouted root, e.g. root plus
        // Pictures/GarneRix.
        assertEquals(new File(storageRoot, "Pictures/GarneRix"), copy.getParentFile());

        activity.findViewById(R.id.preview_gallery).performClick();
        Intent album = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyAlbumActivity.class.getName(), album.getComponent().getClassName());
        assertTrue(album.getBooleanExtra("isSvd", false));
        // The album is built from the captured intent itself, so the isSvd extra reaches it, and
        // it must list the one copy.
        MyAlbumActivity albumActivity = Robolectric.buildActivity(MyAlbumActivity.class, album).setup().get();
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) albumActivity.findViewById(R.id.albumRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void sharesToAnAppOrAnyAppWithAFileProviderUri() {
        SavePreviewActivity activity = open().get();
        activity.findViewById(R.id.preview_whatsapp).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.lorneto.ixvetec.fileprovider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith(saved.getName()));

        activity.findViewById(R.id.preview_share).performClick();
        share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(null, share.getPackage());
    }

    @Test
    public void featureButtonsHideTheFlowJustUsedAndStartTheNextPicker() {
        SavePreviewActivity activity = open().get();
        assertEquals(View.GONE, activity.findViewById(R.id.btCollage).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btFreeStyleCollage).getVisibility());

        activity.findViewById(R.id.btFreeStyleCollage).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoSelectionActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(10, picker.getIntExtra("count", 0));
        assertEquals(6, SavePreviewActivity.mSvdButtonCheck);
    }

    @Test
    public void homeGoesBackToHomeAndLeavingDeletesTheWorkingFile() {
        ActivityController<SavePreviewActivity> controller = open();
        SavePreviewActivity activity = controller.get();
        activity.findViewById(R.id.preview_home).performClick();
        // Runs work the click posted to the main looper, so the started intent and the finishing
        // state can be read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("isSvd", false));
        assertTrue(activity.isFinishing());
        // Finishing alone leaves the working file in place; it is gone only after destroy runs.
        assertTrue(saved.exists());
        controller.pause().stop().destroy();
        assertFalse(saved.exists());
    }

    /** The album's root (above the external files) made the MediaStore root; FileProvider's cached roots cleared. */
    static File useStorageRoot() throws Exception {
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        String ext = RuntimeEnvironment.getApplication().getExternalFilesDir(null).getAbsolutePath();
        File root = new File(ext.substring(0, ext.indexOf("/Android")));
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        return root;
    }
}
