/*
 * Shows the photos of one folder in a three-column grid and handles taps on them. The folder index
 * comes from the arguments under "key", and after media loads the folder at that index is shown. A
 * tap either returns the path to the host at once when the launch intent has "isResult", or adds
 * it to the application-wide selection up to the intent's "count" and tells the listener. While
 * the grid is shown, the application holds a listener that refreshes this adapter, and
 * onDestroyView clears it.
 */
package app.photo.ui;

import media.PhotoFolder;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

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

import com.lorneto.ixvetec.R;

import loader.MediaManager;

public class ImageGridFragment extends Fragment {

    /**
     * Set only when the host activity implements the interface; when it is null, taps outside
     * result mode add nothing to the selection.
     */
    private ImageSelectListener listener;
    private View rootView;
    private PhotoPickerAdapter adapter;
    private Bundle arguments;

    public ImageGridFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getActivity() instanceof ImageSelectListener) {
            listener = (ImageSelectListener) getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_images, container, false);
        return rootView;
    }


    private void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * With "count" 3 and two images already selected, a tap adds the path, making the size 3; the
     * next tap shows the limit toast instead. When SelectPhotoActivity.mFrameImages is false, only
     * one image is allowed: the first tap adds it and then calls onDoneClick, and later taps
     * return early.
     */
    private void onImageSelected(String imagePath, View view) {

        try {
            // Result mode hands the path to the host without touching the shared selection.
            if (getActivity().getIntent().getBooleanExtra("isResult", false)) {
                ((SelectPhotoActivity) getActivity()).onResultClick(imagePath);
            } else {
                if (getContext() != null) {
                    MyApplication application = ((MyApplication) getContext().getApplicationContext());
                    if (!SelectPhotoActivity.mFrameImages && application.getSelectedImages().size() == 1) {
                        return;
                    }
                    if (listener != null) {
                        // Without a "count" extra, the limit is 1.
                        int max = getActivity().getIntent().getIntExtra("count", 1);
                        if (application.getSelectedImages().size() < max) {
                            application.getSelectedImages().add(imagePath);
                            listener.onSelectImage(imagePath, view);
                        } else {
                            String text = String.format(getString(R.string.selectionLimit), max);
                            Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Checked again after the add, so the tap that makes the selection reach one
                    // image finishes the flow.
                    if (!SelectPhotoActivity.mFrameImages && application.getSelectedImages().size() == 1) {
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
     * The registered listener lets changes to the application's selection refresh this grid's
     * adapter.
     */
    private void showImages(List<String> photos) {

        if (getContext() != null) {
            MyApplication application = ((MyApplication) getContext().getApplicationContext());
            application.setSelectionListener(() -> {
                refreshAdapter();
            });
        }

        RecyclerView myRecyclerView = rootView.findViewById(R.id.recyclerView);
        // doNothing fills the adapter's second callback; PhotoPickerFragment passes its permission
        // request there.
        adapter = new PhotoPickerAdapter(photos, getContext(), this::onImageSelected, ImageGridFragment::doNothing);

        myRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        myRecyclerView.setItemAnimator(new DefaultItemAnimator());
        myRecyclerView.setAdapter(adapter);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Stored before the asynchronous load, so the callback reads the arguments that were
        // present at this point.
        arguments = getArguments();
        MediaManager.getInstance().loadMedia(getActivity(), new MediaCallback() {
            @Override
            public void onResult(Object result) {
                onImagesLoaded((MediaResult) result);
            }

            public void onImagesLoaded(MediaResult result) {
                if (arguments != null) {
                    // The index defaults to 0; an index outside the folder list makes List.get
                    // throw IndexOutOfBoundsException.
                    PhotoFolder folder = result.getFolders().get(arguments.getInt("key", 0));
                    showImages(folder.getPhotos());

                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The application holds the grid's refresh listener; a dead grid must not stay behind it.
        ((MyApplication) requireContext().getApplicationContext()).setSelectionListener(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Empty action, so the adapter's second callback has no effect in this grid.
     */
    private static void doNothing() {
    }

    /**
     * Implemented by the host activity, which is told the path and the tapped view after the path
     * has been added to the selection.
     */
    public interface ImageSelectListener {
        void onSelectImage(String imagePath, View view);
    }
}
