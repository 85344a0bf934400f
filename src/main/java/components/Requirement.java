package components;

/** A type a component needs from its container: one instance, or the set of all contributed. */
public final class Requirement {
  private final Class<?> type;
  private final boolean set;

  private Requirement(Class<?> type, boolean set) {
    this.type = type;
    this.set = set;
  }

  public static Requirement required(Class<?> type) {
    return new Requirement(type, false);
  }

  public static Requirement setOf(Class<?> type) {
    return new Requirement(type, true);
  }

  public Class<?> getType() {
    return type;
  }

  public boolean isSet() {
    return set;
  }
}
