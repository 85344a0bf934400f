package com.lorneto.ixvetec.beautify.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows a bitmap with its brightness raised or lowered, and renders the result at full size.
 */
public class BrightnessView extends AppCompatImageView {

    private Bitmap source;
    private ColorMatrix matrix = new ColorMatrix();

    public BrightnessView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSource(Bitmap source) {
        this.source = source;
        setImageBitmap(source);
        setBrightness(0);
    }

    /**
     * Adds the value (-255 to 255) to the red, green and blue of every pixel.
     */
    public void setBrightness(float value) {
        matrix = new ColorMatrix(new float[]{
                1, 0, 0, 0, value,
                0, 1, 0, 0, value,
                0, 0, 1, 0, value,
                0, 0, 0, 1, 0});
        setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    public Bitmap render() {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }
}
