/*
 * Adapts a holder-based page model to ViewPager's PagerAdapter. instantiateItem creates a holder,
 * adds its view to the container, binds it and returns the holder itself as the page key.
 * destroyItem and isViewFromObject then use that key to reach the view. Subclasses supply
 * creation, binding and getCount.
 */
package com.lorneto.ixvetec.autoimageslider;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Pages of a SliderView, built and bound through view holders.
 */
public abstract class AutoImageSliderAdapter extends PagerAdapter {

    public abstract ViewHolder onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(ViewHolder viewHolder, int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewHolder holder = onCreateViewHolder(container);
        container.addView(holder.itemView);
        onBindViewHolder(holder, position);
        return holder;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(((ViewHolder) object).itemView);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the holder, so matching compares its view by identity.
        return ((ViewHolder) object).itemView == view;
    }

    /** Pages are rebuilt on every data change. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
