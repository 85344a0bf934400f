/*
 * Interpolates one coordinate from start to end; the fields are protected so SwapAnimation can
 * read them.
 */
package animation;

import app.indicator.anim.AnimationFactory;
import value.AnimationValue;

/**
 * The selected dot slides from the old position to the new one.
 */
public class SlideAnimation extends BaseAnimation {
    /**
     * Both are 0 until withCoordinates is called.
     */
    protected int start, end;

    public SlideAnimation(AnimationFactory.AnimationListener listener) {
        super(listener);
    }

    public SlideAnimation withCoordinates(int start, int end) {
        this.start = start;
        this.end = end;
        return this;
    }

    @Override
    protected AnimationValue frame(float fraction) {
        AnimationValue value = new AnimationValue(AnimationType.SLIDE);
        // Start 20 and end 60 at fraction 0.25 give 30.
        value.coordinate = between(start, end, fraction);
        return value;
    }
}
