/*
 * Shows filter presets as an expandable list of groups, drawing each preset's image by running the
 * source image through that preset's color matrix and each group header from its first preset
 * applied to a small bundled preview. A tap on a child image records its child and group index,
 * tells the listener and rebinds every row so the check icon and the group highlight follow the
 * pick. A tap on a header image toggles that group, closing the one opened before it. A tap on the
 * header at position 0 also reports a null preset.
 */
package app.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import expandable.ChildViewHolder;
import expandable.SectionAdapter;
import expandable.SectionViewHolder;
import listitem.ExpandableGroup;
import com.lorneto.ixvetec.R;

/**
 * Selection state is the child and group index of the last pick: the thumbnail click passes them
 * in that order, swapped from the order the bind methods get them in.
 */
public class FilterAdapter extends SectionAdapter{

    private final LayoutInflater inflater;
    /**
     * Position of the group last opened from a header tap; onGroupSelected collapses it before
     * opening another, so the group opened before is closed first.
     */
    private int expandedPosition = 0;
    /**
     * -1 means no preset picked yet. selectedGroup starts at 0, so the first group is
     * highlighted.
     */
    private int selectedChild = -1;
    private int selectedGroup = 0;
    /**
     * Stays null until setLayoutManager is called, and while it is null, opening a group skips the
     * scroll step.
     */
    private LinearLayoutManager layoutManager = null;
    private final Bitmap sourceBitmap;
    /**
     * Decoded once from the bundled drawable and fitted into 200 by 200. Headers draw filtered
     * copies of this small image instead of the full source image.
     */
    private final Bitmap thumbnailBitmap;
    private Context context;
    private final OnFilterClickListener listener;

    public FilterAdapter(Context context, List headers, Bitmap originalImage, OnFilterClickListener listener) {
        super(headers);
        inflater = LayoutInflater.from(context);
        this.sourceBitmap = originalImage;
        this.listener = listener;
        Bitmap decode = BitmapFactory.decodeResource(context.getResources(), R.drawable.filter_preview);
       this.thumbnailBitmap = scaleBitmap(decode, 200, 200);
        this.context = context;
    }

    // Fits the bitmap inside the given bounds while keeping its aspect ratio
    private Bitmap scaleBitmap(Bitmap bm, int maxWidth, int maxHeight) {
        // Non-positive bounds return the bitmap unchanged. Otherwise the tighter side takes its
        // bound and the other side follows the ratio, scaling up as well as down: for 400x200 in
        // 200x200 the ratio is 2 against 1, so the width is 200 and the height is 200 / 2 = 100.
        if (maxHeight > 0 && maxWidth > 0) {
            int width = bm.getWidth();
            int height = bm.getHeight();
            float ratioBitmap = (float) width / (float) height;
            float ratioMax = (float) maxWidth / (float) maxHeight;

            int finalWidth = maxWidth;
            int finalHeight = maxHeight;
            if (ratioMax > ratioBitmap) {
                finalWidth = (int) ((float)maxHeight * ratioBitmap);
            } else {
                finalHeight = (int) ((float)maxWidth / ratioBitmap);
            }
            return Bitmap.createScaledBitmap(bm, finalWidth, finalHeight, true);
        } else {
            return bm;
        }
    }
    /**
     * Returns null for a null input. Otherwise it returns a new ARGB_8888 bitmap of the same size
     * with the matrix drawn in, and the input is only read. bindFilterItem calls this with the
     * full source image on every bind, so each bind makes a fresh bitmap.
     */
    private Bitmap applyFilter(FilterPreset filter, Bitmap originalImage){
        if(originalImage == null) {
            return originalImage;
        }
        Bitmap resultBitmap = Bitmap.createBitmap(originalImage.getWidth(),originalImage.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);

        Paint paint = new Paint();

        // Saturation first, then the per-channel scale
        ColorMatrix saturation = new ColorMatrix();
        saturation.setSaturation(filter.getSaturation());
        ColorMatrix rgbScale = new ColorMatrix();
        rgbScale.setScale(filter.getRedScale(),filter.getGreenScale(),filter.getBlueScale(),1.0f);
        saturation.postConcat(rgbScale);

        paint.setColorFilter(new ColorMatrixColorFilter(saturation));

        canvas.drawBitmap(originalImage, 0, 0, paint);


        return resultBitmap;
    }

    private void onItemSelected(int childIndex, int groupIndex, FilterPreset selectedFilter, View v) {
        selectedChild = childIndex;
        selectedGroup = groupIndex;
        listener.OnFilterClick(selectedFilter,childIndex,groupIndex);
        // Rebinds all rows, because the old pick's check icon and highlight sit in other rows that
        // must be cleared.
        notifyDataSetChanged();
    }
    /**
     * A group that is open collapses. A closed group is scrolled to the top, the previous
     * expandedPosition is collapsed through the base class, and this position is recorded before
     * the group expands.
     */
    private void onGroupSelected(GroupViewHolder holder, int position, View v) {
        if (holder.isExpanded()) {
            holder.collapse();
        } else {
            if (getLayoutManager() != null) {
                getLayoutManager().scrollToPositionWithOffset(position, 0);
            }
            collapseGroup(expandedPosition);
            expandedPosition = position;
            holder.expand();
        }
        // Runs whether the group opened or closed, and reports header 0 as the unfiltered original
        // with a null preset. selectedChild is not reset, so a check icon would show only for a
        // child of group 0 at the old child index.
        if(position == 0){
            selectedGroup = 0;
            listener.OnFilterClick(null,0,position);
            notifyDataSetChanged();
        }
    }
    /*Layout creation*/
    @Override
    public FilterViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.filter_item, parent, false);
        return new  FilterViewHolder(view);
    }
    @Override
    public GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.filter_group_item, parent, false);
        return new GroupViewHolder(view);
    }
    /*Binding items*/
    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int groupIndex, int childIndex, Object item) {
        bindFilterItem((FilterViewHolder) holder, groupIndex, childIndex, (FilterPreset) item);
    }
    /**
     * Both indices must match the last pick; matching on the child index alone would mark the same
     * slot in every group.
     */
    public void bindFilterItem(FilterViewHolder holder, int groupIndex, int childIndex, FilterPreset filter) {
        try {
            if(selectedChild == childIndex && groupIndex == selectedGroup){
                holder.checkIcon.setVisibility(View.VISIBLE);
            }else{
                holder.checkIcon.setVisibility(View.GONE);
            }
            holder.showThumbnail(filter.getName(),applyFilter(filter,sourceBitmap));
            holder.thumbnail.setOnClickListener(v -> onItemSelected(childIndex, groupIndex, filter, v));
        } catch (Exception e) {
        }
    }

    @Override
    public void onBindGroupViewHolder(SectionViewHolder holder, int position, ExpandableGroup header) {
       bindGroupItem((GroupViewHolder) holder, position,(FilterGroup) header);
    }
    public void bindGroupItem(GroupViewHolder holder, int position,FilterGroup  header) {
        // Header 0 shows the plain preview. Every other header reads get(0) of its group, so each
        // group after the first needs at least one preset.
        if(position == 0){
            holder.bindThumbnail(thumbnailBitmap,header.getName());
        }else {
            holder.bindThumbnail(applyFilter((FilterPreset) header.getFilters().get(0), thumbnailBitmap),header.getName());
        }
        holder.expandIcon.setOnClickListener(v -> onGroupSelected(holder, position, v));
        // selectedGroup holds the group of the last pick, so this highlights the group that
        // contains it.
        if(selectedGroup == position){
            holder.indicatorIcon.setVisibility(View.VISIBLE);
            holder.titleView.setBackgroundColor(context.getResources().getColor(R.color.selectedBackground));
        }else{
            holder.indicatorIcon.setVisibility(View.GONE);
            holder.titleView.setBackgroundColor(context.getResources().getColor(R.color.defaultBackground));
        }
    }




    public interface OnFilterClickListener {
        void OnFilterClick(FilterPreset filterPreset,int childIndex,int groupIndex);
    }
    public void setLayoutManager(LinearLayoutManager linearLayoutManager) {
        this.layoutManager = linearLayoutManager;
    }
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * Pass the indices in the order OnFilterClick delivered them to restore the same highlight.
     */
    public void selectItem(int childIndex, int groupIndex) {
        selectedChild = childIndex;
        selectedGroup = groupIndex;
        notifyDataSetChanged();
    }


}
