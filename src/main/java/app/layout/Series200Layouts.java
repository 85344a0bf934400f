/*
 * Builds the ten collage layouts of the 0_200 group from hard-coded slot tables and returns them
 * through the shared INSTANCE. getLayouts calls buildTemplate once per template. Single-slot
 * templates pass an inline slot list, and multi-slot ones go through a buildLayoutNNN helper.
 * buildTemplate turns each PhotoConfig into a CollageCell and derives every asset path from the
 * template prefix through basePath and imageUrl. No state is kept between calls, so each
 * getLayouts call returns newly built CollageLayout objects.
 */
package app.layout;

import app.collage.cell.CollageCell;
import app.collage.layout.CollageLayout;
import kotlin.collections.CollectionsKt;

import java.util.List;

/**
 * Collage templates of the 0_200 series (0_200 to 0_209).
 */
public final class Series200Layouts {

    /**
     * Created eagerly when the class loads; because the constructor is private, this field is the
     * only way to reach the layouts.
     */
    public static final Series200Layouts INSTANCE = new Series200Layouts();

    private Series200Layouts() {}

    private String imageUrl(String prefix, int index) {
        return "assets://template/" + prefix + "_" + index + ".webp";
    }

    /**
     * Points background and preview at the same _bg.webp file and stores the raw prefix as the
     * template id, then adds one cell per PhotoConfig in list order. An empty list yields a layout
     * with no cells.
     */
    private CollageLayout buildTemplate(String prefix, List<PhotoConfig> photos) {
        CollageLayout layout = new CollageLayout();
        layout.setBackgroundPath(basePath(prefix, "_bg.webp"));
        layout.setPreviewPath(basePath(prefix, "_bg.webp"));
        layout.setTemplateId(prefix);
        for (PhotoConfig photo : photos) {
            CollageCell collageCell = new CollageCell();
            collageCell.index = photo.getIndex();
            // The mask name comes from the slot index, so two configs with the same index would
            // share one mask image.
            collageCell.maskPath = imageUrl(prefix, photo.getIndex());
            collageCell.x = photo.getX();
            collageCell.y = photo.getY();
            layout.getCells().add(collageCell);
        }
        return layout;
    }

    private String basePath(String prefix, String suffix) {
        return "assets://template/" + prefix + suffix;
    }

    /**
     * The list follows ids 0_200 to 0_209. TemplateRegistry reshuffles everything it loads, so
     * this order only matters to direct callers.
     */
    public List<CollageLayout> getLayouts() {
        return CollectionsKt.listOf(new CollageLayout[]{
            // 0_200
            buildTemplate("0_200", CollectionsKt.listOf(
                new PhotoConfig(0, 312f, 270f)
            )),
            // 0_201
            buildLayout201(),
            // 0_202
            buildLayout202(),
            // 0_203
            buildLayout203(),
            // 0_204
            buildTemplate("0_204", CollectionsKt.listOf(
                new PhotoConfig(0, 206f, 245f)
            )),
            // 0_205
            buildLayout205(),
            // 0_206
            buildTemplate("0_206", CollectionsKt.listOf(
                new PhotoConfig(0, 353f, 325f)
            )),
            // 0_207
            buildTemplate("0_207", CollectionsKt.listOf(
                new PhotoConfig(0, 320f, 240f)
            )),
            // 0_208
            buildTemplate("0_208", CollectionsKt.listOf(
                new PhotoConfig(0, 636f, 424f)
            )),
            // 0_209
            buildLayout209()
        });
    }

    // 0_201: 2 cells
    private CollageLayout buildLayout201() {
        // The indices 0 and 1 decide the mask files 0_201_0.webp and 0_201_1.webp, because
        // buildTemplate names each mask by index.
        return buildTemplate("0_201", CollectionsKt.listOf(new PhotoConfig[]{
            new PhotoConfig(0, 87f, 342f),
            new PhotoConfig(1, 551.5f, 324f)
        }));
    }

    // 0_202: 3 cells
    private CollageLayout buildLayout202() {
        return buildTemplate("0_202", CollectionsKt.listOf(new PhotoConfig[]{
            new PhotoConfig(0, 566f, 200f),
            new PhotoConfig(1, 194.5f, 413f),
            new PhotoConfig(2, 620f, 540f)
        }));
    }

    // 0_203: 6 cells
    private CollageLayout buildLayout203() {
        return buildTemplate("0_203", CollectionsKt.listOf(new PhotoConfig[]{
            new PhotoConfig(0, 166f, 402f),
            new PhotoConfig(1, 436f, 371f),
            new PhotoConfig(2, 706f, 401f),
            new PhotoConfig(3, 302f, 633.5f),
            new PhotoConfig(4, 570.5f, 633.5f),
            new PhotoConfig(5, 435f, 864f)
        }));
    }

    // 0_205: 4 cells
    private CollageLayout buildLayout205() {
        return buildTemplate("0_205", CollectionsKt.listOf(new PhotoConfig[]{
            new PhotoConfig(0, 31f, 474f),
            new PhotoConfig(1, 315f, 472f),
            new PhotoConfig(2, 541f, 434f),
            new PhotoConfig(3, 797f, 524f)
        }));
    }

    // 0_209: 2 cells
    private CollageLayout buildLayout209() {
        return buildTemplate("0_209", CollectionsKt.listOf(new PhotoConfig[]{
            new PhotoConfig(0, 26f, 183f),
            new PhotoConfig(1, 758f, 187f)
        }));
    }

    /**
     * One photo slot: index, x and y.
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
         * Only another Series200Layouts.PhotoConfig can be equal; the same-shaped classes in the
         * other series files are distinct types and fail the instanceof test. Float.compare treats
         * 0.0f and -0.0f as different and NaN as equal to itself, which matches the bit-based
         * hashCode.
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
            // The int arithmetic wraps on overflow. For example, index 1, x 0f and y 0f give (31 +
            // 0) * 31 + 0 = 961, since floatToIntBits(0f) is 0.
            return (index * 31 + Float.floatToIntBits(x)) * 31 + Float.floatToIntBits(y);
        }

        @Override
        public String toString() {
            return "PhotoConfig(index=" + index + ", x=" + x + ", y=" + y + ")";
        }
    }
}
