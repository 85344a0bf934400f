package background;

import android.content.Context;
import android.widget.ImageView;

/**
 * The frame picture behind the cells of a PhotoLayout.
 */
public class BackgroundItem extends ImageView {
    public BackgroundItem(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_XY);
    }
}
