package app.editor.mvp.view;

import java.util.List;

import e.y.editor.timeline.EffectInfo2;

/**
 * A page fed by a presenter: the loaded groups, messages (string ids) and an item made ready by a
 * download.
 */
public interface DataLoadCallback<T> {
    void showLoading();

    void onItemsLoaded(List<T> data);

    void onMessage(int what, int arg1);

    void onItemSelected(int position, EffectInfo2 info);
}
