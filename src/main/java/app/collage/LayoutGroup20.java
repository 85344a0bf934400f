/*
 * Each method returns a new 20-cell layout from PlaceholderGrid.build(20, m); cell indexes run
 * strip by strip.
 */
package app.collage;

import app.collage.layout.CollageLayout;

/**
 * Layouts of 20 cells. Their geometry is missing: each is a placeholder from PlaceholderGrid.
 */
public abstract class LayoutGroup20 {
    static CollageLayout createLayout1() { return PlaceholderGrid.build(20, 1); }
    static CollageLayout createLayout2() { return PlaceholderGrid.build(20, 2); }
    /**
     * Layout 3 is 1 + 3 % 4 = 4 rows of 5 equal cells, since first = 1.
     */
    static CollageLayout createLayout3() { return PlaceholderGrid.build(20, 3); }
    static CollageLayout createLayout4() { return PlaceholderGrid.build(20, 4); }
    static CollageLayout createLayout5() { return PlaceholderGrid.build(20, 5); }
    static CollageLayout createLayout6() { return PlaceholderGrid.build(20, 6); }
    static CollageLayout createLayout7() { return PlaceholderGrid.build(20, 7); }
    static CollageLayout createLayout8() { return PlaceholderGrid.build(20, 8); }
    /**
     * Layout 9 is 2 rows of 10 with first = 3, so each row's first cell spans 3/12 and the rest
     * 1/12 each.
     */
    static CollageLayout createLayout9() { return PlaceholderGrid.build(20, 9); }
}
