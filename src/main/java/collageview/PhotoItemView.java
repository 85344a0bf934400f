package collageview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import app.collage.cell.CollageCell;
import app.filter.FilterPreset;
import app.garnerix.BitmapCache;
import app.garnerix.BitmapLoader;
import app.garnerix.ImageUtils;

/**
 * One cell of a PhotoLayout: the photo, centre-cropped at first and then moved and zoomed by
 * drag and pinch, clipped to the cell's mask (template frames) or to its polygon (grid collages).
 * The decoded photo is kept in BitmapCache under imagePath + "orignal"; the view shows getImage(),
 * which rotations, flips and filters replace.
 */
@SuppressLint("AppCompatCustomView")
public class PhotoItemView extends ImageView {

    private final CollageCell cell;
    private final Bitmap mask;
    private final int viewWidth;
    private final int viewHeight;
    private final Matrix imageMatrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private Bitmap image;
    private PhotoLayout.OnQuickActionClickListener listener;
    private boolean editing;
    private int filterCtgParentPos = 0;
    private int filterCtgChildPos = -1;

    public PhotoItemView(Context context, CollageCell cell, Bitmap mask, int width, int height) {
        super(context);
        this.cell = cell;
        this.mask = mask;
        this.viewWidth = width;
        this.viewHeight = height;
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        emptyPaint.setColor(Color.argb(150, 255, 255, 255));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                editing = false;
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return performClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (image == null) {
                    return false;
                }
                startEdit();
                imageMatrix.postTranslate(-dx, -dy);
                invalidate();
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (image == null) {
                    return false;
                }
                startEdit();
                imageMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                invalidate();
                return true;
            }
        });
    }

    void setQuickActionClickListener(PhotoLayout.OnQuickActionClickListener listener) {
        this.listener = listener;
    }

    private void startEdit() {
        if (!editing && listener != null) {
            listener.onEditActionClick(this);
        }
        editing = true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    public CollageCell getPhotoItem() {
        return cell;
    }

    public Bitmap getImage() {
        return image;
    }

    /**
     * Shows the bitmap. A bitmap of another size than the one shown (a new photo, a quarter turn)
     * is centre-cropped into the cell again; one of the same size (a flip, a filter) keeps the
     * current position and zoom.
     */
    public void setImage(Bitmap bitmap) {
        if (bitmap != null && (image == null || image.getWidth() != bitmap.getWidth()
                || image.getHeight() != bitmap.getHeight())) {
            imageMatrix.set(ImageUtils.createCenterCropMatrix(viewWidth, viewHeight,
                    bitmap.getWidth(), bitmap.getHeight()));
        }
        image = bitmap;
        invalidate();
    }

    /**
     * Loads the photo at path into this cell (null empties it) and keeps the decoded original in
     * BitmapCache for reset and filters.
     */
    public void setImagePath(String path) {
        cell.imagePath = path;
        Bitmap bitmap = path == null ? null : BitmapLoader.loadBitmap(getContext(), path);
        BitmapCache.getInstance().putBitmap(path + "orignal", bitmap);
        filterCtgParentPos = 0;
        filterCtgChildPos = -1;
        image = null;
        setImage(bitmap);
    }

    /** Reloads the photo: rotations, flips, filters, moves and zoom are dropped. */
    public void reset() {
        setImagePath(cell.imagePath);
    }

    /**
     * Shows the original photo through the preset (saturation first, then the red, green and blue
     * scales), or the original itself for a null preset.
     */
    public void setImageFilter(FilterPreset filterPreset) {
        Bitmap original = BitmapCache.getInstance().getBitmap(cell.imagePath + "orignal");
        if (original == null || filterPreset == null) {
            setImage(original);
            return;
        }
        Bitmap filtered = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(filterPreset.getSaturation());
        ColorMatrix rgbMatrix = new ColorMatrix();
        rgbMatrix.setScale(filterPreset.getRedScale(), filterPreset.getGreenScale(), filterPreset.getBlueScale(), 1f);
        colorMatrix.postConcat(rgbMatrix);
        Paint filterPaint = new Paint();
        filterPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        new Canvas(filtered).drawBitmap(original, 0, 0, filterPaint);
        setImage(filtered);
    }

    public int getmFilterCtgParentPos() {
        return filterCtgParentPos;
    }

    public void setmFilterCtgParentPos(int filterCtgParentPos) {
        this.filterCtgParentPos = filterCtgParentPos;
    }

    public int getmFilterCtgChildPos() {
        return filterCtgChildPos;
    }

    public void setmFilterCtgChildPos(int filterCtgChildPos) {
        this.filterCtgChildPos = filterCtgChildPos;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawContent(canvas);
    }

    /**
     * Draws the cell at its own size with its top-left at the canvas origin; PhotoLayout scales
     * the canvas for the saved image. An empty cell shows its shape in translucent white.
     */
    void drawContent(Canvas canvas) {
        int layer = canvas.saveLayer(0, 0, viewWidth, viewHeight, null);
        if (mask == null) {
            canvas.clipPath(cellPath());
        }
        if (image != null && !image.isRecycled()) {
            canvas.drawBitmap(image, imageMatrix, paint);
        } else {
            canvas.drawRect(0, 0, viewWidth, viewHeight, emptyPaint);
        }
        if (mask != null) {
            canvas.drawBitmap(mask, null, new RectF(0, 0, viewWidth, viewHeight), maskPaint);
        }
        canvas.restoreToCount(layer);
    }

    private Path cellPath() {
        Path path = new Path();
        for (int i = 0; i < cell.points.size(); i++) {
            float x = cell.points.get(i).x * viewWidth;
            float y = cell.points.get(i).y * viewHeight;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }
}
