/*
 * Keeps both dots at the full radius and animates only the ring stroke, on top of the colour blend
 * inherited from ColorAnimation.
 */
package animation;

import app.indicator.anim.AnimationFactory;
import value.AnimationValue;

/**
 * Unselected dots are rings; the new dot fills up while the old one empties back to a ring.
 */
public class FillAnimation extends ColorAnimation {
    private int radius, stroke;

    public FillAnimation(AnimationFactory.AnimationListener listener) {
        super(listener);
    }

    public FillAnimation withValues(int selectedColor, int unselectedColor, int radius, int stroke) {
        withColors(selectedColor, unselectedColor);
        this.radius = radius;
        this.stroke = stroke;
        return this;
    }

    @Override
    protected AnimationValue frame(float fraction) {
        AnimationValue value = colors(new AnimationValue(AnimationType.FILL), fraction);
        value.radius = radius;
        value.radiusReverse = radius;
        // A stroke equal to the radius draws a full disc; with radius 6 and stroke 2, both dots
        // sit at stroke 4 at fraction 0.5.
        value.stroke = between(stroke, radius, fraction);
        value.strokeReverse = between(radius, stroke, fraction);
        return value;
    }
}
