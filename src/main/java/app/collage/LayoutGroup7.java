/*
 * Each method returns a new seven-cell layout from PlaceholderGrid.build(7, m).
 */
package app.collage;

import app.collage.layout.CollageLayout;

/**
 * Layouts of 7 cells. Their geometry is missing: each is a placeholder from PlaceholderGrid.
 */
public abstract class LayoutGroup7 {
    static CollageLayout createLayout0() { return PlaceholderGrid.build(7, 0); }
    static CollageLayout createLayout1() { return PlaceholderGrid.build(7, 1); }
    static CollageLayout createLayout2() { return PlaceholderGrid.build(7, 2); }
    /**
     * Layout 3 has four rows; the 7 % 4 = 3 extra cells go to the top three, giving 2, 2, 2 and 1
     * cells.
     */
    static CollageLayout createLayout3() { return PlaceholderGrid.build(7, 3); }
    static CollageLayout createLayout4() { return PlaceholderGrid.build(7, 4); }
    static CollageLayout createLayout5() { return PlaceholderGrid.build(7, 5); }
    static CollageLayout createLayout6() { return PlaceholderGrid.build(7, 6); }
    static CollageLayout createLayout7() { return PlaceholderGrid.build(7, 7); }
    static CollageLayout createLayout8() { return PlaceholderGrid.build(7, 8); }
    static CollageLayout createLayout9() { return PlaceholderGrid.build(7, 9); }
    /**
     * Layout 10 has rows of 3, 2 and 2 cells with first = 3, so the top row splits 3/5, 1/5 and
     * 1/5.
     */
    static CollageLayout createLayout10() { return PlaceholderGrid.build(7, 10); }
}
