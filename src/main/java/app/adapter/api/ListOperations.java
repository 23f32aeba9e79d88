package app.adapter.api;

import java.util.List;

/**
 * Edits of a list section's items; each edit notifies the section's observers.
 */
public interface ListOperations<T> {

    void setList(List<? extends T> list);

    void setData(T data);

    void add(T data);

    void add(int index, T data);

    void appendList(List<? extends T> list);

    void insertList(int index, List<? extends T> list);

    void set(int position, T data);

    void remove(int position);

    void remove(T item);

    void removeList(List<? extends T> list);
}
