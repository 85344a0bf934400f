package util;

import java.util.Random;

public final class MathUtil {

    private static final Random RANDOM = new Random();

    private MathUtil() {
    }

    /**
     * A random value between a and b, given in either order.
     */
    public static float randomInRange(float a, float b) {
        return a + (b - a) * RANDOM.nextFloat();
    }
}
