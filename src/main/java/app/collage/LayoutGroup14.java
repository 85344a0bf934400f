/*
 * Ten static factories, numbered 1 to 10, each return the CollageLayout that PlaceholderGrid.build
 * gives for the cell count 14 and the factory's own number. The class holds no fields, and each
 * factory only forwards to that one call.
 */
package app.collage;

import app.collage.layout.CollageLayout;

/**
 * Layouts of 14 cells. Their geometry is missing: each is a placeholder from PlaceholderGrid.
 */
public abstract class LayoutGroup14 {
    /**
     * The second argument repeats the method's number, from 1 here to 10 below, so keep the two
     * equal when adding or renaming a factory.
     */
    static CollageLayout createLayout1() { return PlaceholderGrid.build(14, 1); }
    static CollageLayout createLayout2() { return PlaceholderGrid.build(14, 2); }
    static CollageLayout createLayout3() { return PlaceholderGrid.build(14, 3); }
    static CollageLayout createLayout4() { return PlaceholderGrid.build(14, 4); }
    static CollageLayout createLayout5() { return PlaceholderGrid.build(14, 5); }
    static CollageLayout createLayout6() { return PlaceholderGrid.build(14, 6); }
    static CollageLayout createLayout7() { return PlaceholderGrid.build(14, 7); }
    static CollageLayout createLayout8() { return PlaceholderGrid.build(14, 8); }
    static CollageLayout createLayout9() { return PlaceholderGrid.build(14, 9); }
    static CollageLayout createLayout10() { return PlaceholderGrid.build(14, 10); }
}
