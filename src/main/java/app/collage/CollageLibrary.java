/*
 * Builds the catalogue of collage layouts from the preview images packed in the app's "collage"
 * assets folder. loadCollagesFromAssets lists that folder and hands each bare file name to
 * findCollageByFileName. That method maps an exact name to a factory method in one of the
 * LayoutGroup classes, or to createDefaultCollage, and returns null for anything else. The loader
 * drops the nulls and sorts what is left by cell count through compareByCellCount.
 * createAssetCollage is the shared starting point that gives a layout its preview path and
 * template id from one file name, and createRoundedPath separately draws a curved outline inside a
 * square cell. The class holds no mutable state: its fields are constants and all six methods are
 * static, so calls can come in any order.
 */
package app.collage;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Path;
import android.graphics.PointF;

import app.collage.cell.CollageCell;
import app.collage.layout.CollageLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Declared abstract yet holding only static members, so it works as a holder of helpers and is
 * never instantiated for its own sake; the protected members can still be reached from subclasses
 * and from this package.
 */
public abstract class CollageLibrary {
    private static final String SEPARATOR = "/";
    private static final String ASSET_PATTERN = "assets://%s";
    /**
     * Used twice: once as the folder AssetManager.list scans and once inside each preview path.
     * Because of this, the layouts that are found and the previews they point to come from the
     * same folder, and renaming it changes both together.
     */
    private static final String COLLAGE_FOLDER = "collage";
    /**
     * createDefaultCollage appends this extension. It has to match the ".webp" suffix written out
     * in the switch's case labels, or the default layout's template id would no longer equal the
     * name whose case created it.
     */
    protected static final String FILE_EXT = "webp";

    protected static CollageLayout createAssetCollage(String fileName) {
        CollageLayout collageLayout = new CollageLayout();

        String path = String.format(ASSET_PATTERN, COLLAGE_FOLDER);

        // A null fileName throws NullPointerException here, because String.concat rejects a null
        // argument. The separator goes between the folder and the name, so the stored path never
        // has two slashes in a row unless fileName itself starts with one.
        collageLayout.setPreviewPath(path.concat(SEPARATOR).concat(fileName));
        // The id is the bare file name with its extension, not the full path. For the default
        // layout that is "collage_1_0.webp", the same string its switch case matches.
        collageLayout.setTemplateId(fileName);

        return collageLayout;
    }

    /**
     * Draws a symmetric outline inside the square that runs from (offset, offset) to (offset +
     * cellSize, offset + cellSize), built only from steps of a quarter of cellSize. Traced with
     * offset 0 and cellSize 4: it starts at (0,1), curves to (1,0), dips to (2,1), rises to (3,0),
     * curves to (4,1), swings down to (3,3), runs straight to (2,4), straight to (1,3), and curves
     * back to (0,1). The result is two rounded lobes along the top edge, meeting at a dip in the
     * middle and tapering to a single point at the bottom centre.
     */
    public static Path createRoundedPath(float offset, float cellSize) {
        Path path = new Path();

        // Every other coordinate is a multiple of cellSize / 4, so the shape scales evenly with
        // cellSize while offset only moves it. The division is in float, so a small size keeps its
        // fraction: cellSize 2 gives a radius of 0.5, not 0.
        float radius = cellSize / 4;

        // The outline starts on the left edge, one radius below the top; the last curve ends at
        // this same point.
        path.moveTo(offset, offset + radius);
        // With its control point on the top-left corner, this curve rounds that corner, going from
        // the left edge to one radius along the top edge.
        path.quadTo(offset, offset, offset + radius, offset);
        // The left lobe comes down to the dip at the horizontal centre, one radius below the top
        // edge; with offset 0 and cellSize 4 it ends at (2,1), with its control point at (2,0).
        path.quadTo(offset + cellSize / 2, offset, offset + cellSize / 2, offset + radius);
        // Mirrors the previous curve for the right lobe, rising from the dip back to the top edge
        // at three quarters of the width, with the same control point at the top centre.
        path.quadTo(offset + cellSize / 2, offset, offset + 3 * cellSize / 4, offset);
        // Rounds the top-right corner and ends one radius down the right edge, mirroring the first
        // curve about the vertical centre line.
        path.quadTo(offset + cellSize, offset, offset + cellSize, offset + radius);
        // The control point in the middle of the right edge bows the side outward as it descends
        // to (3/4, 3/4) of the cell, which is (3,3) when cellSize is 4.
        path.quadTo(offset + cellSize, offset + cellSize / 2, offset + 3 * cellSize / 4, offset + 3 * cellSize / 4);
        // A straight segment to the bottom centre, the only point of the outline that touches the
        // bottom edge.
        path.lineTo(offset + cellSize / 2, offset + cellSize);
        // A straight segment back up to (1/4, 3/4) of the cell, mirroring the end point of the
        // right-side curve.
        path.lineTo(offset + radius, offset + 3 * cellSize / 4);
        // Mirrors the right-side curve on the left, with its control point in the middle of the
        // left edge, and ends on the starting point, so the outline meets itself.
        path.quadTo(offset, offset + cellSize / 2, offset, offset + radius);

        // A new Path is created on each call, so a caller can transform or add to the one it
        // receives without affecting paths from other calls.
        return path;
    }

    // Orders layouts by their number of cells, fewest first.
    private static int compareByCellCount(CollageLayout layout1, CollageLayout layout2) {
        // Cell counts are never negative, so this difference cannot overflow an int. Example: a
        // layout with 2 cells against one with 5 gives -3, so the 2-cell layout comes first; equal
        // counts give 0.
        return layout1.getCells().size() - layout2.getCells().size();
    }

    /**
     * Gets its result by listing the assets folder, turning each known file name into a layout,
     * and sorting by cell count, fewest cells first. The return type is a raw ArrayList, but every
     * element is a CollageLayout, so callers cast or iterate without type checks. Nothing is
     * cached: each call lists the folder again and calls the factories again. A missing folder, an
     * empty folder or a failed listing all give an empty list.
     */
    public static ArrayList loadCollagesFromAssets(Context context) {
        ArrayList<CollageLayout> layouts = new ArrayList<>();
        // context must not be null; only its AssetManager is used.
        AssetManager assetManager = context.getAssets();
        try {
            // AssetManager.list returns the names of the entries directly inside the folder, not
            // their full paths, which is why the switch matches bare names such as
            // "collage_2_0.webp".
            String[] images = assetManager.list(COLLAGE_FOLDER);
            layouts.clear();
            // A null or empty listing skips both the lookup and the sort, so the method returns
            // the empty list.
            if (images != null && images.length > 0) {
                for (String image : images) {
                    // Names without a case, such as other files or subfolders in the same
                    // directory, come back as null and are skipped on the next line. A layout
                    // therefore appears only when its image is present in assets and its name has
                    // a case in the switch.
                    CollageLayout layout = findCollageByFileName(image);
                    if (layout != null) {
                        layouts.add(layout);
                    }
                }

                // Collections.sort is a stable sort, so layouts with the same number of cells keep
                // the order in which the folder listing returned their names.
                Collections.sort(layouts, (layout1, layout2) -> compareByCellCount(layout1, layout2));
            }
        } catch (IOException e) {
            // Only assetManager.list can throw IOException in this try block, and it does so
            // before anything is added, so a failure always returns an empty list. The error is
            // printed and not rethrown, so callers cannot tell a failed listing from an empty
            // folder.
            e.printStackTrace();
        }

        return layouts;
    }

    /**
     * Looks up a layout by exact, case-sensitive equality with the whole file name, extension
     * included, and returns null for any other string. As the cases show, "collage_2_0.webp" leads
     * to LayoutGroup2.createLayout0() and "collage_20_7.webp" to LayoutGroup20.createLayout7().
     * The LayoutGroup18 entries call buildTemplate methods instead, and "collage_1_0.webp" is
     * built in this class.
     */
    private static CollageLayout findCollageByFileName(String fileName) {

        // A string switch compares by hash code and then equals, so the order of the cases has no
        // effect on the result and a new case can go anywhere; a duplicate label is rejected at
        // compile time.
        switch (fileName) {
            case "collage_20_7.webp":
                // Each matching case returns at once, so control never falls through into the next
                // label.
                return LayoutGroup20.createLayout7();
            case "collage_8_11.webp":
                return LayoutGroup8.createLayout11();
            case "collage_14_1.webp":
                return LayoutGroup14.createLayout1();
            case "collage_20_8.webp":
                return LayoutGroup20.createLayout8();
            case "collage_8_12.webp":
                return LayoutGroup8.createLayout12();
            case "collage_17_10.webp":
                return LayoutGroup17.createLayout10();
            case "collage_14_2.webp":
                return LayoutGroup14.createLayout2();
            case "collage_20_9.webp":
                return LayoutGroup20.createLayout9();
            case "collage_8_13.webp":
                return LayoutGroup8.createLayout13();
            case "collage_14_3.webp":
                return LayoutGroup14.createLayout3();
            case "collage_8_14.webp":
                return LayoutGroup8.createLayout14();
            case "collage_14_4.webp":
                return LayoutGroup14.createLayout4();
            case "collage_8_15.webp":
                return LayoutGroup8.createLayout15();
            case "collage_14_5.webp":
                return LayoutGroup14.createLayout5();
            case "collage_19_1.webp":
                return LayoutGroup19.createLayout1();
            case "collage_8_16.webp":
                return LayoutGroup8.createLayout16();
            case "collage_14_6.webp":
                return LayoutGroup14.createLayout6();
            case "collage_19_2.webp":
                return LayoutGroup19.createLayout2();
            case "collage_14_7.webp":
                return LayoutGroup14.createLayout7();
            case "collage_19_3.webp":
                return LayoutGroup19.createLayout3();
            case "collage_14_8.webp":
                return LayoutGroup14.createLayout8();
            case "collage_19_4.webp":
                return LayoutGroup19.createLayout4();
            case "collage_14_9.webp":
                return LayoutGroup14.createLayout9();
            case "collage_19_5.webp":
                return LayoutGroup19.createLayout5();
            case "collage_19_6.webp":
                return LayoutGroup19.createLayout6();
            case "collage_2_0.webp":
                return LayoutGroup2.createLayout0();
            case "collage_19_7.webp":
                return LayoutGroup19.createLayout7();
            case "collage_2_1.webp":
                return LayoutGroup2.createLayout1();
            case "collage_19_8.webp":
                return LayoutGroup19.createLayout8();
            case "collage_2_2.webp":
                return LayoutGroup2.createLayout2();
            case "collage_19_9.webp":
                return LayoutGroup19.createLayout9();
            case "collage_2_3.webp":
                return LayoutGroup2.createLayout3();
            case "collage_2_4.webp":
                return LayoutGroup2.createLayout4();
            case "collage_7_0.webp":
                return LayoutGroup7.createLayout0();
            case "collage_3_10.webp":
                return LayoutGroup3.createLayout10();
            case "collage_2_5.webp":
                return LayoutGroup2.createLayout5();
            case "collage_7_1.webp":
                return LayoutGroup7.createLayout1();
            case "collage_3_11.webp":
                return LayoutGroup3.createLayout11();
            case "collage_2_6.webp":
                return LayoutGroup2.createLayout6();
            case "collage_7_2.webp":
                return LayoutGroup7.createLayout2();
            case "collage_3_12.webp":
                return LayoutGroup3.createLayout12();
            case "collage_12_10.webp":
                return LayoutGroup12.createLayout10();
            case "collage_2_7.webp":
                return LayoutGroup2.createLayout7();
            case "collage_7_3.webp":
                return LayoutGroup7.createLayout3();
            case "collage_3_13.webp":
                return LayoutGroup3.createLayout13();
            case "collage_2_8.webp":
                return LayoutGroup2.createLayout8();
            case "collage_7_4.webp":
                return LayoutGroup7.createLayout4();
            case "collage_3_14.webp":
                return LayoutGroup3.createLayout14();
            case "collage_2_9.webp":
                return LayoutGroup2.createLayout9();
            case "collage_7_5.webp":
                return LayoutGroup7.createLayout5();
            case "collage_3_15.webp":
                return LayoutGroup3.createLayout15();
            case "collage_7_6.webp":
                return LayoutGroup7.createLayout6();
            case "collage_3_16.webp":
                return LayoutGroup3.createLayout16();
            case "collage_7_7.webp":
                return LayoutGroup7.createLayout7();
            case "collage_3_17.webp":
                return LayoutGroup3.createLayout17();
            case "collage_7_8.webp":
                return LayoutGroup7.createLayout8();
            case "collage_3_18.webp":
                return LayoutGroup3.createLayout18();
            case "collage_7_9.webp":
                return LayoutGroup7.createLayout9();
            case "collage_3_19.webp":
                return LayoutGroup3.createLayout19();
            case "collage_19_10.webp":
                return LayoutGroup19.createLayout10();
            case "collage_12_1.webp":
                return LayoutGroup12.createLayout1();
            case "collage_12_2.webp":
                return LayoutGroup12.createLayout2();
            case "collage_12_3.webp":
                return LayoutGroup12.createLayout3();
            case "collage_12_4.webp":
                return LayoutGroup12.createLayout4();
            case "collage_12_5.webp":
                return LayoutGroup12.createLayout5();
            case "collage_17_1.webp":
                return LayoutGroup17.createLayout1();
            case "collage_12_6.webp":
                return LayoutGroup12.createLayout6();
            case "collage_17_2.webp":
                return LayoutGroup17.createLayout2();
            case "collage_12_7.webp":
                return LayoutGroup12.createLayout7();
            case "collage_17_3.webp":
                return LayoutGroup17.createLayout3();
            case "collage_12_8.webp":
                return LayoutGroup12.createLayout8();
            case "collage_17_4.webp":
                return LayoutGroup17.createLayout4();
            case "collage_12_9.webp":
                return LayoutGroup12.createLayout9();
            case "collage_17_5.webp":
                return LayoutGroup17.createLayout5();
            case "collage_17_6.webp":
                return LayoutGroup17.createLayout6();
            case "collage_5_10.webp":
                return LayoutGroup5.createLayout10();
            case "collage_17_7.webp":
                return LayoutGroup17.createLayout7();
            case "collage_5_11.webp":
                return LayoutGroup5.createLayout11();
            case "collage_17_8.webp":
                return LayoutGroup17.createLayout8();
            case "collage_5_12.webp":
                return LayoutGroup5.createLayout12();
            case "collage_14_10.webp":
                return LayoutGroup14.createLayout10();
            case "collage_17_9.webp":
                return LayoutGroup17.createLayout9();
            case "collage_5_13.webp":
                return LayoutGroup5.createLayout13();
            case "collage_5_14.webp":
                return LayoutGroup5.createLayout14();
            case "collage_5_0.webp":
                return LayoutGroup5.createLayout0();
            case "collage_5_15.webp":
                return LayoutGroup5.createLayout15();
            case "collage_5_1.webp":
                return LayoutGroup5.createLayout1();
            case "collage_5_16.webp":
                return LayoutGroup5.createLayout16();
            case "collage_5_2.webp":
                return LayoutGroup5.createLayout2();
            case "collage_5_17.webp":
                return LayoutGroup5.createLayout17();
            case "collage_3_20.webp":
                return LayoutGroup3.createLayout20();
            case "collage_5_3.webp":
                return LayoutGroup5.createLayout3();
            case "collage_5_18.webp":
                return LayoutGroup5.createLayout18();
            case "collage_3_21.webp":
                return LayoutGroup3.createLayout21();
            case "collage_5_4.webp":
                return LayoutGroup5.createLayout4();
            case "collage_5_19.webp":
                return LayoutGroup5.createLayout19();
            case "collage_3_22.webp":
                return LayoutGroup3.createLayout22();
            case "collage_5_5.webp":
                return LayoutGroup5.createLayout5();
            case "collage_3_23.webp":
                return LayoutGroup3.createLayout23();
            case "collage_5_6.webp":
                return LayoutGroup5.createLayout6();
            case "collage_3_24.webp":
                return LayoutGroup3.createLayout24();
            case "collage_5_7.webp":
                return LayoutGroup5.createLayout7();
            case "collage_3_25.webp":
                return LayoutGroup3.createLayout25();
            case "collage_5_8.webp":
                return LayoutGroup5.createLayout8();
            case "collage_3_26.webp":
                return LayoutGroup3.createLayout26();
            case "collage_5_9.webp":
                return LayoutGroup5.createLayout9();
            case "collage_3_27.webp":
                return LayoutGroup3.createLayout27();
            case "collage_3_28.webp":
                return LayoutGroup3.createLayout28();
            case "collage_3_29.webp":
                return LayoutGroup3.createLayout29();
            case "collage_10_0.webp":
                return LayoutGroup10.createLayout0();
            case "collage_10_1.webp":
                return LayoutGroup10.createLayout1();
            case "collage_10_2.webp":
                return LayoutGroup10.createLayout2();
            case "collage_10_3.webp":
                return LayoutGroup10.createLayout3();
            case "collage_10_4.webp":
                return LayoutGroup10.createLayout4();
            case "collage_10_5.webp":
                return LayoutGroup10.createLayout5();
            case "collage_15_1.webp":
                return LayoutGroup15.createLayout1();
            case "collage_10_6.webp":
                return LayoutGroup10.createLayout6();
            case "collage_7_10.webp":
                return LayoutGroup7.createLayout10();
            case "collage_15_2.webp":
                return LayoutGroup15.createLayout2();
            case "collage_10_7.webp":
                return LayoutGroup10.createLayout7();
            case "collage_15_3.webp":
                return LayoutGroup15.createLayout3();
            case "collage_10_8.webp":
                return LayoutGroup10.createLayout8();
            case "collage_15_4.webp":
                return LayoutGroup15.createLayout4();
            case "collage_15_5.webp":
                return LayoutGroup15.createLayout5();
            case "collage_15_6.webp":
                return LayoutGroup15.createLayout6();
            case "collage_15_7.webp":
                return LayoutGroup15.createLayout7();
            case "collage_15_8.webp":
                return LayoutGroup15.createLayout8();
            case "collage_15_9.webp":
                return LayoutGroup15.createLayout9();
            case "collage_5_20.webp":
                return LayoutGroup5.createLayout20();
            case "collage_5_21.webp":
                return LayoutGroup5.createLayout21();
            case "collage_3_0.webp":
                return LayoutGroup3.createLayout0();
            case "collage_5_22.webp":
                return LayoutGroup5.createLayout22();
            case "collage_3_1.webp":
                return LayoutGroup3.createLayout1();
            case "collage_5_23.webp":
                return LayoutGroup5.createLayout23();
            case "collage_3_2.webp":
                return LayoutGroup3.createLayout2();
            case "collage_5_24.webp":
                return LayoutGroup5.createLayout24();
            case "collage_3_3.webp":
                return LayoutGroup3.createLayout3();
            case "collage_5_25.webp":
                return LayoutGroup5.createLayout25();
            case "collage_3_4.webp":
                return LayoutGroup3.createLayout4();
            case "collage_5_26.webp":
                return LayoutGroup5.createLayout26();
            case "collage_8_0.webp":
                return LayoutGroup8.createLayout0();
            case "collage_3_5.webp":
                return LayoutGroup3.createLayout5();
            case "collage_5_27.webp":
                return LayoutGroup5.createLayout27();
            case "collage_8_1.webp":
                return LayoutGroup8.createLayout1();
            case "collage_3_30.webp":
                return LayoutGroup3.createLayout30();
            case "collage_3_6.webp":
                return LayoutGroup3.createLayout6();
            case "collage_5_28.webp":
                return LayoutGroup5.createLayout28();
            case "collage_8_2.webp":
                return LayoutGroup8.createLayout2();
            case "collage_3_31.webp":
                return LayoutGroup3.createLayout31();
            case "collage_2_10.webp":
                return LayoutGroup2.createLayout10();
            case "collage_3_7.webp":
                return LayoutGroup3.createLayout7();
            case "collage_5_29.webp":
                return LayoutGroup5.createLayout29();
            case "collage_8_3.webp":
                return LayoutGroup8.createLayout3();
            case "collage_3_32.webp":
                return LayoutGroup3.createLayout32();
            case "collage_2_11.webp":
                return LayoutGroup2.createLayout11();
            case "collage_3_8.webp":
                return LayoutGroup3.createLayout8();
            case "collage_8_4.webp":
                return LayoutGroup8.createLayout4();
            case "collage_3_33.webp":
                return LayoutGroup3.createLayout33();
            case "collage_11_10.webp":
                return LayoutGroup11.createLayout10();
            case "collage_3_9.webp":
                return LayoutGroup3.createLayout9();
            case "collage_8_5.webp":
                return LayoutGroup8.createLayout5();
            case "collage_3_34.webp":
                return LayoutGroup3.createLayout34();
            case "collage_8_6.webp":
                return LayoutGroup8.createLayout6();
            case "collage_3_35.webp":
                return LayoutGroup3.createLayout35();
            case "collage_8_7.webp":
                return LayoutGroup8.createLayout7();
            case "collage_3_36.webp":
                return LayoutGroup3.createLayout36();
            case "collage_8_8.webp":
                return LayoutGroup8.createLayout8();
            case "collage_3_37.webp":
                return LayoutGroup3.createLayout37();
            case "collage_8_9.webp":
                return LayoutGroup8.createLayout9();
            case "collage_3_38.webp":
                return LayoutGroup3.createLayout38();
            case "collage_3_39.webp":
                return LayoutGroup3.createLayout39();
            case "collage_9_10.webp":
                return LayoutGroup9.createLayout10();
            case "collage_9_11.webp":
                return LayoutGroup9.createLayout11();
            case "collage_18_10.webp":
                // LayoutGroup18 names its factories buildTemplateN rather than createLayoutN, so a
                // new entry for that group has to follow its naming.
                return LayoutGroup18.buildTemplate10();
            case "collage_13_1.webp":
                return LayoutGroup13.createLayout1();
            case "collage_13_2.webp":
                return LayoutGroup13.createLayout2();
            case "collage_13_3.webp":
                return LayoutGroup13.createLayout3();
            case "collage_13_4.webp":
                return LayoutGroup13.createLayout4();
            case "collage_13_5.webp":
                return LayoutGroup13.createLayout5();
            case "collage_18_1.webp":
                return LayoutGroup18.buildTemplate1();
            case "collage_13_6.webp":
                return LayoutGroup13.createLayout6();
            case "collage_18_2.webp":
                return LayoutGroup18.buildTemplate2();
            case "collage_13_7.webp":
                return LayoutGroup13.createLayout7();
            case "collage_18_3.webp":
                return LayoutGroup18.buildTemplate3();
            case "collage_13_8.webp":
                return LayoutGroup13.createLayout8();
            case "collage_18_4.webp":
                return LayoutGroup18.buildTemplate4();
            case "collage_13_9.webp":
                return LayoutGroup13.createLayout9();
            case "collage_18_5.webp":
                return LayoutGroup18.buildTemplate5();
            case "collage_18_6.webp":
                return LayoutGroup18.buildTemplate6();
            case "collage_1_0.webp":
                // The one name not sent to a LayoutGroup class: its single-cell layout is built
                // locally, and its image must still be present in the assets folder for the loader
                // to find it.
                return createDefaultCollage();
            case "collage_18_7.webp":
                return LayoutGroup18.buildTemplate7();
            case "collage_5_30.webp":
                return LayoutGroup5.createLayout30();
            case "collage_18_8.webp":
                return LayoutGroup18.buildTemplate8();
            case "collage_5_31.webp":
                return LayoutGroup5.createLayout31();
            case "collage_4_10.webp":
                return LayoutGroup4.createLayout10();
            case "collage_18_9.webp":
                return LayoutGroup18.buildTemplate9();
            case "collage_4_11.webp":
                return LayoutGroup4.createLayout11();
            case "collage_4_12.webp":
                return LayoutGroup4.createLayout12();
            case "collage_6_0.webp":
                return LayoutGroup6.createLayout0();
            case "collage_13_10.webp":
                return LayoutGroup13.createLayout10();
            case "collage_4_13.webp":
                return LayoutGroup4.createLayout13();
            case "collage_6_1.webp":
                return LayoutGroup6.createLayout1();
            case "collage_13_11.webp":
                return LayoutGroup13.createLayout11();
            case "collage_4_14.webp":
                return LayoutGroup4.createLayout14();
            case "collage_6_2.webp":
                return LayoutGroup6.createLayout2();
            case "collage_4_15.webp":
                return LayoutGroup4.createLayout15();
            case "collage_6_3.webp":
                return LayoutGroup6.createLayout3();
            case "collage_4_16.webp":
                return LayoutGroup4.createLayout16();
            case "collage_3_40.webp":
                return LayoutGroup3.createLayout40();
            case "collage_6_4.webp":
                return LayoutGroup6.createLayout4();
            case "collage_4_17.webp":
                return LayoutGroup4.createLayout17();
            case "collage_3_41.webp":
                return LayoutGroup3.createLayout41();
            case "collage_6_5.webp":
                return LayoutGroup6.createLayout5();
            case "collage_4_18.webp":
                return LayoutGroup4.createLayout18();
            case "collage_3_42.webp":
                return LayoutGroup3.createLayout42();
            case "collage_6_6.webp":
                return LayoutGroup6.createLayout6();
            case "collage_4_19.webp":
                return LayoutGroup4.createLayout19();
            case "collage_3_43.webp":
                return LayoutGroup3.createLayout43();
            case "collage_6_7.webp":
                return LayoutGroup6.createLayout7();
            case "collage_3_44.webp":
                return LayoutGroup3.createLayout44();
            case "collage_6_8.webp":
                return LayoutGroup6.createLayout8();
            case "collage_3_45.webp":
                return LayoutGroup3.createLayout45();
            case "collage_6_9.webp":
                return LayoutGroup6.createLayout9();
            case "collage_3_46.webp":
                return LayoutGroup3.createLayout46();
            case "collage_3_47.webp":
                return LayoutGroup3.createLayout47();
            case "collage_11_1.webp":
                return LayoutGroup11.createLayout1();
            case "collage_11_2.webp":
                return LayoutGroup11.createLayout2();
            case "collage_11_3.webp":
                return LayoutGroup11.createLayout3();
            case "collage_11_4.webp":
                return LayoutGroup11.createLayout4();
            case "collage_11_5.webp":
                return LayoutGroup11.createLayout5();
            case "collage_16_1.webp":
                return LayoutGroup16.createLayout1();
            case "collage_11_6.webp":
                return LayoutGroup11.createLayout6();
            case "collage_16_2.webp":
                return LayoutGroup16.createLayout2();
            case "collage_11_7.webp":
                return LayoutGroup11.createLayout7();
            case "collage_16_3.webp":
                return LayoutGroup16.createLayout3();
            case "collage_11_8.webp":
                return LayoutGroup11.createLayout8();
            case "collage_16_4.webp":
                return LayoutGroup16.createLayout4();
            case "collage_6_10.webp":
                return LayoutGroup6.createLayout10();
            case "collage_11_9.webp":
                return LayoutGroup11.createLayout9();
            case "collage_16_5.webp":
                return LayoutGroup16.createLayout5();
            case "collage_6_11.webp":
                return LayoutGroup6.createLayout11();
            case "collage_16_6.webp":
                return LayoutGroup16.createLayout6();
            case "collage_6_12.webp":
                return LayoutGroup6.createLayout12();
            case "collage_15_10.webp":
                return LayoutGroup15.createLayout10();
            case "collage_16_7.webp":
                return LayoutGroup16.createLayout7();
            case "collage_6_13.webp":
                return LayoutGroup6.createLayout13();
            case "collage_16_8.webp":
                return LayoutGroup16.createLayout8();
            case "collage_6_14.webp":
                return LayoutGroup6.createLayout14();
            case "collage_4_0.webp":
                return LayoutGroup4.createLayout0();
            case "collage_4_20.webp":
                return LayoutGroup4.createLayout20();
            case "collage_4_1.webp":
                return LayoutGroup4.createLayout1();
            case "collage_4_21.webp":
                return LayoutGroup4.createLayout21();
            case "collage_4_2.webp":
                return LayoutGroup4.createLayout2();
            case "collage_4_22.webp":
                return LayoutGroup4.createLayout22();
            case "collage_4_23.webp":
                return LayoutGroup4.createLayout23();
            case "collage_4_4.webp":
                return LayoutGroup4.createLayout4();
            case "collage_9_0.webp":
                return LayoutGroup9.createLayout0();
            case "collage_4_24.webp":
                return LayoutGroup4.createLayout24();
            case "collage_4_5.webp":
                return LayoutGroup4.createLayout5();
            case "collage_9_1.webp":
                return LayoutGroup9.createLayout1();
            case "collage_4_25.webp":
                return LayoutGroup4.createLayout25();
            case "collage_4_6.webp":
                return LayoutGroup4.createLayout6();
            case "collage_9_2.webp":
                return LayoutGroup9.createLayout2();
            case "collage_4_7.webp":
                return LayoutGroup4.createLayout7();
            case "collage_9_3.webp":
                return LayoutGroup9.createLayout3();
            case "collage_4_8.webp":
                return LayoutGroup4.createLayout8();
            case "collage_9_4.webp":
                return LayoutGroup9.createLayout4();
            case "collage_4_9.webp":
                return LayoutGroup4.createLayout9();
            case "collage_9_5.webp":
                return LayoutGroup9.createLayout5();
            case "collage_9_6.webp":
                return LayoutGroup9.createLayout6();
            case "collage_9_7.webp":
                return LayoutGroup9.createLayout7();
            case "collage_20_1.webp":
                return LayoutGroup20.createLayout1();
            case "collage_9_8.webp":
                return LayoutGroup9.createLayout8();
            case "collage_20_2.webp":
                return LayoutGroup20.createLayout2();
            case "collage_9_9.webp":
                return LayoutGroup9.createLayout9();
            case "collage_20_3.webp":
                return LayoutGroup20.createLayout3();
            case "collage_20_4.webp":
                return LayoutGroup20.createLayout4();
            case "collage_20_5.webp":
                return LayoutGroup20.createLayout5();
            case "collage_20_6.webp":
                return LayoutGroup20.createLayout6();
            case "collage_8_10.webp":
                // The last mapped name; any name not matched by a case above leaves the switch and
                // reaches the null return.
                return LayoutGroup8.createLayout10();
        }
        // null marks a name as unknown; loadCollagesFromAssets relies on this to skip files in the
        // folder that have no layout.
        return null;
    }

    /**
     * Builds the single-cell layout for "collage_1_0.webp": the name is formed as "collage_1_0."
     * plus FILE_EXT, so the template id equals the switch label that leads here.
     */
    private static CollageLayout createDefaultCollage() {
        CollageLayout collageLayout = createAssetCollage("collage_1_0.".concat(FILE_EXT));

        CollageCell defaultCell = new CollageCell();
        // The bounds span the unit square from (0,0) to (1,1), the same square that the four
        // points below trace.
        defaultCell.bounds.set(0, 0, 1, 1);
        // As the first and only cell, it takes index 0.
        defaultCell.index = 0;
        // The corners are listed top-left, top-right, bottom-right and bottom-left, with y growing
        // downward as in Android canvas coordinates, so each pair of consecutive points forms one
        // edge of the square.
        defaultCell.points.add(new PointF(0, 0));
        defaultCell.points.add(new PointF(1, 0));
        defaultCell.points.add(new PointF(1, 1));
        defaultCell.points.add(new PointF(0, 1));

        // The cell is added through the list returned by getCells(). With one cell, this layout
        // sorts ahead of every layout with two or more cells in loadCollagesFromAssets.
        collageLayout.getCells().add(defaultCell);

        return collageLayout;
    }
}
