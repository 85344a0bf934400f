/*
 * Supplies one shared CacheKey that writes no bytes to a digest, for filling a key slot without
 * changing the hash. There is only one private instance, so every reference compares equal.
 */
package app.signature;

import androidx.annotation.NonNull;

import cache.CacheKey;

import java.security.MessageDigest;

/** An empty signature whose {@link #updateDigest(MessageDigest)} is a no-op. */
public final class EmptySignature implements CacheKey {

  private static final EmptySignature INSTANCE = new EmptySignature();

  private EmptySignature() {}

  @NonNull
  public static EmptySignature getInstance() {
    return INSTANCE;
  }

  /** no-op */
  @Override
  public void updateDigest(@NonNull MessageDigest messageDigest) {
    // no-op
  }

  @Override
  public String toString() {
    return "EmptySignature";
  }
}
