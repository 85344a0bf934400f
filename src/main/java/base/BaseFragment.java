package base;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.lorneto.ixvetec.beautify.EditImageActivity;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

/**
 * Base of the editor's panels: holds the editor activity while attached (null otherwise).
 */
public class BaseFragment extends Fragment {

    protected EditImageActivity activity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (EditImageActivity) context;
    }

    @Override
    public void onDetach() {
        activity = null;
        super.onDetach();
    }

    protected EditImageActivity getController() {
        return activity;
    }

    /**
     * Leaves the panel: the editor's image is shown again, the pager goes back to the main menu
     * and the save button returns.
     */
    protected void backToMain() {
        activity.mode = 0;
        activity.imageView.setVisibility(View.VISIBLE);
        activity.imageView.setImageBitmap(activity.getBitmap());
        activity.imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        activity.viewPager.setCurrentItem(0);
        activity.showSaveModeButtons();
    }
}
