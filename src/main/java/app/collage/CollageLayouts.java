package app.collage;

import app.collage.layout.CollageLayout;

/**
 * Layouts of 15 cells. Their geometry is missing: each is a placeholder from PlaceholderGrid.
 */
public abstract class CollageLayouts {
    static CollageLayout createCollage15_1() { return PlaceholderGrid.build(15, 1); }
    static CollageLayout createCollage15_2() { return PlaceholderGrid.build(15, 2); }
    static CollageLayout createCollage15_3() { return PlaceholderGrid.build(15, 3); }
    static CollageLayout createCollage15_4() { return PlaceholderGrid.build(15, 4); }
    static CollageLayout createCollage15_5() { return PlaceholderGrid.build(15, 5); }
    static CollageLayout createCollage15_6() { return PlaceholderGrid.build(15, 6); }
    static CollageLayout createCollage15_7() { return PlaceholderGrid.build(15, 7); }
    static CollageLayout createCollage15_8() { return PlaceholderGrid.build(15, 8); }
    static CollageLayout createCollage15_9() { return PlaceholderGrid.build(15, 9); }
    static CollageLayout createCollage15_10() { return PlaceholderGrid.build(15, 10); }
}
