/*
 * Checks, under Robolectric, how user-agent components in a Container build the user-agent string.
 * Pairs given as components come first, in list order, and pairs registered later through
 * ComponentRegistry's singleton are added after them. A formatter component takes its version from
 * the Context that the container supplies and fails without one, and the version that
 * ComponentVersions reports must equal the Kotlin runtime's.
 */
package app.useragent;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import components.ComponentSpec;
import components.Container;

import java.util.Arrays;

import kotlin.KotlinVersion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserAgentProviderTest {

    @Test
    public void userAgentJoinsTheContributedPairsThenTheRegistered() {
        Container container = new Container(Arrays.asList(
                UserAgentComponents.libraryComponent("a", "1"),
                UserAgentProvider.createComponent(),
                UserAgentComponents.libraryComponent("b", "2")));
        AssetLoader loader = container.get(AssetLoader.class);

        // Each pair is written as name/version and the pairs are joined by one space, in the order
        // they were given to the container, even though the provider's own component sits between
        // them.
        assertEquals("a/1 b/2", loader.getUserAgent());
        // c/3 is registered after the loader was fetched, and the next assertion still expects it,
        // so the string must be built on each call.
        ComponentRegistry.getInstance().register("c", "3");
        assertEquals("a/1 b/2 c/3", loader.getUserAgent());
    }

    @Test
    public void formatterComponentTakesItsVersionFromTheContext() {
        Context context = RuntimeEnvironment.getApplication();
        Container container = new Container(Arrays.asList(
                ComponentSpec.builder(Context.class).factory(c -> context).build(),
                UserAgentComponents.componentWithFormatter("ctx", value -> ((Context) value).getPackageName())));

        // The formatter gets the Context and returns its package name, so that name becomes the
        // component's version.
        assertEquals(UserAgentComponent.of("ctx", "com.lorneto.ixvetec"),
                container.getSet(UserAgentComponent.class).iterator().next());
    }

    @Test(expected = IllegalStateException.class)
    public void formatterComponentNeedsAContext() {
        // The list holds no Context spec, so building the container is expected to throw.
        new Container(Arrays.asList(UserAgentComponents.componentWithFormatter("ctx", String::valueOf)));
    }

    @Test
    public void versionIsTheKotlinRuntimes() {
        assertEquals(KotlinVersion.CURRENT.toString(), ComponentVersions.getVersion());
    }
}
