/*
 * Robolectric tests, with real graphics, drive EditImageActivity as a user would. Each test writes
 * a small solid-colour PNG to the app's files, opens the editor on it through EditOptionsBuilder,
 * then clicks tool buttons and moves panel sliders. It then checks the editor's bitmap, view
 * visibility, the mode field and any started intent. The editor posts background work back to the
 * main looper, so every action is followed by idling it, and waitFor keeps idling until a slower
 * result appears. Output goes to a fixed path under the files directory, whose folder open()
 * creates; one test points it elsewhere to make the save fail.
 */
package com.lorneto.ixvetec.beautify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorneto.ixvetec.R;
import com.lorneto.ixvetec.activities.HomeActivity;
import com.lorneto.ixvetec.activities.MyBaseFramesCollagesActivity;
import com.lorneto.ixvetec.activities.SavePreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import app.filter.FilterGroup;
import app.filter.FilterPreset;
import app.filter.FilterViewHolder;
import app.filter.GroupViewHolder;
import editor.EditOptionsBuilder;
import it.sephiroth.android.library.imagezoom.graphics.FastBitmapDrawable;

/**
 * NATIVE graphics mode gives real Bitmap pixels and sizes, which the colour and dimension
 * assertions depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditImageActivityTest {

    /**
     * Holds the controller from the last open() so a test can push a configuration change to that
     * same activity.
     */
    private ActivityController<EditImageActivity> controller;
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Source PNG each test writes before opening the editor; one test deletes it to reach the
     * unreadable-photo path.
     */
    private final File source = new File(context.getFilesDir(), "source.png");
    /**
     * Editor output; open() creates its parent folder, while the save-failure test swaps in a path
     * whose folder does not exist.
     */
    private final File output = new File(context.getFilesDir(), "GarneRix_temp/edited.png");

    /**
     * Solid ARGB_8888 bitmap of the given size; for example image(60, 40, Color.RED) is the 60x40
     * red photo most tests use.
     */
    private static Bitmap image(int width, int height, int colour) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        return bitmap;
    }

    private EditImageActivity open(int width, int height, int colour) throws Exception {
        return open(image(width, height, colour));
    }

    /** Opens the editor as the pickers do, on a source PNG. */
    private EditImageActivity open(Bitmap bitmap) throws Exception {
        // PNG is lossless, so the pixels the editor decodes are exactly the colours set here.
        try (FileOutputStream out = new FileOutputStream(source)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        output.getParentFile().mkdirs();
        // Storage permissions are granted up front so the editor can read the source at once,
        // without the permission request the unreadable-photo test walks through.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        // All six tools are enabled, with a title, a portrait lock and no action bar; the first
        // test checks the title and orientation these produce.
        Intent intent = new EditOptionsBuilder(context, source.getPath(), output.getPath())
                .withText().withPaint().withFilter().withRotate().withCrop().withBeauty()
                .withTitle("Photo Editor").forcePortrait(true).showActionBar(false).build();
        controller = Robolectric.buildActivity(EditImageActivity.class, intent).setup();
        // Idles once more so image loading posted during setup finishes before the test reads the
        // bitmap.
        idle();
        return controller.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (background work posts back to it). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 1000 rounds of a 10 ms sleep plus an idle, about ten seconds, after which the
        // assertion fails if the condition still does not hold.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static void slide(Fragment panel, int progress) {
        ((SeekBar) panel.getView().findViewById(R.id.adjustSeekBar)).setProgress(progress);
        idle();
    }

    private static int pixel(EditImageActivity activity, int x, int y) {
        // Reads the editor's committed bitmap, not what the image view shows; the filter test
        // depends on that difference.
        return activity.getBitmap().getPixel(x, y);
    }

    @Test
    public void opensThePhotoFitToScreenInPortraitWithTitleAndSaveButton() throws Exception {
        EditImageActivity activity = open(60, 40, Color.RED);
        // forcePortrait(true) shows up as the portrait orientation request.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

        assertEquals("Photo Editor", ((TextView) activity.findViewById(R.id.titleText)).getText().toString());
        // A width of 60 for both the bitmap and the view's drawable shows the photo is loaded
        // unscaled and shown whole.
        assertEquals(60, activity.getBitmap().getWidth());
        assertEquals(Color.RED, pixel(activity, 5, 5));
        assertEquals(60, activity.imageView.getDrawable().getIntrinsicWidth());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.saveButton).getVisibility());
        // Apply and the history bar stay hidden until a tool is opened or an edit is made.
        assertEquals(View.GONE, activity.findViewById(R.id.applyButton).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.historyBar).getVisibility());
    }

    @Test
    public void aPhotoUnreadableBeforeThePermissionIsLoadedOnTheAnswer() throws Exception {
        // With the source gone and no permissions granted, the editor opens with no bitmap and
        // requests storage access.
        source.delete();
        EditImageActivity activity = Robolectric.buildActivity(EditImageActivity.class,
                new EditOptionsBuilder(context, source.getPath(), output.getPath()).build()).setup().get();
        assertNull(activity.getBitmap());

        // The user grants the storage permission the editor asked for, and the photo can be read.
        try (FileOutputStream out = new FileOutputStream(source)) {
            image(60, 40, Color.RED).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Answers with the request code and permission list the activity itself asked for, both
        // granted.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(60, activity.getBitmap().getWidth());
    }

    @Test
    public void launcherRefusesAnEmptySourceAndStartsTheEditorOtherwise() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

        // An empty source path is refused with the noSourcePath toast, and nothing is started.
        EditImageActivity.startEditorForResult(caller, new EditOptionsBuilder(caller, "", "out.png").build(), 9);
        assertEquals(context.getString(R.string.noSourcePath), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(caller).getNextStartedActivity());

        // With a source path, the editor is started for result, and the caller's request code 9 is
        // passed through.
        EditImageActivity.startEditorForResult(caller, new EditOptionsBuilder(caller, "in.png", "out.png").build(), 9);
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(EditImageActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(9, started.requestCode);
    }

    @Test
    public void rotatingTheScreenKeepsTheToolsWorking() throws Exception {
        open(60, 40, Color.RED);
        // A copy of the current configuration switched to landscape; the activity is then read
        // from the controller again, since a configuration change can replace the instance.
        Configuration landscape = new Configuration(context.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        idle();
        EditImageActivity activity = controller.get();

        click(activity, R.id.menuFilter);
        // In the activity after rotation, Filter sets mode 2 and back returns it to 0.
        assertEquals(2, activity.mode);
        click(activity, R.id.backButton);
        assertEquals(0, activity.mode);
    }

    @Test
    public void cropToSquareReplacesTheImageAndUndoBringsItBack() throws Exception {
        EditImageActivity activity = open(60, 40, Color.RED);
        Bitmap original = activity.getBitmap();

        click(activity, R.id.menuCrop);
        assertEquals(3, activity.mode);
        assertEquals(View.VISIBLE, activity.cropView.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.applyButton).getVisibility());
        RecyclerView ratios = activity.findViewById(R.id.ratio_list);
        assertEquals(7, ratios.getAdapter().getItemCount());
        // On a 60x40 image the largest 1:1 area is 40x40, the size checked below.
        ratios.findViewHolderForAdapterPosition(2).itemView.performClick(); // 1:1
        click(activity, R.id.applyButton);
        // The crop is applied in the background, so the test waits until mode falls back to 0
        // rather than idling just once.
        waitFor(() -> activity.mode == 0);

        assertEquals(40, activity.getBitmap().getWidth());
        assertEquals(40, activity.getBitmap().getHeight());
        assertEquals(View.GONE, activity.cropView.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.saveButton).getVisibility());

        // Clicking the history bar undoes the crop: the very same original Bitmap object comes
        // back, and with no edits left the bar hides.
        click(activity, R.id.historyBar);
        assertSame(original, activity.getBitmap());
        assertEquals(View.GONE, activity.findViewById(R.id.historyBar).getVisibility());
    }

    @Test
    public void backLeavesEachToolWithoutChangingTheImage() throws Exception {
        EditImageActivity activity = open(60, 40, Color.RED);
        Bitmap original = activity.getBitmap();

        // Each tool is opened, changed (rotate turns right, the adjust panels slide to 30, crop is
        // left as it is) and left with back. The bitmap must remain the same object afterwards, so
        // back drops previews and records no history.
        int[] tools = {R.id.menuCrop, R.id.menuRotate, R.id.menuBeauty, R.id.menuWhiteness, R.id.menuContrast};
        Fragment[] panels = {activity.cropPanel, activity.rotatePanel, activity.beautyPanel,
                activity.whitenessPanel, activity.contrastPanel};
        for (int i = 0; i < tools.length; i++) {
            click(activity, tools[i]);
            if (panels[i] == activity.rotatePanel) {
                click(activity, R.id.rotateRight);
            } else if (panels[i] != activity.cropPanel) {
                slide(panels[i], 30);
            }
            click(activity, R.id.backButton);
            assertEquals(0, activity.mode);
            assertSame(original, activity.getBitmap());
            assertEquals(View.VISIBLE, activity.imageView.getVisibility());
        }
        assertEquals(View.GONE, activity.findViewById(R.id.historyBar).getVisibility());
    }

    @Test
    public void rotateAndFlipApplyToTheImage() throws Exception {
        Bitmap source = image(60, 40, Color.RED);
        // One blue pixel at the top-left corner marks where the image's corner ends up.
        source.setPixel(0, 0, Color.BLUE);
        EditImageActivity activity = open(source);

        click(activity, R.id.menuRotate);
        click(activity, R.id.rotateRight);
        click(activity, R.id.flipVertical);
        click(activity, R.id.applyButton);

        // Turning right makes the 60x40 image 40x60, so pixel (0,0) moves to (39,0), and the
        // vertical flip then sends it to (39,59).
        assertEquals(40, activity.getBitmap().getWidth());
        assertEquals(60, activity.getBitmap().getHeight());
        // Top-left turns to top-right, and the vertical flip takes it to the bottom-right.
        assertEquals(Color.BLUE, pixel(activity, 39, 59));
        // An applied edit brings up the history bar.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.historyBar).getVisibility());
    }

    @Test
    public void adjustToolsChangeThePixelsOnlyWhenTheSliderMoved() throws Exception {
        EditImageActivity activity = open(60, 40, Color.rgb(100, 150, 50));
        Bitmap original = activity.getBitmap();

        // Applying with the slider untouched keeps the very same bitmap, so no edit is made.
        click(activity, R.id.menuWhiteness);
        click(activity, R.id.applyButton);
        assertSame(original, activity.getBitmap());

        click(activity, R.id.menuWhiteness);
        // The test expects slider 50 on rgb(100,150,50) to raise each channel by 50, to
        // (150,200,100), within 1.
        slide(activity.whitenessPanel, 50);
        click(activity, R.id.applyButton);
        int bright = pixel(activity, 5, 5);
        assertEquals(150, Color.red(bright), 1);
        assertEquals(200, Color.green(bright), 1);
        assertEquals(100, Color.blue(bright), 1);

        click(activity, R.id.menuContrast);
        // Contrast at 0 flattens the colour to a grey whose three channels are equal.
        slide(activity.contrastPanel, 0);
        click(activity, R.id.applyButton);
        int grey = pixel(activity, 5, 5);
        assertEquals(Color.red(grey), Color.green(grey));
        assertEquals(Color.green(grey), Color.blue(grey));

        click(activity, R.id.menuBeauty);
        slide(activity.beautyPanel, 100);
        click(activity, R.id.applyButton);
        // Three edits are counted: whiteness, contrast and beauty. The first whiteness apply, with
        // the slider untouched, does not count.
        assertEquals(3, activity.editCount);
    }

    @Test
    public void beautySoftensSharpDetail() throws Exception {
        // A single black pixel at the centre of a white 64x64 image; full beauty strength must
        // lift its red channel above 200.
        Bitmap source = image(64, 64, Color.WHITE);
        source.setPixel(32, 32, Color.BLACK);
        EditImageActivity activity = open(source);

        click(activity, R.id.menuBeauty);
        slide(activity.beautyPanel, 100);
        click(activity, R.id.applyButton);
        // The lone black dot takes the colour of its blurred, nearly white surroundings.
        assertTrue(Color.red(pixel(activity, 32, 32)) > 200);
    }

    @Test
    public void filterPickedFromTheListIsPreviewedAndApplied() throws Exception {
        EditImageActivity activity = open(60, 40, Color.rgb(100, 100, 100));
        Bitmap original = activity.getBitmap();

        click(activity, R.id.menuFilter);
        assertEquals(2, activity.mode);
        RecyclerView list = activity.findViewById(R.id.filterList);
        ((GroupViewHolder) list.findViewHolderForAdapterPosition(2)).expandIcon.performClick();
        idle();
        ((FilterViewHolder) list.findViewHolderForAdapterPosition(3)).thumbnail.performClick();
        idle();
        // Picking a filter shows a new bitmap in the view while the editor's own bitmap is still
        // the original, so the filter is only previewed.
        Bitmap shown = ((FastBitmapDrawable) activity.imageView.getDrawable()).getBitmap();
        assertNotSame(original, shown);
        assertSame(original, activity.getBitmap());

        click(activity, R.id.applyButton);
        // Apply commits exactly the previewed bitmap.
        assertSame(shown, activity.getBitmap());
        // Grey stays grey under any saturation; then each channel is scaled.
        FilterPreset preset = (FilterPreset) ((FilterGroup) new FilterPreset().createGroups().get(2)).getFilters().get(0);
        int colour = pixel(activity, 5, 5);
        // Expected value is 100 times the preset's scale, capped at 255; a red scale of 1.2, for
        // example, would give 120. The 1.01 tolerance allows for rounding.
        assertEquals(Math.min(255, 100 * preset.getRedScale()), Color.red(colour), 1.01);
        assertEquals(Math.min(255, 100 * preset.getGreenScale()), Color.green(colour), 1.01);
        assertEquals(Math.min(255, 100 * preset.getBlueScale()), Color.blue(colour), 1.01);
    }

    @Test
    public void backInTheMainModeAsksAndOkGoesHome() throws Exception {
        EditImageActivity activity = open(60, 40, Color.RED);

        // Back in mode 0 opens a confirm dialog and starts nothing yet.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // OK starts HomeActivity with NEW_TASK and CLEAR_TOP as its only flags, and finishes the
        // editor.
        dialog.findViewById(R.id.btn_ok).performClick();
        idle();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void saveWritesAPngAndOpensThePreviewKeepingTheSource() throws Exception {
        EditImageActivity activity = open(60, 40, Color.RED);

        click(activity, R.id.saveButton);
        // Saving runs off the main thread, so the test waits until an activity start is queued.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SavePreviewActivity.class.getName(), next.getComponent().getClassName());
        // The save also sets the static newFilePath on MyBaseFramesCollagesActivity to the output
        // path.
        assertEquals(output.getPath(), MyBaseFramesCollagesActivity.newFilePath);
        Bitmap saved = BitmapFactory.decodeFile(output.getPath());
        assertNotNull(saved);
        assertEquals(60, saved.getWidth());
        assertEquals(Color.RED, saved.getPixel(5, 5));
        // The source file survives the save, and the editor finishes.
        assertTrue(source.exists());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSaveThatCannotWriteSaysSoAndStaysInTheEditor() throws Exception {
        EditImageActivity activity = open(60, 40, Color.RED);
        // outputPath is a plain field replaced after opening; nothing creates the missing folder,
        // so the write fails.
        activity.outputPath = new File(context.getFilesDir(), "missing/edited.png").getPath();

        click(activity, R.id.saveButton);
        // Waits for the toast, then checks that it is imageSaveFailed, that nothing was started
        // and that the editor is still open.
        waitFor(() -> ShadowToast.shownToastCount() > 0);

        assertEquals(context.getString(R.string.imageSaveFailed), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
