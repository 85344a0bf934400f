/*
 * Declares a callback that takes two values together, and any call may throw IOException.
 */
package app.codec;

import java.io.IOException;

public interface PairConsumer {
    void accept(Object first, Object second) throws IOException;
}
