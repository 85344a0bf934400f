package listeners;

/**
 * Shows and hides a screen's loading indicator while work runs.
 */
public interface LoadingListener {
    void showLoading();

    void hideLoading();
}
