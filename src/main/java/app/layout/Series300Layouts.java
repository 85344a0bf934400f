package app.layout;

import java.util.List;

import app.collage.layout.CollageLayout;

/**
 * Collage templates of the 0_300 series. Its table is missing: these are placeholder templates
 * (see PlaceholderSeries).
 */
public final class Series300Layouts {

    public static final Series300Layouts INSTANCE = new Series300Layouts();

    private Series300Layouts() {}

    /** New layouts on each call. */
    public List<CollageLayout> getLayouts() {
        return PlaceholderSeries.build(300, 2, 4);
    }
}
