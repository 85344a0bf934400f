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
 * Selection state is stored crosswise: selectedRow holds the column index and selectedColumn the
 * row index of the last pick, because the thumbnail click passes them in swapped order.
 */
public class FilterAdapter extends SectionAdapter{

    private final LayoutInflater inflater;
    private int expandedPosition = 0;
    /**
     * -1 means no preset picked yet. selectedColumn starts at 0, so the first group is
     * highlighted.
     */
    private int selectedRow = -1;
    private int selectedColumn = 0;
    private LinearLayoutManager layoutManager = null;
    private final Bitmap sourceBitmap;
    private final Bitmap thumbnailBitmap;
    private Context context;
    private final OnFilterClickListener listener;

    public FilterAdapter(Context context, List headers, Bitmap originalImage, OnFilterClickListener listener) {
        super(headers);
        inflater = LayoutInflater.from(context);
        this.sourceBitmap = originalImage;
        this.listener = listener;
        Bitmap decode = BitmapFactory.decodeResource(context.getResources(), R.drawable.filter_preview);
       // Group thumbnails are rendered from this fixed preview image, kept within 200 by 200
       // pixels.
       this.thumbnailBitmap = scaleBitmap(decode, 200, 200);
        this.context = context;
    }

    // Fits the bitmap inside the given bounds while keeping its aspect ratio
    private Bitmap scaleBitmap(Bitmap bm, int maxWidth, int maxHeight) {
        // Non-positive bounds return the input unchanged. Example: 400x200 into 200x200 gives
        // ratios 2.0 and 1.0, so the height becomes 200 / 2 = 100 and the result is 200x100.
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
            Bitmap newBmp= Bitmap.createScaledBitmap(bm, finalWidth, finalHeight, true);
            return newBmp;
        } else {
            return bm;
        }
    }
    /**
     * Returns null for null input. Otherwise each call allocates a new bitmap the size of the
     * input, and this runs on every bind.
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
        // An alpha scale of 1.0 leaves transparency unchanged.
        rgbScale.setScale(filter.getRedScale(),filter.getGreenScale(),filter.getBlueScale(),1.0f);
        saturation.postConcat(rgbScale);

        paint.setColorFilter(new ColorMatrixColorFilter(saturation));

        canvas.drawBitmap(originalImage, 0, 0, paint);


        return resultBitmap;
    }

    private void onItemSelected(int rowIndex, int columnIndex, FilterPreset selectedFilter, View v) {
        selectedRow = rowIndex;
        selectedColumn = columnIndex;
        listener.OnFilterClick(selectedFilter,rowIndex,columnIndex);
        notifyDataSetChanged();
    }
    private void onGroupSelected(GroupViewHolder holder, int position, View v) {
        if (holder.isExpanded()) {
            holder.collapse();
        } else {
            // Scroll the tapped group to the top, then collapse the previously expanded group so
            // at most one stays open.
            if (getLayoutManager() != null) {
                getLayoutManager().scrollToPositionWithOffset(position, 0);
            }
            collapseGroup(expandedPosition);
            expandedPosition = position;
            holder.expand();
        }
        // Position 0 is the unfiltered group. Tapping it reports a null preset and moves the
        // highlight to it.
        if(position == 0){
            selectedColumn = 0;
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
    public void onBindChildViewHolder(ChildViewHolder holder, int rowIndex, int columnIndex, Object item) {
        bindFilterItem((FilterViewHolder) holder, rowIndex, columnIndex, (FilterPreset) item);
    }
    public void bindFilterItem(FilterViewHolder holder, int rowIndex, int columnIndex, FilterPreset filter) {
        try {
            // Compared crosswise to match the swapped storage set in onItemSelected.
            if(selectedRow == columnIndex && rowIndex == selectedColumn){
                holder.checkIcon.setVisibility(View.VISIBLE);
            }else{
                holder.checkIcon.setVisibility(View.GONE);
            }
            holder.showThumbnail(filter.getName(),applyFilter(filter,sourceBitmap));
            // The indices go in swapped, and the listener receives them in that same swapped
            // order. Both bind methods' checks rely on this.
            holder.thumbnail.setOnClickListener(v -> onItemSelected(columnIndex, rowIndex, filter, v));
        } catch (Exception e) {
        }
    }

    @Override
    public void onBindGroupViewHolder(SectionViewHolder holder, int position, ExpandableGroup header) {
       bindGroupItem((GroupViewHolder) holder, position,(FilterGroup) header);
    }
    public void bindGroupItem(GroupViewHolder holder, int position,FilterGroup  header) {
        // The Original group has no presets, so it shows the unfiltered preview. Every other group
        // previews its first preset, so its list must not be empty.
        if(position == 0){
            holder.bindThumbnail(thumbnailBitmap,header.getName());
        }else {
            holder.bindThumbnail(applyFilter((FilterPreset) header.getFilters().get(0), thumbnailBitmap),header.getName());
        }
        holder.expandIcon.setOnClickListener(v -> onGroupSelected(holder, position, v));
        // selectedColumn holds the row of the last pick, so this highlights the group that
        // contains it.
        if(selectedColumn == position){
            holder.indicatorIcon.setVisibility(View.VISIBLE);
            holder.titleView.setBackgroundColor(context.getResources().getColor(R.color.selectedBackground));
        }else{
            holder.indicatorIcon.setVisibility(View.GONE);
            holder.titleView.setBackgroundColor(context.getResources().getColor(R.color.defaultBackground));
        }
    }




    public interface OnFilterClickListener {
        void OnFilterClick(FilterPreset filterPreset,int r,int c);
    }
    public void setLayoutManager(LinearLayoutManager linearLayoutManager) {
        this.layoutManager = linearLayoutManager;
    }
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * Pass r and c in the order OnFilterClick delivered them to restore the same highlight.
     */
    public void selectItem(int r, int c) {
        selectedRow = r;
        selectedColumn = c;
        notifyDataSetChanged();
    }


}
