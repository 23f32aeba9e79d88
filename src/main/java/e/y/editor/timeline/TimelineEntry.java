package e.y.editor.timeline;

import android.graphics.Bitmap;

/**
 * A thumbnail cache entry: the job loading it, whether it is still loading, and the loaded bitmap.
 */
public class TimelineEntry {
    public boolean loading;
    private Runnable task;
    private Bitmap bitmap;

    public TimelineEntry(Runnable task) {
        this.task = task;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public Runnable getTask() {
        return task;
    }

    public void setTask(Runnable task) {
        this.task = task;
    }

    public boolean isLoading() {
        return loading;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
