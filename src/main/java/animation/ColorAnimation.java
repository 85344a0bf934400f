/*
 * Blends two colours channel by channel along the animation fraction; colors() fills both
 * directions into a frame and is reused by FillAnimation and ScaleAnimation.
 */
package animation;

import app.indicator.anim.AnimationFactory;
import value.AnimationValue;

/**
 * The new dot takes the selected colour while the old one fades back to the unselected colour.
 */
public class ColorAnimation extends BaseAnimation {
    /**
     * Both stay 0 until withColors is called.
     */
    protected int selectedColor, unselectedColor;

    public ColorAnimation(AnimationFactory.AnimationListener listener) {
        super(listener);
    }

    public ColorAnimation withColors(int selectedColor, int unselectedColor) {
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
        return this;
    }

    @Override
    protected AnimationValue frame(float fraction) {
        return colors(new AnimationValue(AnimationType.COLOR), fraction);
    }

    protected AnimationValue colors(AnimationValue value, float fraction) {
        // From black 0xFF000000 to white at fraction 0.5, each channel rounds 127.5 up to 128,
        // giving 0xFF808080.
        value.color = colorBetween(unselectedColor, selectedColor, fraction);
        value.colorReverse = colorBetween(selectedColor, unselectedColor, fraction);
        return value;
    }
}
