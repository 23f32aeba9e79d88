/*
 * Wraps one AE composition asset and forwards size, readiness, reset, frame-write and seek calls
 * to it. Each call first checks that the asset is still there, so the wrapper keeps answering
 * after release. Once released, writeFrame, seekTo and isReady return false, and the size getters
 * fall back to 544 by 960.
 */
package com.lansosdk.box;

/**
 *
 * AE合成块包装器
 */

 public final class AeCompositionWrapper extends LSOObject {
    public AeCompositionWrapper(LSOAeCompositionAsset asset){
        this.asset=asset;
    }

    /**
     * 获取当前loadding中的AE视频的宽度
     * @return 视频的宽度
     */
    public final int getWidth(){
        // With no asset the width reads 544, the pair to the 960 default that getHeight returns.
        int ret=544;
        if(asset!=null){
            ret=asset.getFrameWidth();
        }
        return  ret;
    }

    /**
     * 获取当前loadding中的AE视频的高度;
     * @return 高度
     */
    public final int getHeight(){
        int ret=960;
        if(asset!=null){
            ret=asset.getFrameHeight();
        }
        return  ret;
    }


	  /**
     * 获取当前AEasset是否解码完成
     * @return true 解码完成
     */
    public final boolean isReady(){
        boolean ret=false;
        if(asset!=null){
            ret=asset.isDecodeReady();
        }
        return  ret;
    }

    /**
     * 重置asset.
     */
    public final void reset(){
        if(asset!=null){
            asset.resetDecoder();
        }
    }

    /**
     * the Composition asset.
     */
    public   LSOAeCompositionAsset asset=null;

    @Override
    public final synchronized void release() {
        if(asset!=null){
            asset.release();
            // Clearing the reference under the same monitor that writeFrame and seekTo hold means
            // a release cannot land halfway through a frame write or a seek on another thread.
            asset=null;
        }
    }

    /**
     * 把指定时间的AE画面写入到buffer中.
     * @param preBuffer 输入的ybbBuffer.
     * @param timeUs 时间戳.
     * @return 是否成功.
     */
     public final synchronized boolean writeFrame(byte []preBuffer,long timeUs){
        boolean ret=false;
        if(asset!=null){
            ret=asset.getFrame(preBuffer,timeUs);
        }
        return ret;
    }
    /**
     * 定位到指定时间.
     * @param timeUs 时间戳.
     * @return 是否成功.
     */
    public final synchronized   boolean seekTo(long timeUs){
        boolean ret=false;
        if(asset!=null){
            ret=asset.seekToUs(timeUs);
        }
        return ret;
    }
}
