package collageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import app.collage.cell.CollageCell;
import app.garnerix.BitmapLoader;
import com.lorneto.ixvetec.R;
import background.BackgroundItem;

/**
 * A frame picture with one PhotoItemView per cell on top. A template cell sits at (x, y) of the
 * frame bitmap with the size of its mask, both scaled with the frame to the layout's width; a grid
 * cell (no mask) takes its bounds as fractions of the layout. A tap on a cell reports
 * onImageTabClick, a long press onChangeActionClick, a drag or pinch onEditActionClick; a long
 * press on the frame reports onChangeBackgroundActionClick.
 */
public class PhotoLayout extends RelativeLayout {

    private static final float GRID_GAP = 0.006f;

    public interface OnQuickActionClickListener {
        void onChangeActionClick(PhotoItemView photoItemView);

        void onEditActionClick(PhotoItemView photoItemView);

        void onChangeBackgroundActionClick(BackgroundItem backgroundItem);

        void onImageTabClick(PhotoItemView photoItemView);
    }

    private final List<CollageCell> cells;
    private final Bitmap frame;
    private final ArrayList<PhotoItemView> items = new ArrayList<>();
    private final ArrayList<RectF> itemRects = new ArrayList<>();
    private BackgroundItem backgroundItem;
    private OnQuickActionClickListener listener;
    private int layoutWidth;
    private int layoutHeight;
    private float outputScale = 1f;

    public PhotoLayout(Context context, List<CollageCell> cells, Bitmap frame) {
        super(context);
        this.cells = cells;
        this.frame = frame;
    }

    public void setQuickActionClickListener(OnQuickActionClickListener listener) {
        this.listener = listener;
    }

    /**
     * Lays the frame and the cells out at width x height; createImage renders them outputScale
     * times larger.
     */
    public void build(int width, int height, float outputScale) {
        this.layoutWidth = width;
        this.layoutHeight = height;
        this.outputScale = outputScale;
        removeAllViews();
        items.clear();
        itemRects.clear();

        backgroundItem = new BackgroundItem(getContext());
        backgroundItem.setImageBitmap(frame);
        backgroundItem.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onChangeBackgroundActionClick(backgroundItem);
            }
            return true;
        });
        addView(backgroundItem, new LayoutParams(width, height));

        float frameScale = (float) width / frame.getWidth();
        for (CollageCell cell : cells) {
            Bitmap mask = cell.maskPath == null ? null : BitmapLoader.loadBitmap(getContext(), cell.maskPath);
            RectF rect;
            if (mask != null) {
                rect = new RectF(cell.x * frameScale, cell.y * frameScale,
                        (cell.x + mask.getWidth()) * frameScale, (cell.y + mask.getHeight()) * frameScale);
            } else {
                rect = new RectF(cell.bounds.left * width, cell.bounds.top * height,
                        cell.bounds.right * width, cell.bounds.bottom * height);
                // A thin gap between grid cells lets the background show through.
                rect.inset(width * GRID_GAP, width * GRID_GAP);
            }
            int itemWidth = Math.max(1, Math.round(rect.width()));
            int itemHeight = Math.max(1, Math.round(rect.height()));
            PhotoItemView item = new PhotoItemView(getContext(), cell, mask, itemWidth, itemHeight);
            item.setId(R.id.photoItem);
            item.setQuickActionClickListener(listener);
            item.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onImageTabClick(item);
                }
            });
            item.setOnLongClickListener(v -> {
                if (listener != null) {
                    listener.onChangeActionClick(item);
                }
                return true;
            });
            LayoutParams params = new LayoutParams(itemWidth, itemHeight);
            params.leftMargin = Math.round(rect.left);
            params.topMargin = Math.round(rect.top);
            addView(item, params);
            items.add(item);
            itemRects.add(rect);
            item.setImagePath(cell.imagePath);
        }
    }

    public PhotoItemView getPhotoItemView(int index) {
        return items.get(index);
    }

    /** Renders the frame and the cells at outputScale times the layout's size. */
    public Bitmap createImage() {
        int width = Math.round(layoutWidth * outputScale);
        int height = Math.round(layoutHeight * outputScale);
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        if (!frame.isRecycled()) {
            canvas.drawBitmap(frame, null, new RectF(0, 0, width, height), paint);
        }
        for (int i = 0; i < items.size(); i++) {
            canvas.save();
            canvas.translate(Math.round(itemRects.get(i).left) * outputScale, Math.round(itemRects.get(i).top) * outputScale);
            canvas.scale(outputScale, outputScale);
            items.get(i).drawContent(canvas);
            canvas.restore();
        }
        return output;
    }

    /**
     * Lets go of the cells' pictures; with alsoFrame the frame bitmap is recycled as well (it is
     * taken off the screen first).
     */
    public void recycleImages(boolean alsoFrame) {
        for (PhotoItemView item : items) {
            item.setImage(null);
        }
        if (alsoFrame && !frame.isRecycled()) {
            backgroundItem.setImageBitmap(null);
            frame.recycle();
        }
    }
}
