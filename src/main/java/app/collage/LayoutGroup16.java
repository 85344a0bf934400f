/*
 * Eight static factories, numbered 1 to 8, each return the CollageLayout that
 * PlaceholderGrid.build gives for the cell count 16 and the factory's own number. The class holds
 * no fields.
 */
package app.collage;

import app.collage.layout.CollageLayout;

/**
 * Layouts of 16 cells. Their geometry is missing: each is a placeholder from PlaceholderGrid.
 */
public abstract class LayoutGroup16 {
    /**
     * The second argument repeats the method's number, from 1 here to 8 below, so keep the two
     * equal.
     */
    static CollageLayout createLayout1() { return PlaceholderGrid.build(16, 1); }
    static CollageLayout createLayout2() { return PlaceholderGrid.build(16, 2); }
    static CollageLayout createLayout3() { return PlaceholderGrid.build(16, 3); }
    static CollageLayout createLayout4() { return PlaceholderGrid.build(16, 4); }
    static CollageLayout createLayout5() { return PlaceholderGrid.build(16, 5); }
    static CollageLayout createLayout6() { return PlaceholderGrid.build(16, 6); }
    static CollageLayout createLayout7() { return PlaceholderGrid.build(16, 7); }
    static CollageLayout createLayout8() { return PlaceholderGrid.build(16, 8); }
}
