package app.garnerix;

import android.content.Context;
import android.media.MediaScannerConnection;

/** Loads pictures for the app's views and tells the gallery about new files. */
public class BitmapLoader {
    public static void scanFile(String path, Context context) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
