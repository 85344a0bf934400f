/*
 * Checks the photo-splitting screen and its preview under Robolectric with native graphics, so
 * bitmaps hold real pixels that getPixel can read. Every test starts with one 1200x800 photo as
 * the application's only selected image. Its red left half and blue right half are what make flips
 * and rotations detectable. The split helper taps the split button twice and expects one preview
 * start carrying the tile paths. One test checks those tiles against the media store and the share
 * intent, another repeats the split while the media store refuses inserts, and the last builds the
 * preview with a missing path.
 */
package com.lorneto.ixvetec.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.isseiaoki.simplecropview.SplitCropImageView;
import com.lorneto.ixvetec.MyApplication;
import com.lorneto.ixvetec.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoGridActivityTest {

    /**
     * The application object holds the list of selected image paths that the activity opens.
     */
    private MyApplication app;

    /** A 1200x800 photo, red on the left half and blue on the right. */
    static String photo(String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(1200, 800, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(bitmap).drawRect(0, 0, 600, 800, red);
        // writePng returns the path of the file it wrote in the cache directory, and that path
        // becomes the selection entry.
        return FramesTestSupport.writePng(bitmap, new File(RuntimeEnvironment.getApplication().getCacheDir(), name));
    }

    @Before
    public void setUp() throws Exception {
        app = (MyApplication) RuntimeEnvironment.getApplication();
        // The selection is cleared, then given exactly one photo, so the activity always opens
        // this image.
        app.getSelectedImages().clear();
        app.getSelectedImages().add(photo("photo.png"));
    }

    private PhotoGridActivity start() {
        PhotoGridActivity activity = Robolectric.buildActivity(PhotoGridActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Gives a RecyclerView an exact 320x2000 size so that it lays out and binds the rows the tests
     * fetch with findViewHolderForAdapterPosition.
     */
    static void layout(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 2000);
    }

    private ArrayList<String> split(PhotoGridActivity activity) {
        // The clock is advanced two seconds before the two back-to-back taps. Only one preview
        // start may result, and the splitting screen must finish itself.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        activity.findViewById(R.id.img_split).performClick();
        activity.findViewById(R.id.img_split).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoGridPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertNull("a double tap splits once", shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
        // The tile paths travel to the preview as the string list extra named path.
        return preview.getStringArrayListExtra("path");
    }

    @Test
    public void presetsRotateAndFlipChangeTheCropView() {
        PhotoGridActivity activity = start();
        SplitCropImageView crop = activity.findViewById(R.id.cropImageVie);
        Bitmap cut = crop.getCroppedBitmap();
        // Before any preset is chosen, the crop box is square.
        assertEquals(cut.getWidth(), cut.getHeight());

        RecyclerView presets = activity.findViewById(R.id.list_resize);
        // The resize list offers 13 presets. Preset 0 gives a 3:1 crop, checked within 0.05.
        assertEquals(13, presets.getAdapter().getItemCount());
        presets.findViewHolderForAdapterPosition(0).itemView.performClick();
        cut = crop.getCroppedBitmap();
        assertEquals(3f, cut.getWidth() / (float) cut.getHeight(), 0.05f);

        Bitmap image = crop.getImageBitmap();
        int w = image.getWidth();
        int h = image.getHeight();
        activity.findViewById(R.id.ll_flip_horizontal).performClick();
        // Flipping horizontally moves the blue right half to the left edge, so the pixel at x 2 on
        // the middle row turns blue.
        assertEquals(Color.BLUE, crop.getImageBitmap().getPixel(2, h / 2));
        activity.findViewById(R.id.ll_rotate_right).performClick();
        // Rotating right swaps w and h, and a clockwise turn carries the left edge to the top. The
        // pixel two rows down in the middle column is therefore blue.
        assertEquals(h, crop.getImageBitmap().getWidth());
        assertEquals(w, crop.getImageBitmap().getHeight());
        assertEquals(Color.BLUE, crop.getImageBitmap().getPixel(h / 2, 2));
        activity.findViewById(R.id.ll_flip_vertical).performClick();
        // A vertical flip brings the former bottom half, which is red, to the top. Rotating left
        // afterwards restores the original width w.
        assertEquals(Color.RED, crop.getImageBitmap().getPixel(h / 2, 2));
        activity.findViewById(R.id.ll_rotate_left).performClick();
        assertEquals(w, crop.getImageBitmap().getWidth());
    }

    @Test
    public void splitSavesTheTilesInTheGalleryAndThePreviewSharesOne() {
        PhotoGridActivity activity = start();
        Bitmap cut = ((SplitCropImageView) activity.findViewById(R.id.cropImageVie)).getCroppedBitmap();
        ArrayList<String> tiles = split(activity);

        // A 3x3 split gives nine tiles. Each must lie in the named Pictures subfolder and measure
        // a third of the crop in each dimension, using integer division.
        assertEquals(9, tiles.size());
        for (String tile : tiles) {
            assertTrue(tile, tile.contains("Pictures/GarneRix/PicCollageGrid Split/"));
            Bitmap bitmap = BitmapFactory.decodeFile(tile);
            assertEquals(cut.getWidth() / 3, bitmap.getWidth());
            assertEquals(cut.getHeight() / 3, bitmap.getHeight());
        }
        // Nine rows in the external images table tie the media store to the tiles, one insert for
        // each.
        try (Cursor rows = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertEquals(9, rows.getCount());
        }

        // The preview is built directly with the tile list and num 3, which sets the grid to three
        // columns.
        Intent intent = new Intent(app, PhotoGridPreviewActivity.class).putStringArrayListExtra("path", tiles).putExtra("num", 3);
        PhotoGridPreviewActivity preview = Robolectric.buildActivity(PhotoGridPreviewActivity.class, intent).setup().get();
        RecyclerView grid = preview.findViewById(R.id.recyclerView);
        layout(grid);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Tapping tile 4, the centre of the 3x3 grid, wraps a share intent in a chooser. The
        // shared stream URI uses the app's fileprovider authority and ends with that tile's file
        // name.
        grid.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.tile_image).performClick();
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.instagram.share.ADD_TO_FEED", share.getAction());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(app.getPackageName() + ".fileprovider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith(new File(tiles.get(4)).getName()));
    }

    @Test
    public void whenTheGalleryRefusesATileTheListKeepsThePrivateCopy() {
        // A provider registered for the media store authority whose insert returns null makes
        // every gallery insert fail. The split must still report nine paths, each naming a file
        // that exists.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues values) { return null; }
            public int delete(Uri u, String s, String[] a) { return 0; }
            public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        });
        ArrayList<String> tiles = split(start());

        assertEquals(9, tiles.size());
        for (String tile : tiles) {
            assertTrue(tile, new File(tile).isFile());
        }
    }

    @Test
    public void previewLeavesUndecodableTilesEmptyAndBackFinishes() throws Exception {
        // One real photo and one path with no file behind it; num 2 gives two columns.
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo("a.png"));
        paths.add("/missing.png");
        Intent intent = new Intent(app, PhotoGridPreviewActivity.class).putStringArrayListExtra("path", paths).putExtra("num", 2);
        PhotoGridPreviewActivity preview = Robolectric.buildActivity(PhotoGridPreviewActivity.class, intent).setup().get();
        RecyclerView grid = preview.findViewById(R.id.recyclerView);
        layout(grid);

        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        ImageView missing = grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tile_image);
        // The undecodable tile is still bound with a BitmapDrawable, but one that holds no bitmap.
        assertNull(((BitmapDrawable) missing.getDrawable()).getBitmap());
        preview.findViewById(R.id.backButton).performClick();
        assertTrue(preview.isFinishing());
    }
}
