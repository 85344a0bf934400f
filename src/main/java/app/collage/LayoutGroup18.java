/*
 * Builds ten fixed collage layouts that each hold eighteen photo cells. Each builder asks
 * CollageLibrary.createAssetCollage for a base layout named after a webp asset, then appends cells
 * through addCell in index order 0 to 17. Cell bounds are fractions of the whole collage, from 0
 * to 1 on each axis, so one template fits any output size. Neighbouring cells reuse the same
 * literal for a shared edge, such as 0.3333, so no gap or overlap opens between them. Each builder
 * returns its layout to the caller without keeping any shared state.
 */
package app.collage;

import android.graphics.PointF;
import app.collage.layout.CollageLayout;
import app.collage.cell.CollageCell;

/**
 * Has only static members, so nothing needs an instance; the builders are package-private and are
 * reached from elsewhere in app.collage.
 */
public abstract class LayoutGroup18 {

    /**
     * Creates one cell and appends it to the layout's cell list, so the call order decides list
     * order; every builder passes idx equal to that position. Bounds are collage fractions in
     * left, top, right, bottom order. The four points are a unit square local to the cell, given
     * as top-left, top-right, bottom-right, bottom-left when y grows downward, and they are the
     * same for every cell here.
     */
    private static void addCell(CollageLayout layout, int idx,
                                 float left, float top, float right, float bottom) {
        CollageCell cell = new CollageCell();
        cell.index = idx;
        cell.bounds.set(left, top, right, bottom);
        cell.points.add(new PointF(0f, 0f));
        cell.points.add(new PointF(1f, 0f));
        cell.points.add(new PointF(1f, 1f));
        cell.points.add(new PointF(0f, 1f));
        layout.getCells().add(cell);
    }

    static CollageLayout buildTemplate1() {
        CollageLayout result = CollageLibrary.createAssetCollage("collage_18_1.webp");
        // Edges are written as twelfths of the width. The float cast comes before the division, so
        // (float)0/S stays a float division; for example 1.5/12 = 0.125 and 10.5/12 = 0.875.
        final int S = 12;

        // The left column, 0 to 0.125 wide, is split into three cells of about a third of the
        // height each.
        addCell(result,  0, (float)0/S,     (float)0/(S),       (float)1.5f/S,  0.3333f);
        addCell(result,  1, (float)0/S,     0.3333f,            (float)1.5f/S,  0.6666f);
        addCell(result,  2, (float)0/S,     0.6666f,            (float)1.5f/S,  (float)12.0f/S);

        // The centre spans 0.125 to 0.875 as three columns 0.25 wide and four rows 0.25 high,
        // which gives cells 3 to 14 in row-major order.
        addCell(result,  3, (float)1.5f/S,  (float)0/S,         (float)4.5f/S,  (float)3.0f/S);
        addCell(result,  4, (float)4.5f/S,  (float)(0)/S,       (float)7.5f/S,  (float)3.0f/S);
        addCell(result,  5, (float)7.5f/S,  (float)0/S,         (float)10.5f/S, (float)3.0f/S);

        addCell(result,  6, (float)1.5f/S,  (float)3.0f/S,      (float)4.5f/S,  (float)6.0f/S);
        addCell(result,  7, (float)4.5f/S,  (float)3.0f/S,      (float)7.5f/S,  (float)6.0f/S);
        addCell(result,  8, (float)7.5f/S,  (float)3.0f/S,      (float)10.5f/S, (float)6.0f/S);

        addCell(result,  9, (float)1.5f/S,  (float)6.0f/S,      (float)4.5f/S,  (float)9.0f/S);
        addCell(result, 10, (float)4.5f/S,  (float)6.0f/S,      (float)7.5f/S,  (float)9.0f/S);
        addCell(result, 11, (float)7.5f/S,  (float)6.0f/S,      (float)10.5f/S, (float)9.0f/S);

        addCell(result, 12, (float)1.5f/S,  (float)9.0f/S,      (float)4.5f/S,  (float)12.0f/S);
        addCell(result, 13, (float)4.5f/S,  (float)9.0f/S,      (float)7.5f/S,  (float)12.0f/S);
        addCell(result, 14, (float)7.5f/S,  (float)9.0f/S,      (float)10.5f/S, (float)12.0f/S);

        // The right column, 0.875 to 1, mirrors the left one, so the total is 3 + 12 + 3 = 18
        // cells.
        addCell(result, 15, (float)10.5f/S, (float)0/S,         (float)12f/S,   0.3333f);
        addCell(result, 16, (float)10.5f/S, 0.3333f,            (float)12f/S,   0.6666f);
        addCell(result, 17, (float)10.5f/S, 0.6666f,            (float)12f/S,   (float)12.0f/S);
        return result;
    }

    static CollageLayout buildTemplate2() {
        CollageLayout result = CollageLibrary.createAssetCollage("collage_18_2.webp");

        // Six columns about a sixth wide, in three rows. The rows are 0.3, 0.4 and 0.3 high, so
        // the middle row is the tallest.
        addCell(result,  0, 0f, 0f, 0.1666f, 0.3f);
        addCell(result,  1, 0.1666f, 0f, 0.3333f, 0.3f);
        addCell(result,  2, 0.3333f, 0f, 0.5f, 0.3f);
        addCell(result,  3, 0.5f, 0f, 0.6666f, 0.3f);
        addCell(result,  4, 0.6666f, 0f, 0.8333f, 0.3f);
        addCell(result,  5, 0.8333f, 0f, 1f, 0.3f);

        addCell(result,  6, 0f, 0.3f, 0.1666f, 0.7f);
        addCell(result,  7, 0.1666f, 0.3f, 0.3333f, 0.7f);
        addCell(result,  8, 0.3333f, 0.3f, 0.5f, 0.7f);
        addCell(result,  9, 0.5f, 0.3f, 0.6666f, 0.7f);
        addCell(result, 10, 0.6666f, 0.3f, 0.8333f, 0.7f);
        addCell(result, 11, 0.8333f, 0.3f, 1f, 0.7f);

        addCell(result, 12, 0f, 0.7f, 0.1666f, 1f);
        addCell(result, 13, 0.1666f, 0.7f, 0.3333f, 1f);
        addCell(result, 14, 0.3333f, 0.7f, 0.5f, 1f);
        addCell(result, 15, 0.5f, 0.7f, 0.6666f, 1f);
        addCell(result, 16, 0.6666f, 0.7f, 0.8333f, 1f);
        addCell(result, 17, 0.8333f, 0.7f, 1f, 1f);

        return result;
    }

    static CollageLayout buildTemplate3() {
        CollageLayout result = CollageLibrary.createAssetCollage("collage_18_3.webp");

        // The top row, 0 to 0.31 high, has a wide centre cell from 1/5 to 4/5 between two
        // fifth-wide cells.
        addCell(result,  0, 0f, 0f, 1f/5f, 0.31f);
        addCell(result,  1, 1f/5f, 0f, 4f/5f, 0.31f);
        addCell(result,  2, 4f/5f, 0f, 5f/5f, 0.31f);

        // Three rows of five equal columns follow, each 0.23 high: 0.31 to 0.54 to 0.77 to 1. That
        // makes 3 + 15 = 18 cells.
        addCell(result,  3, 0f, 0.31f, 1f/5f, 0.54f);
        addCell(result,  4, 1f/5f, 0.31f, 2f/5f, 0.54f);
        addCell(result,  5, 2f/5f, 0.31f, 3f/5f, 0.54f);
        addCell(result,  6, 3f/5f, 0.31f, 4f/5f, 0.54f);
        addCell(result,  7, 4f/5f, 0.31f, 5f/5f, 0.54f);

        addCell(result,  8, 0f, 0.54f, 1f/5f, 0.77f);
        addCell(result,  9, 1f/5f, 0.54f, 2f/5f, 0.77f);
        addCell(result, 10, 2f/5f, 0.54f, 3f/5f, 0.77f);
        addCell(result, 11, 3f/5f, 0.54f, 4f/5f, 0.77f);
        addCell(result, 12, 4f/5f, 0.54f, 5f/5f, 0.77f);

        addCell(result, 13, 0f, 0.77f, 1f/5f, 1f);
        addCell(result, 14, 1f/5f, 0.77f, 2f/5f, 1f);
        addCell(result, 15, 2f/5f, 0.77f, 3f/5f, 1f);
        addCell(result, 16, 3f/5f, 0.77f, 4f/5f, 1f);
        addCell(result, 17, 4f/5f, 0.77f, 5f/5f, 1f);

        return result;
    }

    static CollageLayout buildTemplate4() {
        CollageLayout result = CollageLibrary.createAssetCollage("collage_18_4.webp");

        // Five equal columns. The first three rows are 0.23 high and the last is 0.31 high, from
        // 0.69 to 1.
        addCell(result,  0, 0f, 0f, 1f/5f, 0.23f);
        addCell(result,  1, 1f/5f, 0f, 2f/5f, 0.23f);
        addCell(result,  2, 2f/5f, 0f, 3f/5f, 0.23f);
        addCell(result,  3, 3f/5f, 0f, 4f/5f, 0.23f);
        addCell(result,  4, 4f/5f, 0f, 5f/5f, 0.23f);

        addCell(result,  5, 0f, 0.23f, 1f/5f, 0.46f);
        addCell(result,  6, 1f/5f, 0.23f, 2f/5f, 0.46f);
        addCell(result,  7, 2f/5f, 0.23f, 3f/5f, 0.46f);
        addCell(result,  8, 3f/5f, 0.23f, 4f/5f, 0.46f);
        addCell(result,  9, 4f/5f, 0.23f, 5f/5f, 0.46f);

        addCell(result, 10, 0f, 0.46f, 1f/5f, 0.69f);
        addCell(result, 11, 1f/5f, 0.46f, 2f/5f, 0.69f);
        addCell(result, 12, 2f/5f, 0.46f, 3f/5f, 0.69f);
        addCell(result, 13, 3f/5f, 0.46f, 4f/5f, 0.69f);
        addCell(result, 14, 4f/5f, 0.46f, 5f/5f, 0.69f);

        addCell(result, 15, 0f, 0.69f, 1f/5f, 1f);
        addCell(result, 16, 1f/5f, 0.69f, 2f/5f, 1f);
        // The last cell runs from 2/5 to the right edge, three columns wide. The bottom row
        // therefore holds only three cells, for 15 + 3 = 18.
        addCell(result, 17, 2f/5f, 0.69f, 1f, 1f);

        return result;
    }

    static CollageLayout buildTemplate5() {
        CollageLayout result = CollageLibrary.createAssetCollage("collage_18_5.webp");

        // Four equal columns. The rows run 0 to 0.22, then 0.22 to 0.43, then 0.43 to 0.64.
        addCell(result,  0, 0f, 0f, 1f/4f, 0.22f);
        addCell(result,  1, 1f/4f, 0f, 2f/4f, 0.22f);
        addCell(result,  2, 2f/4f, 0f, 3f/4f, 0.22f);
        addCell(result,  3, 3f/4f, 0f, 4f/4f, 0.22f);

        addCell(result,  4, 0f, 0.22f, 1f/4f, 0.43f);
        addCell(result,  5, 1f/4f, 0.22f, 2f/4f, 0.43f);
        addCell(result,  6, 2f/4f, 0.22f, 3f/4f, 0.43f);
        addCell(result,  7, 3f/4f, 0.22f, 4f/4f, 0.43f);

        addCell(result,  8, 0f, 0.43f, 1f/4f, 0.64f);
        addCell(result,  9, 1f/4f, 0.43f, 2f/4f, 0.64f);
        addCell(result, 10, 2f/4f, 0.43f, 3f/4f, 0.64f);
        addCell(result, 11, 3f/4f, 0.43f, 4f/4f, 0.64f);

        // In the bottom band from 0.64 to 1, the first two columns are split at 0.82 and numbered
        // top then bottom within each column. The last two columns, cells 16 and 17, each fill the
        // whole band.
        addCell(result, 12, 0f, 0.64f, 1f/4f, 0.82f);
        addCell(result, 13, 0f, 0.82f, 1f/4f, 1f);
        addCell(result, 14, 1f/4f, 0.64f, 2f/4f, 0.82f);
        addCell(result, 15, 1f/4f, 0.82f, 2f/4f, 1f);
        addCell(result, 16, 2f/4f, 0.64f, 3f/4f, 1f);
        addCell(result, 17, 3f/4f, 0.64f, 4f/4f, 1f);

        return result;
    }

    static CollageLayout buildTemplate6() {
        CollageLayout result = CollageLibrary.createAssetCollage("collage_18_6.webp");

        // The first fifth-wide column is stacked into five cells with breaks at 0.2, 0.37, 0.54
        // and 0.71.
        addCell(result,  0, 0f, 0f, 1f/5f, 1f/5f);
        addCell(result,  1, 0f, 1f/5f, 1f/5f, 0.37f);
        addCell(result,  2, 0f, 0.37f, 1f/5f, 0.54f);
        addCell(result,  3, 0f, 0.54f, 1f/5f, 0.71f);
        addCell(result,  4, 0f, 0.71f, 1f/5f, 1f);

        // The second column has three cells, breaking at 1/4 and 0.71. The 0.71 line is reused
        // across the right side.
        addCell(result,  5, 1f/5f, 0f, 2f/5f, 1f/4f);
        addCell(result,  6, 1f/5f, 1f/4f, 2f/5f, 0.71f);
        addCell(result,  7, 1f/5f, 0.71f, 2f/5f, 1f/1f);

        // The right three fifths start with a row of three cells down to 1/4.
        addCell(result,  8, 2f/5f, 0f, 3f/5f, 1f/4f);
        addCell(result,  9, 3f/5f, 0f, 4f/5f, 1f/4f);
        addCell(result, 10, 4f/5f, 0f, 5f/5f, 1f/4f);

        // The middle band, 1/4 to 0.71, holds one cell two columns wide (0.4 to 0.8) beside a
        // single cell in the last column.
        addCell(result, 11, 2f/5f, 1f/4f, 4f/5f, 0.71f);

        addCell(result, 12, 4f/5f, 1f/4f, 5f/5f, 0.71f);

        // In the bottom band, cell 13 fills its column, while the last two columns are halved at
        // 0.855, halfway between 0.71 and 1. The count is 5 + 3 + 3 + 2 + 5 = 18.
        addCell(result, 13, 2f/5f, 0.71f, 3f/5f, 1f/1f);
        addCell(result, 14, 3f/5f, 0.71f, 4f/5f, 0.855f);
        addCell(result, 15, 3f/5f, 0.855f, 4f/5f, 1f/1f);
        addCell(result, 16, 4f/5f, 0.71f, 5f/5f, 0.855f);
        addCell(result, 17, 4f/5f, 0.855f, 5f/5f, 1f/1f);

        return result;
    }

    static CollageLayout buildTemplate7() {
        CollageLayout result = CollageLibrary.createAssetCollage("collage_18_7.webp");

        // Three equal columns by six rows a sixth high, numbered row-major. Exact fractions such
        // as 3f/6f = 0.5 and 3f/3f = 1 are mixed with rounded decimals.
        addCell(result,  0, 0f, 0f, 0.3333f, 0.1666f);
        addCell(result,  1, 0.3333f, 0f, 0.6666f, 0.1666f);
        addCell(result,  2, 0.6666f, 0f, 3f/3f, 0.1666f);
        addCell(result,  3, 0f, 0.1666f, 0.3333f, 0.3333f);
        addCell(result,  4, 0.3333f, 0.1666f, 0.6666f, 0.3333f);
        addCell(result,  5, 0.6666f, 0.1666f, 3f/3f, 0.3333f);

        addCell(result,  6, 0f, 0.3333f, 0.3333f, 3f/6f);
        addCell(result,  7, 0.3333f, 0.3333f, 0.6666f, 3f/6f);
        addCell(result,  8, 0.6666f, 0.3333f, 3f/3f, 3f/6f);
        addCell(result,  9, 0f, 3f/6f, 0.3333f, 0.6666f);

        addCell(result, 10, 0.3333f, 3f/6f, 0.6666f, 0.6666f);
        addCell(result, 11, 0.6666f, 3f/6f, 3f/3f, 0.6666f);
        addCell(result, 12, 0f, 0.6666f, 0.3333f, 0.8333f);
        addCell(result, 13, 0.3333f, 0.6666f, 0.6666f, 0.8333f);
        addCell(result, 14, 0.6666f, 0.6666f, 3f/3f, 0.8333f);

        addCell(result, 15, 0f, 0.8333f, 0.3333f, 1f);
        addCell(result, 16, 0.3333f, 0.8333f, 0.6666f, 1f);
        addCell(result, 17, 0.6666f, 0.8333f, 3f/3f, 1f);

        return result;
    }

    static CollageLayout buildTemplate8() {
        CollageLayout result = CollageLibrary.createAssetCollage("collage_18_8.webp");

        // In the top half, column 0 to 0.25 holds two stacked cells. It is followed by two
        // half-height cells, 0.25 to 0.45 and 0.45 to 0.65.
        addCell(result,  0, 0f, 0f, 1f/4f, 1f/4f);
        addCell(result,  1, 0f, 1f/4f, 1f/4f, 2f/4f);
        addCell(result,  2, 1f/4f, 0f, 4.5f/10f, 2f/4f);
        addCell(result,  3, 4.5f/10f, 0f, 6.5f/10f, 2f/4f);
        // The span from 0.65 to 1 in the top half is a 2 by 2 block split at x 0.825 and y 0.25.
        // Cells 4 and 5 form the upper pair, and cells 6 and 7 the lower pair.
        addCell(result,  4, 6.5f/10f, 0f, 8.25f/10f, 1f/4f);
        addCell(result,  5, 8.25f/10f, 0f, 1f/1f, 1f/4f);
        addCell(result,  6, 6.5f/10f, 1f/4f, 8.25f/10f, 2f/4f);
        addCell(result,  7, 8.25f/10f, 1f/4f, 1f/1f, 2f/4f);

        // The row from 0.5 to 0.75 has five cells. The first quarter is halved at 0.125, and the
        // last cell spans 0.65 to 1.
        addCell(result,  8, 0f, 2f/4f, 1.25f/10f, 3f/4f);
        addCell(result,  9, 1.25f/10f, 2f/4f, 2.5f/10f, 3f/4f);
        addCell(result, 10, 2.5f/10f, 2f/4f, 4.5f/10f, 3f/4f);
        addCell(result, 11, 4.5f/10f, 2f/4f, 6.5f/10f, 3f/4f);
        addCell(result, 12, 6.5f/10f, 2f/4f, 1f/1f, 3f/4f);
        // The bottom row reuses the 0.25, 0.45 and 0.65 edges. Its last column, from 0.65 to 1, is
        // split at 0.875 into cells 16 and 17, so the layout has 8 + 5 + 5 = 18 cells.
        addCell(result, 13, 0f, 3f/4f, 2.5f/10f, 1f/1f);
        addCell(result, 14, 2.5f/10f, 3f/4f, 4.5f/10f, 1f/1f);
        addCell(result, 15, 4.5f/10f, 3f/4f, 6.5f/10f, 1f/1f);

        addCell(result, 16, 6.5f/10f, 3f/4f, 1f/1f, 875f/1000f);
        addCell(result, 17, 6.5f/10f, 875f/1000f, 1f/1f, 1f/1f);

        return result;
    }

    static CollageLayout buildTemplate9() {
        CollageLayout result = CollageLibrary.createAssetCollage("collage_18_9.webp");

        // The column edges are 0.1666, 0.5 and 0.6666. In the top half, the first and third
        // columns are stacked in sixths, the second is a single large cell, and the fourth is
        // split at 1/4. That gives 3 + 1 + 3 + 2 = 9 cells.
        addCell(result,  0, 0f, 0f, 0.1666f, 0.1666f);
        addCell(result,  1, 0f, 0.1666f, 0.1666f, 0.3333f);
        addCell(result,  2, 0f, 0.3333f, 0.1666f, 3f/6f);
        addCell(result,  3, 0.1666f, 0f, 3f/6f, 3f/6f);
        addCell(result,  4, 3f/6f, 0f, 0.6666f, 0.1666f);
        addCell(result,  5, 3f/6f, 0.1666f, 0.6666f, 0.3333f);
        addCell(result,  6, 3f/6f, 0.3333f, 0.6666f, 3f/6f);
        addCell(result,  7, 0.6666f, 0f, 6f/6f, 1f/4f);
        addCell(result,  8, 0.6666f, 1f/4f, 6f/6f, 3f/6f);

        // The bottom half repeats the pattern with the second and fourth columns swapped. The
        // second is split at 3/4 and the fourth is a single cell, giving another 9.
        addCell(result,  9, 0f, 3f/6f, 0.1666f, 0.6666f);
        addCell(result, 10, 0f, 0.6666f, 0.1666f, 0.8333f);
        addCell(result, 11, 0f, 0.8333f, 0.1666f, 6f/6f);
        addCell(result, 12, 0.1666f, 3f/6f, 3f/6f, 3f/4f);
        addCell(result, 13, 0.1666f, 3f/4f, 3f/6f, 6f/6f);
        addCell(result, 14, 3f/6f, 3f/6f, 0.6666f, 0.6666f);
        addCell(result, 15, 3f/6f, 0.6666f, 0.6666f, 0.8333f);
        addCell(result, 16, 3f/6f, 0.8333f, 0.6666f, 6f/6f);
        addCell(result, 17, 0.6666f, 3f/6f, 6f/6f, 6f/6f);

        return result;
    }

    static CollageLayout buildTemplate10() {
        CollageLayout result = CollageLibrary.createAssetCollage("collage_18_10.webp");

        // The upper two thirds hold a 3 by 3 grid minus its last row: six cells a third wide and a
        // third high.
        addCell(result,  0, 0f,      0f,       0.3333f, 0.3333f);
        addCell(result,  1, 0.3333f, 0f,       0.6666f, 0.3333f);
        addCell(result,  2, 0.6666f, 0f,       1f,      0.3333f);

        addCell(result,  3, 0f,      0.3333f,  0.3333f, 0.6666f);
        addCell(result,  4, 0.3333f, 0.3333f,  0.6666f, 0.6666f);
        addCell(result,  5, 0.6666f, 0.3333f,  1f,      0.6666f);

        // The bottom third has six columns about a sixth wide and is split at 0.83325 into two
        // rows. That gives 12 cells, for 6 + 12 = 18.
        addCell(result,  6, 0f,      0.6666f,  0.1666f, 0.83325f);
        addCell(result,  7, 0.1666f, 0.6666f,  0.3333f, 0.83325f);
        addCell(result,  8, 0.3333f, 0.6666f,  0.5f,    0.83325f);
        addCell(result,  9, 0.5f,    0.6666f,  0.6666f, 0.83325f);
        addCell(result, 10, 0.6666f, 0.6666f,  0.8333f, 0.83325f);
        addCell(result, 11, 0.8333f, 0.6666f,  1f,      0.83325f);

        addCell(result, 12, 0f,      0.83325f, 0.1666f, 1f);
        addCell(result, 13, 0.1666f, 0.83325f, 0.3333f, 1f);
        addCell(result, 14, 0.3333f, 0.83325f, 0.5f,    1f);

        addCell(result, 15, 0.5f,    0.83325f, 0.6666f, 1f);
        addCell(result, 16, 0.6666f, 0.83325f, 0.8333f, 1f);
        addCell(result, 17, 0.8333f, 0.83325f, 1f,      1f);

        return result;
    }
}
