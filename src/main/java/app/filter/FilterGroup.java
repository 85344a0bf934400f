/*
 * A named, serializable list of presets used as one section of the filter list. It always reports
 * that it starts collapsed.
 */
package app.filter;

import java.io.Serializable;
import java.util.List;

import listitem.ExpandableGroup;

public class FilterGroup implements ExpandableGroup, Serializable {

    private final String name;
    private final List filters;

    public FilterGroup(String name, List filters) {
        this.name = name;
        this.filters = filters;
    }

    @Override
    public List getFilters() {
        return filters;
    }

    @Override
    public boolean isInitiallyExpanded() {
        return false;
    }

    public String getName() {
        return name;
    }
}
