/*
 * Checks that InterpolatedAnimation, driven by the main looper, calls onStart once, reports
 * updates that begin at 0 and end at 1 under a linear interpolator, and then calls onEnd once.
 */
package app.animation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterpolatedAnimationTest {

    @Test
    public void reportsProgressFromZeroToOneThenEnds() {
        List<String> events = new ArrayList<>();
        List<Float> values = new ArrayList<>();
        InterpolatedAnimation animation = new InterpolatedAnimation(new LinearInterpolator());
        animation.setListener(new AnimationListener() {
            @Override public void onStart() { events.add("start"); }
            @Override public void onUpdate(float value) { values.add(value); }
            @Override public void onEnd() { events.add("end"); }
        });

        // A negative duration falls back to 150 ms (ValueAnimator would reject it).
        animation.start(-5);
        // One second is far longer than the 150 ms fallback, so the animation has finished by
        // then.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        // Exactly one start, then one end; the updates are collected separately.
        assertEquals(List.of("start", "end"), events);
        assertEquals(0f, values.get(0), 0);
        assertEquals(1f, values.get(values.size() - 1), 0);
    }
}
