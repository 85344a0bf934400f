/*
 * Reads the barMenu resource from the XML attributes, inflates it into a PopupMenu's Menu and
 * builds one equal-width vertical cell per menu item. items keeps the cells in menu order, so list
 * index, menu index and reported position all agree. render recolours every cell from activeItem
 * and nonActive and runs after each change to either. A click goes through onItemClick, which may
 * move the highlight before calling the callback.
 */
package com.lorneto.ixvetec.utils.bottomNavigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.ArrayList;

import com.lorneto.ixvetec.R;

/**
 * Bottom bar whose items (icon and title) come from the menu named by its barMenu attribute. A tap
 * highlights the item, unless it is in the non-active list (such items act as buttons), and then
 * reports its position.
 */
public class NiceBottomBar extends LinearLayout {

    private final ArrayList<LinearLayout> items = new ArrayList<>();
    private ArrayList<Integer> nonActive = new ArrayList<>();
    private BottomBarCallback callback;
    private int activeItem = 0;

    public NiceBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NiceBottomBar);
        // 0 means the attribute is absent. The bar is then empty but still rendered.
        int menuRes = a.getResourceId(R.styleable.NiceBottomBar_barMenu, 0);
        a.recycle();
        if (menuRes != 0) {
            // The PopupMenu only supplies a Menu object to inflate into and is never shown.
            Menu menu = new PopupMenu(context, this).getMenu();
            new MenuInflater(context).inflate(menuRes, menu);
            for (int i = 0; i < menu.size(); i++) {
                addItem(menu.getItem(i), i);
            }
        }
        render();
    }

    private void addItem(MenuItem menuItem, int position) {
        LinearLayout item = new LinearLayout(getContext());
        item.setOrientation(VERTICAL);
        item.setGravity(Gravity.CENTER);
        // 6dp in pixels, used as vertical padding and, times four, as the icon's square size. For
        // example, density 3 gives 18 and a 72-pixel icon.
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        item.setPadding(0, pad, 0, pad);
        if (menuItem.getIcon() != null) {
            ImageView icon = new ImageView(getContext());
            icon.setImageDrawable(menuItem.getIcon());
            item.addView(icon, new LayoutParams(pad * 4, pad * 4));
        }
        TextView title = new TextView(getContext());
        title.setText(menuItem.getTitle());
        title.setGravity(Gravity.CENTER);
        item.addView(title);
        item.setOnClickListener(v -> onItemClick(position));
        // Width 0 with weight 1 gives every cell the same share of the bar.
        addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        items.add(item);
    }

    private void onItemClick(int position) {
        // A non-active position still reaches the callback but leaves the previous highlight in
        // place.
        if (!nonActive.contains(position)) {
            setActiveItem(position);
        }
        if (callback != null) {
            callback.onItemSelect(position);
        }
    }

    private void render() {
        for (int i = 0; i < items.size(); i++) {
            // An active item that is also non-active is drawn inactive, so setNonActiveList can
            // hide a highlight without touching activeItem.
            boolean active = i == activeItem && !nonActive.contains(i);
            int color = getResources().getColor(active ? R.color.accent : R.color.inactive);
            LinearLayout item = items.get(i);
            for (int c = 0; c < item.getChildCount(); c++) {
                // A cell holds at most an ImageView followed by the title TextView, so every
                // non-image child is the title.
                if (item.getChildAt(c) instanceof ImageView) {
                    ((ImageView) item.getChildAt(c)).setColorFilter(color);
                } else {
                    ((TextView) item.getChildAt(c)).setTextColor(color);
                }
            }
            item.setSelected(active);
        }
    }

    /** Highlights the item only; the callback is not called. */
    public void setActiveItem(int position) {
        activeItem = position;
        render();
    }

    public void setNonActiveList(ArrayList<Integer> positions) {
        // The list reference is kept, so later changes by the caller take effect at the next
        // render or click.
        nonActive = positions;
        render();
    }

    public void setBottomBarCallback(BottomBarCallback callback) {
        this.callback = callback;
    }

    public interface BottomBarCallback {
        void onItemSelect(int position);
    }
}
