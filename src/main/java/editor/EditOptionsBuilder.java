package editor;

import android.content.Context;
import android.content.Intent;

import com.lorneto.ixvetec.beautify.EditImageActivity;

/**
 * Builds the intent that opens EditImageActivity on a source image and an output path. The
 * feature flags reach the editor's main menu (its arguments are the intent's extras); the editor
 * has no text or paint tool, so those two flags are carried but shown nowhere.
 */
public class EditOptionsBuilder {

    public static final String FEATURE_TEXT = "feature_text";
    public static final String FEATURE_PAINT = "feature_paint";
    public static final String FEATURE_FILTER = "feature_filter";
    public static final String FEATURE_ROTATE = "feature_rotate";
    public static final String FEATURE_CROP = "feature_crop";
    public static final String FEATURE_BEAUTY = "feature_beauty";

    private final Intent intent;

    public EditOptionsBuilder(Context context, String sourcePath, String outputPath) {
        intent = new Intent(context, EditImageActivity.class);
        intent.putExtra("source_path", sourcePath);
        intent.putExtra("output_path", outputPath);
    }

    public EditOptionsBuilder withText() {
        intent.putExtra(FEATURE_TEXT, true);
        return this;
    }

    public EditOptionsBuilder withPaint() {
        intent.putExtra(FEATURE_PAINT, true);
        return this;
    }

    public EditOptionsBuilder withFilter() {
        intent.putExtra(FEATURE_FILTER, true);
        return this;
    }

    public EditOptionsBuilder withRotate() {
        intent.putExtra(FEATURE_ROTATE, true);
        return this;
    }

    public EditOptionsBuilder withCrop() {
        intent.putExtra(FEATURE_CROP, true);
        return this;
    }

    /** Beauty, whiteness and contrast. */
    public EditOptionsBuilder withBeauty() {
        intent.putExtra(FEATURE_BEAUTY, true);
        return this;
    }

    public EditOptionsBuilder withTitle(String title) {
        intent.putExtra("editor_title", title);
        return this;
    }

    public EditOptionsBuilder forcePortrait(boolean forcePortrait) {
        intent.putExtra("force_portrait", forcePortrait);
        return this;
    }

    public EditOptionsBuilder showActionBar(boolean showActionBar) {
        intent.putExtra("support_action_bar_visibility", showActionBar);
        return this;
    }

    public Intent build() {
        return intent;
    }
}
