/*
 * Classifies the device as MOBILE, CTV or OTHER from the system UI mode type. initUiModeManager
 * must run first with a non-null Context. Until then the static manager stays null and
 * getDeviceType answers OTHER.
 */
package cylalix.device;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;

import cylalix.model.DeviceType;

public abstract class DeviceTypeResolver {

    private static UiModeManager uiModeManager;

    public static DeviceType getDeviceType() {
        DeviceType deviceType;
        if (uiModeManager != null) {
            // Only the normal and television modes are told apart, and every other mode type falls
            // to OTHER.
            switch (uiModeManager.getCurrentModeType()) {
                case Configuration.UI_MODE_TYPE_NORMAL:
                    deviceType = DeviceType.MOBILE;
                    break;
                case Configuration.UI_MODE_TYPE_TELEVISION:
                    deviceType = DeviceType.CTV;
                    break;
                default:
                    deviceType = DeviceType.OTHER;
                    break;
            }
        } else {
            deviceType = DeviceType.OTHER;
        }
        return deviceType;
    }

    public static void initUiModeManager(Context context) {
        if (context != null) {
            // A null context leaves any manager set by an earlier call in place.
            uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        }
    }
}
