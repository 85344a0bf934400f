/*
 * Queries MediaStore for image rows, newest first, turns each into a PhotoItem and groups them
 * into PhotoFolders keyed by bucket name, kept in first-seen order. The query runs on the calling
 * thread; only the callback is posted to the main looper. A query that throws is logged and the
 * callback still gets whatever was collected.
 */
package loader;

import android.app.Activity;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import callback.MediaCallback;
import media.MediaResult;
import media.PhotoFolder;
import model.PhotoItem;

/**
 * Reads the device's photos from MediaStore. Every call builds a new MediaResult (callers change
 * the lists they get) and hands it to the callback on the main thread.
 */
public class MediaManager {
    private static MediaManager instance;

    /**
     * Created on first call; synchronized so two threads can't each create one.
     */
    public static synchronized MediaManager getInstance() {
        if (instance == null) {
            instance = new MediaManager();
        }
        return instance;
    }

    public void loadMedia(Activity activity, MediaCallback callback) {
        MediaResult result = new MediaResult();
        Map<String, PhotoFolder> folders = new LinkedHashMap<>();
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED};
        // The selection keeps rows whose MIME type starts with image/; rows added at the same
        // moment are ordered by _ID so the order is stable.
        try (Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Images.Media.MIME_TYPE + " LIKE ?", new String[]{"image/%"},
                MediaStore.Images.Media.DATE_ADDED + " DESC, " + MediaStore.Images.Media._ID + " DESC")) {
            // A null cursor leaves the result empty, and the callback still runs.
            while (cursor != null && cursor.moveToNext()) {
                // Column 1 is DATA by the projection's order, 2 the bucket name.
                String path = cursor.getString(1);
                if (path == null) continue;
                String bucket = cursor.getString(2);
                if (bucket == null) {
                    File parent = new File(path).getParentFile();
                    // Without a bucket name the parent directory's name is used, or an empty name
                    // when the path has no parent.
                    bucket = parent != null ? parent.getName() : "";
                }
                PhotoItem item = new PhotoItem(path);
                result.getPhotos().add(item);
                PhotoFolder folder = folders.get(bucket);
                if (folder == null) {
                    folder = new PhotoFolder();
                    folder.setName(bucket);
                    // Given the sort order, the first photo met for a bucket is its newest, which
                    // becomes the cover.
                    folder.setCoverPath(path);
                    folders.put(bucket, folder);
                    result.getFolders().add(folder);
                }
                folder.getPhotos().add(item);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
    }
}
