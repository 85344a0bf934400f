/*
 * Builds the blurred copy once in show; each slider change then redraws a fresh copy of the editor
 * bitmap with the blur painted over it at a proportional alpha and previews it. apply hands the
 * last preview to setBitmap only when the slider is above zero; apply and cancel both drop the
 * blur and return to the main page.
 */
package panels;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import base.BaseFragment;
import com.lorneto.ixvetec.R;

/**
 * Beauty panel: the slider softens the image by blending a blurred copy (an eighth-size copy
 * scaled back up) over it, from none to fully; Apply keeps the softened image.
 */
public class BeautyFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener {

    private SeekBar seekBar;
    private Bitmap blurred;
    private Bitmap softened;

    public static BeautyFragment newInstance() {
        return new BeautyFragment();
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
        activity.mode = 7;
        Bitmap image = activity.getBitmap();
        // Each side is divided by 8 with a floor of 1 px: 1000 x 750 becomes 125 x 93, and scaling
        // that back up smooths away detail.
        Bitmap small = Bitmap.createScaledBitmap(image, Math.max(1, image.getWidth() / 8),
                Math.max(1, image.getHeight() / 8), true);
        blurred = Bitmap.createScaledBitmap(small, image.getWidth(), image.getHeight(), true);
        seekBar.setProgress(0);
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // Before show or after cancel there is no blurred copy, so slider events are ignored.
        if (activity == null || blurred == null) {
            return;
        }
        // The blend is drawn on a mutable copy, so the editor's own bitmap is not changed until
        // apply.
        softened = activity.getBitmap().copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // Progress 0 to 100 maps to alpha 0 to 255: 50 gives 127.
        paint.setAlpha(progress * 255 / 100);
        new Canvas(softened).drawBitmap(blurred, 0, 0, paint);
        activity.imageView.setImageBitmap(softened);
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
    }

    public void apply() {
        // At zero the image stays as it is and nothing is handed to the editor.
        if (seekBar.getProgress() > 0) {
            activity.setBitmap(softened, true);
        }
        cancel();
    }

    public void cancel() {
        blurred = null;
        backToMain();
    }
}
