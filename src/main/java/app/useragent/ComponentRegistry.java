package app.useragent;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** The process-wide name/version pairs registered after the components were built. */
public final class ComponentRegistry {
  private static final ComponentRegistry INSTANCE = new ComponentRegistry();

  private final Set<UserAgentComponent> components = new LinkedHashSet<>();

  private ComponentRegistry() {}

  public static ComponentRegistry getInstance() {
    return INSTANCE;
  }

  public synchronized void register(String name, String version) {
    components.add(UserAgentComponent.of(name, version));
  }

  /** A snapshot: later registrations do not change a set already returned. */
  public synchronized Set<UserAgentComponent> getComponents() {
    return Collections.unmodifiableSet(new LinkedHashSet<>(components));
  }
}
