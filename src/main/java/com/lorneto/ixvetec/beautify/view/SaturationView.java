/*
 * Keeps the source bitmap and one ColorMatrix that drives both the on-screen colour filter and
 * render, so the saved image gets the same saturation as the preview. setSource must be called
 * before render. render draws the unchanged source through a new Paint carrying that matrix into a
 * fresh ARGB_8888 bitmap of the source's size.
 */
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
 * Shows a bitmap with its colour saturation changed, and renders the result at full size.
 */
public class SaturationView extends AppCompatImageView {

    private Bitmap source;
    private final ColorMatrix matrix = new ColorMatrix();

    public SaturationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSource(Bitmap source) {
        this.source = source;
        setImageBitmap(source);
        // Resets to 1, the identity, so a new source never inherits the previous saturation.
        setSaturation(1f);
    }

    /**
     * 0 is grey, 1 the original colours, above 1 stronger colours.
     */
    public void setSaturation(float saturation) {
        matrix.setSaturation(saturation);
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
