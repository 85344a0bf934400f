package value;

import animation.AnimationType;

/**
 * One frame of a page indicator animation: which kind of animation produced it and the values
 * that kind uses. "Reverse" values belong to the dot that is losing the selection.
 */
public class AnimationValue {
    public final AnimationType type;
    /** COLOR, SCALE, SCALE_DOWN, FILL: colours of the newly and the previously selected dot. */
    public int color, colorReverse;
    /** SCALE, SCALE_DOWN, DROP: radii of the newly (and previously) selected dot. */
    public int radius, radiusReverse;
    /** FILL: width of the ring of the newly and the previously selected dot (radius = solid). */
    public int stroke, strokeReverse;
    /** WORM, THIN_WORM: ends of the worm on the main axis, and its thickness. */
    public int rectStart, rectEnd, height;
    /** SLIDE, SWAP, DROP: centre of the selected dot on the main axis (SWAP: of the other dot too). */
    public int coordinate, coordinateReverse;
    /** DROP: how far the selected dot is lifted off the line. */
    public int lift;

    public AnimationValue(AnimationType type) {
        this.type = type;
    }
}
