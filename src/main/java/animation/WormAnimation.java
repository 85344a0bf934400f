/*
 * Turns the fraction into a rectangle spanning tail to head, padded by the radius on both sides.
 * worm() is shared with ThinWormAnimation, which then overrides the height.
 */
package animation;

import app.indicator.anim.AnimationFactory;
import value.AnimationValue;

/**
 * The selection stretches like a worm: its head reaches the new dot in the first half, its tail
 * follows in the second.
 */
public class WormAnimation extends BaseAnimation {
    protected int start, end, radius;
    protected boolean isRightSide;

    public WormAnimation(AnimationFactory.AnimationListener listener) {
        super(listener);
    }

    public WormAnimation withValues(int start, int end, int radius, boolean isRightSide) {
        this.start = start;
        this.end = end;
        this.radius = radius;
        this.isRightSide = isRightSide;
        return this;
    }

    @Override
    protected AnimationValue frame(float fraction) {
        return worm(new AnimationValue(AnimationType.WORM), fraction);
    }

    protected AnimationValue worm(AnimationValue value, float fraction) {
        // The head covers the whole distance by fraction 0.5, and the tail starts at 0.5. With
        // start 20, end 60, radius 6, isRightSide true and fraction 0.25: head 40, tail 20,
        // rectangle 14 to 46.
        float head = Math.min(1f, fraction * 2);
        float tail = Math.max(0f, fraction * 2 - 1);
        int headAt = between(start, end, head);
        int tailAt = between(start, end, tail);
        value.rectStart = (isRightSide ? tailAt : headAt) - radius;
        value.rectEnd = (isRightSide ? headAt : tailAt) + radius;
        value.height = radius * 2;
        return value;
    }
}
