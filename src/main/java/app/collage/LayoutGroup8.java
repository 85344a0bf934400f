/*
 * Each method returns a new eight-cell layout from PlaceholderGrid.build(8, m), with 1 + m % 4
 * strips, laid out as rows or columns by the parity of m / 4.
 */
package app.collage;

import app.collage.layout.CollageLayout;

/**
 * Layouts of 8 cells. Their geometry is missing: each is a placeholder from PlaceholderGrid.
 */
public abstract class LayoutGroup8 {
    static CollageLayout createLayout0() { return PlaceholderGrid.build(8, 0); }
    static CollageLayout createLayout1() { return PlaceholderGrid.build(8, 1); }
    static CollageLayout createLayout2() { return PlaceholderGrid.build(8, 2); }
    /**
     * Layout 3 is four rows of two equal cells.
     */
    static CollageLayout createLayout3() { return PlaceholderGrid.build(8, 3); }
    static CollageLayout createLayout4() { return PlaceholderGrid.build(8, 4); }
    static CollageLayout createLayout5() { return PlaceholderGrid.build(8, 5); }
    /**
     * Layout 6 has three columns of 3, 3 and 2 cells with first = 2; a three-cell column splits
     * 2/4, 1/4 and 1/4 of the height, and the two-cell column 2/3 and 1/3.
     */
    static CollageLayout createLayout6() { return PlaceholderGrid.build(8, 6); }
    static CollageLayout createLayout7() { return PlaceholderGrid.build(8, 7); }
    static CollageLayout createLayout8() { return PlaceholderGrid.build(8, 8); }
    static CollageLayout createLayout9() { return PlaceholderGrid.build(8, 9); }
    static CollageLayout createLayout10() { return PlaceholderGrid.build(8, 10); }
    static CollageLayout createLayout11() { return PlaceholderGrid.build(8, 11); }
    static CollageLayout createLayout12() { return PlaceholderGrid.build(8, 12); }
    static CollageLayout createLayout13() { return PlaceholderGrid.build(8, 13); }
    static CollageLayout createLayout14() { return PlaceholderGrid.build(8, 14); }
    static CollageLayout createLayout15() { return PlaceholderGrid.build(8, 15); }
    /**
     * Layout 16 is one row (16 / 4 = 4 is even) with first = 5, so the left cell is 5/12 wide and
     * the other seven 1/12 each.
     */
    static CollageLayout createLayout16() { return PlaceholderGrid.build(8, 16); }
}
