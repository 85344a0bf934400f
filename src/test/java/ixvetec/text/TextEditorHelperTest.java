/*
 * Checks that confirming a text background colour paints only the swatch and leaves the drawable
 * loaded from text_background_shape unchanged.
 */
package ixvetec.text;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.lorneto.ixvetec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.sticker.TextEditor;

@RunWith(RobolectricTestRunner.class)
public class TextEditorHelperTest {

    @Test
    public void aTextsBackgroundColourLeavesTheSharedShapeAsItWas() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView swatch = new ImageView(activity);
        swatch.setId(R.id.backgroundColorPicker);
        // Loaded before the picker runs. Drawables from one resource share their constant state
        // unless mutated, so a change made in place would show up here.
        GradientDrawable other = (GradientDrawable) ContextCompat.getDrawable(activity, R.drawable.text_background_shape);

        TextEditorHelper.showColorPicker(activity, new TextEditor(activity), swatch);
        // Confirming the dialog without choosing a colour applies white, which the swatch's
        // ColorDrawable shows.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Color.WHITE, ((ColorDrawable) swatch.getBackground()).getColor());
        assertEquals(Color.TRANSPARENT, other.getColor().getDefaultColor());
        // The shape must still be transparent with its 8 dp corner radius, scaled by the screen
        // density.
        assertEquals(8 * activity.getResources().getDisplayMetrics().density, other.getCornerRadius(), 0.01f);
    }
}
