/*
 * Lists photo folders in a single-column list, and on a tap replaces the fragment container with
 * an ImageGridFragment for that folder. The layout is inflated in onCreateView, media loading
 * starts in onActivityCreated, and the load callback fills the list from the loaded folders.
 * showAlbums looks the list up in rootView, so the view must exist by the time the callback runs.
 */
package app.photo.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import media.MediaResult;
import media.PhotoFolder;

import app.adapters.AlbumAdapter;

import callback.MediaCallback;

import java.util.List;

import com.lorneto.ixvetec.R;

import loader.MediaManager;

public class AlbumsFragment extends Fragment {


    private View rootView;

    public AlbumsFragment() {
        // Required empty public constructor
    }

    /**
     * Passes the tapped position under "key", which ImageGridFragment uses as the folder index.
     * The transaction is committed without an addToBackStack call.
     */
    private void openDetail(int position) {

        Bundle bundle = new Bundle();
        bundle.putInt("key", position);
        ImageGridFragment imageGridFragment = new ImageGridFragment();
        imageGridFragment.setArguments(bundle);

        FragmentTransaction transaction = getFragmentManager().beginTransaction();

        transaction.replace(R.id.fragmentContainer, imageGridFragment).commit();
    }

    private void showAlbums(List<PhotoFolder> photoFolders) {

        // rootView was set in onCreateView.
        RecyclerView myRecyclerView = rootView.findViewById(R.id.recyclerView);

        // Taps on a folder call openDetail with that folder's position.
        AlbumAdapter albumAdapter = new AlbumAdapter(photoFolders, getContext(), this::openDetail);

        // A span count of 1 gives a single column.
        myRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        myRecyclerView.setItemAnimator(new DefaultItemAnimator());
        myRecyclerView.setAdapter(albumAdapter);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        rootView=inflater.inflate(R.layout.fragment_albums, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MediaManager.getInstance().loadMedia(getActivity(), new MediaCallback() {
            @Override
            public void onResult(Object result) {
                // The result is cast to MediaResult; any other type would throw
                // ClassCastException.
                onAlbumsLoaded((MediaResult) result);
            }

            public void onAlbumsLoaded(MediaResult result) {
                showAlbums(result.getFolders());
            }
        });
    }
}
