package e.y.editor.ui;

/**
 * 简单的任务/回调接口（无参数）
 */
public interface Task {

    /**
     * 执行任务/触发回调
     */
    void run();
}
