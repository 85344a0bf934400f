/*
 * Holds nine static factories for 10-cell collages, numbered 0 to 8; each passes the count 10 and
 * its own number to PlaceholderGrid.build and returns the result.
 */
package app.collage;

import app.collage.layout.CollageLayout;

/**
 * Layouts of 10 cells. Their geometry is missing: each is a placeholder from PlaceholderGrid.
 */
public abstract class LayoutGroup10 {
    /**
     * This group's numbers start at 0, while the 11- and 12-cell groups start at 1.
     */
    static CollageLayout createLayout0() { return PlaceholderGrid.build(10, 0); }
    static CollageLayout createLayout1() { return PlaceholderGrid.build(10, 1); }
    static CollageLayout createLayout2() { return PlaceholderGrid.build(10, 2); }
    static CollageLayout createLayout3() { return PlaceholderGrid.build(10, 3); }
    static CollageLayout createLayout4() { return PlaceholderGrid.build(10, 4); }
    static CollageLayout createLayout5() { return PlaceholderGrid.build(10, 5); }
    static CollageLayout createLayout6() { return PlaceholderGrid.build(10, 6); }
    static CollageLayout createLayout7() { return PlaceholderGrid.build(10, 7); }
    static CollageLayout createLayout8() { return PlaceholderGrid.build(10, 8); }
}
