/*
 * Builds the twenty-five 0_600 templates, from 0_600 to 0_624, and returns them from getLayouts in
 * a fixed but non-numeric order. Each entry comes from buildTemplate, which makes one CollageCell
 * per PhotoConfig and derives background, preview and mask paths from the prefix. Three templates
 * have several slots and are built by buildLayout602, buildLayout603 and buildLayout607. The rest
 * pass a single inline slot. The object is a stateless eager singleton, so repeated calls return
 * equal but distinct layouts.
 */
package app.layout;

import app.collage.cell.CollageCell;
import app.collage.layout.CollageLayout;
import kotlin.collections.CollectionsKt;

import java.util.List;

/**
 * Collage templates of the 0_600 series (0_600 to 0_624).
 */
public final class Series600Layouts {

    /**
     * The only instance; it is built eagerly because the constructor is private.
     */
    public static final Series600Layouts INSTANCE = new Series600Layouts();

    private Series600Layouts() {}

    private String imageUrl(String prefix, int index) {
        return "assets://template/" + prefix + "_" + index + ".webp";
    }

    /**
     * Background and preview both point to the prefix's _bg.webp file. Cells follow list order, so
     * the first PhotoConfig becomes the first cell returned by getCells().
     */
    private CollageLayout buildTemplate(String prefix, List<PhotoConfig> photos) {
        CollageLayout layout = new CollageLayout();
        layout.setBackgroundPath(basePath(prefix, "_bg.webp"));
        layout.setPreviewPath(basePath(prefix, "_bg.webp"));
        layout.setTemplateId(prefix);
        for (PhotoConfig photo : photos) {
            CollageCell collageCell = new CollageCell();
            collageCell.index = photo.getIndex();
            // Because the mask path is built from the index, a template's index values must match
            // the _N.webp files that exist for its prefix.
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
     * The entries interleave, for example 0_601, 0_610, 0_602 and 0_603, and 0_614 to 0_624 follow
     * at the end. From 0_610 onward, every single-slot entry places its cell at x 0 and y 0.
     */
    public List<CollageLayout> getLayouts() {
        return CollectionsKt.listOf(new CollageLayout[]{
            buildTemplate("0_600", CollectionsKt.listOf(new PhotoConfig(0, 45f, 30f))),
            buildTemplate("0_601", CollectionsKt.listOf(new PhotoConfig(0, 309.5f, 307.5f))),
            buildTemplate("0_610", CollectionsKt.listOf(new PhotoConfig(0, 0f, 0f))),
            buildLayout602(),
            buildLayout603(),
            buildTemplate("0_604", CollectionsKt.listOf(new PhotoConfig(0, 333f, 293f))),
            buildTemplate("0_611", CollectionsKt.listOf(new PhotoConfig(0, 0f, 0f))),
            buildTemplate("0_605", CollectionsKt.listOf(new PhotoConfig(0, 278f, 208f))),
            buildTemplate("0_612", CollectionsKt.listOf(new PhotoConfig(0, 0f, 0f))),
            buildTemplate("0_606", CollectionsKt.listOf(new PhotoConfig(0, 211f, 210f))),
            buildTemplate("0_613", CollectionsKt.listOf(new PhotoConfig(0, 0f, 0f))),
            buildLayout607(),
            buildTemplate("0_608", CollectionsKt.listOf(new PhotoConfig(0, 384f, 371f))),
            buildTemplate("0_609", CollectionsKt.listOf(new PhotoConfig(0, 250f, 357.5f))),
            buildTemplate("0_614", CollectionsKt.listOf(new PhotoConfig(0, 0f, 0f))),
            buildTemplate("0_615", CollectionsKt.listOf(new PhotoConfig(0, 0f, 0f))),
            buildTemplate("0_616", CollectionsKt.listOf(new PhotoConfig(0, 0f, 0f))),
            buildTemplate("0_617", CollectionsKt.listOf(new PhotoConfig(0, 0f, 0f))),
            buildTemplate("0_618", CollectionsKt.listOf(new PhotoConfig(0, 0f, 0f))),
            buildTemplate("0_619", CollectionsKt.listOf(new PhotoConfig(0, 0f, 0f))),
            buildTemplate("0_620", CollectionsKt.listOf(new PhotoConfig(0, 0f, 0f))),
            buildTemplate("0_621", CollectionsKt.listOf(new PhotoConfig(0, 0f, 0f))),
            buildTemplate("0_622", CollectionsKt.listOf(new PhotoConfig(0, 0f, 0f))),
            buildTemplate("0_623", CollectionsKt.listOf(new PhotoConfig(0, 0f, 0f))),
            buildTemplate("0_624", CollectionsKt.listOf(new PhotoConfig(0, 0f, 0f)))
        });
    }

    // 0_602: 3 slots
    private CollageLayout buildLayout602() {
        // Cells 1 and 2 lie in nearly the same column (x 556 and 556.5) at y 237 and 469.
        return buildTemplate("0_602", CollectionsKt.listOf(new PhotoConfig[]{
            new PhotoConfig(0, 225f, 242f),
            new PhotoConfig(1, 556f, 237f),
            new PhotoConfig(2, 556.5f, 469f)
        }));
    }

    // 0_603: 3 slots
    private CollageLayout buildLayout603() {
        // The fractional values 569.5f and 193.5f are passed unchanged into cell 1.
        return buildTemplate("0_603", CollectionsKt.listOf(new PhotoConfig[]{
            new PhotoConfig(0, 142f, 434f),
            new PhotoConfig(1, 569.5f, 193.5f),
            new PhotoConfig(2, 561f, 589f)
        }));
    }

    // 0_607: 3 slots
    private CollageLayout buildLayout607() {
        // This helper yields three cells, with x 191, 431.5 and 642.5 in index order.
        return buildTemplate("0_607", CollectionsKt.listOf(new PhotoConfig[]{
            new PhotoConfig(0, 191f, 279f),
            new PhotoConfig(1, 431.5f, 341f),
            new PhotoConfig(2, 642.5f, 256f)
        }));
    }

    /**
     * Holds one slot's index and coordinates. Instances are immutable, so a slot list can be built
     * inline and read safely by buildTemplate.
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
         * Equality requires the same class, the same index and Float.compare equality on x and y;
         * a Series200Layouts.PhotoConfig with identical values is still unequal.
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
            // For example, index 0, x 0f and y 0f hash to 0, so every such zero-position slot in
            // getLayouts shares that hash.
            return (index * 31 + Float.floatToIntBits(x)) * 31 + Float.floatToIntBits(y);
        }

        @Override
        public String toString() {
            return "PhotoConfig(index=" + index + ", x=" + x + ", y=" + y + ")";
        }
    }
}
