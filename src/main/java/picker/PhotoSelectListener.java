package picker;

import android.view.View;

/**
 * Reports a tapped photo of a picker grid: its path and the cell that was tapped.
 */
public interface PhotoSelectListener {
    void onSelect(String path, View view);
}
