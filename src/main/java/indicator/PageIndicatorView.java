/*
 * Draws one dot per page along a horizontal row and animates the move from the previous selection
 * to the new one. setSelection records both positions in the shared options and restarts the
 * controller, which reports each frame through onValueUpdate; that frame is kept and the view
 * redraws. onDraw paints the plain row first, then the animated selection on top, choosing its
 * shape by the frame's animation type, with no frame drawing the selected dot without animation.
 */
package indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import animation.AnimationType;
import app.indicator.anim.AnimationController;
import app.indicator.anim.AnimationFactory;
import util.CoordinateUtils;
import value.AnimationValue;

/**
 * A row of dots, one per page, whose selection moves with the animation the options name.
 */
public class PageIndicatorView extends View implements AnimationFactory.AnimationListener {
    private final IndicatorOptions options = new IndicatorOptions();
    private final AnimationController controller = new AnimationController(options, this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private AnimationValue value;

    public PageIndicatorView(Context context) {
        super(context);
        // Sizes are given in dp and turned into px here: at density 2.625, radius round(10.5) =
        // 11, padding round(15.75) = 16 and stroke round(2.625) = 3; the stroke is kept at least 1
        // px.
        float density = context.getResources().getDisplayMetrics().density;
        options.setRadius(Math.round(4 * density));
        options.setPadding(Math.round(6 * density));
        options.setStroke(Math.max(1, Math.round(density)));
    }

    public void setCount(int count) {
        options.setCount(count);
        requestLayout();
    }

    public void setAnimationType(AnimationType type) {
        options.setAnimationType(type);
    }

    /** Moves the selection to this position with the animation, from the one selected before. */
    public void setSelection(int position) {
        if (position == options.getSelectedPosition()) {
            return;
        }
        // The running animation is cancelled before the positions change, then reset so it starts
        // over from the recorded previous position to the new one.
        controller.cancel();
        options.setLastSelectedPosition(options.getSelectedPosition());
        options.setSelectedPosition(position);
        controller.reset();
    }

    @Override
    public void onValueUpdate(AnimationValue value) {
        // Only the latest frame is kept; onDraw reads it on the next pass.
        this.value = value;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = options.getCount();
        // The row ends at the last dot's centre plus its radius and stroke; an empty indicator
        // measures 0 wide. The measure specs are not consulted.
        int width = count == 0 ? 0 : CoordinateUtils.getCoordinate(options, count - 1) + options.getRadius() + options.getStroke();
        // With radius 11 and stroke 3 the view is 28 px tall, the dots centred at 14.
        int height = 2 * (options.getRadius() + options.getStroke());
        options.setSize(width, height);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int selected = options.getSelectedPosition();
        int last = options.getLastSelectedPosition();
        int radius = options.getRadius();
        AnimationValue v = value;
        // Before the first frame the type is NONE and the default branch draws the selected dot in
        // place.
        AnimationType type = v == null ? AnimationType.NONE : v.type;
        int unselectedRadius = type == AnimationType.SCALE ? Math.round(radius * options.getScaleFactor()) : radius;
        // Under FILL the unselected dots are drawn as rings of the stroke width; otherwise they
        // are solid.
        int unselectedStroke = type == AnimationType.FILL ? options.getStroke() : 0;
        // The dots whose animation redraws them in full are left out of the plain row.
        boolean redrawn = type == AnimationType.COLOR || type == AnimationType.SCALE
                || type == AnimationType.SCALE_DOWN || type == AnimationType.FILL || type == AnimationType.SWAP;
        for (int i = 0; i < options.getCount(); i++) {
            // For the other types every dot is drawn plain and the selection is painted over it.
            if (!redrawn || (i != selected && i != last)) {
                dot(canvas, CoordinateUtils.getCoordinate(options, i), 0, unselectedRadius, options.getUnselectedColor(), unselectedStroke);
            }
        }
        int at = CoordinateUtils.getCoordinate(options, selected);
        int from = CoordinateUtils.getCoordinate(options, last);
        int color = options.getSelectedColor();
        switch (type) {
            case COLOR:
                dot(canvas, from, 0, radius, v.colorReverse, 0);
                dot(canvas, at, 0, radius, v.color, 0);
                break;
            case SCALE:
            case SCALE_DOWN:
                dot(canvas, from, 0, v.radiusReverse, v.colorReverse, 0);
                dot(canvas, at, 0, v.radius, v.color, 0);
                break;
            case FILL:
                dot(canvas, from, 0, radius, v.colorReverse, v.strokeReverse);
                dot(canvas, at, 0, radius, v.color, v.stroke);
                break;
            case WORM:
            case THIN_WORM:
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(color);
                // The worm's rectangle is centred vertically, and corner radii of half its height
                // give it round ends.
                float top = getHeight() / 2f - v.height / 2f;
                rect.set(v.rectStart, top, v.rectEnd, top + v.height);
                canvas.drawRoundRect(rect, v.height / 2f, v.height / 2f, paint);
                break;
            case SLIDE:
                dot(canvas, v.coordinate, 0, radius, color, 0);
                break;
            case SWAP:
                dot(canvas, v.coordinateReverse, 0, radius, options.getUnselectedColor(), 0);
                dot(canvas, v.coordinate, 0, radius, color, 0);
                break;
            case DROP:
                dot(canvas, v.coordinate, v.lift, v.radius, color, 0);
                break;
            default:
                dot(canvas, at, 0, radius, color, 0);
        }
    }

    /** A dot centred on the line (lifted by lift px), solid or, with a stroke, a ring that wide. */
    private void dot(Canvas canvas, int coordinate, int lift, int radius, int color, int stroke) {
        paint.setColor(color);
        // A stroke of zero, or one at least as wide as the radius, gives a solid dot instead of a
        // ring.
        boolean ring = stroke > 0 && stroke < radius;
        paint.setStyle(ring ? Paint.Style.STROKE : Paint.Style.FILL);
        paint.setStrokeWidth(ring ? stroke : 0);
        // The ring's path radius is pulled in by half the stroke so its outer edge stays on the
        // dot's radius: radius 11, stroke 3 draws at 9.5, covering 8 to 11.
        canvas.drawCircle(coordinate, getHeight() / 2f - lift, ring ? radius - stroke / 2f : radius, paint);
    }
}
