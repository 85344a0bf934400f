/*
 * Robolectric tests of the collage library. The first matches the layouts loaded from assets
 * against the files in the collage asset folder: one layout per file, ordered by the cell count in
 * the file name, each cell inside the unit square with four points, and no two layouts with the
 * same cell rectangles. The others check that template 8 tiles the square and probe the outline of
 * a rounded path.
 */
package app.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.collage.cell.CollageCell;
import app.collage.layout.CollageLayout;

@RunWith(RobolectricTestRunner.class)
public class CollageLibraryTest {

    @Test
    public void loadsOneLayoutPerCollageAssetSortedByCellCountAndTilingTheCollage() {
        // The path is relative to the working directory, so the test must run from the module
        // folder. The list is mutable so that matched names can be removed from it.
        List<String> files = new ArrayList<>(Arrays.asList(new File("src/main/assets/collage").list()));

        ArrayList layouts = CollageLibrary.loadCollagesFromAssets(RuntimeEnvironment.getApplication());

        assertEquals(files.size(), layouts.size());
        int previousCount = 0;
        Set<String> shapes = new HashSet<>();
        for (Object item : layouts) {
            CollageLayout layout = (CollageLayout) item;
            String name = layout.getPreviewPath().substring("assets://collage/".length());
            // Each file may match only one layout, so a second layout with the same name fails
            // here.
            assertTrue(name, files.remove(name));
            // The second underscore-separated part of the name is the cell count; for example,
            // a_3_b gives 3.
            int cells = Integer.parseInt(name.split("_")[1]);
            assertEquals(name, cells, layout.getCells().size());
            assertTrue(name, cells >= previousCount);
            previousCount = cells;
            float area = 0;
            StringBuilder shape = new StringBuilder();
            for (CollageCell cell : layout.getCells()) {
                assertTrue(name, new RectF(0, 0, 1, 1).contains(cell.bounds));
                assertEquals(4, cell.points.size());
                area += cell.bounds.width() * cell.bounds.height();
                shape.append(cell.bounds);
            }
            // Overlap is checked only in the template 8 test, so here the coverage check is a
            // total area of 1 within 0.01.
            assertEquals(name, 1f, area, 0.01f);
            // The key is the cells' bounds in order, so two layouts that list the same rectangles
            // in the same order collide.
            assertTrue("same cells as another layout: " + name, shapes.add(shape.toString()));
        }
        assertTrue(files.isEmpty());
    }

    @Test
    public void template8CellsTileTheCollageWithNoOverlapOrGap() {
        List<CollageCell> cells = LayoutGroup18.buildTemplate8().getCells();
        float area = 0;
        for (CollageCell cell : cells) {
            area += cell.bounds.width() * cell.bounds.height();
            for (CollageCell other : cells) {
                // RectF.intersects needs an overlap of positive area, so cells that share only an
                // edge pass.
                assertTrue(cell.index + " overlaps " + other.index,
                        cell == other || !RectF.intersects(cell.bounds, other.bounds));
            }
        }
        assertEquals(1f, area, 1e-4f);
    }

    @Test
    public void roundedPathIsTheOutlineItsCommentDescribes() {
        Path path = CollageLibrary.createRoundedPath(10, 100);
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        Region region = new Region();
        region.setPath(path, new Region(0, 0, 200, 200));

        assertEquals(new RectF(10, 10, 110, 110), bounds);
        assertTrue(region.contains(60, 60));
        assertTrue(region.contains(35, 20));
        // The point (60, 15) lies inside the bounds but outside the filled outline.
        assertFalse(region.contains(60, 15));
        assertFalse(region.contains(15, 100));
    }
}
