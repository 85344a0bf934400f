/*
 * Reuses ScaleAnimation's colours, radius and scale factor but swaps which radius grows and which
 * shrinks.
 */
package animation;

import app.indicator.anim.AnimationFactory;
import value.AnimationValue;

/**
 * The opposite of ScaleAnimation: the selected dot is the scaled-down one.
 */
public class ScaleDownAnimation extends ScaleAnimation {

    public ScaleDownAnimation(AnimationFactory.AnimationListener listener) {
        super(listener);
    }

    @Override
    protected AnimationValue frame(float fraction) {
        AnimationValue value = colors(new AnimationValue(AnimationType.SCALE_DOWN), fraction);
        // Radius 10 with factor 0.7 gives small 7; at fraction 0.5 both radii round 8.5 up to 9.
        int small = Math.round(radius * scaleFactor);
        value.radius = between(radius, small, fraction);
        value.radiusReverse = between(small, radius, fraction);
        return value;
    }
}
