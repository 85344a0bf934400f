/*
 * Lists every AspectRatio as a padded text label and tracks one picked index. Binding reads the
 * ratio by position from AspectRatio.values() and colours the label by whether it is the picked
 * one. A tap stores the tapped position, rebinds all rows so the old highlight clears, then passes
 * the position to the listener.
 */
package adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.crop.AspectRatio;
import com.lorneto.ixvetec.R;

/**
 * The crop tool's ratio list: one label per AspectRatio, in declaration order, so a position is
 * the ratio's ordinal. The picked label is highlighted; the first (free) is picked at the start.
 */
public class RatioAdapter extends RecyclerView.Adapter<RatioAdapter.RatioHolder> {

    private final Context context;
    private final OnRatioSelected listener;
    /**
     * Index into AspectRatio.values(), so it equals the picked ratio's ordinal; 0 picks the first
     * constant.
     */
    private int selectedPosition = 0;

    public RatioAdapter(Context context, OnRatioSelected listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RatioHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView label = new TextView(context);
        // 12 dp converted to pixels for the current density, e.g. 24 px at density 2; the cast
        // drops any fraction.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        label.setPadding(padding, padding, padding, padding);
        return new RatioHolder(label);
    }

    @Override
    public void onBindViewHolder(@NonNull RatioHolder holder, int position) {
        holder.label.setText(AspectRatio.values()[position].getLabelRes());
        holder.label.setTextColor(ContextCompat.getColor(context,
                position == selectedPosition ? R.color.ratio_selected : R.color.ratio_unselected));
        holder.label.setOnClickListener(v -> {
            // Reads the position at tap time rather than the bound one, so the stored index
            // matches where the row sits now.
            selectedPosition = holder.getBindingAdapterPosition();
            notifyDataSetChanged();
            listener.onRatioSelected(selectedPosition);
        });
    }

    @Override
    public int getItemCount() {
        return AspectRatio.values().length;
    }

    static final class RatioHolder extends RecyclerView.ViewHolder {
        final TextView label;

        RatioHolder(TextView label) {
            super(label);
            this.label = label;
        }
    }

    public interface OnRatioSelected {
        void onRatioSelected(int position);
    }
}
