package animation;

import app.indicator.anim.AnimationFactory;
import value.AnimationValue;

/**
 * A worm that gets thinner as it stretches, down to half its thickness halfway.
 */
public class ThinWormAnimation extends WormAnimation {

    public ThinWormAnimation(AnimationFactory.AnimationListener listener) {
        super(listener);
    }

    @Override
    protected AnimationValue frame(float fraction) {
        AnimationValue value = worm(new AnimationValue(AnimationType.THIN_WORM), fraction);
        value.height = Math.round(radius * (2 - (float) Math.sin(Math.PI * fraction)));
        return value;
    }
}
