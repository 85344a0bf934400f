package util;

import indicator.IndicatorOptions;

/**
 * Where the page indicator's dots sit.
 */
public final class CoordinateUtils {
    private CoordinateUtils() {
    }

    /** Centre of the dot at this position on the indicator's main axis, in px from its start. */
    public static int getCoordinate(IndicatorOptions options, int position) {
        int radius = options.getRadius();
        return options.getStroke() + radius + position * (2 * radius + options.getPadding());
    }
}
