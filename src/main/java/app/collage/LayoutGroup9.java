/*
 * Each method returns a new nine-cell layout from PlaceholderGrid.build(9, m).
 */
package app.collage;

import app.collage.layout.CollageLayout;

/**
 * Layouts of 9 cells. Their geometry is missing: each is a placeholder from PlaceholderGrid.
 */
public abstract class LayoutGroup9 {
    static CollageLayout createLayout0() { return PlaceholderGrid.build(9, 0); }
    static CollageLayout createLayout1() { return PlaceholderGrid.build(9, 1); }
    /**
     * Layout 2 is three rows of three with first = 1, an even 3 by 3 grid.
     */
    static CollageLayout createLayout2() { return PlaceholderGrid.build(9, 2); }
    static CollageLayout createLayout3() { return PlaceholderGrid.build(9, 3); }
    static CollageLayout createLayout4() { return PlaceholderGrid.build(9, 4); }
    static CollageLayout createLayout5() { return PlaceholderGrid.build(9, 5); }
    static CollageLayout createLayout6() { return PlaceholderGrid.build(9, 6); }
    static CollageLayout createLayout7() { return PlaceholderGrid.build(9, 7); }
    static CollageLayout createLayout8() { return PlaceholderGrid.build(9, 8); }
    static CollageLayout createLayout9() { return PlaceholderGrid.build(9, 9); }
    static CollageLayout createLayout10() { return PlaceholderGrid.build(9, 10); }
    /**
     * Layout 11 has four rows of 3, 2, 2 and 2 cells with first = 3; the top row splits 3/5, 1/5
     * and 1/5, and the others 3/4 and 1/4.
     */
    static CollageLayout createLayout11() { return PlaceholderGrid.build(9, 11); }
}
