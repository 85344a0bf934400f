package app.useragent;

import kotlin.KotlinVersion;

public abstract class ComponentVersions {
  /**
   * Returns the runtime version String or null if the referenced class doesn't exist on
   * the classpath.
   */
  public static String getVersion() {
    // Returns null when KotlinVersion is missing at runtime, so callers must handle null.
    try {
      return KotlinVersion.CURRENT.toString();
    } catch (NoClassDefFoundError e) {
      return null;
    }
  }
}
