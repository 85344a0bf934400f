/*
 * Checks that requestMissingPermissions asks only for permissions not yet granted and returns
 * false while any is missing, then returns true once all are granted.
 */
package app.garnerix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilsTest {

    @Test
    public void requestsOnlyTheMissingPermissionsAndPassesOnceAllAreGranted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // At first, only the media permission is granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);

        assertFalse(PermissionUtils.requestMissingPermissions(activity,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA));
        // The request names CAMERA alone, not the media permission that is already granted.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // With both permissions granted, the call returns true.
        assertTrue(PermissionUtils.requestMissingPermissions(activity,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA));
    }
}
