/*
 * Hosts a ViewPager fed by an InfinitePagerAdapter wrapped around the caller's
 * AutoImageSliderAdapter, with a PageIndicatorView pinned bottom-centre over it. Each page
 * selection converts the pager's virtual position to a real one for the indicator. Auto-cycling
 * posts turnPage on a main-thread handler, and turnPage moves one page and reposts itself. One
 * startAutoCycle therefore keeps it running until the view is detached, and reattaching restarts
 * it when autoCycling is set. setSliderAdapter has to run before any page is selected, because the
 * selection listener uses pagerAdapter.
 */
package com.lorneto.ixvetec.autoimageslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import animation.AnimationType;
import autoslider.pager.InfinitePagerAdapter;
import indicator.PageIndicatorView;

/**
 * An endless image carousel with a page indicator that can turn its pages by itself.
 */
public class SliderView extends FrameLayout {
    /** Auto-cycle directions: towards the next page (0), the previous one (1), or back and forth (2). */
    private static final int AUTO_CYCLE_DIRECTION_RIGHT = 0, AUTO_CYCLE_DIRECTION_BACK_AND_FORTH = 2;

    private final ViewPager viewPager;
    private final PageIndicatorView indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable cycle = this::turnPage;
    private InfinitePagerAdapter pagerAdapter;
    private int autoCycleDirection = AUTO_CYCLE_DIRECTION_RIGHT;
    private long scrollTimeMillis = 2000;
    private boolean autoCycling;
    private boolean forward = true;

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new PageIndicatorView(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Converts 8dp to pixels, e.g. 8 × 2.75 density rounds to 22.
        params.bottomMargin = Math.round(8 * context.getResources().getDisplayMetrics().density);
        addView(indicator, params);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setSelection(pagerAdapter.getRealPosition(position));
            }
        });
    }

    /** Shows the adapter's pages, endlessly, starting on its first page. */
    public void setSliderAdapter(AutoImageSliderAdapter adapter) {
        pagerAdapter = new InfinitePagerAdapter(adapter);
        viewPager.setAdapter(pagerAdapter);
        indicator.setCount(adapter.getCount());
        viewPager.setCurrentItem(pagerAdapter.getVirtualPosition(0), false);
    }

    public void setIndicatorAnimation(AnimationType type) {
        indicator.setAnimationType(type);
    }

    public void setSliderTransformAnimation(SliderTransformAnimations animation) {
        viewPager.setPageTransformer(false, null);
    }

    public void setAutoCycleDirection(int direction) {
        autoCycleDirection = direction;
    }

    public void setScrollTimeInSec(int seconds) {
        // Converts seconds to milliseconds in long arithmetic, e.g. 3 gives 3000.
        scrollTimeMillis = seconds * 1000L;
    }

    public void startAutoCycle() {
        autoCycling = true;
        // Removing first keeps a single pending turn even when this is called repeatedly, as
        // onAttachedToWindow does.
        handler.removeCallbacks(cycle);
        handler.postDelayed(cycle, scrollTimeMillis);
    }

    private void turnPage() {
        // With no adapter or fewer than two pages nothing moves, but the next check is still
        // posted at the end.
        int count = pagerAdapter == null ? 0 : pagerAdapter.getRealCount();
        if (count > 1) {
            int real = pagerAdapter.getRealPosition(viewPager.getCurrentItem());
            if (autoCycleDirection == AUTO_CYCLE_DIRECTION_BACK_AND_FORTH) {
                // Turns round on the last page and again on the first.
                if (forward && real == count - 1 || !forward && real == 0) {
                    forward = !forward;
                }
            } else {
                // Any direction other than 2 is fixed: 0 steps forward, and every other value,
                // such as 1, steps back.
                forward = autoCycleDirection == AUTO_CYCLE_DIRECTION_RIGHT;
            }
            // Steps the virtual position by one with animation, and getRealPosition maps it back
            // to a real page on the next turn.
            viewPager.setCurrentItem(viewPager.getCurrentItem() + (forward ? 1 : -1), true);
        }
        handler.postDelayed(cycle, scrollTimeMillis);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoCycling) {
            startAutoCycle();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending turn so nothing keeps posting while detached. autoCycling stays true,
        // so reattaching resumes.
        handler.removeCallbacks(cycle);
        super.onDetachedFromWindow();
    }
}
