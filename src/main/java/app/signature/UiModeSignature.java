/*
 * Combines the AppVersionSignature key with the night-mode bits of the current configuration, so
 * switching between day and night yields a different key. Instances come only from create. The
 * digest writes the wrapped key's bytes first and then uiMode.
 */
package app.signature;

import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import cache.CacheKey;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import util.Hashes;

/** A key that adds the night-mode bits of the configuration's UI mode to another key. */
public final class UiModeSignature implements CacheKey {

  @NonNull
  public static CacheKey create(@NonNull Context context) {
    CacheKey appVersionSignature = AppVersionSignature.forContext(context);
    // The mask keeps only the UI_MODE_NIGHT bits, so other uiMode bits, such as the device type,
    // do not alter the key.
    int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    return new UiModeSignature(uiMode, appVersionSignature);
  }

  private final int uiMode;
  private final CacheKey key;

  private UiModeSignature(int uiMode, CacheKey key) {
    this.uiMode = uiMode;
    this.key = key;
  }

  @Override
  public void updateDigest(@NonNull MessageDigest messageDigest) {
    key.updateDigest(messageDigest);
    // Writes four big-endian bytes, so UI_MODE_NIGHT_YES (0x20) appends 00 00 00 20.
    messageDigest.update(ByteBuffer.allocate(4).putInt(uiMode).array());
  }

  @Override
  public boolean equals(Object obj) {
    if (obj instanceof UiModeSignature) {
      UiModeSignature other = (UiModeSignature) obj;
      return uiMode == other.uiMode && key.equals(other.key);
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    return Hashes.hash(key, uiMode);
  }
}
