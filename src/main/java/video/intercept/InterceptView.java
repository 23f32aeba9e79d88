/*
 * Screen side of the trim flow: it shows the range and kept-length text, exposes the tab and
 * thumbnail views, and toggles interaction and player flags.
 */
package video.intercept;

import com.solnero.lansongfunc.view.TabView;
import com.solnero.lansongfunc.view.ThumbnailView;

import app.export.presenter.PresenterView;

/**
 * @ClassName InterceptView
 */
public interface InterceptView extends PresenterView {
    void showRange(String start, String end, String duration);

    void setPlayerFlags(boolean move, boolean scale);

    TabView getTabView();

    ThumbnailView getThumbnailView();

    void setInteractive(boolean interactive);
}
