/*
 * Holds the size in px, colours, selection positions and animation settings of a page indicator as
 * one mutable object shared by PageIndicatorView and the AnimationController it builds from it.
 * The view writes radius, padding and stroke when it is constructed, count and animation type
 * through its setters, the previous and new selection on each change, and the measured size in
 * onMeasure. Fields with only a getter keep the values they are declared with.
 */
package indicator;

import animation.AnimationType;
import animation.BaseAnimation;

/**
 * Sizes (px), colours, positions and animation settings of a page indicator.
 */
public class IndicatorOptions {
    private int count;
    private int radius;
    private int padding;
    private int stroke;
    /**
     * onDraw uses this for unselected dots under the SCALE animation: a radius of 10 px shrinks to
     * round(10 * 0.7) = 7 px.
     */
    private float scaleFactor = 0.7f;
    /**
     * ARGB colour ints: opaque white for the selected dot, and white at 0x88 alpha for the others.
     */
    private int selectedColor = 0xFFFFFFFF;
    private int unselectedColor = 0x88FFFFFF;
    private long duration = BaseAnimation.DEFAULT_DURATION;
    private boolean interactiveAnimation;
    /**
     * The view keeps the selected and previous positions here so onDraw knows which two dots an
     * animation moves between.
     */
    private int selectedPosition;
    private int lastSelectedPosition;
    private int selectingPosition;
    /**
     * Width and height are only filled in by the view's onMeasure; they stay 0 before the first
     * measure.
     */
    private int width;
    private int height;
    private Orientation orientation = Orientation.HORIZONTAL;
    private AnimationType animationType = AnimationType.NONE;

    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public int getRadius() { return radius; }
    public void setRadius(int radius) { this.radius = radius; }
    public int getPadding() { return padding; }
    public void setPadding(int padding) { this.padding = padding; }
    public int getStroke() { return stroke; }
    public void setStroke(int stroke) { this.stroke = stroke; }
    public float getScaleFactor() { return scaleFactor; }
    public int getSelectedColor() { return selectedColor; }
    public int getUnselectedColor() { return unselectedColor; }
    public long getDuration() { return duration; }
    public boolean isInteractiveAnimation() { return interactiveAnimation; }
    public int getSelectedPosition() { return selectedPosition; }
    public void setSelectedPosition(int selectedPosition) { this.selectedPosition = selectedPosition; }
    public int getLastSelectedPosition() { return lastSelectedPosition; }
    public void setLastSelectedPosition(int lastSelectedPosition) { this.lastSelectedPosition = lastSelectedPosition; }
    public int getSelectingPosition() { return selectingPosition; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    /**
     * Both sides are set in one call so they always come from the same measure pass.
     */
    public void setSize(int width, int height) { this.width = width; this.height = height; }
    public Orientation getOrientation() { return orientation; }
    public AnimationType getAnimationType() { return animationType; }
    public void setAnimationType(AnimationType animationType) { this.animationType = animationType; }
}
