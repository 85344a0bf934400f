package app.crop;

/**
 * A crop ratio of width to height; the no-argument form is the free ratio (0:0).
 */
public class Ratio {

    private final int width;
    private final int height;

    public Ratio() {
        this(0, 0);
    }

    public Ratio(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
