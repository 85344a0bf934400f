package panels;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import base.BaseFragment;
import com.lorneto.ixvetec.R;
import editor.EditOptionsBuilder;

/**
 * The editor's main page: one button per tool the builder enabled (every tool when the page has
 * no arguments). A button turns the pager to the tool's page and opens that panel.
 */
public class MainMenuFragment extends BaseFragment {

    public static MainMenuFragment newInstance() {
        return new MainMenuFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_menu, container, false);
        setUpTool(view, R.id.menuFilter, EditOptionsBuilder.FEATURE_FILTER, 2);
        setUpTool(view, R.id.menuCrop, EditOptionsBuilder.FEATURE_CROP, 3);
        setUpTool(view, R.id.menuRotate, EditOptionsBuilder.FEATURE_ROTATE, 4);
        setUpTool(view, R.id.menuBeauty, EditOptionsBuilder.FEATURE_BEAUTY, 7);
        setUpTool(view, R.id.menuWhiteness, EditOptionsBuilder.FEATURE_BEAUTY, 8);
        setUpTool(view, R.id.menuContrast, EditOptionsBuilder.FEATURE_BEAUTY, 9);
        return view;
    }

    private void setUpTool(View root, int buttonId, String feature, int page) {
        View button = root.findViewById(buttonId);
        Bundle features = getArguments();
        button.setVisibility(features == null || features.getBoolean(feature) ? View.VISIBLE : View.GONE);
        button.setOnClickListener(v -> openTool(page));
    }

    private void openTool(int page) {
        // Nothing to edit when the photo could not be decoded.
        if (activity.getBitmap() == null) {
            return;
        }
        // The pager creates the panel's page at once, so the panel can be shown right after.
        activity.viewPager.setCurrentItem(page, false);
        activity.hideSaveModeButtons();
        switch (page) {
            case 2:
                activity.filtersPanel.show();
                break;
            case 3:
                activity.cropPanel.showCropper();
                break;
            case 4:
                activity.rotatePanel.show();
                break;
            case 7:
                activity.beautyPanel.show();
                break;
            case 8:
                activity.whitenessPanel.show();
                break;
            case 9:
                activity.contrastPanel.show();
                break;
        }
    }
}
