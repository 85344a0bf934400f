package app.animation;

/**
 * Interface for receiving animation events.
 */
public interface AnimationListener {

    /**
     * Notifies the receiver that the animation was started.
     */
    void onStart();

    /**
     * Notifies the receiver of an animation step update.
     *
     * @param value The current animation progress value.
     */
    void onUpdate(float value);

    /**
     * Notifies the receiver that the animation was ended.
     */
    void onEnd();
}
