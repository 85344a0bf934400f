/*
 * Runs a ValueAnimator from 0 to 1 with the given interpolator and relays its start, frame and end
 * callbacks to one AnimationListener. The constructor registers the instance as both lifecycle and
 * update listener, so start and cancel only drive the animator, and every listener call arrives
 * through the callbacks below.
 */
package app.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

/**
 * Interpolated animation over values [0, 1 ]
 */
public class InterpolatedAnimation implements ProgressAnimation, Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {

    /**
     * The default is a no-op listener, so callbacks that fire before setListener never need a null
     * check.
     */
    private AnimationListener listener = new AnimationListener() {
        @Override
        public void onStart() {
        }

        @Override
        public void onUpdate(float value) {
        }

        @Override
        public void onEnd() {
        }
    };
    private ValueAnimator animator;

    public InterpolatedAnimation(final Interpolator mInterpolator) {
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addListener(this);
        animator.addUpdateListener(this);
        animator.setInterpolator(mInterpolator);
    }

    @Override
    public void onAnimationCancel(final Animator animation) {
        // ValueAnimator.cancel also triggers onAnimationEnd afterwards, so a cancelled run reaches
        // onEnd from both callbacks.
        listener.onEnd();
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        listener.onEnd();
    }

    @Override
    public void onAnimationRepeat(final Animator animation) {
    }

    @Override
    public void onAnimationStart(final Animator animation) {
        listener.onStart();
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator animation) {
        // Passes the fraction after interpolation.
        listener.onUpdate(animation.getAnimatedFraction());
    }

    @Override
    public void cancel() {
        animator.cancel();
    }

    @Override
    public void setListener(final AnimationListener animationListener) {
        // A null argument keeps the current listener instead of clearing it.
        if (animationListener != null) {
            listener = animationListener;
        }
    }

    @Override
    public void start(final long durationMillis) {
        // Zero is accepted. Any negative duration falls back to 150 ms, so start(-5) runs for 150
        // ms.
        if (durationMillis >= 0) {
            animator.setDuration(durationMillis);
        } else {
            animator.setDuration(150);
        }
        animator.start();
    }
}
