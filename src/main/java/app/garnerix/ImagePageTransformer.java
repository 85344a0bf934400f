package app.garnerix;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** Shrinks and fades pages as they move away from the centre. */
public class ImagePageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        float visible = 1 - Math.min(1f, Math.abs(position));
        page.setScaleX(0.85f + visible * 0.15f);
        page.setScaleY(0.85f + visible * 0.15f);
        page.setAlpha(0.5f + visible * 0.5f);
    }
}
