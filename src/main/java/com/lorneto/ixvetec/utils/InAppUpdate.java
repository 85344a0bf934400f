/*
 * Wraps Play Core's AppUpdateManager for one activity. The constructor creates the manager,
 * registers installListener and asks for update info. When an update is available and flexible
 * updates are allowed, it starts the flexible flow with request code 531. Once the download
 * finishes, completeUpdate is called by installListener or, on return to the app, by onResume. The
 * activity forwards onActivityResult, onResume and onDestroy, and onDestroy unregisters the
 * listener. Every manager call is wrapped so a failure only logs.
 */
package com.lorneto.ixvetec.utils;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * Play in-app update: when the store offers a newer version, a flexible update is started; once it
 * has downloaded it is installed. Without a store every step fails quietly.
 */
public class InAppUpdate {
    private static final String TAG = "InAppUpdate";
    private static final int REQUEST_CODE_UPDATE = 531;

    private AppUpdateManager appUpdateManager;
    /**
     * Field initialisers run before the constructor body, so the listener exists by the time it is
     * registered. It reacts only to the DOWNLOADED status.
     */
    private final InstallStateUpdatedListener installListener = state -> {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            completeUpdate();
        }
    };

    public InAppUpdate(Activity activity) {
        try {
            appUpdateManager = AppUpdateManagerFactory.create(activity);
            // Registered before the info request, so a download started by the flow below is
            // already observed.
            appUpdateManager.registerListener(installListener);
            appUpdateManager.getAppUpdateInfo()
                    .addOnSuccessListener(info -> {
                        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                                && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                            try {
                                appUpdateManager.startUpdateFlowForResult(info, activity,
                                        AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE), REQUEST_CODE_UPDATE);
                            } catch (Exception e) {
                                Log.d(TAG, "update flow not started: " + e);
                            }
                        }
                    })
                    .addOnFailureListener(e -> Log.d(TAG, "no update information: " + e));
        } catch (Exception e) {
            // Reset so that onResume and onDestroy skip a manager whose setup failed partway, e.g.
            // created but not registered.
            appUpdateManager = null;
            Log.d(TAG, "in-app update unavailable: " + e);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only logs a cancelled or failed flow; nothing is retried.
        if (requestCode == REQUEST_CODE_UPDATE && resultCode != Activity.RESULT_OK) {
            Log.d(TAG, "update flow ended without an update, result " + resultCode);
        }
    }

    /** An update that finished downloading while the app was away is installed now. */
    public void onResume() {
        if (appUpdateManager == null) {
            return;
        }
        try {
            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(info -> {
                if (info.installStatus() == InstallStatus.DOWNLOADED) {
                    completeUpdate();
                }
            });
        } catch (Exception e) {
            Log.d(TAG, "no update information: " + e);
        }
    }

    public void onDestroy() {
        if (appUpdateManager != null) {
            try {
                appUpdateManager.unregisterListener(installListener);
            } catch (Exception e) {
                Log.d(TAG, "listener not removed: " + e);
            }
        }
    }

    private void completeUpdate() {
        try {
            appUpdateManager.completeUpdate();
        } catch (Exception e) {
            Log.d(TAG, "update not completed: " + e);
        }
    }
}
