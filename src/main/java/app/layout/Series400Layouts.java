/*
 * Builds the twenty-two 0_400 templates, from 0_400 to 0_421, each as a CollageLayout whose cells
 * come from PhotoConfig slot tables. getLayouts lists them in a mixed rather than numeric order.
 * Most entries hold one inline slot, and 0_403, 0_404, 0_406 and 0_407 get their slots from helper
 * methods. Every entry passes through buildTemplate, which derives all asset paths from the prefix
 * string, so the prefix must match the asset file names exactly.
 */
package app.layout;

import app.collage.cell.CollageCell;
import app.collage.layout.CollageLayout;
import kotlin.collections.CollectionsKt;

import java.util.List;

/**
 * Collage templates of the 0_400 series (0_400 to 0_421).
 */
public final class Series400Layouts {

    /**
     * An eager singleton; with the private constructor, no other instance exists.
     */
    public static final Series400Layouts INSTANCE = new Series400Layouts();

    private Series400Layouts() {}

    private String imageUrl(String prefix, int index) {
        return "assets://template/" + prefix + "_" + index + ".webp";
    }

    /**
     * Each call creates fresh CollageLayout and CollageCell objects. Cells are appended through
     * getCells() in the order of the photos list, and background and preview share one file.
     */
    private CollageLayout buildTemplate(String prefix, List<PhotoConfig> photos) {
        CollageLayout layout = new CollageLayout();
        layout.setBackgroundPath(basePath(prefix, "_bg.webp"));
        layout.setPreviewPath(basePath(prefix, "_bg.webp"));
        layout.setTemplateId(prefix);
        for (PhotoConfig photo : photos) {
            CollageCell collageCell = new CollageCell();
            collageCell.index = photo.getIndex();
            // A cell's mask always follows its own index, so renumbering a PhotoConfig also
            // changes which mask file it loads.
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

    public List<CollageLayout> getLayouts() {
        // The list order runs 0_400, 0_420, 0_401, 0_419 and so on, not numerically. Several
        // single-slot entries, such as 0_410 to 0_415, place their cell at x 0 and y 0.
        return CollectionsKt.listOf(new CollageLayout[]{
            buildTemplate("0_400", CollectionsKt.listOf(new PhotoConfig(0, 225f, 291f))),
            buildTemplate("0_420", CollectionsKt.listOf(new PhotoConfig(0, 0f, 0f))),
            buildTemplate("0_401", CollectionsKt.listOf(new PhotoConfig(0, 184f, 437f))),
            buildTemplate("0_419", CollectionsKt.listOf(new PhotoConfig(0, 0f, 0f))),
            buildTemplate("0_402", CollectionsKt.listOf(new PhotoConfig(0, 340f, 325f))),
            buildLayout403(),
            buildTemplate("0_418", CollectionsKt.listOf(new PhotoConfig(0, 109f, 46f))),
            buildTemplate("0_421", CollectionsKt.listOf(new PhotoConfig(0, 76f, 144f))),
            buildTemplate("0_417", CollectionsKt.listOf(new PhotoConfig(0, 0f, 395f))),
            buildLayout404(),
            buildTemplate("0_405", CollectionsKt.listOf(new PhotoConfig(0, 157f, 166f))),
            buildTemplate("0_416", CollectionsKt.listOf(new PhotoConfig(0, 0f, 0f))),
            buildLayout406(),
            buildLayout407(),
            buildTemplate("0_408", CollectionsKt.listOf(new PhotoConfig(0, 312f, 255f))),
            buildTemplate("0_409", CollectionsKt.listOf(new PhotoConfig(0, 73f, 218f))),
            buildTemplate("0_410", CollectionsKt.listOf(new PhotoConfig(0, 0f, 0f))),
            buildTemplate("0_411", CollectionsKt.listOf(new PhotoConfig(0, 0f, 0f))),
            buildTemplate("0_412", CollectionsKt.listOf(new PhotoConfig(0, 0f, 0f))),
            buildTemplate("0_413", CollectionsKt.listOf(new PhotoConfig(0, 0f, 0f))),
            buildTemplate("0_414", CollectionsKt.listOf(new PhotoConfig(0, 0f, 0f))),
            buildTemplate("0_415", CollectionsKt.listOf(new PhotoConfig(0, 0f, 0f)))
        });
    }

    // 0_403: 2 slots
    private CollageLayout buildLayout403() {
        // This helper produces cells 0 at (95, 329) and 1 at (689, 365), with masks 0_403_0.webp
        // and 0_403_1.webp.
        return buildTemplate("0_403", CollectionsKt.listOf(new PhotoConfig[]{
            new PhotoConfig(0, 95f, 329f),
            new PhotoConfig(1, 689f, 365f)
        }));
    }

    // 0_404: 3 slots
    private CollageLayout buildLayout404() {
        // The y values are not all whole numbers; 458.5f is passed straight into the cell.
        return buildTemplate("0_404", CollectionsKt.listOf(new PhotoConfig[]{
            new PhotoConfig(0, 179f, 458.5f),
            new PhotoConfig(1, 349f, 480f),
            new PhotoConfig(2, 613f, 467f)
        }));
    }

    // 0_406: 3 slots
    private CollageLayout buildLayout406() {
        return buildTemplate("0_406", CollectionsKt.listOf(new PhotoConfig[]{
            new PhotoConfig(0, 84f, 377f),
            new PhotoConfig(1, 385f, 589f),
            new PhotoConfig(2, 707f, 473f)
        }));
    }

    // 0_407: 3 slots
    private CollageLayout buildLayout407() {
        return buildTemplate("0_407", CollectionsKt.listOf(new PhotoConfig[]{
            new PhotoConfig(0, 93f, 471f),
            new PhotoConfig(1, 415f, 435f),
            new PhotoConfig(2, 741f, 462.5f)
        }));
    }

    public static final class PhotoConfig {
        /**
         * The slot index, which is copied to CollageCell.index and used in the mask file name.
         */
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
         * Fields are compared in the order index, then x, then y; the first mismatch returns
         * false. Float.compare is used so that equality agrees with hashCode's floatToIntBits.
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
            // A slot at index 0 with x 0f and y 0f, as several 0_4xx entries use, hashes to 0.
            return (index * 31 + Float.floatToIntBits(x)) * 31 + Float.floatToIntBits(y);
        }

        @Override
        public String toString() {
            return "PhotoConfig(index=" + index + ", x=" + x + ", y=" + y + ")";
        }
    }
}
