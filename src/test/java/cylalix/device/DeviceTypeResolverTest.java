/*
 * Robolectric tests for DeviceTypeResolver, which maps the UiModeManager mode type to a
 * DeviceType, and for OmLog's output depending on CylaLixConfig.logEnabled.
 */
package cylalix.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import cylalix.config.CylaLixConfig;
import cylalix.model.DeviceType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DeviceTypeResolverTest {

    @Test
    public void deviceTypeFollowsTheUiModeType() {
        Context context = RuntimeEnvironment.getApplication();
        UiModeManager manager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        // The manager is captured here, and each getDeviceType call sees mode changes made through
        // its shadow: normal gives MOBILE, television CTV and car OTHER, and the later
        // initUiModeManager(null) does not stop the CTV answer.
        DeviceTypeResolver.initUiModeManager(context);

        shadowOf(manager).setCurrentModeType(Configuration.UI_MODE_TYPE_NORMAL);
        assertEquals(DeviceType.MOBILE, DeviceTypeResolver.getDeviceType());
        shadowOf(manager).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        DeviceTypeResolver.initUiModeManager(null);
        assertEquals(DeviceType.CTV, DeviceTypeResolver.getDeviceType());
        shadowOf(manager).setCurrentModeType(Configuration.UI_MODE_TYPE_CAR);
        assertEquals(DeviceType.OTHER, DeviceTypeResolver.getDeviceType());
    }

    @Test
    public void logsMessagesOnlyWhenEnabledButErrorsWithAnExceptionAlways() {
        Exception failure = new Exception("boom");
        OmLog.logInfo("hidden");
        OmLog.logError("hidden", null);
        // While logging is off, info messages and an error without an exception are dropped, but
        // an error carrying an exception is still logged at ERROR. With logging on, the empty
        // message is dropped, which leaves 2 OMIDLIB entries.
        OmLog.logError(null, failure);
        CylaLixConfig.logEnabled = true;
        try {
            OmLog.logInfo("shown");
            OmLog.logInfo("");
        } finally {
            // The static flag is reset in finally so later tests start with logging off even if a
            // call throws.
            CylaLixConfig.logEnabled = false;
        }

        assertEquals(2, ShadowLog.getLogsForTag("OMIDLIB").size());
        ShadowLog.LogItem error = ShadowLog.getLogsForTag("OMIDLIB").get(0);
        assertTrue(error.type == Log.ERROR && error.throwable == failure);
        assertEquals("shown", ShadowLog.getLogsForTag("OMIDLIB").get(1).msg);
    }
}
