package listitem;

import java.util.List;

/**
 * A group of the expandable list: its children, and whether it starts expanded.
 */
public interface ExpandableGroup {

    List getFilters();

    boolean isInitiallyExpanded();
}
