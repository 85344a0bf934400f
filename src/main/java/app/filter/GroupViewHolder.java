/*
 * Holds the views of one group header: the image whose tap toggles the group, the selection
 * indicator and the title. collapse and expand hand off to the inherited collapseView and
 * expandView.
 */
package app.filter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import expandable.SectionViewHolder;
import com.lorneto.ixvetec.R;

public class GroupViewHolder extends SectionViewHolder {
    public ImageView expandIcon;
    public ImageView indicatorIcon;
    public TextView titleView;

    public GroupViewHolder(View itemView) {
        super(itemView);
        expandIcon = itemView.findViewById(R.id.groupImage);
        indicatorIcon = itemView.findViewById(R.id.selectedIcon);
        titleView = itemView.findViewById(R.id.groupTitle);
    }

    public void bindThumbnail(Bitmap image, String name) {
        expandIcon.setImageBitmap(image);
        titleView.setText(name);
    }

    public void collapse() {
        collapseView();
    }

    public void expand() {
        expandView();
    }
}
