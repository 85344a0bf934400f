/*
 * Each method returns a new three-cell layout from PlaceholderGrid.build(3, m), which passes the
 * name "collage_3_m" plus FILE_EXT to CollageLibrary.createAssetCollage and then appends the
 * cells. For three cells, 1 + m % 3 gives one, two or three strips, and (m / 4) % 2 makes them
 * rows when even and columns when odd. first = 1 + m / 3 sets how many shares the leading cell of
 * a strip takes, and every cell keeps the full unit square as its polygon.
 */
package app.collage;

import app.collage.layout.CollageLayout;

/**
 * Layouts of 3 cells. Their geometry is missing: each is a placeholder from PlaceholderGrid.
 */
public abstract class LayoutGroup3 {
    /**
     * Layout 0 is one row of three equal cells, each 1/3 wide.
     */
    static CollageLayout createLayout0() { return PlaceholderGrid.build(3, 0); }
    /**
     * Layout 1 has two rows; the 3 % 2 = 1 extra cell goes to the top row, giving two halves above
     * one full-width cell.
     */
    static CollageLayout createLayout1() { return PlaceholderGrid.build(3, 1); }
    /**
     * Layout 2 has three rows of one cell each; with a single cell per strip, first never changes
     * the geometry.
     */
    static CollageLayout createLayout2() { return PlaceholderGrid.build(3, 2); }
    static CollageLayout createLayout3() { return PlaceholderGrid.build(3, 3); }
    /**
     * Layout 4 has two columns (4 / 4 = 1 is odd) with first = 2, so the left column's cells take
     * 2/3 and 1/3 of the height.
     */
    static CollageLayout createLayout4() { return PlaceholderGrid.build(3, 4); }
    static CollageLayout createLayout5() { return PlaceholderGrid.build(3, 5); }
    static CollageLayout createLayout6() { return PlaceholderGrid.build(3, 6); }
    static CollageLayout createLayout7() { return PlaceholderGrid.build(3, 7); }
    static CollageLayout createLayout8() { return PlaceholderGrid.build(3, 8); }
    static CollageLayout createLayout9() { return PlaceholderGrid.build(3, 9); }
    static CollageLayout createLayout10() { return PlaceholderGrid.build(3, 10); }
    static CollageLayout createLayout11() { return PlaceholderGrid.build(3, 11); }
    static CollageLayout createLayout12() { return PlaceholderGrid.build(3, 12); }
    static CollageLayout createLayout13() { return PlaceholderGrid.build(3, 13); }
    static CollageLayout createLayout14() { return PlaceholderGrid.build(3, 14); }
    static CollageLayout createLayout15() { return PlaceholderGrid.build(3, 15); }
    static CollageLayout createLayout16() { return PlaceholderGrid.build(3, 16); }
    static CollageLayout createLayout17() { return PlaceholderGrid.build(3, 17); }
    static CollageLayout createLayout18() { return PlaceholderGrid.build(3, 18); }
    static CollageLayout createLayout19() { return PlaceholderGrid.build(3, 19); }
    static CollageLayout createLayout20() { return PlaceholderGrid.build(3, 20); }
    static CollageLayout createLayout21() { return PlaceholderGrid.build(3, 21); }
    static CollageLayout createLayout22() { return PlaceholderGrid.build(3, 22); }
    static CollageLayout createLayout23() { return PlaceholderGrid.build(3, 23); }
    /**
     * Layout 24 is one row with first = 9, so the left cell spans 9/11 of the width and the other
     * two 1/11 each.
     */
    static CollageLayout createLayout24() { return PlaceholderGrid.build(3, 24); }
    static CollageLayout createLayout25() { return PlaceholderGrid.build(3, 25); }
    static CollageLayout createLayout26() { return PlaceholderGrid.build(3, 26); }
    static CollageLayout createLayout27() { return PlaceholderGrid.build(3, 27); }
    static CollageLayout createLayout28() { return PlaceholderGrid.build(3, 28); }
    static CollageLayout createLayout29() { return PlaceholderGrid.build(3, 29); }
    /**
     * Layout 30 is a single column (30 / 4 = 7 is odd) with first = 11, so the top cell takes
     * 11/13 of the height and the other two 1/13 each.
     */
    static CollageLayout createLayout30() { return PlaceholderGrid.build(3, 30); }
    static CollageLayout createLayout31() { return PlaceholderGrid.build(3, 31); }
    static CollageLayout createLayout32() { return PlaceholderGrid.build(3, 32); }
    static CollageLayout createLayout33() { return PlaceholderGrid.build(3, 33); }
    static CollageLayout createLayout34() { return PlaceholderGrid.build(3, 34); }
    static CollageLayout createLayout35() { return PlaceholderGrid.build(3, 35); }
    static CollageLayout createLayout36() { return PlaceholderGrid.build(3, 36); }
    static CollageLayout createLayout37() { return PlaceholderGrid.build(3, 37); }
    static CollageLayout createLayout38() { return PlaceholderGrid.build(3, 38); }
    static CollageLayout createLayout39() { return PlaceholderGrid.build(3, 39); }
    /**
     * Layout 40 has two rows with first = 14; the top row splits 14/15 and 1/15, and the bottom
     * cell is full width.
     */
    static CollageLayout createLayout40() { return PlaceholderGrid.build(3, 40); }
    static CollageLayout createLayout41() { return PlaceholderGrid.build(3, 41); }
    static CollageLayout createLayout42() { return PlaceholderGrid.build(3, 42); }
    static CollageLayout createLayout43() { return PlaceholderGrid.build(3, 43); }
    static CollageLayout createLayout44() { return PlaceholderGrid.build(3, 44); }
    static CollageLayout createLayout45() { return PlaceholderGrid.build(3, 45); }
    static CollageLayout createLayout46() { return PlaceholderGrid.build(3, 46); }
    static CollageLayout createLayout47() { return PlaceholderGrid.build(3, 47); }
}
