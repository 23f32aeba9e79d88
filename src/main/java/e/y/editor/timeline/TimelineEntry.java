package e.y.editor.timeline;

/**
 * A thumbnail cache entry: the job loading it, and whether it is still loading.
 */
public class TimelineEntry {
    public boolean loading;
    private Runnable task;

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
}
