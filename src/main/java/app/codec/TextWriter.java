/*
 * Writes strings and booleans; each call returns a TextWriter, so calls can be chained.
 */
package app.codec;

import java.io.IOException;

public interface TextWriter {
  TextWriter writeString(String text) throws IOException;

  TextWriter writeBoolean(boolean flag) throws IOException;
}
