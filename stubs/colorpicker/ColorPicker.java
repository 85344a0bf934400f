package colorpicker;

/**
 * Stand-in for the colour picker library (not served): only the wheel styles its callers name.
 * The stand-in draws every style as the same swatch grid.
 */
public class ColorPicker {

    public enum Style {
        FLOWER,
        CIRCLE
    }
}
