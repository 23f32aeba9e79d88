package com.dordavia.hundun.intef;

/**
 * 进度监听
 */
public interface AEProgressListener {

    /**
     * 进度变化
     */
    void onTick(String progress);

    /**
     * 结束
     */
    void onFinish(String destPath);

}
