/*
 * Writes int, long and object values, each with its FieldInfo; each call returns a ValueWriter for
 * chaining and may throw IOException.
 */
package app.codec;

import java.io.IOException;

public interface ValueWriter {
  ValueWriter writeInt(FieldInfo fieldInfo, int value) throws IOException;

  ValueWriter writeLong(FieldInfo fieldInfo, long value) throws IOException;

  ValueWriter writeObject(FieldInfo fieldInfo, Object value) throws IOException;
}
