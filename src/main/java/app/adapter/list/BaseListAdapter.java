/*
 * Adds list editing on top of the items list inherited from DefaultBaseAdapter. Each change edits
 * items directly and then reports itself through notifyRangeChanged, notifyRangeInserted and
 * notifyRangeRemoved. notifyResized reports a size change at the end of the list, while
 * notifyRangeMoved reports it at a given index; both also mark the surviving leading rows as
 * changed. add and insertList clamp their index into range, but remove and set ignore positions
 * outside it. The grid span comes from getDefaultSpanSize unless getSpanSizeFor is overridden.
 */
package app.adapter.list;

import recyclerview.adapter.BaseItemAdapter;
import recyclerview.adapter.DefaultBaseAdapter;
import app.adapter.api.ListOperations;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends DefaultBaseAdapter<T> implements ListOperations<T> {
    @Override
    public void setList(List<? extends T> list) {
        // Null or empty input clears the adapter instead of being ignored.
        if (list == null || list.isEmpty()) {
            clear();
        } else {
            getItemCount();
            if (!this.items.isEmpty()) {
                this.items.clear();
            }
            // The whole content is replaced, so a single notifyChanged covers every row.
            this.items.addAll(list);
            notifyChanged();
        }
    }

    @Override
    public void add(T data) {
        // Appends; add(int, T) clamps the index if getCount differs from the list size.
        this.add(getCount(), data);
    }

    @Override
    public void removeList(List<? extends T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        int before = this.getItemCount();
        // removeAll drops every element equal to any entry of list, duplicates included, so the
        // count can fall by more than list.size().
        this.items.removeAll(list);

        notifyResized(before, getItemCount());
    }

    @Override
    public void appendList(List<? extends T> list) {
        this.insertList(getCount(), list);
    }

    /**
     * Surviving rows are reported changed from 0, and the size difference is inserted or removed
     * at the end. Example: before 3, after 5 gives rows 0..3 changed and 2 inserted at 3; before
     * 5, after 3 gives rows 0..3 changed and 2 removed at 3.
     */
    public final void notifyResized(int before, int after) {
        if (before == after) {
            notifyRangeChanged(0, after);
        } else if (before > after) {
            notifyRangeChanged(0, after);
            notifyRangeRemoved(after, before - after);
        } else {
            notifyRangeChanged(0, before);
            notifyRangeInserted(before, after - before);
        }
    }


    @Override
    public final int getSpanSize(int position) {
        return getSpanSizeFor(position);
    }

    @Override
    public final BaseItemAdapter getNestedAdapter() {
        // A nested GridSpanAdapter is built only when the default span is above 1, and a new one
        // is built on every call.
        return getDefaultSpanSize() > 1 ? new GridSpanAdapter() : null;
    }

    /**
     * Override this for per-position spans; the final getSpanSize always routes here.
     */
    public int getSpanSizeFor(int position) {
        return this.getDefaultSpanSize();
    }

    @Override
    public void remove(int position) {
        // When remove(T) misses, indexOf returns -1, which lands here and is ignored.
        if (position < 0 || position >= getCount()) {
            return;
        }
        int before = this.getItemCount();
        this.items.remove(position);
        this.notifyRangeMoved(before, getItemCount(), position);
    }

    @Override
    public void remove(T item) {
        remove(items.indexOf(item));
    }

    @Override
    public void set(int position, T data) {
        // Unlike add, the position is not clamped, so an out-of-range set does nothing.
        if (position < 0 || position >= this.items.size()) {
            return;
        }
        this.items.set(position, data);
        this.notifyRangeChanged(position, 1);
    }

    @Override
    public void setData(T data) {
        // A null data still gives a one-element list, so items becomes [null] rather than being
        // cleared.
        List<T> l = new ArrayList<T>();
        l.add(data);
        this.setList(l);
    }

    @Override
    public void add(int index, T data) {
        // Clamps into 0..size. Example: index -3 becomes 0, and index 10 with 4 items becomes 4,
        // an append.
        if (index < 0) {
            index = 0;
        }
        if (index > items.size()) {
            index = items.size();
        }
        int before = this.getItemCount();
        this.items.add(index, data);
        this.notifyRangeMoved(before, getItemCount(), index);
    }

    /**
     * Like notifyResized, but the insert or removal is reported at index. Example: before 4,
     * after 5, index 2 gives changed 0..2 and 1 inserted at 2.
     */
    public final void notifyRangeMoved(int before, int after, int index) {
        if (before == after) {
            notifyRangeChanged(0, after);
        } else if (before > after) {
            // For a removal, the rows before index are marked changed and before - after rows are
            // removed starting at index.
            notifyRangeChanged(0, index);
            notifyRangeRemoved(index, before - after);
        } else {
            notifyRangeChanged(0, index);
            notifyRangeInserted(index, after - before);
        }
    }

    @Override
    public void insertList(int index, List<? extends T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        if (index < 0) {
            index = 0;
        }

        if (index > items.size()) {
            index = items.size();
        }
        int before = this.getItemCount();
        this.items.addAll(index, list);
        // The change is reported at the end rather than at index: rows 0 up to the old size are
        // marked changed and the new count is inserted after them.
        notifyResized(before, getItemCount());
    }


}
