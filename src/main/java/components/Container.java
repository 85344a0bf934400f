package components;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builds components from their specs on first request and keeps them: one instance per type, or
 * the set of every member contributed to a type (in the order of the specs).
 */
public final class Container {
  private final List<ComponentSpec> specs;
  private final Map<Class<?>, Object> instances = new HashMap<>();
  private final Map<Class<?>, Set<?>> sets = new HashMap<>();

  /** Throws an IllegalStateException when a spec requires a single instance that no spec provides. */
  public Container(List<ComponentSpec> specs) {
    this.specs = specs;
    for (ComponentSpec spec : specs) {
      for (Requirement requirement : spec.getRequirements()) {
        if (!requirement.isSet() && find(requirement.getType()) == null) {
          throw new IllegalStateException(spec.getType().getName() + " requires missing " + requirement.getType().getName());
        }
      }
    }
  }

  private ComponentSpec find(Class<?> type) {
    for (ComponentSpec spec : specs) {
      if (!spec.isSetMember() && spec.getType() == type) {
        return spec;
      }
    }
    return null;
  }

  /** Throws an IllegalArgumentException when no spec provides the type. */
  public synchronized <T> T get(Class<T> type) {
    if (!instances.containsKey(type)) {
      ComponentSpec spec = find(type);
      if (spec == null) {
        throw new IllegalArgumentException("No component provides " + type.getName());
      }
      instances.put(type, spec.create(this));
    }
    return type.cast(instances.get(type));
  }

  /** An empty set when nothing contributes to the type. */
  public synchronized <T> Set<T> getSet(Class<T> type) {
    if (!sets.containsKey(type)) {
      Set<T> set = new LinkedHashSet<>();
      for (ComponentSpec spec : specs) {
        if (spec.isSetMember() && spec.getType() == type) {
          set.add(type.cast(spec.create(this)));
        }
      }
      sets.put(type, Collections.unmodifiableSet(set));
    }
    @SuppressWarnings("unchecked")
    Set<T> set = (Set<T>) sets.get(type);
    return set;
  }
}
