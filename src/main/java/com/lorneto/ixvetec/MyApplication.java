package com.lorneto.ixvetec;

import java.util.ArrayList;

import app.garnerix.PicApplication;
import app.garnerix.PreferenceStore;
import com.lorneto.ixvetec.ads.AppOpenAdManager;

/**
 * The application: loads the ad plan (PicApplication), starts the app-open ad manager and holds
 * the state the screens share for the life of the process.
 */
public class MyApplication extends PicApplication {

    /** The photos chosen in the picker, as file paths; every editor reads this same list. */
    public ArrayList<String> selectedPaths = new ArrayList<>();
    /** Raised once a permission flow started on Home has been granted. */
    public boolean permissionGranted;
    /** Whether Home has been shown; until then no app-open ad goes over Home. */
    public boolean isHomeShown;

    private SelectionListener selectionListener;
    private final RemoteConfig remoteConfig = new RemoteConfig();
    private boolean updateDialogShown;

    @Override
    public void onCreate() {
        super.onCreate();
        new AppOpenAdManager(this, new PreferenceStore(this));
    }

    /** The selected list itself (not a copy), so callers may clear or add to it. */
    public ArrayList<String> getSelectedImages() {
        return selectedPaths;
    }

    public SelectionListener getSelectionListener() {
        return selectionListener;
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public RemoteConfig getRemoteConfig() {
        return remoteConfig;
    }

    public boolean isUpdateDialogShown() {
        return updateDialogShown;
    }

    public void setUpdateDialogShown(boolean updateDialogShown) {
        this.updateDialogShown = updateDialogShown;
    }

    /** Tells the photo grids that the selection changed, so they redraw their marks. */
    public interface SelectionListener {
        void onSelectionChanged();
    }

    /**
     * The remote values the app reads. There is no remote config service here: the latest version
     * code stays 0 (no update is offered) unless set.
     */
    public static class RemoteConfig {
        private long latestVersionCode;

        public long getLatestVersionCode() {
            return latestVersionCode;
        }

        public void setLatestVersionCode(long latestVersionCode) {
            this.latestVersionCode = latestVersionCode;
        }
    }
}
