/*
 * Adds multi-selection to DataHolder: selectedItems records chosen items, and editable decides
 * whether row checkboxes are visible. bindCheckBox syncs each checkbox with the set and updates
 * the set on click. selectAll, clearSelection and setEditable change state and then call
 * notifyDataChanged so rows rebind.
 */
package widget.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.recycler.DataHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class SelectableAdapter<T> extends DataHolder<T> {

    /**
     * Read during each bindCheckBox call, so changing it has an effect only after rows are bound
     * again, which setEditable triggers.
     */
    public boolean editable = false;

    /**
     * A HashSet, so membership depends on the equals and hashCode of T, and an item appearing
     * twice in the data is stored once.
     */
    public Set<T> selectedItems = new HashSet<>();

    private boolean isSelected(T item) {
        return selectedItems.contains(item);
    }

    public void selectAll() {
        // Adds every current data item; items selected earlier but no longer in the data stay in
        // the set.
        selectedItems.addAll(getData());
        notifyDataChanged();
    }

    public void clearSelection() {
        selectedItems.clear();
        notifyDataChanged();
    }

    // Removes the selected items from the data and clears the selection
    public void invertSelection() {
        // The copy is taken before the set is cleared on the next line; iterating the set directly
        // after clear() would remove nothing.
        List<T> selectedItems = copySelected();
        List<T> dataItems = getData();
        this.selectedItems.clear();
        for (T item : selectedItems) {
            // List.remove(Object) drops only the first equal element, so data [a, b, a] with {a}
            // selected ends as [b, a].
            dataItems.remove(item);
        }
        setData(dataItems);
    }

    public List<T> copySelected() {
        return new ArrayList<>(selectedItems);
    }

    public void bindCheckBox(CheckBox checkBox, T item, int position) {
        // INVISIBLE keeps the checkbox's space when not editable, so the row layout does not shift
        // when editing is toggled.
        checkBox.setVisibility(editable ? View.VISIBLE : View.INVISIBLE);
        checkBox.setChecked(isSelected(item));
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The click listener runs after the checkbox has toggled itself, so isChecked()
                // already reflects the new state; the set is updated without a rebind.
                if (checkBox.isChecked()) {
                    getSelectedItems(SelectableAdapter.this).add(item);
                } else {
                    getSelectedItems(SelectableAdapter.this).remove(item);
                }
                // Hands the click to the auto-track helper after the selection update.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Raw types let the anonymous listener add and remove items of any type in the set.
     */
    public static Set getSelectedItems(SelectableAdapter adapter) {
        return adapter.selectedItems;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyDataChanged();
    }

}
