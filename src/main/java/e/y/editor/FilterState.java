/*
 * Declares get and set pairs for a filter id, a filter index, a lookup configuration and a current
 * filter type.
 */
package e.y.editor;

import com.alvaza.models.VisualFilterConfig;

public interface FilterState {

    String getFilterId();

    void setFilterId(String id);

    int getFilterIndex();

    void setFilterIndex(final int index);

    VisualFilterConfig getLookupConfig();

    void setLookupConfig(VisualFilterConfig config);

    int getCurrentFilterType();

    void setCurrentFilterType(int type);
}
