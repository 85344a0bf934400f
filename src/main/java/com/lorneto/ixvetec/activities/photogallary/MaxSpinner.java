/*
 * Spinner that pulls its dropdown out of the framework's private popup field by reflection so it
 * can set the popup's size and animation directly. setAdapter fetches the popup and gives it a
 * first size. performClick resizes it to the spinner's width and 75% of screen height, then slides
 * the list in. setSelection slides the list out before dismissing the popup.
 */
package com.lorneto.ixvetec.activities.photogallary;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ListPopupWindow;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import java.lang.reflect.Field;

@SuppressLint("AppCompatCustomView")
public class MaxSpinner extends Spinner {

    private ListPopupWindow popupWindow;

    public MaxSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        super.setAdapter(adapter);

        try {
            // If the private Spinner field is absent or is not a ListPopupWindow, the Throwable is
            // caught and popupWindow keeps its previous value, which is null on the first call.
            Field popupField = Spinner.class.getDeclaredField("mPopup");
            popupField.setAccessible(true);
            popupWindow = (ListPopupWindow) popupField.get(this);

            // Set maximum height
            float heightInPercent = 0.7f; // 70% of screen height
            // On a 2000 px tall display this gives 1400 px; performClick overwrites it with its
            // own size on every click.
            int maxHeight = (int) (getResources().getDisplayMetrics().heightPixels * heightInPercent);
            popupWindow.setHeight(maxHeight);
            popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setSelection(int position) {
        super.setSelection(position);
        dismissPopupAnimated();
    }

    @Override
    public boolean performClick() {
        // Falls back to the stock spinner behaviour when setAdapter could not fetch the popup.
        if (popupWindow == null) {
            Log.e("MaxSpinner", "popupWindow is null. Initialize it before calling performClick.");
            return super.performClick();
        }

        final int[] location = new int[2];
        getLocationOnScreen(location);
        int spinnerWidth = getWidth();

        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        popupWindow.setWidth(spinnerWidth);
        popupWindow.setHeight((int) (screenHeight * 0.75)); // 75% of screen height

        // show() runs first so the list view exists for the animator below, which moves it from
        // its own height to 0 over 300 ms.
        popupWindow.show();

        // Animate the popup
        ObjectAnimator downAnimator = ObjectAnimator.ofFloat(popupWindow.getListView(), "translationY", popupWindow.getListView().getHeight(), 0);
        downAnimator.setDuration(300);
        downAnimator.start();

        // Returns true without calling super.performClick, so only the show() above opens the
        // dropdown.
        return true;
    }

    private void dismissPopupAnimated() {
        if (popupWindow != null && popupWindow.getListView() != null) {
            // Runs on every setSelection, including ones made from code; the list slides up by its
            // own height and the popup is dismissed only when that animation ends.
            ObjectAnimator upAnimator = ObjectAnimator.ofFloat(popupWindow.getListView(), "translationY", 0, -popupWindow.getListView().getHeight());
            upAnimator.setDuration(300);
            upAnimator.start();

            upAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    popupWindow.dismiss();
                }
            });
        }
    }
}
