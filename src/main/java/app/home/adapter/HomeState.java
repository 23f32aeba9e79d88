/*
 * Holds a home screen's selected index and its list of items, exposed both as public fields and
 * through getters and setters; the no-argument constructor leaves index 0 and items null.
 */
package app.home.adapter;

import com.solnero.videoedit.home.HomeItem;

import java.util.List;

public class HomeState {
    public int index;
    public List<HomeItem> items;

    public HomeState(int index, List<HomeItem> items) {
        this.index = index;
        this.items = items;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public List<HomeItem> getItems() {
        return items;
    }

    public void setItems(List<HomeItem> items) {
        this.items = items;
    }

    public HomeState() {
    }
}
