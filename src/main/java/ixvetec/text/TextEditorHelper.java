/*
 * Static helpers for the sticker text editor. The color picker dialog sends the chosen color to
 * the editor according to the id of the swatch view that opened it. Other helpers halve a font
 * size and build the fixed list of tool options. showColorPicker only builds and shows the dialog.
 * The editor changes only when the positive button is pressed, because the preview and cancel
 * handlers do nothing.
 */
package ixvetec.text;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import colorpicker.ColorPicker;
import colorpicker.builder.ColorPickerBuilder;

import java.util.ArrayList;

import app.sticker.TextEditor;
import com.lorneto.ixvetec.R;
import models.Option;

public abstract class TextEditorHelper {
    public static void showColorPicker(Context context, TextEditor mTextEditor, ImageView swatch) {
        // Builds a flower-style wheel with density 12. The selection listener is a no-op, so
        // picking on the wheel changes nothing until ok is pressed.
        ColorPickerBuilder.with(context).setTitle("Choose color").setStyle(ColorPicker.Style.FLOWER)
                .setDensity(12).setOnColorSelectedListener(TextEditorHelper::onPreviewColor).setPositiveButton("ok", (dialog, selectedColor, allColors) -> {
            // A swatch whose id matches none of the four pickers leaves the editor untouched.
            if (swatch.getId() == R.id.fontColorPicker) {
                mTextEditor.setFontColor(selectedColor);
            } else if (swatch.getId() == R.id.strokeColorPicker) {
                mTextEditor.setStrokColor(selectedColor);
            } else if (swatch.getId() == R.id.backgroundColorPicker) {
                // For the background, the swatch view is recolored too. The shape is rebuilt with
                // the editor's current opacity and roundness, so those settings survive the color
                // change; it is mutated first, so other stickers' shapes keep their own.
                swatch.setBackgroundColor(selectedColor);
                GradientDrawable bgShape = (GradientDrawable) ContextCompat.getDrawable(
                        context, R.drawable.text_background_shape).mutate();
                bgShape.setColor(selectedColor);
                bgShape.setAlpha(mTextEditor.getmTextBackgroundOpacity());
                bgShape.setCornerRadius(mTextEditor.getmTextBackgroundRoundness());
                mTextEditor.setImageBitmapRes(bgShape);
                mTextEditor.setmBackgroundColor(selectedColor);

            } else if (swatch.getId() == R.id.shadowColorPicker) {
                mTextEditor.setmShadowColor(selectedColor);
            }
        }).setNegativeButton("cancel", TextEditorHelper::onCancelColor).build().show();
    }

    /**
     * For example, 30 becomes 15.0f and an odd size keeps the half, so 7 gives 3.5f.
     */
    public static float toHalfSize(int fontSize) {
        return (fontSize * 0.5f);
    }

    private static void onPreviewColor(int color) {
    }

    private static void onCancelColor(DialogInterface dialogInterface, int i) {
    }

    /**
     * Returns a raw ArrayList of Option in the order added here. The boolean is true only for Edit
     * Text and Font.
     */
    public static ArrayList getToolItems() {
        ArrayList<Option> toolItems = new ArrayList<>();
        toolItems.add(new Option("Edit Text", R.drawable.edit_text_icon, true));
        toolItems.add(new Option("Font", R.drawable.font_icon, true));
        toolItems.add(new Option("Format", R.drawable.format_icon, false));
        toolItems.add(new Option("Color", R.drawable.color_icon, false));
        toolItems.add(new Option("Stroke", R.drawable.stroke_icon, false));
        toolItems.add(new Option("Highlight", R.drawable.highlight_icon, false));
        toolItems.add(new Option("Shadow", R.drawable.shadow_icon, false));
        return toolItems;
    }
}
