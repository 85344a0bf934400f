package app.layout;

import java.util.List;

import app.collage.layout.CollageLayout;

/**
 * Collage templates of the 0_100 series. Its table is missing: these are placeholder templates
 * (see PlaceholderSeries).
 */
public final class Series100Layouts {

    public static final Series100Layouts INSTANCE = new Series100Layouts();

    private Series100Layouts() {}

    /** New layouts on each call. */
    public List<CollageLayout> getLayouts() {
        return PlaceholderSeries.build(100, 1, 2, 3);
    }
}
