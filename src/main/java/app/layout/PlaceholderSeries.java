package app.layout;

import java.util.ArrayList;
import java.util.List;

import app.collage.cell.CollageCell;
import app.collage.layout.CollageLayout;

/**
 * Builds the templates of the series whose tables are missing (100, 300, 700, 900, 1000). The
 * geometry is a placeholder: the slots of a template sit in a plain grid on a 1080 x 1080 frame,
 * each with its own mask, named like those of the other series ("0_<n>_bg.webp", "0_<n>_<i>.webp").
 */
final class PlaceholderSeries {
    private static final int FRAME = 1080;
    private static final int GAP = 40;

    private PlaceholderSeries() {}

    /** One template per slot count, numbered from first: 0_first, 0_first+1, ... */
    static List<CollageLayout> build(int first, int... slotCounts) {
        List<CollageLayout> layouts = new ArrayList<>();
        for (int t = 0; t < slotCounts.length; t++) {
            String prefix = "0_" + (first + t);
            CollageLayout layout = new CollageLayout();
            layout.setBackgroundPath("assets://template/" + prefix + "_bg.webp");
            layout.setPreviewPath("assets://template/" + prefix + "_bg.webp");
            layout.setTemplateId(prefix);
            int count = slotCounts[t];
            int columns = (int) Math.ceil(Math.sqrt(count));
            int rows = (count + columns - 1) / columns;
            for (int i = 0; i < count; i++) {
                CollageCell cell = new CollageCell();
                cell.index = i;
                cell.maskPath = "assets://template/" + prefix + "_" + i + ".webp";
                cell.x = (i % columns) * FRAME / columns + GAP;
                cell.y = (i / columns) * FRAME / rows + GAP;
                layout.getCells().add(cell);
            }
            layouts.add(layout);
        }
        return layouts;
    }
}
