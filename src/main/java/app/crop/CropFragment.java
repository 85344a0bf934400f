/*
 * Lets the user pick a crop aspect ratio and crop the current bitmap of the hosting
 * EditImageActivity, using a CropImageView that the activity owns. showCropper swaps the
 * activity's zoomable image view for the crop view, and ratio picks in the horizontal list reshape
 * the crop window. saveImage crops on an IO thread and hands the result to the activity, and
 * resetCropper restores the normal viewer. cropView is obtained only in onActivityCreated, so
 * every other entry point needs that method to have run first.
 */
package app.crop;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.canhub.cropper.CropImageView;
import com.canhub.cropper.CropException;
import com.lorneto.ixvetec.beautify.EditImageActivity;

import adapter.RatioAdapter;
import base.BaseFragment;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.Single;
import com.lorneto.ixvetec.R;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class CropFragment extends BaseFragment {

    private static final int selectedColor = R.color.ratio_selected;
    private static final int unselectedColor = R.color.ratio_unselected;
    private final AspectRatioClickListener clickListener = new AspectRatioClickListener();
    /**
     * Holds the save subscription. It is cleared in onStop and disposed for good in onDestroy.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private CropImageView cropView;
    private RecyclerView recyclerView;
    private EditImageActivity controller;
    private int resolveColor(int colorRes) {
        return ContextCompat.getColor(activity, colorRes);
    }

    private View rootView;
    private TextView selectedLabel;

    /**
     * fromCallable defers cropImage until subscription, so the crop runs on whatever scheduler
     * saveImage subscribes on.
     */
    private Single<Bitmap> createCropSource() {
        return Single.fromCallable(this::cropImage);
    }

    private void onRatioSelected(int position) {
        // The position indexes AspectRatio in declaration order. For example, position 3 gives
        // RATIO_3_4 and setAspectRatio(3, 4), while a position of 7 or more throws
        // ArrayIndexOutOfBoundsException.
        AspectRatio aspectRatio = AspectRatio.values()[position];
        if (aspectRatio == AspectRatio.FREE) {
            cropView.setFixedAspectRatio(false);
        } else if (aspectRatio == AspectRatio.FIT_IMAGE) {
            // FIT_IMAGE passes the bitmap's own size, so a 1200 x 800 image gives
            // setAspectRatio(1200, 800).
            Bitmap bitmap = getController().getBitmap();
            cropView.setAspectRatio(bitmap.getWidth(), bitmap.getHeight());
        } else {
            Ratio ratio = aspectRatio.getRatio();
            cropView.setAspectRatio(ratio.getWidth(), ratio.getHeight());
        }
    }

    private void showLoading(Disposable cd) {
        controller.showLoading();
    }

    private void hideLoading() {
        controller.hideLoading();
    }

    private void onImageSaved(Bitmap bitmap) {
        activity.setBitmap(bitmap, true);
        resetCropper();
    }

    private void onSaveError(Throwable error) {
        error.printStackTrace();
        // The crop UI is closed in both outcomes, so a failed save still returns to the normal
        // viewer.
        resetCropper();
        Toast.makeText(getContext(), "Error while saving image", Toast.LENGTH_SHORT).show();
    }

    private Bitmap cropImage() throws CropException {
        return cropView.getCroppedImage();
    }

    /**
     * @return CropFragment instance
     */
    public static CropFragment newInstance() {
        return new CropFragment();
    }

    private void setupRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(new RatioAdapter(getContext(), this::onRatioSelected));
    }

    /**
     * Handles ratio item click event.
     */
    private final class AspectRatioClickListener implements View.OnClickListener {

        @Override
        public void onClick(final View v) {
            // Removes the highlight from the previous label and highlights the tapped one. The
            // tapped view must be a TextView whose tag holds its AspectRatio, and the ratio is
            // then applied the same way as in onRatioSelected.
            setLabelSelected(selectedLabel, false);
            final TextView view = (TextView) v;
            setLabelSelected(view, true);
            selectedLabel = view;
            final AspectRatio ratio = (AspectRatio) view.getTag();
            if (ratio == AspectRatio.FREE) {
                cropView.setFixedAspectRatio(false);
            } else if (ratio == AspectRatio.FIT_IMAGE) {
                Bitmap bitmap = getController().getBitmap();
                cropView.setAspectRatio(bitmap.getWidth(), bitmap.getHeight());
            } else {
                Ratio r = ratio.getRatio();
                cropView.setAspectRatio(r.getWidth(), r.getHeight());
            }
        }
    }

    private void setLabelSelected(TextView label, boolean isSelected) {
        if (getContext() != null) {
            ResourcesCompat.getFont(getContext(), R.font.ratio_label);
        }
        label.setTextColor(resolveColor(isSelected ? selectedColor : unselectedColor));
    }

    /**
     * Save current cropped image.
     */
    public void saveImage() {
        // The crop runs on the IO scheduler, while the success and error handlers run on the main
        // thread because they touch views. doFinally hides the loader after success, error or
        // disposal.
        disposables.add(createCropSource().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doFinally(this::hideLoading).subscribe(this::onImageSaved, this::onSaveError));
    }

    /**
     * Hide crop view and reset EditImageActivity image viewer to default.
     */
    public void resetCropper() {
        activity.mode = 0;
        cropView.setVisibility(View.GONE);
        activity.imageView.setVisibility(View.VISIBLE);
        activity.imageView.setScaleEnabled(true);
        activity.viewPager.setCurrentItem(0);
        // Only the colour is reset; selectedLabel still refers to the old label.
        if (selectedLabel != null) {
            selectedLabel.setTextColor(resolveColor(unselectedColor));
        }

        activity.showSaveModeButtons();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.controller = getController();
        recyclerView = rootView.findViewById(R.id.ratio_list);
        setupRecycler();

        // The crop view belongs to the controller and is shared with it.
        cropView = getController().cropView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_crop, null);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Unlike clear in onStop, dispose makes the container dispose any later subscription at
        // once.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onStop() {
        disposables.clear();
        super.onStop();
    }

    /**
     * Switch EditImageActivity to crop mode and show the crop view.
     */
    public void showCropper() {
        // Does nothing while the fragment has no activity.
        if (activity != null) {
            activity.mode = 3;
            activity.imageView.setVisibility(View.GONE);
            cropView.setVisibility(View.VISIBLE);
            // Both views receive the activity's current bitmap. The hidden image view is set to
            // fit the screen, with scaling turned off.
            activity.imageView.setImageBitmap(activity.getBitmap());
            activity.imageView.setDisplayType(it.sephiroth.android.library.imagezoom.ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
            activity.imageView.setScaleEnabled(false);
            cropView.setImageBitmap(activity.getBitmap());
            // The cropper always opens in free-form mode, whichever ratio label was selected last.
            cropView.setFixedAspectRatio(false);
            activity.refreshPreview();
        }
    }
}
