/*
 * Each method returns a new five-cell layout from PlaceholderGrid.build(5, m). It has 1 + m % 4
 * strips, rows when m / 4 is even and columns when odd, and first = 1 + m / 4. Five cells never
 * divide evenly over two to four strips, so the leading strips get one extra cell each.
 */
package app.collage;

import app.collage.layout.CollageLayout;

/**
 * Layouts of 5 cells. Their geometry is missing: each is a placeholder from PlaceholderGrid.
 */
public abstract class LayoutGroup5 {
    static CollageLayout createLayout0() { return PlaceholderGrid.build(5, 0); }
    /**
     * Layout 1 has two rows, 3 cells above and 2 below, equal within each row.
     */
    static CollageLayout createLayout1() { return PlaceholderGrid.build(5, 1); }
    /**
     * Layout 2 has 5 % 3 = 2 extra cells, so the three rows hold 2, 2 and 1 cells.
     */
    static CollageLayout createLayout2() { return PlaceholderGrid.build(5, 2); }
    static CollageLayout createLayout3() { return PlaceholderGrid.build(5, 3); }
    /**
     * Layout 4 is one column with first = 2; the top cell takes 2/6 of the height and the other
     * four 1/6 each.
     */
    static CollageLayout createLayout4() { return PlaceholderGrid.build(5, 4); }
    static CollageLayout createLayout5() { return PlaceholderGrid.build(5, 5); }
    static CollageLayout createLayout6() { return PlaceholderGrid.build(5, 6); }
    static CollageLayout createLayout7() { return PlaceholderGrid.build(5, 7); }
    static CollageLayout createLayout8() { return PlaceholderGrid.build(5, 8); }
    static CollageLayout createLayout9() { return PlaceholderGrid.build(5, 9); }
    static CollageLayout createLayout10() { return PlaceholderGrid.build(5, 10); }
    static CollageLayout createLayout11() { return PlaceholderGrid.build(5, 11); }
    static CollageLayout createLayout12() { return PlaceholderGrid.build(5, 12); }
    static CollageLayout createLayout13() { return PlaceholderGrid.build(5, 13); }
    static CollageLayout createLayout14() { return PlaceholderGrid.build(5, 14); }
    static CollageLayout createLayout15() { return PlaceholderGrid.build(5, 15); }
    static CollageLayout createLayout16() { return PlaceholderGrid.build(5, 16); }
    static CollageLayout createLayout17() { return PlaceholderGrid.build(5, 17); }
    /**
     * Layout 18 has rows of 2, 2 and 1 cells with first = 5, so the two-cell rows split 5/6 and
     * 1/6.
     */
    static CollageLayout createLayout18() { return PlaceholderGrid.build(5, 18); }
    static CollageLayout createLayout19() { return PlaceholderGrid.build(5, 19); }
    static CollageLayout createLayout20() { return PlaceholderGrid.build(5, 20); }
    static CollageLayout createLayout21() { return PlaceholderGrid.build(5, 21); }
    static CollageLayout createLayout22() { return PlaceholderGrid.build(5, 22); }
    static CollageLayout createLayout23() { return PlaceholderGrid.build(5, 23); }
    static CollageLayout createLayout24() { return PlaceholderGrid.build(5, 24); }
    static CollageLayout createLayout25() { return PlaceholderGrid.build(5, 25); }
    static CollageLayout createLayout26() { return PlaceholderGrid.build(5, 26); }
    static CollageLayout createLayout27() { return PlaceholderGrid.build(5, 27); }
    static CollageLayout createLayout28() { return PlaceholderGrid.build(5, 28); }
    static CollageLayout createLayout29() { return PlaceholderGrid.build(5, 29); }
    static CollageLayout createLayout30() { return PlaceholderGrid.build(5, 30); }
    /**
     * Layout 31 has four columns (31 / 4 = 7 is odd); the first holds two cells at 8/9 and 1/9 of
     * the height, and the rest hold one each.
     */
    static CollageLayout createLayout31() { return PlaceholderGrid.build(5, 31); }
}
