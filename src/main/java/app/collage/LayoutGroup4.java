/*
 * Each method returns a new four-cell layout from PlaceholderGrid.build(4, m). Here m / 4 both
 * turns rows into columns when odd and sets first = 1 + m / 4, while 1 + m % 4 gives the strip
 * count.
 */
package app.collage;

import app.collage.layout.CollageLayout;

/**
 * Layouts of 4 cells. Their geometry is missing: each is a placeholder from PlaceholderGrid.
 */
public abstract class LayoutGroup4 {
    /**
     * Layout 0 is one row of four cells, each a quarter wide.
     */
    static CollageLayout createLayout0() { return PlaceholderGrid.build(4, 0); }
    static CollageLayout createLayout1() { return PlaceholderGrid.build(4, 1); }
    /**
     * Layout 2 has three rows; the 4 % 3 = 1 extra cell goes to the top row, so the rows hold 2, 1
     * and 1 cells.
     */
    static CollageLayout createLayout2() { return PlaceholderGrid.build(4, 2); }
    /**
     * Layout 4 is one column with first = 2, so the top cell takes 2/5 of the height and the other
     * three 1/5 each.
     */
    static CollageLayout createLayout4() { return PlaceholderGrid.build(4, 4); }
    static CollageLayout createLayout5() { return PlaceholderGrid.build(4, 5); }
    static CollageLayout createLayout6() { return PlaceholderGrid.build(4, 6); }
    static CollageLayout createLayout7() { return PlaceholderGrid.build(4, 7); }
    static CollageLayout createLayout8() { return PlaceholderGrid.build(4, 8); }
    static CollageLayout createLayout9() { return PlaceholderGrid.build(4, 9); }
    static CollageLayout createLayout10() { return PlaceholderGrid.build(4, 10); }
    static CollageLayout createLayout11() { return PlaceholderGrid.build(4, 11); }
    static CollageLayout createLayout12() { return PlaceholderGrid.build(4, 12); }
    static CollageLayout createLayout13() { return PlaceholderGrid.build(4, 13); }
    static CollageLayout createLayout14() { return PlaceholderGrid.build(4, 14); }
    static CollageLayout createLayout15() { return PlaceholderGrid.build(4, 15); }
    static CollageLayout createLayout16() { return PlaceholderGrid.build(4, 16); }
    /**
     * Layout 17 is two rows of two with first = 5, so each row splits 5/6 and 1/6 of the width.
     */
    static CollageLayout createLayout17() { return PlaceholderGrid.build(4, 17); }
    static CollageLayout createLayout18() { return PlaceholderGrid.build(4, 18); }
    static CollageLayout createLayout19() { return PlaceholderGrid.build(4, 19); }
    static CollageLayout createLayout20() { return PlaceholderGrid.build(4, 20); }
    static CollageLayout createLayout21() { return PlaceholderGrid.build(4, 21); }
    static CollageLayout createLayout22() { return PlaceholderGrid.build(4, 22); }
    static CollageLayout createLayout23() { return PlaceholderGrid.build(4, 23); }
    static CollageLayout createLayout24() { return PlaceholderGrid.build(4, 24); }
    static CollageLayout createLayout25() { return PlaceholderGrid.build(4, 25); }
}
