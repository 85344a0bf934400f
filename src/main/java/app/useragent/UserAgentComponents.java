package app.useragent;

import android.content.Context;

import components.ComponentSpec;
import components.Container;
import components.Requirement;

public abstract class UserAgentComponents {
  /**
   * Configure the user-agent to include the provided name/version pair.
   *
   * @param name The name to use.
   * @param version The version to use, e.g. "1.2.3".
   */
  public static ComponentSpec libraryComponent(
      String name, String version) {
    // Contributes a fixed pair to the set that UserAgentProvider consumes.
    return ComponentSpec.intoSet(UserAgentComponent.of(name, version), UserAgentComponent.class);
  }

  /**
   * Configure the user-agent to add the version derived from the context.
   *
   * @param name The name of the component.
   * @param formatter Formatter of the value from the {@link Context}.
   */
  public static ComponentSpec componentWithFormatter(
      String name, ValueFormatter formatter) {
    // The version is computed when the container builds the set, and this requires a Context to be
    // registered.
    return ComponentSpec.setBuilder(UserAgentComponent.class)
        .add(Requirement.required(Context.class))
        .factory(
            container ->
                createFromContext(name, formatter, container))
        .build();
  }

  private static UserAgentComponent createFromContext(
      String name, ValueFormatter formatter, Container container) {
    // The formatter's result is used as the version as it stands.
    return UserAgentComponent.of(name, formatter.format(container.get(Context.class)));
  }

  /**
   * Takes Object rather than Context, so implementations receive the Context and must cast it
   * themselves.
   */
  public interface ValueFormatter {

    String format(Object value);
  }
}
