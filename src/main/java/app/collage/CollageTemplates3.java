package app.collage;

import app.collage.layout.CollageLayout;

/**
 * Layouts of 12 cells. Their geometry is missing: each is a placeholder from PlaceholderGrid.
 */
public abstract class CollageTemplates3 {
    static CollageLayout loadCollageLayout1() { return PlaceholderGrid.build(12, 1); }
    static CollageLayout loadCollageLayout2() { return PlaceholderGrid.build(12, 2); }
    static CollageLayout loadCollageLayout3() { return PlaceholderGrid.build(12, 3); }
    static CollageLayout loadCollageLayout4() { return PlaceholderGrid.build(12, 4); }
    static CollageLayout loadCollageLayout5() { return PlaceholderGrid.build(12, 5); }
    static CollageLayout loadCollageLayout6() { return PlaceholderGrid.build(12, 6); }
    static CollageLayout loadCollageLayout7() { return PlaceholderGrid.build(12, 7); }
    static CollageLayout loadCollageLayout8() { return PlaceholderGrid.build(12, 8); }
    static CollageLayout loadCollageLayout9() { return PlaceholderGrid.build(12, 9); }
    static CollageLayout loadCollageLayout10() { return PlaceholderGrid.build(12, 10); }
}
