/*
 * Keeps one bitmap, a frame ratio and a split mode, redraws on each change, and crops from the
 * bitmap itself rather than from the view. Unlike the library's crop view, it has no touch
 * handling, so the frame cannot be moved or resized.
 */
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for SimpleCropView's split crop view (not served). Shows the image fitted into the
 * view with a fixed, centred frame of the ratio given to setCustomRatio (the largest that fits the
 * image), the grid lines of the split mode inside it and the area outside dimmed.
 */
public class SplitCropImageView extends ImageView {

    public enum RotateDegrees {
        ROTATE_90D(90),
        ROTATE_M90D(-90);

        final int degrees;

        RotateDegrees(int degrees) {
            this.degrees = degrees;
        }
    }

    public enum SplitMode {
        SPLIT_3_1(3, 1), SPLIT_3_2(3, 2), SPLIT_3_3(3, 3), SPLIT_3_4(3, 4), SPLIT_3_5(3, 5),
        SPLIT_3_6(3, 6), SPLIT_3_7(3, 7), SPLIT_3_8(3, 8), SPLIT_3_9(3, 9), SPLIT_3_10(3, 10),
        SPLIT_2_1(2, 1), SPLIT_2_2(2, 2), SPLIT_2_3(2, 3);

        final int columns;
        final int rows;

        SplitMode(int columns, int rows) {
            this.columns = columns;
            this.rows = rows;
        }
    }

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dimPaint = new Paint();
    private Bitmap bitmap;
    private int ratioX = 1;
    private int ratioY = 1;
    private SplitMode splitMode = SplitMode.SPLIT_3_3;

    public SplitCropImageView(Context context) {
        this(context, null);
    }

    public SplitCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        dimPaint.setColor(0x99000000);
    }

    /**
     * Unlike ImageView, super is not called: the bitmap is only kept for onDraw, which draws it
     * itself. So getDrawable() does not return it, and scale-type settings have no effect.
     */
    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        invalidate();
    }

    public Bitmap getImageBitmap() {
        return bitmap;
    }

    /** Frame ratio x:y. */
    public void setCustomRatio(int x, int y) {
        ratioX = x;
        ratioY = y;
        invalidate();
    }

    /** Rotates the image by the given quarter turn. */
    public void rotateImage(RotateDegrees rotation) {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation.degrees);
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    public void setSplitModeEnum(SplitMode mode) {
        splitMode = mode;
        invalidate();
    }

    /** The part of the image under the frame, at the image's own size. */
    public Bitmap getCroppedBitmap() {
        Rect frame = frameIn(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, frame.left, frame.top, frame.width(), frame.height());
    }

    /** The largest centred rectangle of the frame ratio inside a width x height area. */
    private Rect frameIn(int width, int height) {
        int w = width;
        int h = (int) ((long) width * ratioY / ratioX);
        if (h > height) {
            h = height;
            w = (int) ((long) height * ratioX / ratioY);
        }
        int left = (width - w) / 2;
        int top = (height - h) / 2;
        return new Rect(left, top, left + w, top + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float left = (getWidth() - bitmap.getWidth() * scale) / 2;
        float top = (getHeight() - bitmap.getHeight() * scale) / 2;
        RectF image = new RectF(left, top, left + bitmap.getWidth() * scale, top + bitmap.getHeight() * scale);
        canvas.drawBitmap(bitmap, null, image, null);

        Rect crop = frameIn(bitmap.getWidth(), bitmap.getHeight());
        RectF frame = new RectF(left + crop.left * scale, top + crop.top * scale,
                left + crop.right * scale, top + crop.bottom * scale);
        canvas.drawRect(image.left, image.top, image.right, frame.top, dimPaint);
        canvas.drawRect(image.left, frame.bottom, image.right, image.bottom, dimPaint);
        canvas.drawRect(image.left, frame.top, frame.left, frame.bottom, dimPaint);
        canvas.drawRect(frame.right, frame.top, image.right, frame.bottom, dimPaint);
        canvas.drawRect(frame, linePaint);
        for (int c = 1; c < splitMode.columns; c++) {
            float x = frame.left + frame.width() * c / splitMode.columns;
            canvas.drawLine(x, frame.top, x, frame.bottom, linePaint);
        }
        for (int r = 1; r < splitMode.rows; r++) {
            float y = frame.top + frame.height() * r / splitMode.rows;
            canvas.drawLine(frame.left, y, frame.right, y, linePaint);
        }
    }
}
