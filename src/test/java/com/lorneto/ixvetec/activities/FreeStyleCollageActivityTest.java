/*
 * Exercises the free-style collage editor under Robolectric with native graphics. setUp selects
 * two solid 300 x 200 PNGs and starts the activity, so the collage holds one StickerView per
 * photo. Helpers touch a sticker at bitmap coordinates through its private matrix, lay out
 * RecyclerViews large enough to bind the holders needed, and find and confirm a colour swatch. The
 * tests cover selecting and deleting, per-sticker stroke, colour and filter state, backgrounds and
 * ratio, adding a photo through the picker, saving a PNG, a collage that can't be drawn, and back.
 */
package com.lorneto.ixvetec.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorneto.ixvetec.MyApplication;
import com.lorneto.ixvetec.R;
import com.lorneto.ixvetec.utils.bottomNavigation.NiceBottomBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

import app.filter.FilterViewHolder;
import app.filter.GroupViewHolder;
import app.sticker.StickerView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FreeStyleCollageActivityTest {

    private FreeStyleCollageActivity activity;
    private RelativeLayout collage;

    private static String photo(String name, int color) throws Exception {
        // 300 x 200 matches the touch point (150, 100) used below, which is the photo's centre.
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return FramesTestSupport.writePng(bitmap, new File(RuntimeEnvironment.getApplication().getCacheDir(), name));
    }

    @Before
    public void setUp() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // Cleared so that picks left by another test add no extra stickers.
        app.getSelectedImages().clear();
        app.getSelectedImages().add(photo("a.png", Color.RED));
        app.getSelectedImages().add(photo("b.png", Color.GREEN));
        activity = Robolectric.buildActivity(FreeStyleCollageActivity.class).setup().get();
        // Idling lets work posted during startup finish before the collage is read.
        shadowOf(Looper.getMainLooper()).idle();
        collage = activity.findViewById(R.id.collageLayout);
    }

    /** Touches the sticker at a point of its bitmap, given in bitmap pixels. */
    private static void touch(StickerView sticker, float x, float y) {
        // The point is given in bitmap pixels and mapped through the sticker's matrix, read by
        // reflection, into view coordinates, so (150, 100) hits the photo's centre however it is
        // placed or scaled.
        float[] point = {x, y};
        ((Matrix) ReflectionHelpers.getField(sticker, "matrix")).mapPoints(point);
        // A down and an up, sent straight to the sticker, act as a tap.
        sticker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, point[0], point[1], 0));
        sticker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, point[0], point[1], 0));
    }

    private static void layout(RecyclerView list) {
        // At 5000 x 300 many items are laid out at once, so holders exist for positions such as 4.
        list.measure(View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 5000, 300);
    }

    private static View swatch(View view) {
        // A view with an Integer tag is taken as a swatch, the tag being its colour; the search is
        // depth-first and returns the first one found.
        if (view.getTag() instanceof Integer) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = swatch(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps a swatch of the colour picker shown last, then its OK; returns the swatch's colour. */
    private static int pickColour() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        View swatch = swatch(dialog.getWindow().getDecorView());
        swatch.performClick();
        // The swatch click only chooses a colour; OK applies it, and the idle lets the result
        // land.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (Integer) swatch.getTag();
    }

    @Test
    public void eachPhotoIsAStickerAndDeleteRemovesTheTappedOne() {
        // Two picks give two stickers, in the order they were selected.
        assertEquals(2, collage.getChildCount());
        StickerView first = (StickerView) collage.getChildAt(0);
        StickerView second = (StickerView) collage.getChildAt(1);

        touch(first, 150, 100);
        assertTrue(first.isInEdit());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.optionsFeatureLayout).getVisibility());

        // The sticker is drawn once so its delete rect is set; a 1 x 1 bitmap is enough since only
        // that side effect is needed.
        second.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        Rect delete = ReflectionHelpers.getField(second, "deleteRect");
        second.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, delete.centerX(), delete.centerY(), 0));

        // A down on the delete rect alone removes the sticker, and the first one stays.
        assertEquals(1, collage.getChildCount());
        assertSame(first, collage.getChildAt(0));
    }

    @Test
    public void strokeWidthColourAndFilterApplyToTheSelectedPhotoAndAreRemembered() {
        StickerView first = (StickerView) collage.getChildAt(0);
        StickerView second = (StickerView) collage.getChildAt(1);
        touch(first, 150, 100);

        ((SeekBar) activity.findViewById(R.id.strokeSeekBar)).setProgress(30);
        // The seek bar's progress becomes the selected sticker's stroke width, one for one.
        assertEquals(30f, first.getmStrokWitdh(), 0f);
        activity.findViewById(R.id.strokeColorButton).performClick();
        int colour = pickColour();
        assertEquals(colour, first.getmStrokeColor());

        RecyclerView filters = activity.findViewById(R.id.filterList);
        // Laid out first so the group holder at position 2 exists and can be expanded.
        layout(filters);
        ((GroupViewHolder) filters.findViewHolderForAdapterPosition(2)).expandIcon.performClick();
        // Laid out again at 200 wide, the expanded group is expected to be scrolled to the first
        // visible position.
        filters.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        filters.layout(0, 0, 200, 300);
        assertEquals(2, ((LinearLayoutManager) filters.getLayoutManager()).findFirstVisibleItemPosition());
        layout(filters);
        ((FilterViewHolder) filters.findViewHolderForAdapterPosition(4)).thumbnail.performClick();
        // With group 2 expanded, position 4 is expected to be its child 1.
        assertEquals(2, first.getmFilterCtgParentPos());
        assertEquals(1, first.getmFilterCtgChildPos());

        touch(second, 150, 100);
        // The second sticker keeps a width of 12, so the stroke set above applied only to the
        // first.
        assertEquals(12f, second.getmStrokWitdh(), 0f);
        touch(first, 150, 100);
        layout(filters);
        // Selecting the first sticker again is expected to restore its filter group's indicator
        // and its stroke on the seek bar.
        assertEquals(View.VISIBLE, ((GroupViewHolder) filters.findViewHolderForAdapterPosition(2)).indicatorIcon.getVisibility());
        assertEquals(30, ((SeekBar) activity.findViewById(R.id.strokeSeekBar)).getProgress());
    }

    @Test
    public void backgroundsAndRatioChangeTheCanvas() {
        RecyclerView backgrounds = activity.findViewById(R.id.backgroundList);
        layout(backgrounds);
        // The background at position 1 is an image, so the collage gets a BitmapDrawable.
        backgrounds.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.background_image).performClick();
        assertTrue(collage.getBackground() instanceof BitmapDrawable);

        activity.findViewById(R.id.backgroundColorButton).performClick();
        int colour = pickColour();
        assertEquals(colour, ((ColorDrawable) collage.getBackground()).getColor());

        NiceBottomBar bar = activity.findViewById(R.id.bottomBar);
        // Bottom bar entry 1 shows the second tab, which holds the ratio list.
        bar.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.secondTabPanel).getVisibility());
        RecyclerView ratios = activity.findViewById(R.id.ratioList);
        layout(ratios);
        ratios.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The ratio item at position 1 sets the collage's constraint ratio to "1:1".
        assertEquals("1:1", ((ConstraintLayout.LayoutParams) collage.getLayoutParams()).dimensionRatio);
    }

    @Test
    public void addPhotoAsksThePickerForOneAndAddsIt() throws Exception {
        ((NiceBottomBar) activity.findViewById(R.id.bottomBar)).getChildAt(2).performClick();
        // Bottom bar entry 2 starts the picker for a result, marked by the isResult extra.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SelectPhotoActivity.class.getName(), request.intent.getComponent().getClassName());
        assertTrue(request.intent.getBooleanExtra("isResult", false));

        // The picked path comes back in the same isResult extra, adding a third sticker.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra("isResult", photo("c.png", Color.BLUE)));
        assertEquals(3, collage.getChildCount());

        // A file that is not an image is not added.
        File text = new File(activity.getCacheDir(), "notes.txt");
        // Text that is not an image is written, and the count is expected to stay at 3.
        Files.write(text.toPath(), "not an image".getBytes());
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("isResult", text.getPath()));
        assertEquals(3, collage.getChildCount());
    }

    @Test
    public void saveRendersThePngOnTheUiThreadAndOpensThePreview() throws Exception {
        // A one-element array lets the anonymous view write a flag that the test can read.
        boolean[] drawnElsewhere = {false};
        collage.addView(new View(activity) {
            @Override
            protected void onDraw(Canvas canvas) {
                // Records any draw that runs off the main thread.
                drawnElsewhere[0] |= Looper.myLooper() != Looper.getMainLooper();
            }
        }, new RelativeLayout.LayoutParams(-1, -1));
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.saveButton).performClick();
        Intent next = null;
        // Waits up to 400 polls of 50 ms for the save to finish and start the preview.
        for (int i = 0; i < 400 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(SavePreviewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("flag", false));
        File png = new File(MyBaseFramesCollagesActivity.newFilePath);
        // The PNG is expected in a temporary folder under the app's files dir, at the collage's
        // size.
        assertEquals(new File(activity.getFilesDir(), "GarneRix_temp"), png.getParentFile());
        Bitmap saved = BitmapFactory.decodeFile(png.getPath());
        assertEquals(collage.getWidth(), saved.getWidth());
        assertEquals(collage.getHeight(), saved.getHeight());
        assertTrue(activity.isFinishing());
        // No draw of the collage ran on another thread while saving.
        assertFalse(drawnElsewhere[0]);
    }

    @Test
    public void aCollageThatCannotBeDrawnDoesNotOpenThePreview() throws Exception {
        // A zero-size layout leaves nothing to draw.
        collage.layout(0, 0, 0, 0);
        activity.findViewById(R.id.saveButton).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // Polls until the progress dialog closes, which marks the end of the attempt.
        for (int i = 0; i < 400 && progress.isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(progress.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backAsksAndOkReturnsHome() {
        // Back first shows a confirmation dialog, and its OK button leads home.
        activity.getOnBackPressedDispatcher().onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // CLEAR_TOP is expected so that the home screen is reused instead of stacked again.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
