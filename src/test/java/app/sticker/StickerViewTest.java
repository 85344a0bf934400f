/*
 * Checks that clearing a StickerView's filter while the work started by setImageFilter is still
 * running leaves the view's bitmap field holding the original photo after that work's result
 * reaches the main looper.
 */
package app.sticker;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import app.filter.FilterPreset;

@RunWith(RobolectricTestRunner.class)
public class StickerViewTest {

    @Test
    public void clearingTheFilterWhileItRunsKeepsTheOriginal() throws Exception {
        StickerView sticker = new StickerView(RuntimeEnvironment.getApplication());
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        sticker.setBitmap(photo);
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Runs the main-thread tasks queued by setBitmap before the filter is set.
        main.idle();

        sticker.setImageFilter(new FilterPreset("Retro", 1.2f, 1f, 0.8f, 0.5f));
        sticker.setImageFilter(null);
        // Waits up to 500 × 10 ms for the filter work to post its result to the main looper.
        for (int i = 0; i < 500 && main.isIdle(); i++) {
            Thread.sleep(10);
        }
        assertFalse("the filter's result arrived", main.isIdle());
        // Runs the posted result, which must not replace the original.
        main.idle();

        assertSame(photo, ReflectionHelpers.getField(sticker, "bitmap"));
    }
}
