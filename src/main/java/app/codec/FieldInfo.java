package app.codec;

/**
 * Names the field a {@link ValueWriter} writes. Compared by identity: callers keep one instance
 * per field.
 */
public final class FieldInfo {}
