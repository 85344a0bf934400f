/*
 * Holds one name and version pair that cannot change once made, created only through of().
 * ComponentRegistry keeps these in a LinkedHashSet, so equals and hashCode decide which
 * registrations count as duplicates.
 */
package app.useragent;

/** One "name/version" pair of the user-agent; equal when both parts are equal. */
public final class UserAgentComponent {
  private final String name;
  private final String version;

  private UserAgentComponent(String name, String version) {
    this.name = name;
    this.version = version;
  }

  public static UserAgentComponent of(String name, String version) {
    return new UserAgentComponent(name, version);
  }

  public String getName() {
    return name;
  }

  public String getVersion() {
    return version;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof UserAgentComponent)) {
      return false;
    }
    UserAgentComponent other = (UserAgentComponent) o;
    // Objects.equals lets null parts match, so of(null, "1") equals another of(null, "1").
    return java.util.Objects.equals(name, other.name) && java.util.Objects.equals(version, other.version);
  }

  @Override
  public int hashCode() {
    // Hashes the same two parts equals compares, which keeps set lookups consistent.
    return java.util.Objects.hash(name, version);
  }
}
