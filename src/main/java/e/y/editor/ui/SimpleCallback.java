package e.y.editor.ui;

/**
 * 简单的回调接口（无参数）
 */
public interface SimpleCallback {

    /**
     * 执行回调操作
     */
    void onTrigger();
}
