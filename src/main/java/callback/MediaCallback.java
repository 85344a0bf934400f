package callback;

/** Receives what a loader found, on the main thread. */
public abstract class MediaCallback<T> {
    public abstract void onResult(T result);
}
