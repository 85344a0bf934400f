/*
 * Builds thirteen-cell collage layouts. Each factory takes the layout returned by
 * CollageLibrary.createAssetCollage for its webp asset, appends cells through addCell, and returns
 * that layout. Every cell's bounds are fractions of the whole collage, from 0 to 1 on both axes.
 * Each factory sets indices 0 through 12 once each, but the order of the calls decides the
 * position in the cell list. Because of that, a cell's index and its list position can differ.
 */
package app.collage;

import android.graphics.PointF;
import app.collage.cell.CollageCell;
import app.collage.layout.CollageLayout;

/**
 * Has only static members, and because it is abstract it cannot be created with new.
 */
public abstract class LayoutGroup13 {
  // Adds a cell with normalized bounds and a unit-square outline.
  private static void addCell(CollageLayout layout, int index, float left, float top, float right,
                              float bottom) {
    CollageCell cell = new CollageCell();
    cell.index = index;
    cell.bounds.set(left, top, right, bottom);
    // Every cell gets the same corners, in the order (0,0), (1,0), (1,1), (0,1), whatever its
    // bounds are.
    cell.points.add(new PointF(0, 0));
    cell.points.add(new PointF(1, 0));
    cell.points.add(new PointF(1, 1));
    cell.points.add(new PointF(0, 1));
    // Appending puts the cell at the end of the list, so its list position follows the order of
    // the calls, not the index field.
    layout.getCells().add(cell);
  }

  /**
   * A 4x4 grid on quarter lines, where the middle 2x2 block is merged into cell 5 (1/4 to 3/4 on
   * both axes, a quarter of the area). The other twelve cells form a ring of quarter-by-quarter
   * tiles around it.
   */
  static CollageLayout createLayout1() {
    CollageLayout layout = CollageLibrary.createAssetCollage("collage_13_1.webp");
    addCell(layout, 0, 0, 0, 1 / 4f, 1 / 4f);
    addCell(layout, 1, 1 / 4f, 0, 1 / 2f, 1 / 4f);
    addCell(layout, 2, 1 / 2f, 0, 3 / 4f, 1 / 4f);
    // Index 4 is the fourth cell added and index 3 is the ninth, so these two indices are swapped
    // relative to list order.
    addCell(layout, 4, 3 / 4f, 0, 1, 1 / 4f);
    addCell(layout, 5, 1 / 4f, 1 / 4f, 3 / 4f, 3 / 4f);
    addCell(layout, 6, 0, 1 / 4f, 1 / 4f, 1 / 2f);
    addCell(layout, 7, 0, 1 / 2f, 1 / 4f, 3 / 4f);
    addCell(layout, 8, 3 / 4f, 1 / 4f, 1, 1 / 2f);
    addCell(layout, 3, 3 / 4f, 1 / 2f, 1, 3 / 4f);
    addCell(layout, 9, 0, 3 / 4f, 1 / 4f, 1);
    addCell(layout, 10, 1 / 4f, 3 / 4f, 1 / 2f, 1);
    addCell(layout, 11, 1 / 2f, 3 / 4f, 3 / 4f, 1);
    addCell(layout, 12, 3 / 4f, 3 / 4f, 1, 1);
    return layout;
  }

  /**
   * Rows on quarter lines. Cell 1 spans the top two rows between x = 1/2 and 3/4. The bottom row
   * splits at 0.17, 0.53 and 0.7, giving widths 0.17, 0.36, 0.17 and 0.3, which sum to 1.
   */
  static CollageLayout createLayout10() {
    CollageLayout layout = CollageLibrary.createAssetCollage("collage_13_10.webp");
    addCell(layout, 0, 0, 0, 1 / 2f, 1 / 4f);
    addCell(layout, 1, 1 / 2f, 0, 3 / 4f, 1 / 2f);
    addCell(layout, 2, 3 / 4f, 0, 1, 1 / 4f);
    addCell(layout, 3, 3 / 4f, 1 / 4f, 1, 1 / 2f);
    addCell(layout, 4, 0, 1 / 4f, 1 / 4f, 1 / 2f);
    addCell(layout, 5, 1 / 4f, 1 / 4f, 1 / 2f, 1 / 2f);
    addCell(layout, 6, 0, 1 / 2f, 1 / 2f, 3 / 4f);
    // The 0.7 split here lines up with the 0.7 edge of cell 12 in the bottom row.
    addCell(layout, 7, 1 / 2f, 1 / 2f, 0.7f, 3 / 4f);
    addCell(layout, 8, 0.7f, 1 / 2f, 1, 3 / 4f);
    addCell(layout, 9, 0, 3 / 4f, 0.17f, 1);
    addCell(layout, 10, 0.17f, 3 / 4f, 0.53f, 1);
    addCell(layout, 11, 0.53f, 3 / 4f, 0.7f, 1);
    addCell(layout, 12, 0.7f, 3 / 4f, 1, 1);
    return layout;
  }

  /**
   * The left half uses rows that end at 0.3333, 0.5555, 0.7777 and 1. The right half uses rows
   * that end at 0.2222, 0.5, 0.7222 and 1. Decimal literals only meet exactly where the same
   * literal is reused on both sides, as 0.2222 is for cell 3's bottom and the tops of cells 8 and
   * 9.
   */
  static CollageLayout createLayout11() {
    CollageLayout layout = CollageLibrary.createAssetCollage("collage_13_11.webp");
    addCell(layout, 0, 0, 0, 1 / 4f, 0.1667f);
    addCell(layout, 1, 0, 0.1667f, 1 / 4f, 0.3333f);
    addCell(layout, 2, 1 / 4f, 0, 1 / 2f, 0.3333f);
    addCell(layout, 3, 1 / 2f, 0, 1, 0.2222f);
    addCell(layout, 4, 0, 0.3333f, 1 / 2f, 0.5555f);
    addCell(layout, 5, 0, 0.5555f, 1 / 4f, 0.7777f);
    addCell(layout, 6, 1 / 4f, 0.5555f, 1 / 2f, 0.7777f);
    addCell(layout, 7, 0, 0.7777f, 1 / 2f, 1);
    addCell(layout, 8, 1 / 2f, 0.2222f, 3 / 4f, 1 / 2f);
    addCell(layout, 9, 3 / 4f, 0.2222f, 1, 1 / 2f);
    addCell(layout, 10, 1 / 2f, 1 / 2f, 1, 0.7222f);
    addCell(layout, 11, 1 / 2f, 0.7222f, 3 / 4f, 1);
    addCell(layout, 12, 3 / 4f, 0.7222f, 1, 1);
    return layout;
  }

  /**
   * Rows span 0 to 0.4, 0.4 to 0.7 and 0.7 to 1. The top row is 1/5, 3/5 and 1/5 wide. The two
   * lower rows each hold five cells of width 1/5.
   */
  static CollageLayout createLayout2() {
    CollageLayout layout = CollageLibrary.createAssetCollage("collage_13_2.webp");
    addCell(layout, 0, 0, 0, 1 / 5f, 2 / 5f);
    addCell(layout, 1, 1 / 5f, 0, 4 / 5f, 2 / 5f);
    addCell(layout, 2, 4 / 5f, 0, 1, 2 / 5f);
    addCell(layout, 4, 0, 2 / 5f, 1 / 5f, 0.7f);
    addCell(layout, 5, 1 / 5f, 2 / 5f, 2 / 5f, 0.7f);
    addCell(layout, 6, 2 / 5f, 2 / 5f, 3 / 5f, 0.7f);
    addCell(layout, 7, 3 / 5f, 2 / 5f, 4 / 5f, 0.7f);
    addCell(layout, 8, 4 / 5f, 2 / 5f, 1, 0.7f);
    // Index 3 sits at the bottom-left and index 4 at the middle-left, so list order and index
    // differ here as well.
    addCell(layout, 3, 0, 0.7f, 1 / 5f, 1);
    addCell(layout, 9, 1 / 5f, 0.7f, 2 / 5f, 1);
    addCell(layout, 10, 2 / 5f, 0.7f, 3 / 5f, 1);
    addCell(layout, 11, 3 / 5f, 0.7f, 4 / 5f, 1);
    addCell(layout, 12, 4 / 5f, 0.7f, 1, 1);
    return layout;
  }

  /**
   * A full-width top band 0.3 high, then two rows of thirds 0.2 high each, then six columns 0.3
   * high. The bottom row uses its own sixth boundaries (0.1667, 0.3334, ...) rather than the
   * 0.3333 line above it.
   */
  static CollageLayout createLayout3() {
    CollageLayout layout = CollageLibrary.createAssetCollage("collage_13_3.webp");
    addCell(layout, 0, 0, 0, 1, 0.3f);
    addCell(layout, 1, 0, 0.3f, 0.3333f, 0.5f);
    addCell(layout, 2, 0.3333f, 0.3f, 0.6666f, 0.5f);
    addCell(layout, 4, 0.6666f, 0.3f, 1, 0.5f);
    addCell(layout, 5, 0, 0.5f, 0.3333f, 0.7f);
    addCell(layout, 6, 0.3333f, 0.5f, 0.6666f, 0.7f);
    addCell(layout, 7, 0.6666f, 0.5f, 1, 0.7f);
    addCell(layout, 8, 0, 0.7f, 0.1667f, 1);
    addCell(layout, 3, 0.1667f, 0.7f, 0.3334f, 1);
    addCell(layout, 9, 0.3334f, 0.7f, 0.5f, 1);
    addCell(layout, 10, 0.5f, 0.7f, 0.6667f, 1);
    addCell(layout, 11, 0.6667f, 0.7f, 0.8334f, 1);
    addCell(layout, 12, 0.8334f, 0.7f, 1, 1);
    return layout;
  }

  /**
   * Cell 0 covers the left half down to 0.6. Below it is a 2x2 block with rows at 0.8. The right
   * half is a 2-column, 4-row grid on quarter lines.
   */
  static CollageLayout createLayout4() {
    CollageLayout layout = CollageLibrary.createAssetCollage("collage_13_4.webp");
    addCell(layout, 0, 0, 0, 1 / 2f, 0.6f);
    addCell(layout, 1, 1 / 2f, 0, 3 / 4f, 1 / 4f);
    addCell(layout, 2, 3 / 4f, 0, 1, 1 / 4f);
    addCell(layout, 3, 1 / 2f, 1 / 4f, 3 / 4f, 1 / 2f);
    addCell(layout, 4, 3 / 4f, 1 / 4f, 1, 1 / 2f);
    addCell(layout, 5, 1 / 2f, 1 / 2f, 3 / 4f, 3 / 4f);
    addCell(layout, 6, 3 / 4f, 1 / 2f, 1, 3 / 4f);
    addCell(layout, 7, 0, 0.6f, 1 / 4f, 0.8f);
    addCell(layout, 8, 1 / 4f, 0.6f, 1 / 2f, 0.8f);
    addCell(layout, 9, 0, 0.8f, 1 / 4f, 1);
    addCell(layout, 10, 1 / 4f, 0.8f, 1 / 2f, 1);
    addCell(layout, 11, 1 / 2f, 3 / 4f, 3 / 4f, 1);
    addCell(layout, 12, 3 / 4f, 3 / 4f, 1, 1);
    return layout;
  }

  /**
   * Three columns split at 0.3 and 0.6. The bottom cells 3 and 7 split at 0.3333 instead, so their
   * shared edge is not aligned with the column line above. The right column stacks rows ending at
   * 0.2333, 0.5333, 0.7666 and 1, and its second row is split at 0.8.
   */
  static CollageLayout createLayout5() {
    CollageLayout layout = CollageLibrary.createAssetCollage("collage_13_5.webp");
    addCell(layout, 0, 0, 0, 0.3f, 0.2f);
    addCell(layout, 1, 0, 0.2f, 0.3f, 0.45f);
    addCell(layout, 2, 0, 0.45f, 0.3f, 0.7f);
    addCell(layout, 3, 0, 0.7f, 0.3333f, 1);
    addCell(layout, 4, 0.3f, 0, 0.6f, 0.25f);
    addCell(layout, 5, 0.3f, 0.25f, 0.6f, 0.5f);
    addCell(layout, 6, 0.3f, 0.5f, 0.6f, 0.7f);
    addCell(layout, 7, 0.3333f, 0.7f, 0.6f, 1);
    addCell(layout, 8, 0.6f, 0, 1, 0.2333f);
    addCell(layout, 9, 0.6f, 0.2333f, 0.8f, 0.5333f);
    addCell(layout, 10, 0.8f, 0.2333f, 1, 0.5333f);
    addCell(layout, 11, 0.6f, 0.5333f, 1, 0.7666f);
    addCell(layout, 12, 0.6f, 0.7666f, 1, 1);
    return layout;
  }

  /**
   * Rows on quarter lines. The rows alternate splits: 1/4 and 3/5, then thirds, then 1/4 and 3/5
   * again, then 1/5, 1/2 and 4/5.
   */
  static CollageLayout createLayout6() {
    CollageLayout layout = CollageLibrary.createAssetCollage("collage_13_6.webp");
    addCell(layout, 0, 0, 0, 1 / 4f, 1 / 4f);
    addCell(layout, 1, 1 / 4f, 0, 3 / 5f, 1 / 4f);
    addCell(layout, 2, 3 / 5f, 0, 1, 1 / 4f);
    addCell(layout, 3, 0, 1 / 4f, 0.3333f, 1 / 2f);
    addCell(layout, 4, 0.3333f, 1 / 4f, 0.6666f, 1 / 2f);
    addCell(layout, 5, 0.6666f, 1 / 4f, 1, 1 / 2f);
    addCell(layout, 6, 0, 1 / 2f, 1 / 4f, 3 / 4f);
    addCell(layout, 7, 1 / 4f, 1 / 2f, 3 / 5f, 3 / 4f);
    addCell(layout, 8, 3 / 5f, 1 / 2f, 1, 3 / 4f);
    addCell(layout, 9, 0, 3 / 4f, 1 / 5f, 1);
    addCell(layout, 10, 1 / 5f, 3 / 4f, 1 / 2f, 1);
    addCell(layout, 11, 1 / 2f, 3 / 4f, 4 / 5f, 1);
    addCell(layout, 12, 4 / 5f, 3 / 4f, 1, 1);
    return layout;
  }

  /**
   * A top row of quarters above three columns of thirds. The left column has rows ending at 0.45
   * and 0.65, and its last row is halved at 0.1667. Cell 12 spans the lower half of the right
   * column.
   */
  static CollageLayout createLayout7() {
    CollageLayout layout = CollageLibrary.createAssetCollage("collage_13_7.webp");
    addCell(layout, 0, 0, 0, 1 / 4f, 1 / 4f);
    addCell(layout, 1, 1 / 4f, 0, 1 / 2f, 1 / 4f);
    addCell(layout, 2, 1 / 2f, 0, 3 / 4f, 1 / 4f);
    addCell(layout, 3, 3 / 4f, 0, 1, 1 / 4f);
    addCell(layout, 4, 0, 1 / 4f, 0.3333f, 0.45f);
    addCell(layout, 5, 0, 0.45f, 0.3333f, 0.65f);
    addCell(layout, 6, 0, 0.65f, 0.1667f, 1);
    addCell(layout, 7, 0.1667f, 0.65f, 0.3333f, 1);
    addCell(layout, 8, 0.3333f, 1 / 4f, 0.6666f, 1 / 2f);
    addCell(layout, 9, 0.3333f, 1 / 2f, 0.6666f, 0.7f);
    addCell(layout, 10, 0.3333f, 0.7f, 0.6666f, 1);
    addCell(layout, 11, 0.6666f, 1 / 4f, 1, 1 / 2f);
    addCell(layout, 12, 0.6666f, 1 / 2f, 1, 1);
    return layout;
  }

  /**
   * Cell 0 takes 4/5 of the width and the top half. Cells 1 and 2 stack to its right, and two rows
   * of five cells of width 1/5 fill the bottom half.
   */
  static CollageLayout createLayout8() {
    CollageLayout layout = CollageLibrary.createAssetCollage("collage_13_8.webp");
    addCell(layout, 0, 0, 0, 4 / 5f, 1 / 2f);
    addCell(layout, 1, 4 / 5f, 0, 1, 1 / 4f);
    addCell(layout, 2, 4 / 5f, 1 / 4f, 1, 1 / 2f);
    addCell(layout, 3, 0, 1 / 2f, 1 / 5f, 3 / 4f);
    addCell(layout, 4, 1 / 5f, 1 / 2f, 2 / 5f, 3 / 4f);
    addCell(layout, 5, 2 / 5f, 1 / 2f, 3 / 5f, 3 / 4f);
    addCell(layout, 6, 3 / 5f, 1 / 2f, 4 / 5f, 3 / 4f);
    addCell(layout, 7, 4 / 5f, 1 / 2f, 1, 3 / 4f);
    addCell(layout, 8, 0, 3 / 4f, 1 / 5f, 1);
    addCell(layout, 9, 1 / 5f, 3 / 4f, 2 / 5f, 1);
    addCell(layout, 10, 2 / 5f, 3 / 4f, 3 / 5f, 1);
    addCell(layout, 11, 3 / 5f, 3 / 4f, 4 / 5f, 1);
    addCell(layout, 12, 4 / 5f, 3 / 4f, 1, 1);
    return layout;
  }

  /**
   * The top band ends at 0.3333, with column widths 0.2666, 0.2, 0.2666 and 0.2668. The middle
   * cell of that band is split at 0.1667. Below it, cell 7 spans x 0 to 0.4 from 0.6 down.
   */
  static CollageLayout createLayout9() {
    CollageLayout layout = CollageLibrary.createAssetCollage("collage_13_9.webp");
    addCell(layout, 0, 0, 0, 0.2666f, 0.3333f);
    addCell(layout, 1, 0.2666f, 0, 0.4666f, 0.3333f);
    addCell(layout, 2, 0.4666f, 0, 0.7332f, 0.1667f);
    addCell(layout, 3, 0.4666f, 0.1667f, 0.7332f, 0.3333f);
    addCell(layout, 4, 0.7332f, 0, 1, 0.3333f);
    addCell(layout, 5, 0, 0.3333f, 0.2f, 0.6f);
    addCell(layout, 6, 0.2f, 0.3333f, 0.4f, 0.6f);
    addCell(layout, 7, 0, 0.6f, 0.4f, 1);
    addCell(layout, 8, 0.4f, 0.3333f, 0.6666f, 0.6666f);
    addCell(layout, 9, 0.4f, 0.6666f, 0.6666f, 1);
    addCell(layout, 10, 0.6666f, 0.3333f, 1, 0.5f);
    // These two rows split the right column at 1/2 and 3/4 beneath cell 10, which ends at 0.5.
    addCell(layout, 11, 0.6666f, 1 / 2f, 1, 3 / 4f);
    addCell(layout, 12, 0.6666f, 3 / 4f, 1, 1);
    return layout;
  }
}
