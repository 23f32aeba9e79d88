/*
 * Wraps one single-thread ThreadPoolExecutor over a PriorityBlockingQueue and shares it through
 * getInstance. execute first rebuilds the queue and the executor if shutdown has cleared them, so
 * the shared instance stays usable after a shutdown.
 */
package e.y.editor;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {

    public int corePoolSize = 1;             //核心线程数

    /**
     * With core and max both set to 1, tasks run one at a time and the 15-second keep-alive
     * applies to no thread.
     */
    public int maxPoolSize = 1;                //最大线程数

    public int keepAliveSeconds = 15;        //闲置线程存活时间

    public ThreadPoolExecutor executor;
    /**
     * The queue is unbounded (40 is only its initial capacity) and has no comparator. Any task
     * that waits in it must therefore implement Comparable, and waiting tasks run in that natural
     * order. Because the queue is unbounded, the discard-oldest policy never fires while the pool
     * is running.
     */
    public BlockingQueue<Runnable> workQueue = new PriorityBlockingQueue<>(40);    //线程池所使用的缓冲队列

    public static volatile TaskExecutor instance;

    //单例模式
    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }
        return instance;
    }

    public TaskExecutor() {
        initExecutor();
    }

    private void initExecutor() {
        if (workQueue == null) {
            workQueue = new PriorityBlockingQueue<>();
        }
        //线程池对拒绝任务(无线程可用)的处理策略，这里采用了DiscardOldestPolicy策略（抛弃队列中最老的任务Runnable，当前任务加入队列中）
        if (executor == null) {
            executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveSeconds,
                    TimeUnit.SECONDS, workQueue, new ThreadPoolExecutor.DiscardOldestPolicy());
        }
    }

    //添加任务
    public void execute(Runnable runnable) {
        initExecutor();
        executor.execute(runnable);
    }

    //停止当前所有任务，清空任务队列
    public void shutdown() {
        // Queued tasks are dropped first; shutdownNow then interrupts the running task. Nulling
        // the executor lets the next execute build a fresh one.
        clearQueue();
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    //清空任务队列
    public void clearQueue() {
        // The executor keeps using the queue it was built with. A replacement for this field only
        // reaches an executor that is rebuilt after shutdown.
        if (workQueue != null) {
            workQueue.clear();
            workQueue = null;
        }
    }
}
