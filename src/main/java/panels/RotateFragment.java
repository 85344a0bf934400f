/*
 * Starts from the editor's bitmap in show and keeps a working bitmap that each turn or flip
 * replaces with a transformed copy, so steps build on each other and are previewed at once. apply
 * passes the result to setBitmap; cancel returns to the main page and leaves the editor's bitmap
 * as it was.
 */
package panels;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import base.BaseFragment;
import com.lorneto.ixvetec.R;

/**
 * Rotate panel: quarter turns and mirror flips on a working copy; Apply keeps the copy.
 */
public class RotateFragment extends BaseFragment {

    private Bitmap working;

    public static RotateFragment newInstance() {
        return new RotateFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rotate, container, false);
        view.findViewById(R.id.rotateLeft).setOnClickListener(v -> rotate(-90));
        view.findViewById(R.id.rotateRight).setOnClickListener(v -> rotate(90));
        // A scale of -1 on x mirrors left to right; the next line's -1 on y mirrors top to bottom.
        view.findViewById(R.id.flipHorizontal).setOnClickListener(v -> flip(-1, 1));
        view.findViewById(R.id.flipVertical).setOnClickListener(v -> flip(1, -1));
        return view;
    }

    public void show() {
        activity.mode = 4;
        working = activity.getBitmap();
    }

    private void rotate(float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        transform(matrix);
    }

    private void flip(float scaleX, float scaleY) {
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        transform(matrix);
    }

    private void transform(Matrix matrix) {
        // The new bitmap takes the transformed bounds, so a quarter turn of 1000 x 750 gives 750 x
        // 1000; filtering smooths the result.
        working = Bitmap.createBitmap(working, 0, 0, working.getWidth(), working.getHeight(), matrix, true);
        activity.imageView.setImageBitmap(working);
    }

    public void apply() {
        // The untouched image is the editor's own bitmap, which setBitmap does not record again.
        activity.setBitmap(working, true);
        backToMain();
    }

    public void cancel() {
        backToMain();
    }
}
