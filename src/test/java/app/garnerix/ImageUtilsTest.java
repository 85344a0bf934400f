/*
 * Checks the ImageUtils output scale factor and centre-crop matrix on small worked sizes.
 */
package app.garnerix;

import static org.junit.Assert.assertEquals;

import android.graphics.Matrix;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageUtilsTest {

    @Test
    public void outputScaleBringsTheShortSideUpTo640() {
        // A short side of 320 is doubled to reach 640.
        assertEquals(2f, ImageUtils.calculateOutputScaleFactor(320, 480), 0);
        assertEquals(1f, ImageUtils.calculateOutputScaleFactor(800, 640), 0);
        assertEquals(1f, ImageUtils.calculateOutputScaleFactor(0, 480), 0);
    }

    @Test
    public void centerCropCoversTheWindowAndStaysCentred() {
        Matrix matrix = ImageUtils.createCenterCropMatrix(100, 100, 50, 200);
        RectF target = new RectF(0, 0, 50, 200);

        matrix.mapRect(target);

        // Width is the limit, so scale 2 makes the window 100 wide, and the 400-high result is
        // centred on the image's middle at y 50.
        assertEquals(new RectF(0, -150, 100, 250), target);
    }
}
