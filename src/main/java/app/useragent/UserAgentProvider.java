/*
 * Assembles a user-agent string of space-separated name/version tokens. The component from
 * createComponent requires the set of registered UserAgentComponent entries, which are formatted
 * once into baseAgent. getUserAgent then appends whatever ComponentRegistry holds at call time, so
 * registry entries added later still appear.
 */
package app.useragent;

import androidx.annotation.NonNull;

import components.ComponentSpec;
import components.Container;
import components.Requirement;

import java.util.Iterator;
import java.util.Set;

/** Provides the user-agent built from the registered name/version components. */
public class UserAgentProvider implements AssetLoader {
  /**
   * A component that provides this user-agent source, depending on the set of registered
   * name/version components.
   */
  public static ComponentSpec createComponent() {
    return ComponentSpec.builder(AssetLoader.class)
        .add(Requirement.setOf(UserAgentComponent.class))
        .factory(container -> createInstance(container))
        .build();
  }

  private final String baseAgent;
  private final ComponentRegistry registry;

  UserAgentProvider(Set<UserAgentComponent> components, ComponentRegistry registry) {
    this.baseAgent = formatAgents(components);
    this.registry = registry;
  }

  @NonNull
  private static AssetLoader createInstance(Container container) {
    return new UserAgentProvider(container.getSet(UserAgentComponent.class), ComponentRegistry.getInstance());
  }

  /**
   * The set's iteration order decides the token order. For example, {a 1.0, b 2} gives "a/1.0 b/2"
   * with no trailing space, and an empty set gives "".
   */
  private static String formatAgents(Set<UserAgentComponent> components) {
    StringBuilder result = new StringBuilder();
    for (Iterator<UserAgentComponent> i = components.iterator(); i.hasNext(); ) {
      UserAgentComponent component = i.next();
      result.append(component.getName()).append('/').append(component.getVersion());
      if (i.hasNext()) {
        result.append(' ');
      }
    }
    return result.toString();
  }

  @Override
  public String getUserAgent() {
    // With an empty registry, the precomputed string is returned unchanged. Otherwise a single
    // space joins it to the freshly formatted registry tokens.
    if (registry.getComponents().isEmpty()) {
      return baseAgent;
    }
    return baseAgent + ' ' + formatAgents(registry.getComponents());
  }
}
