package app.garnerix;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.io.InputStream;

/** Loads pictures for the app's views and tells the gallery about new files. */
public class BitmapLoader {
    private static final String ASSETS = "assets://";
    /** Photos are decoded at most this many pixels a side (halving), so a few fit in memory. */
    private static final int MAX_SIDE = 2048;

    public static void scanFile(String path, Context context) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    /**
     * Decodes an "assets://" path from the app's assets and any other path as a file; null when
     * it cannot be read or decoded.
     */
    public static Bitmap loadBitmap(Context context, String path) {
        if (path.startsWith(ASSETS)) {
            try (InputStream in = context.getAssets().open(path.substring(ASSETS.length()))) {
                return BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                return null;
            }
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** Shows the picture at path ("assets://" or a file) in the view, through Glide. */
    public static void load(Context context, ImageView imageView, String path) {
        Glide.with(context).load(path.replace(ASSETS, "file:///android_asset/")).into(imageView);
    }
}
