/*
 * Ten static builders each load a CollageLayout from their own numbered asset through
 * CollageLibrary.createAssetCollage and then append 17 rectangular cells to it with addCell, the
 * one shared helper. Every cell gets the same unit-square outline, so the templates differ only in
 * the asset and in the cell bounds. Within one builder, the order of the addCell calls fixes each
 * cell's place in getCells(). In every template the cells cover the unit square side by side
 * without overlap, up to the rounding of literals such as 0.3333 or 0.2666.
 */
package app.collage;

import android.graphics.PointF;
import app.collage.layout.CollageLayout;
import app.collage.cell.CollageCell;

/**
 * 17圖拼貼模板 (17 Photo Collage Templates)
 * 1~10 collages from 17-photo templates
 */
public abstract class LayoutGroup17 {
    
    /**
     * Builds one rectangular cell. x, y is the top-left and x2, y2 the bottom-right, all as
     * fractions 0 to 1 of the layout's width and height.
     */
    private static void addCell(CollageLayout collageLayout, int index, float x, float y, float x2, float y2) {
        CollageCell cell = new CollageCell();
        // The index is stored exactly as passed; addCell does not compare it with the list size or
        // with other cells.
        cell.index = index;
        // The arguments pass straight through in left, top, right, bottom order, and every call
        // below gives x2 greater than x and y2 greater than y.
        cell.bounds.set(x, y, x2, y2);
        // Four corners of the unit square, listed in order around the edge. Every cell built here
        // gets this same full outline; only the bounds differ between cells.
        cell.points.add(new PointF(0.0F, 0.0F));
        cell.points.add(new PointF(1.0F, 0.0F));
        cell.points.add(new PointF(1.0F, 1.0F));
        cell.points.add(new PointF(0.0F, 1.0F));
        // Cells are appended, so call order sets list position. Every template here passes indexes
        // 0 to 16 in call order, so a cell's list position equals its index; keep the two in step
        // when editing.
        collageLayout.getCells().add(cell);
    }

    // 範本1: 17圖 5/7/5
    static CollageLayout createLayout1() {
        // The asset is loaded first because addCell appends to this layout's getCells() list; the
        // asset name carries the builder's number, here 1.
        CollageLayout layout = CollageLibrary.createAssetCollage("collage_17_1.webp");
        // 上排：5個
        addCell(layout, 0, 0.00f, 0.00f, 0.20f, 0.25f);
        // The top row has five columns 0.20 wide and 0.25 tall, so each cell covers 0.05 of the
        // area.
        addCell(layout, 1, 0.20f, 0.00f, 0.40f, 0.25f);
        addCell(layout, 2, 0.40f, 0.00f, 0.60f, 0.25f);
        addCell(layout, 3, 0.60f, 0.00f, 0.80f, 0.25f);
        addCell(layout, 4, 0.80f, 0.00f, 1.00f, 0.25f);
        // 中排：7個
        addCell(layout, 5, 0.00f, 0.25f, 0.20f, 0.50f);
        // In the middle band, columns 0 and 4 are split at 0.50 into cells 5 and 6 and into cells
        // 10 and 11, while cells 7 to 9 run the full 0.25 to 0.75, which gives 2 + 3 + 2 = 7.
        addCell(layout, 6, 0.00f, 0.50f, 0.20f, 0.75f);
        addCell(layout, 7, 0.20f, 0.25f, 0.40f, 0.75f);
        addCell(layout, 8, 0.40f, 0.25f, 0.60f, 0.75f);
        addCell(layout, 9, 0.60f, 0.25f, 0.80f, 0.75f);
        addCell(layout, 10, 0.80f, 0.25f, 1.00f, 0.50f);
        addCell(layout, 11, 0.80f, 0.50f, 1.00f, 0.75f);
        // 第3排：5個
        addCell(layout, 12, 0.00f, 0.75f, 0.20f, 1.00f);
        // The bottom row reuses the top row's column edges, with y running from 0.75 to 1.00.
        addCell(layout, 13, 0.20f, 0.75f, 0.40f, 1.00f);
        addCell(layout, 14, 0.40f, 0.75f, 0.60f, 1.00f);
        addCell(layout, 15, 0.60f, 0.75f, 0.80f, 1.00f);
        addCell(layout, 16, 0.80f, 0.75f, 1.00f, 1.00f);
        return layout;
    }

    // 範本2: 17圖 5/7/5
    static CollageLayout createLayout2() {
        CollageLayout layout = CollageLibrary.createAssetCollage("collage_17_2.webp");
        // 上排：5個
        addCell(layout, 0, 0.00f, 0.00f, 0.20f, 0.20f);
        // Rows here are 0.20 tall rather than 0.25, which leaves the band from 0.20 to 0.80 for
        // the middle: 5 + 7 + 5 = 17 cells.
        addCell(layout, 1, 0.20f, 0.00f, 0.40f, 0.20f);
        addCell(layout, 2, 0.40f, 0.00f, 0.60f, 0.20f);
        addCell(layout, 3, 0.60f, 0.00f, 0.80f, 0.20f);
        addCell(layout, 4, 0.80f, 0.00f, 1.00f, 0.20f);
        // 中排：7個（左3右3+中間1）
        addCell(layout, 5, 0.00f, 0.20f, 0.20f, 0.40f);  // 左1
        addCell(layout, 6, 0.00f, 0.40f, 0.20f, 0.60f);  // 左2
        addCell(layout, 7, 0.00f, 0.60f, 0.20f, 0.80f);  // 左3
        // The centre cell spans 0.20 to 0.80 both ways, covering 0.6 × 0.6 = 36% of the area. The
        // side columns split that 0.6 height into three cells of 0.20.
        addCell(layout, 8, 0.20f, 0.20f, 0.80f, 0.80f);  // 中間大圖
        addCell(layout, 9, 0.80f, 0.20f, 1.00f, 0.40f);  // 右1
        addCell(layout, 10, 0.80f, 0.40f, 1.00f, 0.60f); // 右2
        addCell(layout, 11, 0.80f, 0.60f, 1.00f, 0.80f); // 右3
        // 第3排：5個
        addCell(layout, 12, 0.00f, 0.80f, 0.20f, 1.00f);
        // The bottom cells keep the 0.20 columns, so cell 12 sits under cell 7 and cell 16 under
        // cell 11.
        addCell(layout, 13, 0.20f, 0.80f, 0.40f, 1.00f);
        addCell(layout, 14, 0.40f, 0.80f, 0.60f, 1.00f);
        addCell(layout, 15, 0.60f, 0.80f, 0.80f, 1.00f);
        addCell(layout, 16, 0.80f, 0.80f, 1.00f, 1.00f);
        return layout;
    }

    // 範本3: 17圖
    static CollageLayout createLayout3() {
        CollageLayout layout = CollageLibrary.createAssetCollage("collage_17_3.webp");
        // 上排：5個
        addCell(layout, 0, 0.00f, 0.00f, 0.20f, 0.3333f);  // 左上（佔1/3高度）
        // Cells 1 to 4 start at x 0.20 because cell 0 fills column 0 down to 0.3333; they are only
        // 0.20 tall.
        addCell(layout, 1, 0.20f, 0.00f, 0.40f, 0.20f);
        addCell(layout, 2, 0.40f, 0.00f, 0.60f, 0.20f);
        addCell(layout, 3, 0.60f, 0.00f, 0.80f, 0.20f);
        addCell(layout, 4, 0.80f, 0.00f, 1.00f, 0.20f);
        // 第2排：左2 + 右2（大圖）
        addCell(layout, 5, 0.00f, 0.3333f, 0.20f, 0.6666f); // 左長條
        // Column 0 holds just cells 0, 5 and 6, each about a third of the height, so every other
        // cell in this template lies between x 0.20 and 1.00.
        addCell(layout, 6, 0.00f, 0.66666f, 0.20f, 1.00f);  // 左下
        // Cells 7 and 8 are each 0.40 wide and 0.30 tall, so each covers 0.12 of the area.
        addCell(layout, 7, 0.20f, 0.20f, 0.60f, 0.50f);     // 大圖1
        addCell(layout, 8, 0.60f, 0.20f, 1.00f, 0.50f);     // 大圖2
        // 第3排：3個
        addCell(layout, 9, 0.20f, 0.50f, 0.4666f, 0.80f);   // 中左
        // The 0.80 width to the right of column 0 is cut into thirds of 0.2666: 0.20 + 0.2666 =
        // 0.4666, then 0.7332, and cell 11 takes the remaining 0.2668.
        addCell(layout, 10, 0.4666f, 0.50f, 0.7332f, 0.80f); // 中
        addCell(layout, 11, 0.7332f, 0.50f, 1.00f, 0.80f);   // 中右
        // 第4排：5個
        addCell(layout, 12, 0.20f, 0.80f, 0.36f, 1.00f);
        // The same 0.80 width split five ways gives 0.16 per cell, with edges at 0.36, 0.52, 0.68
        // and 0.84.
        addCell(layout, 13, 0.36f, 0.80f, 0.52f, 1.00f);
        addCell(layout, 14, 0.52f, 0.80f, 0.68f, 1.00f);
        addCell(layout, 15, 0.68f, 0.80f, 0.84f, 1.00f);
        addCell(layout, 16, 0.84f, 0.80f, 1.00f, 1.00f);
        return layout;
    }

    // 範本4: 17圖 7/3/7
    static CollageLayout createLayout4() {
        CollageLayout layout = CollageLibrary.createAssetCollage("collage_17_4.webp");
        // 上排：7個
        addCell(layout, 0, 0.0000f, 0.00f, 0.1428f, 0.20f);
        // The column edges are multiples of 0.1428, about 1/7: 0.1428 × 6 = 0.8568, so cell 6 ends
        // at 1.0000 and is 0.1432 wide, slightly wider than the others.
        addCell(layout, 1, 0.1428f, 0.00f, 0.2856f, 0.20f);
        addCell(layout, 2, 0.2856f, 0.00f, 0.4284f, 0.20f);
        addCell(layout, 3, 0.4284f, 0.00f, 0.5712f, 0.20f);
        addCell(layout, 4, 0.5712f, 0.00f, 0.7140f, 0.20f);
        addCell(layout, 5, 0.7140f, 0.00f, 0.8568f, 0.20f);
        addCell(layout, 6, 0.8568f, 0.00f, 1.0000f, 0.20f);
        // 中排：3個大圖
        addCell(layout, 7, 0.00f, 0.20f, 0.3333f, 0.80f);
        // The three middle cells each take a third of the width across the 0.60 band from 0.20 to
        // 0.80, which is 0.2 of the area per cell.
        addCell(layout, 8, 0.3333f, 0.20f, 0.6666f, 0.80f);
        addCell(layout, 9, 0.6666f, 0.20f, 1.00f, 0.80f);
        // 底部：7個
        addCell(layout, 10, 0.0000f, 0.80f, 0.1428f, 1.00f);
        // The bottom row reuses the top row's seven column edges.
        addCell(layout, 11, 0.1428f, 0.80f, 0.2856f, 1.00f);
        addCell(layout, 12, 0.2856f, 0.80f, 0.4284f, 1.00f);
        addCell(layout, 13, 0.4284f, 0.80f, 0.5712f, 1.00f);
        addCell(layout, 14, 0.5712f, 0.80f, 0.7140f, 1.00f);
        addCell(layout, 15, 0.7140f, 0.80f, 0.8568f, 1.00f);
        addCell(layout, 16, 0.8568f, 0.80f, 1.0000f, 1.00f);
        return layout;
    }

    // 範本5: 17圖
    static CollageLayout createLayout5() {
        CollageLayout layout = CollageLibrary.createAssetCollage("collage_17_5.webp");
        // 大圖A（左側）
        addCell(layout, 0, 0.00f, 0.00f, 0.40f, 0.55f);
        // Cells 1 and 2 halve cell 0's 0.40 width at 0.20 and fill the band from 0.55 to 0.80
        // beneath it.
        addCell(layout, 1, 0.00f, 0.55f, 0.20f, 0.80f); // 小圖
        addCell(layout, 2, 0.20f, 0.55f, 0.40f, 0.80f); // 小圖
        // 上方：4個小圖
        addCell(layout, 3, 0.40f, 0.00f, 0.575f, 0.175f);
        // Cells 3 to 6 form a 2 × 2 block of 0.175 squares: across, 0.40 + 0.175 = 0.575, then
        // 0.75; down, 0 to 0.175, then 0.35.
        addCell(layout, 4, 0.575f, 0.00f, 0.750f, 0.175f);
        addCell(layout, 5, 0.40f, 0.175f, 0.575f, 0.350f);
        addCell(layout, 6, 0.575f, 0.175f, 0.750f, 0.350f);
        // 大圖B
        addCell(layout, 7, 0.40f, 0.35f, 0.75f, 0.80f);  // 中大圖
        // 右側：3個長條
        addCell(layout, 8, 0.75f, 0.00f, 1.00f, 0.2666f);
        // The right strip from 0.75 to 1.00 splits the 0.80 height above the bottom row into
        // thirds: 0.80 / 3 ≈ 0.2666, with edges at 0.2666 and 0.5333.
        addCell(layout, 9, 0.75f, 0.2666f, 1.00f, 0.5333f);
        addCell(layout, 10, 0.75f, 0.5333f, 1.00f, 0.80f);
        // 底部：6個
        addCell(layout, 11, 0.00f, 0.80f, 0.1666f, 1.00f);
        // The six bottom cells, each about 1/6 wide, run under all three upper parts.
        addCell(layout, 12, 0.1666f, 0.80f, 0.3333f, 1.00f);
        addCell(layout, 13, 0.3333f, 0.80f, 0.5000f, 1.00f);
        addCell(layout, 14, 0.5000f, 0.80f, 0.6666f, 1.00f);
        addCell(layout, 15, 0.6666f, 0.80f, 0.8333f, 1.00f);
        addCell(layout, 16, 0.8333f, 0.80f, 1.00f, 1.00f);
        return layout;
    }

    // 範本6: 17圖 中間大圖 + 四周16個
    static CollageLayout createLayout6() {
        CollageLayout layout = CollageLibrary.createAssetCollage("collage_17_6.webp");
        // 左側：4個
        addCell(layout, 0, 0.00f, 0.00f, 0.25f, 0.1875f);
        // Each of the four outer strips is 0.75 long and 0.25 thick and is cut into four cells of
        // 0.75 / 4 = 0.1875. The strips turn around the centre: the left strip runs down from the
        // top, the top strip runs right from x 0.25, the right strip runs down from y 0.25, and
        // the bottom strip runs right from x 0.
        addCell(layout, 1, 0.00f, 0.1875f, 0.25f, 0.375f);
        addCell(layout, 2, 0.00f, 0.375f, 0.25f, 0.5625f);
        addCell(layout, 3, 0.00f, 0.5625f, 0.25f, 0.75f);
        // 上排：4個
        addCell(layout, 4, 0.25f, 0.00f, 0.4375f, 0.25f);
        addCell(layout, 5, 0.4375f, 0.00f, 0.625f, 0.25f);
        addCell(layout, 6, 0.625f, 0.00f, 0.8125f, 0.25f);
        addCell(layout, 7, 0.8125f, 0.00f, 1.00f, 0.25f);
        addCell(layout, 8, 0.25f, 0.25f, 0.75f, 0.75f); // 中間大圖
        // 右側：4個
        addCell(layout, 9, 0.75f, 0.25f, 1.00f, 0.4375f);
        // The right strip starts at y 0.25, below cell 7, so the 0.50 square cell 8 covers a
        // quarter of the area.
        addCell(layout, 10, 0.75f, 0.4375f, 1.00f, 0.625f);
        addCell(layout, 11, 0.75f, 0.625f, 1.00f, 0.8125f);
        addCell(layout, 12, 0.75f, 0.8125f, 1.00f, 1.00f);
        // 底部：4個
        addCell(layout, 13, 0.00f, 0.75f, 0.1875f, 1.00f);
        addCell(layout, 14, 0.1875f, 0.75f, 0.375f, 1.00f);
        addCell(layout, 15, 0.375f, 0.75f, 0.5625f, 1.00f);
        addCell(layout, 16, 0.5625f, 0.75f, 0.75f, 1.00f);
        return layout;
    }

    // 範本7: 17圖 1/4/4/4/4
    static CollageLayout createLayout7() {
        CollageLayout layout = CollageLibrary.createAssetCollage("collage_17_7.webp");
        // 上排：1個（寬長條）
        addCell(layout, 0, 0.00f, 0.00f, 1.00f, 0.30f);
        // 第2排：4個
        addCell(layout, 1, 0.00f, 0.30f, 0.28f, 0.475f);
        // The 0.70 below the banner splits into four rows of 0.175, with edges at 0.475, 0.65 and
        // 0.825. The columns are 0.28, 0.22, 0.22 and 0.28 wide, so the outer ones are wider.
        addCell(layout, 2, 0.28f, 0.30f, 0.50f, 0.475f);
        addCell(layout, 3, 0.50f, 0.30f, 0.72f, 0.475f);
        addCell(layout, 4, 0.72f, 0.30f, 1.00f, 0.475f);
        // 第3排：4個
        addCell(layout, 5, 0.00f, 0.475f, 0.28f, 0.65f);
        addCell(layout, 6, 0.28f, 0.475f, 0.50f, 0.65f);
        addCell(layout, 7, 0.50f, 0.475f, 0.72f, 0.65f);
        addCell(layout, 8, 0.72f, 0.475f, 1.00f, 0.65f);
        // 第4排：4個
        addCell(layout, 9, 0.00f, 0.65f, 0.28f, 0.825f);
        // Every row below the banner reuses the column edges 0.28, 0.50 and 0.72.
        addCell(layout, 10, 0.28f, 0.65f, 0.50f, 0.825f);
        addCell(layout, 11, 0.50f, 0.65f, 0.72f, 0.825f);
        addCell(layout, 12, 0.72f, 0.65f, 1.00f, 0.825f);
        // 底部：4個
        addCell(layout, 13, 0.00f, 0.825f, 0.28f, 1.00f);
        addCell(layout, 14, 0.28f, 0.825f, 0.50f, 1.00f);
        addCell(layout, 15, 0.50f, 0.825f, 0.72f, 1.00f);
        addCell(layout, 16, 0.72f, 0.825f, 1.00f, 1.00f);
        return layout;
    }

    // 範本8: 17圖 左半8個 + 右半9個
    static CollageLayout createLayout8() {
        CollageLayout layout = CollageLibrary.createAssetCollage("collage_17_8.webp");
        // 左上大圖
        addCell(layout, 0, 0.00f, 0.00f, 0.50f, 0.40f);
        // 左側：3個
        addCell(layout, 1, 0.00f, 0.40f, 0.1666f, 0.60f);
        // This 0.20 band divides the left half into thirds of 0.1666.
        addCell(layout, 2, 0.1666f, 0.40f, 0.3333f, 0.60f);
        addCell(layout, 3, 0.3333f, 0.40f, 0.50f, 0.60f);
        // 左下：4個
        addCell(layout, 4, 0.00f, 0.60f, 0.25f, 0.80f);
        // Cells 4 to 7 form a 2 × 2 grid of cells 0.25 wide and 0.20 tall, listed row by row.
        addCell(layout, 5, 0.25f, 0.60f, 0.50f, 0.80f);
        addCell(layout, 6, 0.00f, 0.80f, 0.25f, 1.00f);
        addCell(layout, 7, 0.25f, 0.80f, 0.50f, 1.00f);
        // 右側第1排：2個
        addCell(layout, 8, 0.50f, 0.00f, 0.68f, 0.25f);
        // Each right-hand row is 0.25 tall but splits at a different x: 0.68 here, 0.80 in the
        // next row and 0.70 in the third, so no vertical edge runs through the whole right half.
        addCell(layout, 9, 0.68f, 0.00f, 1.00f, 0.25f);
        // 右側第2排：2個
        addCell(layout, 10, 0.50f, 0.25f, 0.80f, 0.50f);
        addCell(layout, 11, 0.80f, 0.25f, 1.00f, 0.50f);
        // 右側第3排：2個
        addCell(layout, 12, 0.50f, 0.50f, 0.70f, 0.75f);
        addCell(layout, 13, 0.70f, 0.50f, 1.00f, 0.75f);
        // 底部：3個
        addCell(layout, 14, 0.50f, 0.75f, 0.6666f, 1.00f);
        // The bottom right row divides the 0.50 width into thirds: 0.50 + 0.1666 = 0.6666, then
        // 0.8333.
        addCell(layout, 15, 0.6666f, 0.75f, 0.8333f, 1.00f);
        addCell(layout, 16, 0.8333f, 0.75f, 1.00f, 1.00f);
        return layout;
    }

    // 範本9: 17圖
    static CollageLayout createLayout9() {
        CollageLayout layout = CollageLibrary.createAssetCollage("collage_17_9.webp");
        // 左上：2個
        addCell(layout, 0, 0.00f, 0.00f, 0.20f, 0.20f);
        // The top band ends at 0.35. Column 0 splits it at 0.20 into cells 0 and 1, and the two
        // columns from 0.60 to 1.00 split it the same way with cells 3 to 6.
        addCell(layout, 1, 0.00f, 0.20f, 0.20f, 0.35f);
        // 上排其餘：5個
        addCell(layout, 2, 0.20f, 0.00f, 0.60f, 0.35f);
        // Cell 2 alone fills x 0.20 to 0.60 across the whole top band.
        addCell(layout, 3, 0.60f, 0.00f, 0.80f, 0.20f);
        addCell(layout, 4, 0.60f, 0.20f, 0.80f, 0.35f);
        addCell(layout, 5, 0.80f, 0.00f, 1.00f, 0.20f);
        addCell(layout, 6, 0.80f, 0.20f, 1.00f, 0.35f);
        // 中排：5個
        addCell(layout, 7, 0.00f, 0.35f, 0.20f, 0.65f);
        // Cell 7 fills column 0 for the whole middle band, from 0.35 to 0.65.
        addCell(layout, 8, 0.20f, 0.35f, 0.40f, 0.50f);
        addCell(layout, 9, 0.20f, 0.50f, 0.40f, 0.65f);
        // The big centre cell spans 0.40 to 0.80 and 0.35 to 0.65. Cells 8 and 9 split the 0.30
        // band to its left at 0.50.
        addCell(layout, 10, 0.40f, 0.35f, 0.80f, 0.65f);
        addCell(layout, 11, 0.80f, 0.35f, 1.00f, 0.65f);
        // 底部：5個
        addCell(layout, 12, 0.00f, 0.65f, 0.20f, 1.00f);
        // The bottom band is 0.35 tall, from 0.65 to 1.00, in five columns of 0.20.
        addCell(layout, 13, 0.20f, 0.65f, 0.40f, 1.00f);
        addCell(layout, 14, 0.40f, 0.65f, 0.60f, 1.00f);
        addCell(layout, 15, 0.60f, 0.65f, 0.80f, 1.00f);
        addCell(layout, 16, 0.80f, 0.65f, 1.00f, 1.00f);
        return layout;
    }

    // 範本10: 17圖 7/5/5
    static CollageLayout createLayout10() {
        CollageLayout layout = CollageLibrary.createAssetCollage("collage_17_10.webp");
        // 上排：7個
        addCell(layout, 0, 0.00f, 0.00f, 0.23f, 0.23f);
        // Cells 0 to 3 form a 2 × 2 block over x and y from 0 to 0.45, split at 0.23 both ways and
        // listed column by column: 0 above 1, then 2 above 3.
        addCell(layout, 1, 0.00f, 0.23f, 0.23f, 0.45f);
        addCell(layout, 2, 0.23f, 0.00f, 0.45f, 0.23f);
        addCell(layout, 3, 0.23f, 0.23f, 0.45f, 0.45f);
        addCell(layout, 4, 0.45f, 0.00f, 0.70f, 0.45f); // 中間大圖
        // Cells 5 and 6 split the strip from 0.70 to 1.00 at the same 0.23 height as the block on
        // the left.
        addCell(layout, 5, 0.70f, 0.00f, 1.00f, 0.23f);
        addCell(layout, 6, 0.70f, 0.23f, 1.00f, 0.45f);
        // 中排：左2個 + 中大圖 + 右2個
        addCell(layout, 7, 0.00f, 0.45f, 0.20f, 0.75f);  // 左1
        // The middle band is 0.30 tall, and its column edges at 0.20, 0.35 and 0.80 do not line up
        // with the top band's 0.23, 0.45 and 0.70.
        addCell(layout, 8, 0.20f, 0.45f, 0.35f, 0.75f);  // 左2
        addCell(layout, 9, 0.35f, 0.45f, 0.80f, 0.75f);  // 中大圖
        addCell(layout, 10, 0.80f, 0.45f, 1.00f, 0.60f); // 右上
        addCell(layout, 11, 0.80f, 0.60f, 1.00f, 0.75f); // 右下
        // 底部：5個
        addCell(layout, 12, 0.00f, 0.75f, 0.20f, 1.00f);
        // Cells 12 and 13 reuse the middle band's edges at 0.20 and 0.35, so they sit under cells
        // 7 and 8.
        addCell(layout, 13, 0.20f, 0.75f, 0.35f, 1.00f);
        // Cells 14 and 15 split 0.35 to 0.80 at its midpoint 0.575, so together they sit exactly
        // under the big cell 9 above.
        addCell(layout, 14, 0.35f, 0.75f, 0.575f, 1.00f);
        addCell(layout, 15, 0.575f, 0.75f, 0.80f, 1.00f);
        // Cell 16 closes the list at index 16 and sits under cells 10 and 11.
        addCell(layout, 16, 0.80f, 0.75f, 1.00f, 1.00f);
        return layout;
    }
}
