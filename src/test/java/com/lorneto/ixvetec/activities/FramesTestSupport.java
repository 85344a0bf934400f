package com.lorneto.ixvetec.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.RelativeLayout;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

import collageview.PhotoLayout;
import com.lorneto.ixvetec.MyApplication;
import com.lorneto.ixvetec.R;

/** Photos for the editors and the steps every editor test takes. */
final class FramesTestSupport {

    private FramesTestSupport() {}

    /** Writes width x height PNGs and makes them the picks. */
    static String[] pickPhotos(int count, int width, int height) throws IOException {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        String[] paths = new String[count];
        for (int i = 0; i < count; i++) {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xFFC00000);
            paths[i] = writePng(bitmap, new File(app.getFilesDir(), "photo" + i + ".png"));
        }
        app.getSelectedImages().clear();
        app.getSelectedImages().addAll(Arrays.asList(paths));
        return paths;
    }

    /** Writes bitmap to file as a PNG and gives the file's path. */
    static String writePng(Bitmap bitmap, File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** A width x height photo in the device gallery, by its content URI. */
    static Uri galleryPhoto(int width, int height) throws IOException {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "gallery.png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/Test");
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return uri;
    }

    static PhotoLayout photoLayout(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return (PhotoLayout) ((RelativeLayout) activity.findViewById(R.id.containerLayout)).getChildAt(0);
    }

    /** Taps save and waits for the PNG to be written and the preview to be started. */
    static Intent save(Activity activity) throws InterruptedException {
        activity.findViewById(R.id.btnSave).performClick();
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }
}
