/*
 * Presents a wrapped slider adapter to a ViewPager as a very long run of pages that cycles through
 * the real items, so the pager can scroll far in either direction. getCount reports the real count
 * times 32400. Item creation, destruction and titles receive their position reduced modulo the
 * real count by getRealPosition, and getVirtualPosition gives a starting point halfway through
 * that range. All other calls, including state saving and observer registration, go straight to
 * the wrapped adapter, which is the only state this class holds.
 */
package autoslider.pager;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.lorneto.ixvetec.autoimageslider.AutoImageSliderAdapter;

/**
 * Infinite PagerAdapter. To provide an infinite page count when getCount() is called
 */

public class InfinitePagerAdapter extends PagerAdapter {
    private AutoImageSliderAdapter wrappedAdapter;

    public InfinitePagerAdapter(AutoImageSliderAdapter adapter) {
        wrappedAdapter = adapter;
    }

    /**
     * Offsets a real index by half the virtual range, since 16200 is half of the 32400 pages
     * reported per item, so the pager can start mid-range with room to swipe back. For example,
     * with 3 items index 1 becomes 48601, and 48601 % 3 maps back to 1.
     */
    public int getVirtualPosition(int position) {
        return position + (16200 * Math.max(0, getRealCount()));
    }

    public PagerAdapter getRealAdapter() {
        return wrappedAdapter;
    }

    public int getRealCount() {
        // Any exception from the wrapped adapter counts as zero items, including the one thrown
        // when the wrapped adapter is null.
        try {
            return getRealAdapter().getCount();
        } catch (Exception e) {
            return 0;
        }
    }

    public int getRealPosition(int position) {
        // With no items this returns 0, so the modulo never divides by zero.
        return getRealCount() > 0 ? position % getRealCount() : 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // With no real items, position 0 is passed instead of a reduced index.
        if (getRealCount() < 1) {
            wrappedAdapter.destroyItem(container, 0, object);
        } else {
            wrappedAdapter.destroyItem(container, getRealPosition(position), object);
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        wrappedAdapter.finishUpdate(container);
    }



    @Override
    public int getCount() {
        if (getRealCount() < 1) {
            return 0;
        } else {
            // 180 * 180 gives 32400 virtual pages per real item, so 3 items show as 97200 pages.
            return getRealCount() * 180 * 180;
        }
    }

    @Override
    public int getItemPosition(Object object) {
        return wrappedAdapter.getItemPosition(object);
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return wrappedAdapter.getPageTitle(getRealPosition(position));
    }


    @Override
    public float getPageWidth(int position) {
        return wrappedAdapter.getPageWidth(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (getRealCount() < 1) {
            return wrappedAdapter.instantiateItem(container, 0);
        } else {
            return wrappedAdapter.instantiateItem(container, getRealPosition(position));
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return wrappedAdapter.isViewFromObject(view, object);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Observers attach to the wrapped adapter, so its notifyDataSetChanged reaches the
        // ViewPager directly.
        wrappedAdapter.registerDataSetObserver(observer);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        wrappedAdapter.restoreState(state, loader);
    }

    @Override
    public Parcelable saveState() {
        return wrappedAdapter.saveState();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        wrappedAdapter.setPrimaryItem(container, position, object);
    }

    @Override
    public void startUpdate(ViewGroup container) {
        wrappedAdapter.startUpdate(container);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        wrappedAdapter.unregisterDataSetObserver(observer);
    }
}
