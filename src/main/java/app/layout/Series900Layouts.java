package app.layout;

import java.util.List;

import app.collage.layout.CollageLayout;

/**
 * Collage templates of the 0_900 series. Its table is missing: these are placeholder templates
 * (see PlaceholderSeries).
 */
public final class Series900Layouts {

    public static final Series900Layouts INSTANCE = new Series900Layouts();

    private Series900Layouts() {}

    /** New layouts on each call. */
    public List<CollageLayout> getLayouts() {
        return PlaceholderSeries.build(900, 2, 3);
    }
}
