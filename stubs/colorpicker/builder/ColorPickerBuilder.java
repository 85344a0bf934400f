/*
 * Lays out swatch rows in a plain AlertDialog instead of the library's wheel. Each tap on a swatch
 * overwrites selectedColor, and the positive button reads it when pressed, so the last tap wins.
 */
package colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

import colorpicker.ColorPicker;

/**
 * Stand-in for the colour picker library's dialog builder (not served): a real swatch dialog.
 * {@code density} hues in rows from light to dark plus a grey row; a tap on a swatch selects its
 * colour (outlined) and reports it to the OnColorSelectedListener; the positive button hands the
 * selected colour over.
 */
public class ColorPickerBuilder {

    private final Context context;
    private String title;
    private int selectedColor = Color.WHITE;
    private int density = 10;
    private OnColorSelectedListener onColorSelectedListener;
    private CharSequence positiveText;
    private ColorPickerClickListener positiveListener;
    private CharSequence negativeText;
    private DialogInterface.OnClickListener negativeListener;
    private View selectedSwatch;

    private ColorPickerBuilder(Context context) {
        this.context = context;
    }

    public static ColorPickerBuilder with(Context context) {
        return new ColorPickerBuilder(context);
    }

    public ColorPickerBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ColorPickerBuilder initialColor(int color) {
        selectedColor = color;
        return this;
    }

    public ColorPickerBuilder setStyle(ColorPicker.Style style) {
        return this;
    }

    /**
     * Here density is the number of swatches per row, at least two; in the library it sets how
     * finely the wheel is divided.
     */
    public ColorPickerBuilder setDensity(int density) {
        this.density = Math.max(2, density);
        return this;
    }

    public ColorPickerBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        onColorSelectedListener = listener;
        return this;
    }

    public ColorPickerBuilder setPositiveButton(CharSequence text, ColorPickerClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public ColorPickerBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }

    public AlertDialog build() {
        LinearLayout grid = new LinearLayout(context);
        grid.setOrientation(LinearLayout.VERTICAL);
        float[] values = {0.45f, 0.75f, 1f};
        for (int row = 0; row <= values.length; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int i = 0; i < density; i++) {
                int color = row == values.length
                        ? Color.HSVToColor(new float[]{0f, 0f, i / (float) (density - 1)})
                        : Color.HSVToColor(new float[]{360f * i / density, row == 2 ? 0.5f : 1f, values[row]});
                line.addView(swatch(color), new LinearLayout.LayoutParams(0, dp(32), 1f));
            }
            grid.addView(line);
        }
        grid.setPadding(dp(12), dp(12), dp(12), dp(12));
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setView(grid);
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, (dialog, which) -> {
                if (positiveListener != null) {
                    // allColors holds only the one selected colour here, whereas the library fills
                    // it with the colour of every picker slot.
                    positiveListener.onClick(dialog, selectedColor, new Integer[]{selectedColor});
                }
            });
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        return builder.create();
    }

    private View swatch(int color) {
        View view = new View(context);
        view.setTag(color);
        outline(view, color == selectedColor);
        if (color == selectedColor) {
            selectedSwatch = view;
        }
        view.setOnClickListener(v -> {
            if (selectedSwatch != null) {
                outline(selectedSwatch, false);
            }
            selectedSwatch = v;
            outline(v, true);
            selectedColor = color;
            if (onColorSelectedListener != null) {
                onColorSelectedListener.onColorSelected(color);
            }
        });
        return view;
    }

    private void outline(View view, boolean selected) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor((Integer) view.getTag());
        boolean dark = Color.luminance((Integer) view.getTag()) < 0.4f;
        shape.setStroke(dp(selected ? 3 : 1), selected ? (dark ? Color.WHITE : Color.BLACK) : Color.LTGRAY);
        view.setBackground(shape);
    }

    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }

    public interface OnColorSelectedListener {
        void onColorSelected(int selectedColor);
    }

    public interface ColorPickerClickListener {
        void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
    }
}
