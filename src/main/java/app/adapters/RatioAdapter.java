/*
 * Offers a fixed list of aspect ratios, highlights the chosen one and reports its label. The list
 * is built once in the constructor, and the selection is a single index that starts at the first
 * entry. A tap updates that index, passes the label (such as "4:5") to the listener, then rebinds
 * all rows so the accent tint moves to the new choice.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import models.Option;

import com.lorneto.ixvetec.R;

public class RatioAdapter extends RecyclerView.Adapter {

    /**
     * Nine Option entries in display order; each row position is an index into this list.
     */
    private final ArrayList ratios;
    private final RatioListener listener;
    /**
     * Starts at 0, so the first entry is highlighted before any tap, even though the listener has
     * not been called for it yet.
     */
    private int selectedIndex = 0;

    public RatioAdapter(RatioListener listener) {
        this.ratios = createRatios();
        this.listener = listener;
    }

    // this method is used for create the option for apect ratio
    private ArrayList createRatios() {
        ArrayList items = new ArrayList();
        // Each Option pairs the label sent to the listener with its icon, and the boolean is true
        // for every entry.
        items.add(new Option("0:0", R.drawable.ic_ratio_0_0, true));
        items.add(new Option("1:1", R.drawable.ic_ratio_1_1, true));
        items.add(new Option("4:5", R.drawable.ic_ratio_4_5, true));
        items.add(new Option("9:16", R.drawable.ic_ratio_9_16, true));
        items.add(new Option("16:9", R.drawable.ic_ratio_16_9, true));
        items.add(new Option("4:3", R.drawable.ic_ratio_4_3, true));
        items.add(new Option("3:4", R.drawable.ic_ratio_3_4, true));
        items.add(new Option("3:2", R.drawable.ic_ratio_3_2, true));
        items.add(new Option("2:3", R.drawable.ic_ratio_2_3, true));

        return items;
    }

    private void onRatioClick(int position, View view) {
        // The index is stored before the rebind, so every row is redrawn against the new
        // selection.
        selectedIndex = position;
        // The listener receives the label string, not the index; a tap on position 2 sends "4:5".
        listener.onRatioSelected(((Option) ratios.get(position)).getLabel());
        notifyDataSetChanged();
    }

    public void bindItem(RatioViewHolder viewHolder, final int position) {
        viewHolder.icon.setImageResource(((Option) ratios.get(position)).getIcon());
        viewHolder.label.setText(((Option) ratios.get(position)).getLabel());

        // Both branches set the icon tint and the text color, so a recycled holder never keeps a
        // stale highlight.
        if (selectedIndex == position) {
            viewHolder.icon.setColorFilter(viewHolder.icon.getContext().getResources().getColor(R.color.accent));
            viewHolder.label.setTextColor(viewHolder.icon.getContext().getResources().getColor(R.color.accent));
        } else {
            viewHolder.icon.setColorFilter(viewHolder.icon.getContext().getResources().getColor(R.color.inactive));
            viewHolder.label.setTextColor(viewHolder.icon.getContext().getResources().getColor(R.color.inactive));
        }

        // Only the container carries the click handler, and the position is captured at bind time.
        viewHolder.container.setOnClickListener((view) -> {
            onRatioClick(position, view);
        });

    }

    @Override
    public RatioViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ratio, viewGroup, false);
        return new RatioViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return ratios.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((RatioViewHolder) viewHolder, i);
    }

    public interface RatioListener {
        void onRatioSelected(String str);
    }

    public static class RatioViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public LinearLayout container;
        public TextView label;

        public RatioViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.ratio_icon);
            container = view.findViewById(R.id.ratio_container);
            label = view.findViewById(R.id.ratio_label);
        }
    }
}
