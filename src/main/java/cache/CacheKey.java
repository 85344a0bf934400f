package cache;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * A cache key: implementations define equals and hashCode, and add the bytes that tell them apart
 * to a digest.
 */
public interface CacheKey {
  Charset CHARSET = StandardCharsets.UTF_8;

  void updateDigest(@NonNull MessageDigest messageDigest);
}
