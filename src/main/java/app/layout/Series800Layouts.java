/*
 * Builds the ten 0_800 templates, from 0_800 to 0_809. All except 0_809 have several slots and are
 * built by their own buildLayoutNNN helper. Each helper passes a prefix and a PhotoConfig list to
 * buildTemplate, which creates the CollageLayout, sets its background, preview and id, and appends
 * one CollageCell per slot with a mask path from imageUrl. getLayouts builds all ten on every call
 * and returns them in numeric id order. No fields hold state besides the eager INSTANCE.
 */
package app.layout;

import app.collage.cell.CollageCell;
import app.collage.layout.CollageLayout;
import kotlin.collections.CollectionsKt;

import java.util.List;

/**
 * Collage templates of the 0_800 series (0_800 to 0_809).
 */
public final class Series800Layouts {

    /**
     * Eagerly created sole instance; the private constructor blocks new ones.
     */
    public static final Series800Layouts INSTANCE = new Series800Layouts();

    private Series800Layouts() {}

    private String imageUrl(String prefix, int index) {
        return "assets://template/" + prefix + "_" + index + ".webp";
    }

    /**
     * Every call starts from a new CollageLayout, so the cell lists of separate calls never mix.
     * Cells are added in the same order as the photos list.
     */
    private CollageLayout buildTemplate(String prefix, List<PhotoConfig> photos) {
        CollageLayout layout = new CollageLayout();
        layout.setBackgroundPath(basePath(prefix, "_bg.webp"));
        layout.setPreviewPath(basePath(prefix, "_bg.webp"));
        layout.setTemplateId(prefix);
        for (PhotoConfig photo : photos) {
            CollageCell collageCell = new CollageCell();
            collageCell.index = photo.getIndex();
            // The index doubles as the mask file suffix, so 0_801's five slots need files _0 to
            // _4.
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
     * Nine helpers are called first and 0_809 is inlined last, so the list ends with the only
     * single-slot template of this series.
     */
    public List<CollageLayout> getLayouts() {
        return CollectionsKt.listOf(new CollageLayout[]{
            buildLayout800(),
            buildLayout801(),
            buildLayout802(),
            buildLayout803(),
            buildLayout804(),
            buildLayout805(),
            buildLayout806(),
            buildLayout807(),
            buildLayout808(),
            buildTemplate("0_809", CollectionsKt.listOf(new PhotoConfig(0, 363f, 437f)))
        });
    }

    // 0_800: 3 slots
    private CollageLayout buildLayout800() {
        // Cells 0, 1 and 2 take y values 373, 716 and 543; as the y values show, the cells do not
        // follow a top-to-bottom order.
        return buildTemplate("0_800", CollectionsKt.listOf(new PhotoConfig[]{
            new PhotoConfig(0, 195f, 373f),
            new PhotoConfig(1, 247f, 716f),
            new PhotoConfig(2, 545f, 543f)
        }));
    }

    // 0_801: 5 slots
    private CollageLayout buildLayout801() {
        // The x values 166 and 579 repeat at y 198 (cells 0 and 1) and y 499 (cells 3 and 4), with
        // cell 2 between them at (426, 366).
        return buildTemplate("0_801", CollectionsKt.listOf(new PhotoConfig[]{
            new PhotoConfig(0, 166f, 198f),
            new PhotoConfig(1, 579f, 198f),
            new PhotoConfig(2, 426f, 366f),
            new PhotoConfig(3, 166f, 499f),
            new PhotoConfig(4, 579f, 499f)
        }));
    }

    // 0_802: 3 slots
    private CollageLayout buildLayout802() {
        return buildTemplate("0_802", CollectionsKt.listOf(new PhotoConfig[]{
            new PhotoConfig(0, 468f, 117f),
            new PhotoConfig(1, 237f, 358f),
            new PhotoConfig(2, 427f, 606f)
        }));
    }

    // 0_803: 5 slots
    private CollageLayout buildLayout803() {
        return buildTemplate("0_803", CollectionsKt.listOf(new PhotoConfig[]{
            new PhotoConfig(0, 291f, 168.5f),
            new PhotoConfig(1, 562f, 200f),
            new PhotoConfig(2, 157.5f, 464f),
            new PhotoConfig(3, 498f, 353f),
            new PhotoConfig(4, 712f, 575f)
        }));
    }

    // 0_804: 5 slots
    private CollageLayout buildLayout804() {
        return buildTemplate("0_804", CollectionsKt.listOf(new PhotoConfig[]{
            new PhotoConfig(0, 120f, 144f),
            new PhotoConfig(1, 720f, 240f),
            new PhotoConfig(2, 408f, 335f),
            new PhotoConfig(3, 193f, 629f),
            new PhotoConfig(4, 764f, 723f)
        }));
    }

    // 0_805: 3 slots
    private CollageLayout buildLayout805() {
        return buildTemplate("0_805", CollectionsKt.listOf(new PhotoConfig[]{
            new PhotoConfig(0, 201f, 322f),
            new PhotoConfig(1, 428f, 322f),
            new PhotoConfig(2, 654f, 322f)
        }));
    }

    // 0_806: 3 slots
    private CollageLayout buildLayout806() {
        return buildTemplate("0_806", CollectionsKt.listOf(new PhotoConfig[]{
            new PhotoConfig(0, 68f, 363f),
            new PhotoConfig(1, 407f, 564f),
            new PhotoConfig(2, 758f, 358f)
        }));
    }

    // 0_807: 3 slots
    private CollageLayout buildLayout807() {
        return buildTemplate("0_807", CollectionsKt.listOf(new PhotoConfig[]{
            new PhotoConfig(0, 56f, 164f),
            new PhotoConfig(1, 627f, 170f),
            new PhotoConfig(2, 414f, 594f)
        }));
    }

    // 0_808: 4 slots
    private CollageLayout buildLayout808() {
        // Cells 2 and 3 share nearly the same y (707 and 706), and cells 0 and 1 sit above them.
        return buildTemplate("0_808", CollectionsKt.listOf(new PhotoConfig[]{
            new PhotoConfig(0, 498f, 155f),
            new PhotoConfig(1, 413f, 426f),
            new PhotoConfig(2, 294f, 707f),
            new PhotoConfig(3, 617f, 706f)
        }));
    }

    /**
     * The immutable slot description consumed by buildTemplate; its fields map one-to-one onto
     * CollageCell index, x and y.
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
         * Checks identity first, then type, then index, x and y in turn. Float.compare makes NaN
         * equal to NaN and keeps 0.0f and -0.0f apart.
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
            // For example, index 2, x 0f and y 0f give (62 + 0) * 31 + 0 = 1922; real coordinates
            // add large float bit patterns that may wrap.
            return (index * 31 + Float.floatToIntBits(x)) * 31 + Float.floatToIntBits(y);
        }

        @Override
        public String toString() {
            return "PhotoConfig(index=" + index + ", x=" + x + ", y=" + y + ")";
        }
    }
}
