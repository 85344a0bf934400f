/*
 * Stateless helpers for image display: an output scale factor from view size, dp-to-pixel
 * conversion, a center-crop matrix, and a snapshot of device memory from ActivityManager.
 */
package app.garnerix;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Matrix;
import android.os.Environment;
import android.util.DisplayMetrics;

import logging.AppLog;

public abstract class ImageUtils {

    public static class MemoryStats {
        public long availMem = 0l;
        public long totalMem = 0l;
    }

    /**
     * Resolved once when the class loads, as a GarneRix folder under external storage.
     */
    public static final String picDirectory = Environment.getExternalStorageDirectory().toString().concat("/").concat("GarneRix");

    public static float calculateOutputScaleFactor(int width, int height) {
        float ratio = 1f;
        int min = Math.min(width, height);
        // Views whose shorter side is below 640 px get an output scale above 1.

        float scale = min / 640f;

        // Only a shorter side between 0 and 640 px raises the ratio. For 1080x480, scale is 0.75
        // and the ratio is about 1.33; a side of 0, a negative side, or one of 640 px or more
        // gives 1.
        if (scale < 1 && scale > 0) {
            ratio = 1 / scale;
        }
        AppLog.debug("ImageUtils", "calculateOutputScaleFactor, viewWidth=" + width + ", viewHeight=" + height + ", ratio=" + ratio);


        return ratio;
    }

    public static float dpToPx(Context context, float valueInDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Example: 16 dp at density 2.0 gives 32 px.
        return valueInDp * metrics.density;
    }

    public static Matrix createCenterCropMatrix(float windowWidth, float windowHeight, float targetWidth, float targetHeight) {
        // The larger of the two ratios is used so the target covers the whole window, and the
        // overflow is cropped evenly on both sides.
        float scale = Math.max(windowWidth / targetWidth, windowHeight / targetHeight);
        Matrix m = new Matrix();
        // Centers the target in the window, then scales about the window's center. For example, a
        // 500x500 target in a 1000x500 window gets scale 2 and spans x 0..1000 and y -250..750.
        m.postTranslate((windowWidth - targetWidth) / 2, (windowHeight - targetHeight) / 2);
        m.postScale(scale, scale, windowWidth / 2f, windowHeight / 2f);
        return m;
    }


    public static MemoryStats getMemoryInfo(Context context) {
        MemoryStats ret = new MemoryStats();
        ActivityManager actManager = (ActivityManager) context.getSystemService(
                Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        actManager.getMemoryInfo(memInfo);
        ret.availMem = memInfo.availMem;
        ret.totalMem = memInfo.totalMem;
        AppLog.debug("ImageUtils", "getMemoryInfo, availMem=" + ret.availMem + ", totalMem=" + ret.totalMem);
        return ret;
    }


}
