package animation;

import app.indicator.anim.AnimationFactory;
import value.AnimationValue;

/**
 * Unselected dots are scaled down by the scale factor; the new dot grows to full size while the
 * old one shrinks, both changing colour.
 */
public class ScaleAnimation extends ColorAnimation {
    protected int radius;
    protected float scaleFactor;

    public ScaleAnimation(AnimationFactory.AnimationListener listener) {
        super(listener);
    }

    public ScaleAnimation withValues(int selectedColor, int unselectedColor, int radius, float scaleFactor) {
        withColors(selectedColor, unselectedColor);
        this.radius = radius;
        this.scaleFactor = scaleFactor;
        return this;
    }

    @Override
    protected AnimationValue frame(float fraction) {
        AnimationValue value = colors(new AnimationValue(AnimationType.SCALE), fraction);
        int small = Math.round(radius * scaleFactor);
        value.radius = between(small, radius, fraction);
        value.radiusReverse = between(radius, small, fraction);
        return value;
    }
}
