/*
 * Adds a second coordinate moving the opposite way to SlideAnimation's single one.
 */
package animation;

import app.indicator.anim.AnimationFactory;
import value.AnimationValue;

/**
 * The selected dot and the dot at the new position trade places.
 */
public class SwapAnimation extends SlideAnimation {

    public SwapAnimation(AnimationFactory.AnimationListener listener) {
        super(listener);
    }

    @Override
    public SwapAnimation withCoordinates(int start, int end) {
        super.withCoordinates(start, end);
        return this;
    }

    @Override
    protected AnimationValue frame(float fraction) {
        AnimationValue value = new AnimationValue(AnimationType.SWAP);
        value.coordinate = between(start, end, fraction);
        // With 20 to 60 at fraction 0.25, coordinate is 30 and coordinateReverse is 50.
        value.coordinateReverse = between(end, start, fraction);
        return value;
    }
}
