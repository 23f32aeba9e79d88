package app.ui.mvp.base;

/**
 * Presenter base: holds its view between attachView and detachView.
 */
public abstract class Presenter<V> {
    public V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }
}
