package models;

import java.util.ArrayList;

/**
 * One choice of an option row: a label, an icon and whether it is selected.
 */
public class Option {

    private final String label;
    private final int icon;
    private boolean selected;

    public Option(String label, int icon, boolean selected) {
        this.label = label;
        this.icon = icon;
        this.selected = selected;
    }

    /**
     * Placeholder data: two theme tabs, light and dark, the first one selected.
     */
    public static ArrayList defaults() {
        ArrayList<Option> options = new ArrayList<>();
        options.add(new Option("Light", 0, true));
        options.add(new Option("Dark", 0, false));
        return options;
    }

    public String getLabel() {
        return label;
    }

    public int getIcon() {
        return icon;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
