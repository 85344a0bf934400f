package animation;

import app.indicator.anim.AnimationFactory;
import value.AnimationValue;

/**
 * The selected dot jumps to the new position: it lifts off the line, shrinking on the way, and
 * drops back at full size.
 */
public class DropAnimation extends BaseAnimation {
    private int start, end, width, height, radius;

    public DropAnimation(AnimationFactory.AnimationListener listener) {
        super(listener);
    }

    @Override
    public DropAnimation setDuration(long duration) {
        super.setDuration(duration);
        return this;
    }

    /** width and height give the travel box; the dot lifts by half their difference (the radius, as the controller sizes it). */
    public DropAnimation withValues(int start, int end, int width, int height, int radius) {
        this.start = start;
        this.end = end;
        this.width = width;
        this.height = height;
        this.radius = radius;
        return this;
    }

    @Override
    protected AnimationValue frame(float fraction) {
        AnimationValue value = new AnimationValue(AnimationType.DROP);
        float arc = (float) Math.sin(Math.PI * fraction);
        value.coordinate = between(start, end, fraction);
        value.lift = Math.round(Math.abs(height - width) / 2f * arc);
        value.radius = Math.round(radius * (1 - arc / 2));
        return value;
    }
}
