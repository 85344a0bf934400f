/*
 * While open, the saturation view stands in for the image view, fed with the editor bitmap, and
 * the slider's 0 to 200 maps to a factor 0 to 2. apply renders the view's result into the editor
 * only when the slider left the middle; cancel and apply both hide the view and go back to the
 * main page.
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
 * Contrast panel: the slider sets the colour strength (0 grey, the middle unchanged, the end
 * twice as strong) in the editor's saturation view; Apply keeps the result.
 */
public class ContrastFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener {

    private static final int UNCHANGED = 100;

    private SeekBar seekBar;

    public static ContrastFragment newInstance() {
        return new ContrastFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_adjust, container, false);
        seekBar = view.findViewById(R.id.adjustSeekBar);
        // A maximum of twice UNCHANGED puts the unchanged factor at the slider's middle.
        seekBar.setMax(2 * UNCHANGED);
        seekBar.setOnSeekBarChangeListener(this);
        return view;
    }

    public void show() {
        activity.mode = 9;
        activity.saturationView.setSource(activity.getBitmap());
        // The panel opens at the middle, so the preview starts as the image itself.
        seekBar.setProgress(UNCHANGED);
        activity.saturationView.setVisibility(View.VISIBLE);
        activity.imageView.setVisibility(View.GONE);
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        if (activity != null) {
            // Progress 150 gives a factor of 1.5; 0 removes all colour.
            activity.saturationView.setSaturation(progress / (float) UNCHANGED);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
    }

    public void apply() {
        if (seekBar.getProgress() != UNCHANGED) {
            activity.setBitmap(activity.saturationView.render(), true);
        }
        cancel();
    }

    public void cancel() {
        activity.saturationView.setVisibility(View.GONE);
        backToMain();
    }
}
