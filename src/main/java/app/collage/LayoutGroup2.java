/*
 * Each method returns a new two-cell layout from PlaceholderGrid.build(2, m). With two cells, m %
 * 2 picks one strip or two, and (m / 4) % 2 picks rows or columns.
 */
package app.collage;

import app.collage.layout.CollageLayout;

/**
 * Layouts of 2 cells. Their geometry is missing: each is a placeholder from PlaceholderGrid.
 */
public abstract class LayoutGroup2 {
    /**
     * Layout 0 is one row holding both cells; first = 1, so each is half the width.
     */
    static CollageLayout createLayout0() { return PlaceholderGrid.build(2, 0); }
    static CollageLayout createLayout1() { return PlaceholderGrid.build(2, 1); }
    static CollageLayout createLayout2() { return PlaceholderGrid.build(2, 2); }
    static CollageLayout createLayout3() { return PlaceholderGrid.build(2, 3); }
    static CollageLayout createLayout4() { return PlaceholderGrid.build(2, 4); }
    static CollageLayout createLayout5() { return PlaceholderGrid.build(2, 5); }
    static CollageLayout createLayout6() { return PlaceholderGrid.build(2, 6); }
    /**
     * Layout 7 is two columns (7 / 4 = 1 is odd) of one cell each, so first = 4 has no effect.
     */
    static CollageLayout createLayout7() { return PlaceholderGrid.build(2, 7); }
    static CollageLayout createLayout8() { return PlaceholderGrid.build(2, 8); }
    static CollageLayout createLayout9() { return PlaceholderGrid.build(2, 9); }
    static CollageLayout createLayout10() { return PlaceholderGrid.build(2, 10); }
    static CollageLayout createLayout11() { return PlaceholderGrid.build(2, 11); }
}
