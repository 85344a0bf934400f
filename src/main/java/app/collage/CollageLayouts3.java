package app.collage;

import app.collage.layout.CollageLayout;

/**
 * Layouts of 16 cells. Their geometry is missing: each is a placeholder from PlaceholderGrid.
 */
public abstract class CollageLayouts3 {
    static CollageLayout load16CellLayout1() { return PlaceholderGrid.build(16, 1); }
    static CollageLayout load16CellLayout2() { return PlaceholderGrid.build(16, 2); }
    static CollageLayout load16CellLayout3() { return PlaceholderGrid.build(16, 3); }
    static CollageLayout load16CellLayout4() { return PlaceholderGrid.build(16, 4); }
    static CollageLayout load16CellLayout5() { return PlaceholderGrid.build(16, 5); }
    static CollageLayout load16CellLayout6() { return PlaceholderGrid.build(16, 6); }
    static CollageLayout load16CellLayout7() { return PlaceholderGrid.build(16, 7); }
    static CollageLayout load16CellLayout8() { return PlaceholderGrid.build(16, 8); }
}
