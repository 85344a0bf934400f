/*
 * Shows a row of theme tabs built from Option.defaults(), keeping the selected flag on the Option
 * objects themselves. A tap clears every flag, sets the tapped one, rebinds all tabs and then
 * reports the index to the listener. Before the first tap, the selection is whatever
 * Option.defaults() returned; after any tap, exactly one tab is selected.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import listeners.IndexListener;

import models.Option;

import com.lorneto.ixvetec.R;

public class ThemeColorAdapter extends RecyclerView.Adapter {

    /**
     * The Option objects carry the selection state, so the adapter has no separate index field.
     */
    private final ArrayList themes;
    private final IndexListener listener;
    private final Context context;

    public ThemeColorAdapter(Context context, IndexListener listener) {
        this.themes = Option.defaults();
        this.context = context;
        this.listener = listener;
    }

    private void onThemeClick(int position, View view) {
        // Clearing every flag first leaves only the tapped tab selected, whatever the defaults
        // held.
        for (int i = 0; themes.size() > i; i++) {
            ((Option) themes.get(i)).setSelected(false);
        }
        ((Option) themes.get(position)).setSelected(true);
        // Rebinding comes before the listener call, so the new highlight is already in place when
        // the listener runs.
        notifyDataSetChanged();
        listener.onIndexSelected(position);
    }

    public void bindItem(ThemeViewHolder viewHolder, final int position) {
        viewHolder.label.setText(((Option) themes.get(position)).getLabel());
        if (((Option) themes.get(position)).isSelected()) {
            // A selected tab uses the accent color for both its text and its indicator, while an
            // unselected tab uses the tab background and tab text colors.
            viewHolder.label.setTextColor(context.getResources().getColor(R.color.accent));
            viewHolder.background.setBackgroundColor(context.getResources().getColor(R.color.accent));
        } else {
            viewHolder.background.setBackgroundColor(context.getResources().getColor(R.color.tab_background));
            viewHolder.label.setTextColor(context.getResources().getColor(R.color.tab_text));
        }
        // Only the label is clickable; the indicator view has no listener.
        viewHolder.label.setOnClickListener((view) -> {
            onThemeClick(position, view);
        });
    }

    @Override
    public ThemeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_theme_tab, viewGroup, false);
        return new ThemeViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((ThemeViewHolder) viewHolder, i);
    }

    public static class ThemeViewHolder extends RecyclerView.ViewHolder {
        public TextView label;
        public View background;

        public ThemeViewHolder(View view) {
            super(view);
            label = view.findViewById(R.id.tab_label);
            background = view.findViewById(R.id.tab_indicator);
        }
    }
}
