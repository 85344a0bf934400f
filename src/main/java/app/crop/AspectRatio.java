/*
 * Pairs each crop aspect choice with a label string resource and a Ratio. CropFragment maps a list
 * position to a constant through values(), so position i selects the i-th constant declared here.
 * CropFragment handles FREE and FIT_IMAGE itself and reads getRatio only for the other five.
 */
package app.crop;

import com.lorneto.ixvetec.R;

/**
 * Image cropping aspect ratios
 */
public enum AspectRatio {

    FREE(R.string.ratio_free, new Ratio()),
    FIT_IMAGE(R.string.ratio_fit_image, new Ratio(-1, -1)),
    SQUARE(R.string.ratio_square, new Ratio(1, 1)),
    RATIO_3_4(R.string.ratio_3_4, new Ratio(3, 4)),
    RATIO_4_3(R.string.ratio_4_3, new Ratio(4, 3)),
    RATIO_9_16(R.string.ratio_9_16, new Ratio(9, 16)),
    RATIO_16_9(R.string.ratio_16_9, new Ratio(16, 9));

    private final int labelRes;
    private final Ratio ratio;

    AspectRatio(final int labelRes, final Ratio ratio) {
        this.labelRes = labelRes;
        this.ratio = ratio;
    }

    /**
     * @return Ratio value.
     */
    public final Ratio getRatio() {
        return ratio;
    }

    public final int getLabelRes() {
        return labelRes;
    }
}
