package app.collage;

import android.graphics.PointF;

import app.collage.cell.CollageCell;
import app.collage.layout.CollageLayout;

/**
 * Builds the grid layouts whose geometry is missing. The geometry is a placeholder: layout number m
 * of n cells splits the collage into 1 + m % min(n, 4) equal rows (columns when m / 4 is odd), the
 * cells spread as evenly as possible over them, each a full rectangle; the first cell of a row is
 * 1 + m / min(n, 4) times as wide as the others, so that the layouts of one cell count differ.
 */
final class PlaceholderGrid {

    private PlaceholderGrid() {}

    static CollageLayout build(int cellCount, int number) {
        CollageLayout layout = CollageLibrary.createAssetCollage(
                "collage_" + cellCount + "_" + number + "." + CollageLibrary.FILE_EXT);
        int lines = 1 + number % Math.min(cellCount, 4);
        boolean columns = (number / 4) % 2 == 1;
        int first = 1 + number / Math.min(cellCount, 4);
        int index = 0;
        for (int line = 0; line < lines; line++) {
            int inLine = cellCount / lines + (line < cellCount % lines ? 1 : 0);
            float total = inLine - 1 + first;
            for (int k = 0; k < inLine; k++) {
                float a0 = (float) line / lines;
                float a1 = (float) (line + 1) / lines;
                float b0 = (k == 0 ? 0 : first + k - 1) / total;
                float b1 = (first + k) / total;
                CollageCell cell = new CollageCell();
                cell.index = index++;
                if (columns) {
                    cell.bounds.set(a0, b0, a1, b1);
                } else {
                    cell.bounds.set(b0, a0, b1, a1);
                }
                cell.points.add(new PointF(0f, 0f));
                cell.points.add(new PointF(1f, 0f));
                cell.points.add(new PointF(1f, 1f));
                cell.points.add(new PointF(0f, 1f));
                layout.getCells().add(cell);
            }
        }
        return layout;
    }
}
