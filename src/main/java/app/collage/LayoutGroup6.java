/*
 * Each method returns a new six-cell layout from PlaceholderGrid.build(6, m), with cells numbered
 * strip by strip from index 0.
 */
package app.collage;

import app.collage.layout.CollageLayout;

/**
 * Layouts of 6 cells. Their geometry is missing: each is a placeholder from PlaceholderGrid.
 */
public abstract class LayoutGroup6 {
    /**
     * Layout 0 is one row of six cells, each 1/6 wide.
     */
    static CollageLayout createLayout0() { return PlaceholderGrid.build(6, 0); }
    static CollageLayout createLayout1() { return PlaceholderGrid.build(6, 1); }
    static CollageLayout createLayout2() { return PlaceholderGrid.build(6, 2); }
    static CollageLayout createLayout3() { return PlaceholderGrid.build(6, 3); }
    static CollageLayout createLayout4() { return PlaceholderGrid.build(6, 4); }
    /**
     * Layout 5 has two columns of three (5 / 4 = 1 is odd) with first = 2, so each column splits
     * 2/4, 1/4 and 1/4 of the height.
     */
    static CollageLayout createLayout5() { return PlaceholderGrid.build(6, 5); }
    static CollageLayout createLayout6() { return PlaceholderGrid.build(6, 6); }
    static CollageLayout createLayout7() { return PlaceholderGrid.build(6, 7); }
    static CollageLayout createLayout8() { return PlaceholderGrid.build(6, 8); }
    static CollageLayout createLayout9() { return PlaceholderGrid.build(6, 9); }
    static CollageLayout createLayout10() { return PlaceholderGrid.build(6, 10); }
    static CollageLayout createLayout11() { return PlaceholderGrid.build(6, 11); }
    static CollageLayout createLayout12() { return PlaceholderGrid.build(6, 12); }
    static CollageLayout createLayout13() { return PlaceholderGrid.build(6, 13); }
    /**
     * Layout 14 has three columns of two with first = 4, each split 4/5 and 1/5 of the height.
     */
    static CollageLayout createLayout14() { return PlaceholderGrid.build(6, 14); }
}
