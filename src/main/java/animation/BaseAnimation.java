package animation;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.indicator.anim.AnimationFactory;
import value.AnimationValue;

/**
 * A page indicator animation: runs a fraction from 0 to 1 and reports the frame each fraction
 * gives to the listener. setProgress jumps to a fraction without running.
 */
public abstract class BaseAnimation {
    public static final long DEFAULT_DURATION = 350;

    private final AnimationFactory.AnimationListener listener;
    private final ValueAnimator animator;

    public BaseAnimation(AnimationFactory.AnimationListener listener) {
        this.listener = listener;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DEFAULT_DURATION);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(a -> emit((float) a.getAnimatedValue()));
    }

    public BaseAnimation setDuration(long duration) {
        animator.setDuration(duration);
        return this;
    }

    public void start() {
        animator.cancel();
        animator.start();
    }

    /** Jumps a running animation to its last frame. */
    public void end() {
        if (animator.isStarted()) {
            animator.end();
        }
    }

    public BaseAnimation setProgress(float progress) {
        animator.cancel();
        emit(Math.max(0f, Math.min(1f, progress)));
        return this;
    }

    /** The frame at this fraction of the animation. */
    protected abstract AnimationValue frame(float fraction);

    private void emit(float fraction) {
        if (listener != null) {
            listener.onValueUpdate(frame(fraction));
        }
    }

    protected static int between(int from, int to, float fraction) {
        return Math.round(from + (to - from) * fraction);
    }

    protected static int colorBetween(int from, int to, float fraction) {
        int a = between(from >>> 24, to >>> 24, fraction);
        int r = between((from >> 16) & 0xFF, (to >> 16) & 0xFF, fraction);
        int g = between((from >> 8) & 0xFF, (to >> 8) & 0xFF, fraction);
        int b = between(from & 0xFF, to & 0xFF, fraction);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
