package app.layout;

import java.util.List;

import app.collage.layout.CollageLayout;

/**
 * Collage templates of the 0_1000 series. Its table is missing: these are placeholder templates
 * (see PlaceholderSeries).
 */
public final class Series1000Layouts {

    public static final Series1000Layouts INSTANCE = new Series1000Layouts();

    private Series1000Layouts() {}

    /** New layouts on each call. */
    public List<CollageLayout> getLayouts() {
        return PlaceholderSeries.build(1000, 1, 4);
    }
}
