/*
 * Builds a full-size ImageView for each page on demand, loads the Uri's path into it with Glide,
 * and removes it when the pager drops the page. The view itself serves as the page key.
 */
package app.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/** One page per saved photo; each Uri holds a raw file path, as PhotoUriAdapter loads it. */
public class PhotoPagerAdapter extends PagerAdapter {
    private final Context context;
    private final ArrayList<Uri> uris;

    public PhotoPagerAdapter(Context context, ArrayList<Uri> uris) {
        this.context = context;
        this.uris = uris;
    }

    @Override
    public int getCount() {
        return uris.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity works because instantiateItem returns the same ImageView it adds to the
        // container.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // getPath() takes only the path part of the Uri, so Glide receives a file path string, not
        // the Uri.
        Glide.with(context).load(uris.get(position).getPath()).into(imageView);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
