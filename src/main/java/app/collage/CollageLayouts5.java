package app.collage;

import app.collage.layout.CollageLayout;

/**
 * Layouts of 20 cells. Their geometry is missing: each is a placeholder from PlaceholderGrid.
 */
public abstract class CollageLayouts5 {
    static CollageLayout createCollage20Layout1() { return PlaceholderGrid.build(20, 1); }
    static CollageLayout createCollage20Layout2() { return PlaceholderGrid.build(20, 2); }
    static CollageLayout createCollage20Layout3() { return PlaceholderGrid.build(20, 3); }
    static CollageLayout createCollage20Layout4() { return PlaceholderGrid.build(20, 4); }
    static CollageLayout createCollage20Layout5() { return PlaceholderGrid.build(20, 5); }
    static CollageLayout createCollage20Layout6() { return PlaceholderGrid.build(20, 6); }
    static CollageLayout createCollage20Layout7() { return PlaceholderGrid.build(20, 7); }
    static CollageLayout createCollage20Layout8() { return PlaceholderGrid.build(20, 8); }
    static CollageLayout createCollage20Layout9() { return PlaceholderGrid.build(20, 9); }
}
