/*
 * Robolectric test of OnboardingAdapter over three pages: a text page, a page built with the last
 * flag set (the ad page) and a second text page. Each page is created and bound through page().
 * The test reads the title, button label, dot count and shimmer placeholder, advances the main
 * looper's clock to time the ad page's skip button, and checks which positions reached the
 * next-page callback.
 */
package app.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.lorneto.ixvetec.R;
import models.OnboardingPage;

@RunWith(RobolectricTestRunner.class)
public class OnboardingAdapterTest {

    /**
     * Positions passed to the adapter's next-page callback, in call order.
     */
    private final List<Integer> next = new ArrayList<>();
    private final OnboardingAdapter adapter = new OnboardingAdapter(Arrays.asList(
            new OnboardingPage("Edit", "Make photos shine", R.drawable.slide_first, false),
            new OnboardingPage("", "", 0, true),
            new OnboardingPage("Share", "Show your friends", R.drawable.slide_second, false)),
            position -> {
                next.add(position);
                // The callback is a Kotlin function returning Unit, so the Java lambda must return
                // Unit.INSTANCE.
                return kotlin.Unit.INSTANCE;
            });

    private View page(FrameLayout parent, int position) {
        // The holder is created for that position's own view type, so the same helper serves both
        // text and ad pages.
        OnboardingAdapter.PageViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void textPagesShowDotsAndNextAdPagesShimmerAndALateSkip() {
        FrameLayout parent = new FrameLayout(Robolectric.buildActivity(Activity.class).setup().get());
        View first = page(parent, 0);
        assertEquals("Edit", ((TextView) first.findViewById(R.id.titleText)).getText().toString());
        assertEquals("Next", ((TextView) first.findViewById(R.id.nextButton)).getText().toString());
        // One dot per page, with the ad page counted.
        assertEquals(3, ((LinearLayout) first.findViewById(R.id.dotContainer)).getChildCount());
        assertNotNull("the ad slot waits with a shimmer", first.findViewById(R.id.shimmerLayout));
        first.findViewById(R.id.nextButton).performClick();

        View last = page(parent, 2);
        assertEquals("Get Started", ((TextView) last.findViewById(R.id.nextButton)).getText().toString());

        // The ad page: a shimmer while the ad loads, skip only after 3 s.
        View ad = page(parent, 1);
        assertNotNull(((FrameLayout) ad.findViewById(R.id.adContainer)).findViewById(R.id.shimmerLayout));
        View skip = ad.findViewById(R.id.skipButton);
        // The looper clock is paused, so idling 2900 ms runs only the tasks due by then, and the
        // skip button is still hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(View.INVISIBLE, skip.getVisibility());
        // The extra 100 ms reaches the 3 s delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, skip.getVisibility());
        skip.performClick();
        // Position 0 came from the first page's Next and 1 from the skip; the last page's button
        // was never clicked.
        assertEquals(Arrays.asList(0, 1), next);
    }
}
