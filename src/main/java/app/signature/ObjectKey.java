/*
 * Wraps any object as a CacheKey, with equality and hashCode taken from the object and the digest
 * taken from its toString bytes in CacheKey.CHARSET. As a result, Integer 42 and String "42" are
 * unequal keys but write identical digest bytes.
 */
package app.signature;

import androidx.annotation.NonNull;

import cache.CacheKey;

import java.security.MessageDigest;

import util.Checks;

/**
 * A key wrapping an arbitrary object, compared by its equals and digested by its toString.
 */
public final class ObjectKey implements CacheKey {
  private final Object value;

  public ObjectKey(@NonNull Object object) {
    this.value = Checks.checkNotNull(object);
  }

  @Override
  public void updateDigest(@NonNull MessageDigest messageDigest) {
    messageDigest.update(value.toString().getBytes(CacheKey.CHARSET));
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof ObjectKey) {
      ObjectKey other = (ObjectKey) o;
      return value.equals(other.value);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return value.hashCode();
  }

  @Override
  public String toString() {
    return "ObjectKey{" + "object=" + value + '}';
  }
}
