/*
 * Runs background tasks on one process-wide pool of three threads, created when getInstance first
 * loads the holder class. shutdown stops that pool, but the next execute builds a new three-thread
 * pool, so a task submitted after shutdown still runs. Tasks beyond three wait in the pool's
 * queue.
 */
package com.jallalin.marketing.core2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {
    private final String threadName = "ThreadPool";
    private ExecutorService executor;

    private TaskExecutor() {
        executor = Executors.newFixedThreadPool(3);
    }


    private static class InstanceHolder {
        private static final TaskExecutor INSTANCE = new TaskExecutor();
    }

    /**
     * 便于获取单例，线程安全。
     *
     * @return 返回TaskExecutor的单例。
     */
    public static TaskExecutor getInstance() {
        return InstanceHolder.INSTANCE;
    }


    /**
     * shutdown函数对正在执行的任务不会有什么影响，
     * 对正在排队的任务只是阻止了它们的启动，
     * 它对已启动的任务不会有影响。
     * 如果对此时正在排队的任务很在意，
     * 可以调用awaitTermination函数，该函数的作用是会阻塞到所有的任务完成执行或者时间超时。
     */
    public void shutdown() {
        if (executor != null && !executor.isShutdown()) {
            executor.shutdown();
        }
    }
    //需要注意的是，如果有新的任务通过execute函数请求提交给ExecutorService，
    // ExecutorService会根据创建时使用的线程池的种类来决定新的任务是忽略还是接受。

    /**
     * 添加任务到线程池
     * 重新构建
     *
     * @param runnable 需要处理的任务
     */
    public void execute(Runnable runnable) {
        if (executor == null || executor.isShutdown() || executor.isTerminated()) {
            synchronized (this) {
                // The test is repeated under the lock so that a thread that waited while another
                // thread rebuilt the pool submits to that new pool instead of creating a second
                // one.
                if (executor == null || executor.isShutdown() || executor.isTerminated()) {
                    executor = Executors.newFixedThreadPool(3);
                }
                executor.execute(runnable);
            }
        } else {
            executor.execute(runnable);
        }
    }

}
