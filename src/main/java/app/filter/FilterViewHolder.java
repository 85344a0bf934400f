/*
 * Holds the views of one preset row: the image that takes taps and the check icon for the picked
 * preset, both looked up once when the holder is built.
 */
package app.filter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import expandable.ChildViewHolder;
import com.lorneto.ixvetec.R;

public class FilterViewHolder extends ChildViewHolder {
    public ImageView thumbnail;
    public View overlay;
    public ImageView checkIcon;

    public FilterViewHolder(View itemView) {
        super(itemView);
        thumbnail = itemView.findViewById(R.id.filterImage);
        overlay = itemView.findViewById(R.id.filterOverlay);
        checkIcon = itemView.findViewById(R.id.selectedIcon);
    }

    public void showThumbnail(String text, Bitmap image){
        thumbnail.setImageBitmap(image);
    }
}
