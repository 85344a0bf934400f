package components;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * How a {@link Container} makes one instance of a type, or one member of the set of a type, and
 * what it needs from the container first.
 */
public final class ComponentSpec {

  public interface Factory<T> {
    T create(Container container);
  }

  private final Class<?> type;
  private final boolean setMember;
  private final List<Requirement> requirements;
  private final Factory<?> factory;

  private ComponentSpec(Class<?> type, boolean setMember, List<Requirement> requirements, Factory<?> factory) {
    this.type = type;
    this.setMember = setMember;
    this.requirements = Collections.unmodifiableList(requirements);
    this.factory = factory;
  }

  /** Adds a fixed value to the set of its type. */
  public static <T> ComponentSpec intoSet(T value, Class<T> type) {
    return setBuilder(type).factory(container -> value).build();
  }

  /** A spec that adds one member to the set of its type. */
  public static <T> Builder<T> setBuilder(Class<T> type) {
    return new Builder<>(type, true);
  }

  /** A spec that provides the one instance of its type. */
  public static <T> Builder<T> builder(Class<T> type) {
    return new Builder<>(type, false);
  }

  public Class<?> getType() {
    return type;
  }

  public boolean isSetMember() {
    return setMember;
  }

  public List<Requirement> getRequirements() {
    return requirements;
  }

  public Object create(Container container) {
    return factory.create(container);
  }

  public static final class Builder<T> {
    private final Class<T> type;
    private final boolean setMember;
    private final List<Requirement> requirements = new ArrayList<>();
    private Factory<T> factory;

    private Builder(Class<T> type, boolean setMember) {
      this.type = type;
      this.setMember = setMember;
    }

    public Builder<T> add(Requirement requirement) {
      requirements.add(requirement);
      return this;
    }

    public Builder<T> factory(Factory<T> factory) {
      this.factory = factory;
      return this;
    }

    public ComponentSpec build() {
      return new ComponentSpec(type, setMember, new ArrayList<>(requirements), factory);
    }
  }
}
