/*
 * Shows one movable sticker bitmap and lets the user drag, pinch, rotate, mirror, raise or delete
 * it by touch, drawing it through a single Matrix that every gesture post-multiplies. setBitmap
 * resets that matrix, derives scale limits and loads the corner icons. onDraw maps the bitmap
 * corners, draws the bitmap and border, and refreshes the four icon hit rectangles that
 * onTouchEvent tests on the next touch. onTouchEvent keeps drag, rotate and pinch flags plus
 * last-pointer values, and reports taps to a StickerOperationListener. Colour filters run on a
 * worker thread and come back through the main looper, where a request counter drops stale
 * results.
 */
package app.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.core.view.MotionEventCompat;

import app.filter.FilterPreset;
import com.lorneto.ixvetec.R;
import util.MathUtil;

public class StickerView extends ImageView {

    /**
     * Pivot for pinch and rotate-drag; set by updateCenter on the touch that starts the gesture
     * and kept fixed until the next one.
     */
    private PointF center = new PointF();
    /**
     * Angle in degrees from touchAngle at the previous rotate event; each move rotates by twice
     * the change since this value.
     */
    private float lastAngle;
    private float lastX;
    private float lastY;
    /**
     * Distance of the first pointer from center at the last accepted rotate step; the next step
     * scales by the new distance divided by this one.
     */
    private float lastDistance;

    private boolean isDragging;
    private boolean isScaling = false;

    /**
     * Finger span when the second pointer went down; every pinch move compares the current span
     * against this fixed value, not against the previous move's span.
     */
    private float initialSpan;
    /**
     * Spans of 20 px or less do not start a pinch, and shorter current spans leave the scale
     * unchanged.
     */
    private final float minSpan = 20f;
    /**
     * Only 9% of the relative span change is applied per move event; e.g. a span grown from 200 to
     * 300 gives 1 + 0.5 * 0.09 = 1.045 on each move, so holding the fingers apart keeps growing
     * the sticker.
     */
    private final float scaleSensitivity = 0.09f;

    private boolean isRotating = false;

    private Bitmap bitmap;
    private Bitmap originalBitmap;
    private Paint borderPaint;
    private Paint framePaint;
    private Bitmap deleteIcon;
    private Bitmap rotateIcon;
    private Bitmap toTopIcon;
    private Bitmap editIcon;

    private Rect deleteRect;
    private Rect rotateRect;
    private Rect toTopRect;
    private Rect flipRect;


    /**
     * Half the unscaled bitmap diagonal; rotate-drag divides the pointer's distance from center by
     * this to estimate the current scale.
     */
    private double halfDiagonal;
    private int deleteWidth;
    private int deleteHeight;
    private int rotateWidth;
    private int rotateHeight;
    private int toTopWidth;
    private int toTopHeight;
    private int flipWidth;
    private int flipHeight;

    /**
     * Bitmap-to-view transform; only uniform scales, rotations, a horizontal mirror and
     * translations are posted to it, so the mapped bitmap stays a rectangle.
     */
    private Matrix matrix = new Matrix();
    private DisplayMetrics displayMetrics;
    private int screenWidth;
    private int screenHeight;

    private StickerView.StickerOperationListener operationListener;

    private boolean inEdit = true;

    /**
     * Gesture scale limits; updateScaleLimits overwrites these defaults from the bitmap and screen
     * size.
     */
    private float minScale = 0.5f;
    private float maxScale = 1.2f;
    /**
     * Unscaled bitmap width, the reference for the pinch scale estimate.
     */
    private float baseWidth = 0;

    private boolean flipped = false;

    /**
     * Border stroke width in pixels; a change takes effect only after initBorderPaint rebuilds
     * borderPaint.
     */
    private float strokeWidth = 12;
    private int strokeColor = Color.WHITE;

    private int colorPosition = -1;

    private String label = "null";

    private int filterCtgParentPos = 0;

    private int filterCtgChildPos = -1;

    private final long createdAt = 0;

    /**
     * Counts filter choices and new bitmaps, on the main thread; only the latest filter's result
     * is shown.
     */
    private int filterRequest;

    /**
     * init prepares paints and rects but no bitmap, so onDraw draws nothing until setBitmap or
     * setImageResource runs.
     */
    public StickerView(Context context) {
        super(context);
        init();
    }

    /**
     * Wraps once into [-180, 180]: 182 becomes -178 and -190 becomes 170; a value beyond ±540
     * would stay out of range.
     */
    private static float normalizeAngle(float a) {
        if (a > 180f) a -= 360f;
        else if (a < -180f) a += 360f;
        return a;
    }

    /**
     * Uses only the first pointer, measured from the current pivot in center.
     */
    private float distanceFromCenter(MotionEvent e) {
        return (float) Math.hypot(
                e.getX(0) - center.x,
                e.getY(0) - center.y);
    }

    private void init() {

        initBorderPaint();

        deleteRect = new Rect();
        rotateRect = new Rect();
        flipRect = new Rect();
        toTopRect = new Rect();


        framePaint = new Paint();
        framePaint.setColor(getResources().getColor(R.color.frameColor));
        framePaint.setAntiAlias(true);
        framePaint.setDither(true);
        framePaint.setStyle(Paint.Style.STROKE);

        // Screen size is read once at construction; the scale limits and the initial placement use
        // its width.
        displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

    }

    /**
     * The longer bitmap side is measured against the screen width: minScale shrinks that side to
     * an eighth of the screen width and maxScale stretches it to the full width, each set to 1
     * when the side is already smaller or larger. E.g. on a 1080 px screen targetWidth is 1080 / 8
     * = 135 (integer division), and a 540 px wide bitmap gets minScale 135 / 540 = 0.25 and
     * maxScale 1080 / 540 = 2.
     */
    private void updateScaleLimits() {
        if (bitmap.getWidth() >= bitmap.getHeight()) {
            float targetWidth = screenWidth / 8;
            if (bitmap.getWidth() < targetWidth) {
                minScale = 1.0f;
            } else {
                minScale = (targetWidth * 1.0f) / (bitmap.getWidth());
            }

            if (bitmap.getWidth() > screenWidth) {
                maxScale = 1.0f;
            } else {
                maxScale = (screenWidth * 1.0f) / (bitmap.getWidth());
            }
        } else {
            float targetWidth = screenWidth / 8;
            if (bitmap.getHeight() < targetWidth) {
                minScale = 1.0f;
            } else {
                minScale = (targetWidth * 1.0f) / (bitmap.getHeight());
            }

            if (bitmap.getHeight() > screenWidth) {
                maxScale = 1.0f;
            } else {
                maxScale = (screenWidth * 1.0f) / (bitmap.getHeight());
            }
        }


        // Icons are decoded again on every setBitmap call; their hit and draw sizes are 70% of the
        // decoded size, truncated to int.
        editIcon = BitmapFactory.decodeResource(getResources(), R.drawable.edit_icon);
        deleteIcon = BitmapFactory.decodeResource(getResources(), R.drawable.delete_icon);
        toTopIcon = BitmapFactory.decodeResource(getResources(), R.drawable.to_top_icon);
        rotateIcon = BitmapFactory.decodeResource(getResources(), R.drawable.rotate_icon);

        deleteWidth = (int) (deleteIcon.getWidth() * 0.7f);
        deleteHeight = (int) (deleteIcon.getHeight() * 0.7f);

        rotateWidth = (int) (rotateIcon.getWidth() * 0.7f);
        rotateHeight = (int) (rotateIcon.getHeight() * 0.7f);

        toTopWidth = (int) (toTopIcon.getWidth() * 0.7f);
        toTopHeight = (int) (toTopIcon.getHeight() * 0.7f);

        // The edit icon's size defines flipRect, the bottom-left hit area that mirrors the
        // sticker.
        flipWidth = (int) (editIcon.getWidth() * 0.7f);
        flipHeight = (int) (editIcon.getHeight() * 0.7f);
    }

    /**
     * Builds a fresh paint from strokeColor and strokeWidth, so setters that change either must
     * call this again.
     */
    private void initBorderPaint() {
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(strokeColor);
        borderPaint.setStrokeWidth(strokeWidth);
    }

    /**
     * Maps the four bitmap corners through `matrix`. The quad order is (0,0), (w,0), (w,h), (0,h).
     */
    private boolean isInsideImage(MotionEvent event) {
        float[] matrixValues = new float[9];
        matrix.getValues(matrixValues);

        float transLeft = matrixValues[0] * 0 + matrixValues[1] * 0 + matrixValues[2];
        float transTop = matrixValues[3] * 0 + matrixValues[4] * 0 + matrixValues[5];

        float transTopRightX = matrixValues[0] * bitmap.getWidth() + matrixValues[1] * 0 + matrixValues[2];
        float transTopRightY = matrixValues[3] * bitmap.getWidth() + matrixValues[4] * 0 + matrixValues[5];

        float transBottomLeftX = matrixValues[0] * 0 + matrixValues[1] * bitmap.getHeight() + matrixValues[2];
        float transBottomLeftY = matrixValues[3] * 0 + matrixValues[4] * bitmap.getHeight() + matrixValues[5];

        float transBottomRight = matrixValues[0] * bitmap.getWidth() + matrixValues[1] * bitmap.getHeight() + matrixValues[2];
        float transBottomRightY = matrixValues[3] * bitmap.getWidth() + matrixValues[4] * bitmap.getHeight() + matrixValues[5];

        float[] xPoints = {transLeft, transTopRightX, transBottomRight, transBottomLeftX};
        float[] yPoints = {transTop, transTopRightY, transBottomRightY, transBottomLeftY};


        // Tests only the first pointer against the quad of mapped corners.
        return isPointInQuad(xPoints, yPoints, event.getX(0), event.getY(0));
    }

    private boolean isInRect(MotionEvent e, Rect rect) {
        int l = rect.left;
        int r = rect.right;
        int t = rect.top;
        int d = rect.bottom;
        return (e.getX(0) >= l && e.getX(0) <= r && e.getY(0) >= t && e.getY(0) <= d);
    }

    private boolean isInRotateArea(MotionEvent event) {
        // 根据旋转图标的位置，适当扩大些触控范围
        Rect rect = this.rotateRect;
        // Each side is widened by 20 px; e.g. a rect spanning x 100 to 140 accepts x from 80 to
        // 160.
        int l = rect.left - 20;
        int t = rect.top - 20;
        int r = rect.right + 20;
        int d = rect.bottom + 20;
        return (event.getX(0) >= l && event.getX(0) <= r && event.getY(0) >= t && event.getY(0) <= d);
    }


    /**
     * 主线程更新选择滤镜的效果
     */
    private void showFilteredBitmap(final Bitmap filteredBitmap) {
        setFilterBitmap(filteredBitmap);
        invalidate();
    }

    /**
     * Runs on a worker thread started by setImageFilter. It always reads the original bitmap it is
     * given, so filters never stack, and each call allocates a new ARGB_8888 bitmap.
     */
    private void applyFilter(final FilterPreset filterPreset, final Bitmap originalBitmap, final int request) {
        // Create a new bitmap to hold the filtered result
        Bitmap filteredBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);

        // Prepare a canvas to draw the filtered image onto the new bitmap
        Canvas canvas = new Canvas(filteredBitmap);

        // Create a Paint object with a color filter based on the filterPreset
        Paint paint = new Paint();

        // Create a ColorMatrix for adjustments and combine them
        ColorMatrix combinedMatrix = new ColorMatrix();

        // Adjust saturation
        ColorMatrix saturationMatrix = new ColorMatrix();
        // setSaturation(0) gives greyscale and 1 leaves colours unchanged; postConcat makes the
        // RGB scaling apply after the saturation step.
        saturationMatrix.setSaturation(filterPreset.getSaturation());
        combinedMatrix.postConcat(saturationMatrix);

        // Adjust RGB scaling factors
        ColorMatrix rgbMatrix = new ColorMatrix();
        // Alpha keeps scale 1, so transparent sticker edges stay transparent.
        rgbMatrix.setScale(filterPreset.getRedScale(), filterPreset.getGreenScale(), filterPreset.getBlueScale(), 1f);
        combinedMatrix.postConcat(rgbMatrix);

        // Apply the combined color matrix
        paint.setColorFilter(new ColorMatrixColorFilter(combinedMatrix));

        // Draw the original bitmap onto the new bitmap using the modified paint
        canvas.drawBitmap(originalBitmap, 0, 0, paint);
        // The view may only be changed on the main thread, so the result is handed over by a post.
        // A result overtaken by a newer filter, a cleared filter or a new bitmap is dropped.
        new Handler(Looper.getMainLooper()).post(() -> {
            // Runs on the main thread, where filterRequest is also changed, so the comparison sees
            // the latest request number.
            if (request == filterRequest) showFilteredBitmap(filteredBitmap);
        });
    }

    /**
     * Averages the mapped top-left and bottom-right corners; in a rectangle these are opposite, so
     * the midpoint is the sticker centre whatever the rotation or mirror.
     */
    private void computeCenter(PointF centerPoint) {
        float[] matrixValues = new float[9];
        matrix.getValues(matrixValues);

        float transLeft = matrixValues[0] * 0 + matrixValues[1] * 0 + matrixValues[2];
        float transTop = matrixValues[3] * 0 + matrixValues[4] * 0 + matrixValues[5];

        float transRight = matrixValues[0] * bitmap.getWidth() + matrixValues[1] * bitmap.getHeight() + matrixValues[2];
        float transBottom = matrixValues[3] * bitmap.getWidth() + matrixValues[4] * bitmap.getHeight() + matrixValues[5];

        float centerX = (transLeft + transRight) / 2f;
        float centerY = (transTop + transBottom) / 2f;
        centerPoint.set(centerX, centerY);
    }

    /**
     * Sets the pivot halfway between the mapped top-left corner and the first pointer; when the
     * touch is on the bottom-right rotate icon this lies near the sticker centre, e.g. top-left
     * (100, 100) and touch (500, 300) give (300, 200).
     */
    private void updateCenter(MotionEvent event) {
        // 先获取变换后的左上角位置
        float[] matrixValues = new float[9];
        matrix.getValues(matrixValues);

        float transLeft = matrixValues[0] * 0 + matrixValues[1] * 0 + matrixValues[2];
        float transTop = matrixValues[3] * 0 + matrixValues[4] * 0 + matrixValues[5];

        float newX = transLeft + event.getX(0);
        float newY = transTop + event.getY(0);

        // 取左上角与触点的中点
        float centerX = (newX) / (2f);
        float centerY = (newY) / (2f);
        center.set(centerX, centerY);
    }

    /**
     * 通过将四边形划分为四个三角形，计算面积并比较其总和来确定一个点是否位于四边形内部。
     *
     * @param x  形状各顶点 x 坐标的数组
     * @param y  形状各顶点 y 坐标的数组
     * @param px 要检查的点的 x 坐标
     * @param py 要检查的点的 y 坐标
     * @return 如果点在形状内部返回 true，否则返回 false
     */
    private boolean isPointInQuad(float[] x, float[] y, float px, float py) {
        // 边长
        double aLen = Math.hypot(x[0] - x[1], y[0] - y[1]);
        double bLen = Math.hypot(x[1] - x[2], y[1] - y[2]);
        double cLen = Math.hypot(x[3] - x[2], y[3] - y[2]);
        double dLen = Math.hypot(x[0] - x[3], y[0] - y[3]);

        // 边点距离
        double paLen = Math.hypot(px - x[0], py - y[0]);
        double pbLen = Math.hypot(px - x[1], py - y[1]);
        double pcLen = Math.hypot(px - x[2], py - y[2]);
        double pdLen = Math.hypot(px - x[3], py - y[3]);

        // 半周长
        double s1 = (aLen + paLen + pbLen) / 2f;
        double s2 = (bLen + pbLen + pcLen) / 2f;
        double s3 = (cLen + pcLen + pdLen) / 2f;
        double s4 = (dLen + pdLen + paLen) / 2f;

        // 矩形面积，以及用海伦公式求出的三角形面积之和
        double sS = aLen * bLen;
        double s = Math.sqrt((s1 - aLen) * s1 * (s1 - paLen) * (s1 - pbLen)) +
                Math.sqrt((s2 - bLen) * s2 * (s2 - pbLen) * (s2 - pcLen)) +
                Math.sqrt((s3 - cLen) * s3 * (s3 - pcLen) * (s3 - pdLen)) +
                Math.sqrt((s4 - dLen) * s4 * (s4 - pdLen) * (s4 - paLen));

        // The 0.5 square-pixel tolerance absorbs float rounding in the square roots.
        return Math.abs(sS - s) < 0.5;
    }

    /**
     * Returns the first pointer's direction in degrees, from -180 to 180, as seen from the mapped
     * top-left corner, with y growing downward.
     */
    private float touchAngle(MotionEvent e) {
        float[] matrixValues = new float[9];
        matrix.getValues(matrixValues);

        float transLeft = matrixValues[0] * 0 + matrixValues[1] * 0 + matrixValues[2];
        float transTop = matrixValues[3] * 0 + matrixValues[4] * 0 + matrixValues[5];
        float adjacent = e.getY(0) - transTop;
        float opposite = e.getX(0) - transLeft;
        float angle = (float) Math.toDegrees(Math.atan2(adjacent, opposite));
        return angle;
    }

    /**
     * E.g. a 300 x 400 bitmap gives 250, so a pointer 300 px from center reads as scale 1.2.
     */
    private void updateHalfDiagonal() {
        halfDiagonal = Math.hypot(bitmap.getWidth(), bitmap.getHeight()) / 2.0;
    }

    /**
     * Returns 0 unless exactly two pointers are down, which the pinch code treats as no change.
     */
    private float pointerSpan(MotionEvent e) {
        if (e.getPointerCount() == 2) {
            float dx = e.getX(0) - e.getX(1);
            float dy = e.getY(0) - e.getY(1);
            return (float) Math.sqrt(dx * dx + dy * dy);
        }
        return 0;
    }

    /**
     * 在主线程设置储存的滤镜图片
     */
    private void setFilterBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public int getmColorPostions() {
        return colorPosition;
    }

    public int getmFilterCtgChildPos() {
        return filterCtgChildPos;
    }

    public int getmFilterCtgParentPos() {
        return filterCtgParentPos;
    }

    public Bitmap getmOrignalBitmap() {
        return originalBitmap;
    }

    public float getmStrokWitdh() {
        return strokeWidth;
    }

    public int getmStrokeColor() {
        return strokeColor;
    }

    public boolean isInEdit() {
        return inEdit;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Without a bitmap nothing is drawn, not even ImageView's own drawable, since super.onDraw
        // is never called.
        if (bitmap != null) {
            float[] matrixValues = new float[9];
            matrix.getValues(matrixValues);

            // Maps the four bitmap corners by hand with the affine part of the matrix; the
            // perspective row is not used.
            float transLeft = matrixValues[0] * 0 + matrixValues[1] * 0 + matrixValues[2];
            float transTop = matrixValues[3] * 0 + matrixValues[4] * 0 + matrixValues[5];

            float transTopRightX = matrixValues[0] * bitmap.getWidth() + matrixValues[1] * 0 + matrixValues[2];
            float transTopRightY = matrixValues[3] * bitmap.getWidth() + matrixValues[4] * 0 + matrixValues[5];

            float transBottomLeftX = matrixValues[0] * 0 + matrixValues[1] * bitmap.getHeight() + matrixValues[2];
            float transBottomLeftY = matrixValues[3] * 0 + matrixValues[4] * bitmap.getHeight() + matrixValues[5];

            float transBottomRight = matrixValues[0] * bitmap.getWidth() + matrixValues[1] * bitmap.getHeight() + matrixValues[2];
            float transBottomRightY = matrixValues[3] * bitmap.getWidth() + matrixValues[4] * bitmap.getHeight() + matrixValues[5];

            canvas.save();

            // 画图片
            canvas.drawBitmap(bitmap, matrix, null);

            // Each icon rect is centred on a mapped corner (delete top-right, rotate bottom-right,
            // to-top top-left, edit bottom-left) and refreshed on every draw, so touch hit tests
            // use positions from the last draw. Sizes are halved with integer division, so a 35 px
            // icon gets a 34 px rect.
            deleteRect.left = (int) (transTopRightX - (deleteWidth / 2));
            deleteRect.right = (int) (transTopRightX + (deleteWidth / 2));
            deleteRect.top = (int) (transTopRightY - (deleteHeight / 2));
            deleteRect.bottom = (int) (transTopRightY + (deleteHeight / 2));

            rotateRect.left = (int) (transBottomRight - (rotateWidth / 2));
            rotateRect.right = (int) (transBottomRight + (rotateWidth / 2));
            rotateRect.top = (int) (transBottomRightY - (rotateHeight / 2));
            rotateRect.bottom = (int) (transBottomRightY + (rotateHeight / 2));

            toTopRect.left = (int) (transLeft - (toTopWidth / 2));
            toTopRect.right = (int) (transLeft + (toTopWidth / 2));
            toTopRect.top = (int) (transTop - (toTopHeight / 2));
            toTopRect.bottom = (int) (transTop + (toTopHeight / 2));

            flipRect.left = (int) (transBottomLeftX - (flipWidth / 2));
            flipRect.right = (int) (transBottomLeftX + (flipWidth / 2));
            flipRect.top = (int) (transBottomLeftY - (flipHeight / 2));
            flipRect.bottom = (int) (transBottomLeftY + (flipHeight / 2));


            // 画边框
            Path border = new Path();

            // Traces top-left, bottom-left, bottom-right, top-right and back through the mapped
            // corners, so the border rotates and mirrors with the bitmap.
            border.moveTo(transLeft, transTop);
            border.lineTo(transLeft, transTop);

            border.lineTo(transBottomLeftX, transBottomLeftY);
            border.lineTo(transBottomLeftX, transBottomLeftY);

            border.lineTo(transBottomRight, transBottomRightY);
            border.lineTo(transBottomRight, transBottomRightY);

            border.lineTo(transTopRightX, transTopRightY);
            border.lineTo(transTopRightX, transTopRightY);

            border.lineTo(transLeft, transTop);
            border.lineTo(transBottomLeftX, transBottomLeftY);
            border.lineTo(transLeft, transTop);

            canvas.drawPath(border, borderPaint);
            border.reset();

            // 画三个icon
            if (inEdit) {
                canvas.drawBitmap(deleteIcon, null, deleteRect, null);
                canvas.drawBitmap(rotateIcon, null, rotateRect, null);
                canvas.drawBitmap(toTopIcon, null, toTopRect, null);
                canvas.drawBitmap(editIcon, null, flipRect, null);
            }

            canvas.restore();
        }
    }

    /**
     * Handles one mode at a time: DOWN picks delete, rotate, flip, to-top or drag by testing the
     * icon rects in that order before the image, POINTER_DOWN switches to pinch, MOVE applies the
     * active mode to the matrix, and UP or CANCEL clears every mode.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean consumed = false;

        switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_MOVE:
                if (isScaling) {
                    float newSpan = pointerSpan(event);
                    float scaleFactor;
                    // A span of 0 (not exactly two pointers) or below minSpan keeps scale 1
                    // instead of collapsing the sticker.
                    if (newSpan != 0f && !(newSpan < minSpan)) {
                        scaleFactor = 1f + (newSpan / initialSpan - 1f) * scaleSensitivity;
                    } else {
                        scaleFactor = 1f;
                    }
                    // Estimates the on-screen width from the horizontal distance between the
                    // bottom-left and bottom-right icon rects, then divides the would-be width by
                    // baseWidth; e.g. baseWidth 400, width 200 and factor 0.98 give 0.49, which
                    // with minScale 0.5 blocks shrinking but still allows growing.
                    int stickerWidth = Math.abs(flipRect.left - rotateRect.left);
                    float cScale = stickerWidth * scaleFactor / baseWidth;
                    boolean skip = cScale <= minScale && scaleFactor < 1 || cScale >= maxScale && scaleFactor > 1;
                    if (!skip) {
                        lastDistance = distanceFromCenter(event);
                    } else {
                        scaleFactor = 1f;
                    }
                    matrix.postScale(scaleFactor, scaleFactor, center.x, center.y);
                    invalidate();
                } else if (isRotating) {
                    // The angle change seen from the top-left corner is doubled before rotating
                    // about center; doubling also turns a ±360 jump where atan2 wraps into ±720, a
                    // whole number of turns.
                    float deltaAngle = 2 * (touchAngle(event) - lastAngle);
                    matrix.postRotate(deltaAngle, center.x, center.y);
                    lastAngle = touchAngle(event);
                    // Moving the finger toward or away from center scales in the same gesture; the
                    // ratio to lastDistance is the step factor.
                    float newDistance = distanceFromCenter(event);
                    float scale = newDistance / lastDistance;
                    // Blocks shrinking once distance / halfDiagonal reaches minScale and growing
                    // once it reaches maxScale; e.g. halfDiagonal 250 and distance 120 give 0.48,
                    // at or below a 0.5 minimum. A blocked step outside the enlarged rotate area
                    // also ends rotation until the next DOWN.
                    boolean skip = distanceFromCenter(event) / halfDiagonal <= minScale && scale < 1.0f || distanceFromCenter(event) / halfDiagonal >= maxScale && scale > 1.0f;
                    if (!skip) {
                        lastDistance = distanceFromCenter(event);
                    } else {
                        if (!isInRotateArea(event)) {
                            isRotating = false;
                        }
                        scale = 1.0f;
                    }
                    matrix.postScale(scale, scale, center.x, center.y);
                    invalidate();
                } else if (isDragging) {
                    // Moves by the first pointer's change since the previous event; lastX and
                    // lastY start from the DOWN that began the drag.
                    final float x = event.getX(0);
                    final float y = event.getY(0);
                    final float dx = x - lastX;
                    final float dy = y - lastY;
                    matrix.postTranslate(dx, dy);
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                consumed = true;
                break;

            case MotionEvent.ACTION_DOWN:
                // The icon rects are tested before the image, so a corner icon wins over the
                // bitmap under it.
                if (isInRect(event, deleteRect)) {
                    if (operationListener != null) operationListener.onDeleteClick();
                    consumed = true;
                } else if (isInRotateArea(event)) {
                    isRotating = true;
                    lastAngle = touchAngle(event);
                    updateCenter(event);
                    // lastDistance must be set before the first MOVE, which divides by it.
                    lastDistance = distanceFromCenter(event);
                    consumed = true;
                } else if (isInRect(event, flipRect)) {
                    PointF centerPoint = new PointF();
                    computeCenter(centerPoint);
                    // Mirrors about the current centre so the sticker stays in place; a second tap
                    // restores it.
                    matrix.postScale(-1, 1, centerPoint.x, centerPoint.y);
                    flipped = !flipped;
                    invalidate();
                    consumed = true;
                } else if (isInRect(event, toTopRect)) {
                    bringToFront();
                    if (operationListener != null) operationListener.onTop(this);
                    consumed = true;
                } else if (isInsideImage(event)) {
                    bringToFront();// set sticker at the top
                    operationListener.onTabStickers(StickerView.this);
                    isDragging = true;
                    lastX = event.getX(0);
                    lastY = event.getY(0);
                    consumed = true;
                }
                // An unmatched DOWN leaves consumed false, so the touch passes to views below and,
                // under Android's dispatch rules, the rest of that gesture is not delivered here.
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // Only a second pointer more than 20 px from the first starts a pinch; either way
                // drag and rotate stop, so going back to one finger leaves no mode active until
                // the next DOWN.
                if (pointerSpan(event) > minSpan) {
                    initialSpan = pointerSpan(event);
                    isScaling = true;
                    updateCenter(event);
                } else {
                    isScaling = false;
                }
                isDragging = false;
                isRotating = false;
                consumed = true;
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isRotating = false;
                isDragging = false;
                isScaling = false;                       // cancel pinch
                consumed = true;
                break;

            default:
                consumed = true;
                break;
        }

        // Every consumed event, each MOVE included, raises this view and reports onEdit.
        if (consumed && operationListener != null) {
            bringToFront();
            operationListener.onEdit(this);
        }
        return consumed;
    }

    /**
     * Starts over for a new image: the matrix is reset, bumping filterRequest drops pending filter
     * results, and limits, icons and sizes are recomputed before the initial transform is built.
     */
    public void setBitmap(Bitmap bitmap) {
        matrix.reset();
        filterRequest++;
        StickerView.this.bitmap = bitmap;
        originalBitmap = bitmap;
        updateHalfDiagonal();
        updateScaleLimits();

        int width = StickerView.this.bitmap.getWidth();
        int height = StickerView.this.bitmap.getHeight();
        baseWidth = width;

        // Starts halfway between the limits; e.g. 0.25 and 2 give 1.125.
        float scale = (minScale + maxScale) / 2;
        // The random tilt goes into the view's own rotation, not the matrix, and adds up across
        // calls, wrapped by normalizeAngle.
        float rotate = MathUtil.randomInRange(4.0f, 2.0f);

        float degrees = getRotation();
        degrees += rotate;
        setRotation(normalizeAngle(degrees));
        int x = width / 2;
        int y = height / 2;

        // Scales about the bitmap centre, then moves that centre to half the screen width on both
        // axes plus a random offset from MathUtil.
        matrix.postScale(scale, scale, x, y);
        float xTranslation = screenWidth / 2 - x + MathUtil.randomInRange(0.0f, 150.0f);
        float yTranslation = screenWidth / 2 - y + MathUtil.randomInRange(500.0f, -100.0f);

        matrix.postTranslate(xTranslation, yTranslation);
        invalidate();

    }

    public void setImageFilter(FilterPreset filterPreset) {
        final int request = ++filterRequest;
        if (filterPreset != null) {
            // Each call starts its own thread on the current original. Only the result of the
            // latest call is shown, so a filter still running never replaces a newer choice.
            final Bitmap original = originalBitmap;
            new Thread(() -> applyFilter(filterPreset, original, request)).start();
        } else {
            // 显示未滤镜原图
            setFilterBitmap(originalBitmap);
            invalidate();
        }
    }


    @Override
    public void setImageResource(int resId) {
        // Decodes the resource and goes through setBitmap; ImageView's own drawable is never set.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
        setBitmap(bitmap);
    }

    /**
     * Only affects whether the corner icons are drawn.
     */
    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(StickerView.StickerOperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public void setmColorPostions(int colorPostions) {
        this.colorPosition = colorPostions;
    }

    public void setmFilterCtgChildPos(int filterCtgChildPos) {
        this.filterCtgChildPos = filterCtgChildPos;
    }

    public void setmFilterCtgParentPos(int filterCtgParentPos) {
        this.filterCtgParentPos = filterCtgParentPos;
    }

    /**
     * initBorderPaint rebuilds the paint so the new width shows on the next draw.
     */
    public void setmStrokWitdh(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        initBorderPaint();
        invalidate();
    }

    public void setmStrokeColor(int color) {
        this.strokeColor = color;
        initBorderPaint();
        invalidate();
    }

    /**
     * Callbacks from onTouchEvent: onDeleteClick for the delete icon, onTop for the to-top icon,
     * onTabStickers for a DOWN inside the bitmap, and onEdit after every consumed event.
     */
    public interface StickerOperationListener {

        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTabStickers(final StickerView stickerView);

        void onTop(StickerView stickerView);

    }

}
