/*
 * Turns a horizontal scroll of a RecyclerView into a progress value. When a scroll that began with
 * a drag comes to rest more than 10px from its start, it takes the first visible item and reports
 * that item's time midpoint through OnProgressListener. attach registers the scroll listener and
 * detach removes it; the constructor leaves the handler detached. Only TimeDataAdapter and
 * EffectAdapter adapters produce progress, and any other adapter reports nothing.
 */
package e.y.editor;

import androidx.annotation.NonNull;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvaza.models.EffectInfo;
import com.videoedit.adapter.BaseDataAdapter;
import app.effect.list.EffectAdapter;
import com.videoedit.adapter.TimeDataAdapter;
import com.videoedit.model.TimeDataInfo;

/**
 * Description: 滚动顶部进度条，进度条跟随
 */
public class ScrollProgressHandler {

    public RecyclerView recyclerView;

    public LinearLayoutManager layoutManager;

    public BaseDataAdapter adapter;

    public OnProgressListener progressListener;

    public String tag = "ScrollHandler";

    /**
     * Instance field initializers run before this constructor body whatever their place in the
     * source, so scrollListener is already non-null when detach runs here.
     */
    public ScrollProgressHandler(@NonNull RecyclerView recyclerView, @NonNull LinearLayoutManager layoutManager,
                                 @NonNull BaseDataAdapter adapter, @NonNull OnProgressListener progressListener) {
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;
        this.adapter = adapter;
        this.progressListener = progressListener;
        detach();
    }

    /**
     * Removing first means repeated attach calls still register the listener only once.
     */
    public void attach() {
        recyclerView.removeOnScrollListener(scrollListener);
        recyclerView.addOnScrollListener(scrollListener);
    }

    public void detach() {
        recyclerView.removeOnScrollListener(scrollListener);
    }

    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // Sum of dx in pixels since the last drag began; a fling that follows the drag keeps
        // adding to it.
        public int scrollDistance = 0;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            scrollDistance += dx;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                scrollDistance = 0;
            } else if (RecyclerView.SCROLL_STATE_IDLE == newState && Math.abs(scrollDistance) > 10) {
                // Uses the handler's own layoutManager, not the callback's recyclerView. A result
                // of -1 (no visible item) returns early.
                int position = layoutManager.findFirstVisibleItemPosition();
                if (position < 0) {
                    return;
                }
                if (adapter instanceof TimeDataAdapter) {
                    TimeDataInfo item = ((TimeDataAdapter) adapter).getItem(position);
                    if (null != item) {
                        // Example: start 1000 and end 3000 give center 2000. The int cast
                        // truncates any fraction.
                        double center = item.getStart() + (item.getEnd() - item.getStart()) * 0.5;
                        int progress = (int) center;
                        progressListener.onProgress(progress);
                    }
                } else if (adapter instanceof EffectAdapter) {
                    EffectInfo effectInfo = ((EffectAdapter) adapter).getItem(position);
                    // Example: start 2.0 and end 3.0 give 2.5, which the scaling by 1000 turns
                    // into progress 2500.
                    float start = effectInfo.getStartTime() + (effectInfo.getEndTime() - effectInfo.getStartTime()) * 0.5f;
                    int progress = (int) (start * 1000);
                    progressListener.onProgress(progress);
                }
            }
        }
    };

    public interface OnProgressListener {
        void onProgress(int pos);
    }
}
