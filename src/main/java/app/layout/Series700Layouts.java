package app.layout;

import java.util.List;

import app.collage.layout.CollageLayout;

/**
 * Collage templates of the 0_700 series. Its table is missing: these are placeholder templates
 * (see PlaceholderSeries).
 */
public final class Series700Layouts {

    public static final Series700Layouts INSTANCE = new Series700Layouts();

    private Series700Layouts() {}

    /** New layouts on each call. */
    public List<CollageLayout> getLayouts() {
        return PlaceholderSeries.build(700, 1, 3);
    }
}
