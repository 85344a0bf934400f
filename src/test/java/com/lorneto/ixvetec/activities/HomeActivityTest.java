/*
 * Robolectric tests that drive HomeActivity through clicks, permission results, activity results
 * and back presses, then check the Intent it starts next, the dialogs it shows and shared state.
 * start() builds a fully set-up activity. tap() and click() press a view and hand off to next(),
 * which advances one second of simulated time while drawing the window, then returns the first
 * started Intent that is not a permission prompt. Tests share the application object, so a stored
 * premium flag or the once-per-process update check carries over to later starts within the same
 * test.
 */
package com.lorneto.ixvetec.activities;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdView;
import com.lorneto.ixvetec.MyApplication;
import com.lorneto.ixvetec.activities.category.PhotoTemplateSelectionActivity;
import com.lorneto.ixvetec.activities.photogallary.PhotoSelectionActivity;
import com.lorneto.ixvetec.beautify.EditImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import analytics.AnalyticsTracker;
import app.garnerix.PreferenceStore;
import app.garnerix.RatingDialog;
import autoslider.pager.InfinitePagerAdapter;
import com.lorneto.ixvetec.R;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * The application cast to the app's own class, so tests can read isHomeShown and reach its
     * remote config.
     */
    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

    private HomeActivity start() {
        // setup() runs the whole create-to-resume sequence, so the layout exists and any dialog
        // shown on start is already recorded when this returns.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static void idle(long ms) {
        // The main looper is paused, so posted and delayed work, such as the slider's timer, only
        // runs when this advances its clock by ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Returns null when the click starts no screen. Tests use that to assert that only a
     * permission prompt, or nothing, followed.
     */
    private Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return next(activity);
    }

    /** The next screen started, leaving out the device's permission prompts. */
    private Intent next(Activity activity) {
        // Frames as a screen would draw them (Robolectric draws none), so the drawer slides.
        for (int i = 0; i < 10; i++) {
            // Ten rounds of 100 ms give each call one second of simulated time.
            idle(100);
            activity.getWindow().getDecorView().draw(new Canvas());
        }
        Intent intent;
        // Robolectric records a permission request as a started Intent with this action. Those are
        // popped and dropped, and the first other Intent, or null, ends the loop. Each call
        // consumes the queue, so a later call only sees screens started after it.
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction()));
        return intent;
    }

    @Test
    public void opensWithSliderPremiumButtonAndAdSlot() {
        HomeActivity home = start();
        assertTrue(AnalyticsTracker.getInstance(app).getLoggedEvents().contains("Home_Screen"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.premium_button).getVisibility());
        // Without premium, the ad slot's first child is an AdView.
        assertTrue(((ViewGroup) home.findViewById(R.id.ad_container)).getChildAt(0) instanceof AdView);
        assertTrue(app.isHomeShown);
        // The slides turn every 2 s, back and forth.
        ViewPager pager = (ViewPager) ((ViewGroup) home.findViewById(R.id.image_slider)).getChildAt(0);
        // getRealPosition maps the infinite adapter's large item index back to the real slide
        // index 0 to n-1.
        InfinitePagerAdapter slides = (InfinitePagerAdapter) pager.getAdapter();
        StringBuilder shown = new StringBuilder();
        // The first sample is taken before any idling. The readings go 0,1,2 forward, then 1,0
        // back, then 1 again, which is ping-pong over three slides.
        for (int i = 0; i < 6; i++) {
            shown.append(slides.getRealPosition(pager.getCurrentItem()));
            idle(2000);
        }
        assertEquals("012101", shown.toString());
        // A tap plays an animation through; another within 3.5 s is ignored.
        LottieAnimationView lottie = home.findViewById(R.id.animation_view);
        assertEquals(0f, lottie.getProgress(), 0f);
        // The Intent is ignored here. The second of drawing inside tap() plus the idle below lets
        // the animation run to its end.
        tap(home, R.id.animation_ad_container);
        idle(1000);
        float end = lottie.getProgress();
        assertTrue(end > 0.9f);
        // About 2 s after the first tap (1 s inside tap, 1 s idle), which is inside the 3.5 s
        // window, so progress must stay where it ended.
        home.findViewById(R.id.animation_ad_container).performClick();
        idle(500);
        assertEquals(end, lottie.getProgress(), 0f);
        assertEquals(Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID"), tap(home, R.id.nav_more_apps).getData());
        assertEquals(Uri.parse("https://policy.example/privacy.html"), tap(home, R.id.nav_privacy_policy).getData());
        assertEquals(PurchaseActivity.class.getName(), tap(home, R.id.premium_button).getComponent().getClassName());
        assertEquals(PurchaseActivity.class.getName(), tap(home, R.id.nav_premium).getComponent().getClassName());

        // Premium is read from stored preferences, so only a fresh start shows the premium layout.
        new PreferenceStore(app).setPremium(true);
        home = start();
        assertEquals(View.GONE, home.findViewById(R.id.premium_button).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.ad_container).getVisibility());
    }

    @Test
    public void featureButtonsStartTheirScreensOnceMediaAccessIsGranted() {
        HomeActivity home = start();
        // Without media permission, the button only prompts, which next() skips, so the result is
        // null.
        assertNull("no media access yet: only a request", tap(home, R.id.beauty_button));
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        // The grant comes first so permission checks agree with the result delivered below.
        // Robolectric never calls back on its own, and 0 is PERMISSION_GRANTED.
        shadowOf(app).grantPermissions(READ_MEDIA_IMAGES, READ_MEDIA_VISUAL_USER_SELECTED);
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0});
        // The pending beauty action goes on after the grant without a second tap.
        Intent beauty = next(home);
        assertEquals(PhotoSelectionActivity.class.getName(), beauty.getComponent().getClassName());
        assertEquals(1, beauty.getIntExtra("count", 0));

        // Each row holds the button, the expected screen, the expected "count" extra (-1 means the
        // extra is absent, through the default), and the values the tap leaves in
        // SavePreviewActivity.mSvdButtonCheck and SelectPhotoActivity.mFrameImages. For example,
        // collage asks for 20 photos, sets 1 and true.
        Object[][] buttons = {
                {R.id.collage_button, PhotoSelectionActivity.class, 20, 1, true},
                {R.id.frames_button, PhotoTemplateSelectionActivity.class, -1, 2, false},
                {R.id.my_creation_button, MyAlbumActivity.class, -1, 2, false},
                {R.id.single_photo_button, PhotoSelectionActivity.class, 1, 5, false},
                {R.id.multi_photo_button, PhotoSelectionActivity.class, 10, 6, true}};
        // Media access was granted above, so each tap starts its screen directly.
        for (Object[] b : buttons) {
            Intent started = tap(home, (Integer) b[0]);
            assertEquals(((Class<?>) b[1]).getName(), started.getComponent().getClassName());
            assertEquals(b[2], started.getIntExtra("count", -1));
            assertEquals(b[3], SavePreviewActivity.mSvdButtonCheck);
            assertEquals(b[4], SelectPhotoActivity.mFrameImages);
        }
    }

    @Test
    public void cameraShotGoesToTheEditorAndADeniedCameraIsNotAskedAgain() throws Exception {
        shadowOf(app).grantPermissions(READ_MEDIA_VISUAL_USER_SELECTED);
        HomeActivity home = start();
        // Media access is already granted, so the only request the camera button makes is for
        // CAMERA.
        assertNull(tap(home, R.id.camera_button));
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(CAMERA, request.requestedPermissions[0]);
        // With a rationale allowed, the denial leads to the app's explanation dialog rather than
        // another system prompt.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("rationale shown", ShadowDialog.getLatestDialog().isShowing());
        // The last request is still the same object, so the denial triggered no new request.
        assertEquals(request, shadowOf(home).getLastRequestedPermission());

        shadowOf(app).grantPermissions(CAMERA);
        Intent capture = tap(home, R.id.camera_button);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture target is a content Uri under the app's FileProvider authority, ending in
        // camera.png.
        assertEquals("com.lorneto.ixvetec.fileprovider", output.getAuthority());
        assertTrue(output.getPath().endsWith("camera.png"));

        // A stale file in the temp folder, used to show that handling the capture empties the
        // folder.
        File old = new File(app.getFilesDir(), "GarneRix_temp/old.png");
        old.getParentFile().mkdirs();
        old.createNewFile();
        // RESULT_OK with no data is enough: the activity uses the file it named in EXTRA_OUTPUT.
        shadowOf(home).receiveResult(capture, Activity.RESULT_OK, null);
        Intent editor = next(home);
        assertEquals(EditImageActivity.class.getName(), editor.getComponent().getClassName());
        // The editor gets a plain file path under the files directory, not the content Uri.
        assertEquals(new File(app.getFilesDir(), "camera.png").getPath(), editor.getStringExtra("source_path"));
        assertTrue(editor.getStringExtra("output_path").startsWith(old.getParent()));
        assertFalse("the temp folder is emptied", old.exists());
    }

    /**
     * Presses a view inside a dialog, then collects the next started screen the same way tap()
     * does.
     */
    private Intent click(HomeActivity home, Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        return next(home);
    }

    @Test
    public void drawerShareRateAndBack() {
        HomeActivity home = start();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // next() inside tap() draws frames, so the drawer finishes sliding before the check.
        tap(home, R.id.menu_button);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        tap(home, R.id.close_drawer_button);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // Sharing goes through a chooser, and the real share Intent is its EXTRA_INTENT.
        Intent share = tap(home, R.id.nav_share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.lorneto.ixvetec"));

        // Rate us: a good rating opens the store page.
        tap(home, R.id.nav_rate_us);
        RatingDialog rating = (RatingDialog) ShadowDialog.getLatestDialog();
        ((RatingBar) rating.findViewById(R.id.rating_bar)).setRating(4);
        // A rating of 4 opens the store page and closes the dialog.
        assertEquals(Uri.parse("market://details?id=com.lorneto.ixvetec"), click(home, rating, R.id.btn_rating_submit).getData());
        assertFalse(rating.isShowing());
        // A low one asks for feedback: sent by e-mail, an empty text sends nothing.
        for (String text : new String[]{"", "Too slow"}) {
            tap(home, R.id.nav_rate_us);
            rating = (RatingDialog) ShadowDialog.getLatestDialog();
            ((RatingBar) rating.findViewById(R.id.rating_bar)).setRating(3);
            // At 3, the first submit starts nothing.
            assertNull(click(home, rating, R.id.btn_rating_submit));
            ((EditText) rating.findViewById(R.id.feedback_text)).setText(text);
            Intent mail = click(home, rating, R.id.btn_rating_submit);
            if (text.isEmpty()) {
                assertNull(mail);
            } else {
                // The mail Intent is also wrapped in a chooser, and the feedback text is its body.
                Intent sent = mail.getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals(Uri.parse("mailto:"), sent.getData());
                assertEquals(text, sent.getStringExtra(Intent.EXTRA_TEXT));
            }
        }

        // Back closes the drawer first, then asks before leaving.
        tap(home, R.id.menu_button);
        // With the drawer open, back only closes it. next() lets the close animation run.
        home.getOnBackPressedDispatcher().onBackPressed();
        next(home);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // With the drawer closed, back shows the exit dialog.
        home.getOnBackPressedDispatcher().onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        // Cancel closes the dialog and starts nothing.
        assertNull(click(home, exit, R.id.btn_cancel));
        assertFalse(exit.isShowing());
        home.getOnBackPressedDispatcher().onBackPressed();
        // OK sends the user to the launcher's home screen and finishes the activity.
        Intent launcher = click(home, ShadowDialog.getLatestDialog(), R.id.btn_ok);
        assertTrue(launcher.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(home.isFinishing());
    }

    @Test
    public void newerVersionOffersTheUpdateOncePerProcess() {
        // A latest version code of 2 counts as newer here, so the first start shows the update
        // dialog.
        app.getRemoteConfig().setLatestVersionCode(2);
        HomeActivity home = start();
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertEquals(Uri.parse("market://details?id=com.lorneto.ixvetec"), click(home, update, R.id.btn_action).getData());
        // Clearing the dialog record means a null afterwards proves the second start showed none.
        ShadowDialog.reset();
        start();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
