/*
 * Brightening panel for the editor. show() loads the activity's current bitmap into
 * brightnessView, resets the slider and swaps that view in for imageView, and each slider change
 * goes straight to brightnessView.setBrightness. apply() keeps brightnessView.render() only when
 * the slider has moved, then, like cancel(), hides the view and returns through backToMain().
 * onCreateView must run before show() or apply(), because both read seekBar.
 */
package panels;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import base.BaseFragment;
import com.lorneto.ixvetec.R;

/**
 * Whiteness panel: the slider brightens the image (0 to +100 on each colour) in the editor's
 * brightness view; Apply keeps the brightened image.
 */
public class WhitenessFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener {

    private SeekBar seekBar;

    public static WhitenessFragment newInstance() {
        return new WhitenessFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_adjust, container, false);
        seekBar = view.findViewById(R.id.adjustSeekBar);
        seekBar.setMax(100);
        seekBar.setOnSeekBarChangeListener(this);
        return view;
    }

    public void show() {
        activity.mode = 8;
        // The source is set before the slider is reset, so a reset that fires onProgressChanged
        // brightens the new image.
        activity.brightnessView.setSource(activity.getBitmap());
        seekBar.setProgress(0);
        activity.brightnessView.setVisibility(View.VISIBLE);
        activity.imageView.setVisibility(View.GONE);
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        if (activity != null) {
            activity.brightnessView.setBrightness(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
    }

    public void apply() {
        if (seekBar.getProgress() > 0) {
            activity.setBitmap(activity.brightnessView.render(), true);
        }
        cancel();
    }

    public void cancel() {
        activity.brightnessView.setVisibility(View.GONE);
        backToMain();
    }
}
