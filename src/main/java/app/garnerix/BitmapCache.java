/*
 * Holds one shared map from string keys to bitmaps, created by the first getInstance call and
 * reused after that; putBitmap stores or replaces an entry, getBitmap reads it back, and nothing
 * here removes one.
 */
package app.garnerix;

import android.graphics.Bitmap;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;

public class BitmapCache {
    private static BitmapCache instance;
    private ArrayList pendingPaths = new ArrayList<>();
    private Uri lastUri = null;
    private ArrayList pathHistory = new ArrayList<>();
    private Uri currentUri = null;
    private ArrayList recentItems = new ArrayList<>();
    private HashMap bitmaps = new HashMap<>();

    private BitmapCache() {
    }

    public static BitmapCache getInstance() {
        if (null == instance) {
            instance = new BitmapCache();
        }
        return instance;
    }

    /**
     * Returns null for a key that was never stored.
     */
    public Bitmap getBitmap(String s) {
        return (Bitmap) bitmaps.get(s);
    }

    public void putBitmap(String s, Bitmap bitmap) {
        bitmaps.put(s, bitmap);
    }
}
