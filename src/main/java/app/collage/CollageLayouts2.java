package app.collage;

import app.collage.layout.CollageLayout;

/**
 * Layouts of 14 cells. Their geometry is missing: each is a placeholder from PlaceholderGrid.
 */
public abstract class CollageLayouts2 {
    static CollageLayout createCollage14Layout1() { return PlaceholderGrid.build(14, 1); }
    static CollageLayout createCollage14Layout2() { return PlaceholderGrid.build(14, 2); }
    static CollageLayout createCollage14Layout3() { return PlaceholderGrid.build(14, 3); }
    static CollageLayout createCollage14Layout4() { return PlaceholderGrid.build(14, 4); }
    static CollageLayout createCollage14Layout5() { return PlaceholderGrid.build(14, 5); }
    static CollageLayout createCollage14Layout6() { return PlaceholderGrid.build(14, 6); }
    static CollageLayout createCollage14Layout7() { return PlaceholderGrid.build(14, 7); }
    static CollageLayout createCollage14Layout8() { return PlaceholderGrid.build(14, 8); }
    static CollageLayout createCollage14Layout9() { return PlaceholderGrid.build(14, 9); }
    static CollageLayout createCollage14Layout10() { return PlaceholderGrid.build(14, 10); }
}
