/*
 * Wraps a Task so a priority executor can order it. compareTo puts higher priority first and, at
 * equal priority, the smaller time first.
 */
package sdk.core.timeline;

import e.y.editor.ui.Task;

/**
 * A thumbnail job for the executor's priority queue: higher priority first, then earlier time.
 */
public class PriorityTask implements Runnable, Comparable<PriorityTask> {
    private volatile int priority;
    private final int time;
    private final Task task;

    public PriorityTask(int priority, int time, Task task) {
        this.priority = priority;
        this.time = time;
        this.task = task;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public void run() {
        task.run();
    }

    @Override
    public int compareTo(PriorityTask other) {
        // Priorities 2 and 5 put the 5 first; two tasks at priority 3 with times 10 and 40 put the
        // one at 10 first.
        return priority != other.priority ? Integer.compare(other.priority, priority) : Integer.compare(time, other.time);
    }
}
