package app.signature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import cache.CacheKey;

import java.util.UUID;

/** The app-version key: it changes when the app is updated. */
public final class AppVersionSignature {

  private AppVersionSignature() {}

  /**
   * A key holding the package's version code; when the package cannot be found, a random key, so
   * nothing cached earlier matches it.
   */
  @NonNull
  public static CacheKey forContext(@NonNull Context context) {
    String version;
    try {
      PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      version = String.valueOf(info.versionCode);
    } catch (PackageManager.NameNotFoundException e) {
      version = UUID.randomUUID().toString();
    }
    return new ObjectKey(version);
  }
}
