package app.caption;

import com.alvaza.models.VisualFilterConfig;

/**
 * Receives the filter picked in a filter list.
 */
public interface FilterListener {
    void changeFilterType(int type, int position);

    void changeFilterLookup(VisualFilterConfig config, int position);

    int getCurrentLookupIndex();
}
