/*
 * Callback that receives a selected photo's path and an accompanying view.
 */
package picker;

import android.view.View;

public interface PhotoSelectListener {
    void onSelect(String path, View view);
}
