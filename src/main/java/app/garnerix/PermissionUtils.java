package app.garnerix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

public abstract class PermissionUtils {

    /**
     * A single request code for all {@link Activity#requestPermissions(String[], int) Activity#requestPermissions()}
     */
    private static final int REQUEST_CODE_PERMISSIONS = 100;

    public interface PermissionCallback {
        void permissionsGranted();

        void permissionsDenied();
    }

    /**
     * @return true if every one of the permissions is granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Method to check runtime permissions; if some are missing, a request for them is sent.
     *
     * @param permissions list of permissions to ask for
     * @return true if all the permissions have already been granted - we are ready to proceed,
     * and false if a request for the missing permissions was started or the check failed.
     */
    public static boolean requestMissingPermissions(Activity activity, String... permissions) {
        try {
            List<String> requestList = new ArrayList<>();
            for (String permission : permissions) {
                if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED) {
                    requestList.add(permission);
                }
            }

            if (requestList.isEmpty()) {
                return true;
            } else {
                // Every request uses the same code, which is the only one onPermissionResult
                // accepts.
                String[] array = requestList.toArray(new String[requestList.size()]);
                ActivityCompat.requestPermissions(activity, array, REQUEST_CODE_PERMISSIONS);
                return false;
            }
        } catch (Exception exp) {
            return false;
        }
    }


    /**
     * When processing permission result in the activity pass through the parameters and predefined
     * callback. If a rationale should be shown for a denied permission, a dialog offers to
     * request the denied permissions again.
     *
     * @param activity        current activity
     * @param requestCode     code that returns when processing
     * @param permissions     a list of permissions
     * @param grantResults    grants or denies
     * @param permissionsGood optional callback that receives notification.
     */
    public static void onPermissionResult(final Activity activity, int requestCode, String[] permissions,
                                          int[] grantResults, PermissionUtils.PermissionCallback permissionsGood) {
        // Results for other request codes, or an empty result array, are ignored and no callback
        // fires.
        if (requestCode == REQUEST_CODE_PERMISSIONS && grantResults.length > 0) {
            final List<String> missing = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    missing.add(permissions[i]);
                }
            }

            // When everything is granted but no callback is given, the else branch runs with an
            // empty list and does nothing.
            if (missing.isEmpty() && permissionsGood != null) {
                permissionsGood.permissionsGranted();
            } else {
                // Check if we should explain to user what we are asking for.
                final PermissionCallback permissionsBad = permissionsGood;
                // At most one dialog is shown, for the first denied permission that wants a
                // rationale. If none does, there is no dialog and no callback.
                for (String permission : missing) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                        showRationaleDialog(activity, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // OK re-requests every denied permission, not only the one that
                                // triggered the dialog. The result comes back through
                                // onPermissionResult again.
                                requestMissingPermissions(activity, missing.toArray(
                                        new String[missing.size()]));
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancel reports denial only when a callback was passed.
                                if (permissionsBad != null) {
                                    permissionsBad.permissionsDenied();
                                }
                            }
                        });
                        break;
                    }
                }
            }
        }
    }

    /**
     * Shows a dialog asking the user whether to grant the missing permissions.
     *
     * @param context         app context
     * @param grantClickLis   call to grant
     * @param decisionClickLs user's call-off
     */
    private static void showRationaleDialog(Context context, DialogInterface.OnClickListener grantClickLis,
                                            DialogInterface.OnClickListener decisionClickLs) {
        new AlertDialog.Builder(context)
                .setMessage("Some permissions are not granted. Application may not work as expected. Do you want to grant them?")
                .setPositiveButton("OK", grantClickLis)
                .setNegativeButton("Cancel", decisionClickLs)
                .create()
                .show();
    }

}
