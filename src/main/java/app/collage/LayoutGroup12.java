/*
 * Holds ten static factories for 12-cell collages, numbered 1 to 10; each passes the count 12 and
 * its own number to PlaceholderGrid.build and returns the result.
 */
package app.collage;

import app.collage.layout.CollageLayout;

/**
 * Layouts of 12 cells. Their geometry is missing: each is a placeholder from PlaceholderGrid.
 */
public abstract class LayoutGroup12 {
    /**
     * Same numbering as LayoutGroup11, 1 to 10, with no createLayout0.
     */
    static CollageLayout createLayout1() { return PlaceholderGrid.build(12, 1); }
    static CollageLayout createLayout2() { return PlaceholderGrid.build(12, 2); }
    static CollageLayout createLayout3() { return PlaceholderGrid.build(12, 3); }
    static CollageLayout createLayout4() { return PlaceholderGrid.build(12, 4); }
    static CollageLayout createLayout5() { return PlaceholderGrid.build(12, 5); }
    static CollageLayout createLayout6() { return PlaceholderGrid.build(12, 6); }
    static CollageLayout createLayout7() { return PlaceholderGrid.build(12, 7); }
    static CollageLayout createLayout8() { return PlaceholderGrid.build(12, 8); }
    static CollageLayout createLayout9() { return PlaceholderGrid.build(12, 9); }
    /**
     * createLayout10 is the highest number this group offers.
     */
    static CollageLayout createLayout10() { return PlaceholderGrid.build(12, 10); }
}
