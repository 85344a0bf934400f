package app.animation;

/**
 * Interface representing a progress animation.
 */
public interface ProgressAnimation {

    /**
     * Start the animation.
     *
     * @param durationMillis The animation duration.
     */
    void start(long durationMillis);

    /**
     * Sets the listener for the animation updates.
     *
     * @param listener The listener.
     */
    void setListener(AnimationListener listener);

    /**
     * Cancel the current animation.
     */
    void cancel();
}
