/*
 * Produces the ten 0_500 templates as CollageLayout objects built from fixed slot positions.
 * getLayouts calls buildTemplate with one inline slot for most ids, and uses buildLayout506 and
 * buildLayout509 for the two four-slot ones. buildTemplate joins the prefix with basePath for the
 * background and preview, and with imageUrl for each cell mask. Nothing is cached, so each
 * getLayouts call builds new objects.
 */
package app.layout;

import app.collage.cell.CollageCell;
import app.collage.layout.CollageLayout;
import kotlin.collections.CollectionsKt;

import java.util.List;

/**
 * Collage templates of the 0_500 series (0_500 to 0_509).
 */
public final class Series500Layouts {

    /**
     * Initialised once when the class loads; the private constructor blocks any other instance.
     */
    public static final Series500Layouts INSTANCE = new Series500Layouts();

    private Series500Layouts() {}

    private String basePath(String prefix, String suffix) {
        return "assets://template/" + prefix + suffix;
    }

    private String imageUrl(String prefix, int index) {
        return "assets://template/" + prefix + "_" + index + ".webp";
    }

    /**
     * Cells are added in the order of the photos list, each carrying its index, mask path, x and
     * y. An empty list leaves the layout with no cells.
     */
    private CollageLayout buildTemplate(String prefix, List<PhotoConfig> photos) {
        CollageLayout layout = new CollageLayout();
        layout.setBackgroundPath(basePath(prefix, "_bg.webp"));
        layout.setPreviewPath(basePath(prefix, "_bg.webp"));
        // The id is the bare prefix, such as "0_506", with no path or extension.
        layout.setTemplateId(prefix);
        for (PhotoConfig photo : photos) {
            CollageCell collageCell = new CollageCell();
            collageCell.index = photo.getIndex();
            collageCell.maskPath = imageUrl(prefix, photo.getIndex());
            collageCell.x = photo.getX();
            collageCell.y = photo.getY();
            layout.getCells().add(collageCell);
        }
        return layout;
    }

    /**
     * Ids run 0_500 to 0_509 in order.
     */
    public List<CollageLayout> getLayouts() {
        return CollectionsKt.listOf(new CollageLayout[]{
            // 0_500: one slot
            buildTemplate("0_500", CollectionsKt.listOf(
                new PhotoConfig(0, 280f, 218f)
            )),
            // 0_501: one slot
            buildTemplate("0_501", CollectionsKt.listOf(
                new PhotoConfig(0, 270f, 220f)
            )),
            // 0_502: one slot
            buildTemplate("0_502", CollectionsKt.listOf(
                new PhotoConfig(0, 249f, 346f)
            )),
            // 0_503: one slot
            buildTemplate("0_503", CollectionsKt.listOf(
                new PhotoConfig(0, 200f, 155f)
            )),
            // 0_504: one slot
            buildTemplate("0_504", CollectionsKt.listOf(
                new PhotoConfig(0, 218f, 295f)
            )),
            // 0_505: one slot
            buildTemplate("0_505", CollectionsKt.listOf(
                new PhotoConfig(0, 180f, 195f)
            )),
            // 0_506: 4 slots
            buildLayout506(),
            // 0_507: one slot
            buildTemplate("0_507", CollectionsKt.listOf(
                new PhotoConfig(0, 245f, 240f)
            )),
            // 0_508: one slot
            buildTemplate("0_508", CollectionsKt.listOf(
                new PhotoConfig(0, 225f, 85f)
            )),
            // 0_509: 4 slots
            buildLayout509()
        });
    }

    /**
     * Layout for 0_506: 4 slots.
     */
    private CollageLayout buildLayout506() {
        // Cells 0 and 1 sit near y 200 and cells 2 and 3 near y 590, with each pair at x values
        // around 220 and 600.
        return buildTemplate("0_506", CollectionsKt.listOf(new PhotoConfig[]{
            new PhotoConfig(0, 221f, 219f),
            new PhotoConfig(1, 590f, 198f),
            new PhotoConfig(2, 226f, 582f),
            new PhotoConfig(3, 615f, 596f)
        }));
    }

    /**
     * Layout for 0_509: 4 slots.
     */
    private CollageLayout buildLayout509() {
        // Cells 1 and 2 share x 338 and differ only in y (201 and 570); the list order, not
        // position, decides the cell order.
        return buildTemplate("0_509", CollectionsKt.listOf(new PhotoConfig[]{
            new PhotoConfig(0, 37f, 201f),
            new PhotoConfig(1, 338f, 201f),
            new PhotoConfig(2, 338f, 570f),
            new PhotoConfig(3, 635f, 200f)
        }));
    }

    /**
     * Holds the index, x and y of one slot; buildTemplate copies them into a CollageCell.
     */
    public static final class PhotoConfig {
        private final int index;
        private final float x;
        private final float y;

        public PhotoConfig(int index, float x, float y) {
            this.index = index;
            this.x = x;
            this.y = y;
        }

        public int getIndex() { return index; }
        public float getX() { return x; }
        public float getY() { return y; }

        /**
         * Returns true only for another Series500Layouts.PhotoConfig with the same index and
         * bitwise-equal floats under Float.compare. For example, 0.0f and -0.0f are unequal here.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof PhotoConfig)) {
                return false;
            }
            PhotoConfig other = (PhotoConfig) o;
            if (index != other.index) {
                return false;
            }
            if (Float.compare(x, other.x) != 0) {
                return false;
            }
            return Float.compare(y, other.y) == 0;
        }

        @Override
        public int hashCode() {
            // Combines the fields as ((index * 31) + bits(x)) * 31 + bits(y) in wrapping int
            // arithmetic, so equal configs always hash alike.
            return (index * 31 + Float.floatToIntBits(x)) * 31 + Float.floatToIntBits(y);
        }

        @Override
        public String toString() {
            return "PhotoConfig(index=" + index + ", x=" + x + ", y=" + y + ")";
        }
    }
}
