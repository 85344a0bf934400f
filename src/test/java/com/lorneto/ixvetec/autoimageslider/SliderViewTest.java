package com.lorneto.ixvetec.autoimageslider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import animation.AnimationType;
import app.adapters.ImageSliderAdapter;
import autoslider.pager.InfinitePagerAdapter;

@RunWith(RobolectricTestRunner.class)
public class SliderViewTest {

    @Test
    public void backAndForthCycleTurnsAtBothEnds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SliderView slider = new SliderView(activity, null);
        activity.setContentView(slider);
        // As Home sets it up (HomeActivity.updateSlider).
        slider.setSliderAdapter(new ImageSliderAdapter(activity));
        slider.setIndicatorAnimation(AnimationType.WORM);
        slider.setAutoCycleDirection(2);
        slider.setScrollTimeInSec(2);
        slider.startAutoCycle();

        ViewPager pager = (ViewPager) slider.getChildAt(0);
        InfinitePagerAdapter adapter = (InfinitePagerAdapter) pager.getAdapter();
        List<Integer> pages = new ArrayList<>();
        pages.add(adapter.getRealPosition(pager.getCurrentItem()));
        for (int i = 0; i < 6; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            pages.add(adapter.getRealPosition(pager.getCurrentItem()));
        }
        assertEquals(Arrays.asList(0, 1, 2, 1, 0, 1, 2), pages);
    }
}
