/*
 * Shows all loaded photos in a three-column grid with an extra first cell, and the adapter's
 * second callback on that grid asks for media permissions. After the permission dialog answers,
 * media is loaded again and the grid is rebuilt through a PhotoPickerObserver. Tap handling
 * matches the folder grid, but in single-image mode a loading dialog is shown before the host
 * finishes, and onResume dismisses it. While the grid is shown, the application holds a listener
 * that refreshes this adapter.
 */
package app.photo.ui;

import android.Manifest;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import media.MediaResult;

import app.adapters.PhotoPickerAdapter;

import callback.MediaCallback;

import com.lorneto.ixvetec.MyApplication;
import com.lorneto.ixvetec.activities.SelectPhotoActivity;

import java.util.List;
import java.util.Map;

import com.lorneto.ixvetec.R;

import loader.MediaManager;

public class PhotoPickerFragment extends Fragment {

    /**
     * Registered in the constructor, before the fragment is created, as the Activity Result API
     * requires.
     */
    ActivityResultLauncher<String[]> permissionLauncher;

    private ImageGridFragment.ImageSelectListener listener;
    private View rootView;
    private ProgressDialog progressDialog;
    private PhotoPickerAdapter adapter;

    public PhotoPickerFragment() {
        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                this::onPermissionResult
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getActivity() instanceof ImageGridFragment.ImageSelectListener) {
            listener = (ImageGridFragment.ImageSelectListener) getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_images, container, false);
        return rootView;
    }

    /**
     * Asks for both media permissions only on API level UPSIDE_DOWN_CAKE or later; on older
     * versions it does nothing.
     */
    private void requestPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            permissionLauncher.launch(
                    new String[]{
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                    }
            );
        }
    }

    /**
     * The map of grant results is ignored, so media is reloaded whatever the user answered.
     */
    private void onPermissionResult(Map map) {

        MediaManager.getInstance().loadMedia(getActivity(), new PhotoPickerObserver(this));

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load happens here; every permission answer triggers another load and a full
        // rebuild.
        MediaManager.getInstance().loadMedia(getActivity(), new MediaCallback() {
            @Override
            public void onResult(Object result) {
                onImagesLoaded((MediaResult) result);
            }

            public void onImagesLoaded(MediaResult result) {
                showImages(result.getPhotos());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Dismisses the dialog shown before onDoneClick once this fragment resumes.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The application holds the grid's refresh listener; a dead grid must not stay behind it.
        ((MyApplication) requireContext().getApplicationContext()).setSelectionListener(null);
    }

    /**
     * Builds a new dialog on each call and replaces the stored reference; the dialog cannot be
     * cancelled by the user.
     */
    private void showProgressDialog() {

        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Loading...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    private void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Follows the same selection rules as ImageGridFragment.onImageSelected, and also shows the
     * loading dialog before calling onDoneClick in single-image mode.
     */
    private void onImageClick(String imagePath, View view) {

        try {
            if (getActivity().getIntent().getBooleanExtra("isResult", false)) {
                ((SelectPhotoActivity) getActivity()).onResultClick(imagePath);
            } else {
                if (getContext() != null) {
                    MyApplication application = ((MyApplication) getContext().getApplicationContext());
                    if (!SelectPhotoActivity.mFrameImages && application.getSelectedImages().size() == 1) {
                        return;
                    }
                    if (listener != null) {
                        int max = getActivity().getIntent().getIntExtra("count", 1);
                        if (application.getSelectedImages().size() < max) {
                            application.getSelectedImages().add(imagePath);
                            listener.onSelectImage(imagePath, view);
                        } else {
                            String text = String.format(getString(R.string.selectionLimit), max);
                            Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
                        }
                    }
                    if (!SelectPhotoActivity.mFrameImages && application.getSelectedImages().size() == 1) {
                        // Shown before onDoneClick, so the user sees progress while the host
                        // finishes.
                        showProgressDialog();
                        if (getActivity() != null) {
                            ((SelectPhotoActivity) getActivity()).onDoneClick();
                        }
                    }
                }
            }
        } catch (Exception e) {
            // The tap failed part way; the user is told, instead of the tap seeming to do nothing.
            e.printStackTrace();
            Toast.makeText(view.getContext(), "Could not select this photo", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Package-visible so that PhotoPickerObserver can rebuild the grid after a reload.
     */
    final void showImages(List<String> photos) {


        if (getContext() != null) {
            MyApplication application = ((MyApplication) getContext().getApplicationContext());
            application.setSelectionListener(() -> {
                refreshAdapter();
            });
        }

        RecyclerView myRecyclerView = rootView.findViewById(R.id.recyclerView);
        // The first grid cell holds no image
        photos.add(0, null);
        // requestPermissions is passed as the adapter's second callback, the action that
        // ImageGridFragment leaves empty.
        adapter = new PhotoPickerAdapter(photos, getContext(), this::onImageClick,this::requestPermissions);

        myRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        myRecyclerView.setItemAnimator(new DefaultItemAnimator());
        myRecyclerView.setAdapter(adapter);

    }
}
