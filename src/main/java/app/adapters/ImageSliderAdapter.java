/*
 * Supplies three fixed slides to the auto-scrolling slider and picks a drawable by position.
 * getCount fixes the number of slides at three. bindSlide maps positions 1 and 2 to the second and
 * third slides and sends 0, or any other value, to the first.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorneto.ixvetec.autoimageslider.AutoImageSliderAdapter;

import com.lorneto.ixvetec.R;

public class ImageSliderAdapter extends AutoImageSliderAdapter {
    private Context context;

    public ImageSliderAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(AutoImageSliderAdapter.ViewHolder viewHolder, int i) {
        bindSlide((SliderViewHolder) viewHolder, i);
    }

    public void bindSlide(SliderViewHolder viewHolder, int position) {
        // Example: position 2 loads slide_third, while position 0 falls to the default and loads
        // slide_first.
        switch (position) {
            case 1:
                Glide.with(context).load(R.drawable.slide_second).into(viewHolder.image);
                return;
            case 2:
                Glide.with(context).load(R.drawable.slide_third).into(viewHolder.image);
                return;
            default:
                Glide.with(context).load(R.drawable.slide_first).into(viewHolder.image);
                return;
        }

    }

    @Override
    public SliderViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // With a null parent passed to inflate, the root layout attributes in item_slider are
        // ignored.
        return new SliderViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_slider, null));
    }



    @Override
    public int getCount() {
        // This count must match the cases in bindSlide; any extra position would fall to the
        // default and show the first slide again.
        return 3;
    }

    static class SliderViewHolder extends AutoImageSliderAdapter.ViewHolder {
        ImageView image;
        View root;

        public SliderViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.slider_image);
            root = view;
        }
    }
}
