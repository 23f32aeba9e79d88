/*
 * Shows the camera preview as a layer. The constructor stores the size and builds a
 * CameraController. onCreate opens the camera and creates a CameraRenderer bound to its Camera.
 * Each onDrawFrame passes the controller's current rotation to the renderer before the base class
 * draws. All renderer access, and the controller teardown in onRelease, go through
 * cameraRenderLock, so restart, pause, resize and release do not interleave. The Context sits in a
 * static field, so every renderer is built with the context of the most recently constructed
 * layer.
 */
package com.lansosdk.box;

import android.content.Context;

/**
 * CameraLayer, 把相机预览画面作为一个图层来渲染.
 */

public final class CameraLayer extends LSOCamLayer  {

	
	/**
	 * 上下文对象, 用于开启相机服务的;
	 */
	public static Context context = null;
	
	public Object lock = new Object();
	public final GlLayer glLayer = new GlLayer(GlConfig.DEFAULT);
	
	
	public volatile boolean fullyReleased = false;

	public CameraController controller = null;
	public CameraRenderer renderer = null;

	public Object cameraRenderLock = new Object();

	public boolean recordStarted=false;
	
	public CameraLayer(final Context c, boolean useFrontCamera, int mWidth, int mHeight){
		super(8);
		context = c;
		
		super.initLayer(null, mWidth, mHeight, Long.MAX_VALUE);  
		
	
		controller = new CameraController(context,useFrontCamera,mWidth,mHeight);
	}

	@Override
	public final int onCreate(){
		super.onCreate();
		
		// The camera has to be open before the renderer is built, because the renderer takes
		// controller.getCamera(), which is null until open has created a device.
		controller.open();
		
		synchronized (cameraRenderLock) {
			renderer=new CameraRenderer(context,controller.getCamera(), controller.isRecording());
			renderer.setDrawSize(layerWidth, layerHeight);
		}
		
		setScaleType(LSOScaleType.FILL_COMPOSITION); 
        return 0;
	}
	
	/**
	 * 设置预览区域的尺寸;
	 * @param width 预览的宽度
	 * @param height 预览的高度
	 */
	public final void setPreviewSize(int width,int height){
		synchronized (cameraRenderLock) {
			if(renderer!=null){
				renderer.setPreviewSize(width,height);
			}
		}
	}
	
	/**
	 * 设置Camera渲染的角度
	 */
	public final void setTextureRotation(int mRotate){
		synchronized (cameraRenderLock) {
			if(renderer!=null){
				renderer.setRotation(mRotate);
			}
		}
	}

	@Override
	public final void onDrawFrame() {
		// Rotation is refreshed on every frame, so a change reported by the device shows on the
		// next draw; while the controller has no device the renderer is given -1.
		setTextureRotation(controller.getRotation());
	    super.onDrawFrame();
	}  

	@Override
	public final void onRelease(){
		super.onRelease();
		
		// The controller is closed and the renderer dropped under cameraRenderLock, so a
		// concurrent restartRenderer cannot build a new renderer on a camera that is being
		// released.
		synchronized (cameraRenderLock) {
			if(controller!=null){
				controller.close();
				controller = null;
			}
			if(renderer!=null){
				renderer=null;
			}
		}
		LSOLog.d("CameraLayer  released...");
	} 

    public final void setCameraFrameRate(){
    	// Always sets 30, and it only takes effect if called before onCreate opens the camera.
    	controller.setFrameRate(30);
    }
    
    
    /**
     * 相机是否被停止
     */
    public final boolean isCameraStopped(){
    	if(controller!=null)
    	  return controller.isStopped(); 
    	return true;
    }
    
    /**
     * 判断相机是否打开
     */
    public final boolean isCameraOpened(){
    	if(controller!=null)
    	  return controller.isPreviewing();
    	return false;
    }
    
    /**
     * 不停相机的情况下,取消渲染,再重新开启渲染; 
     */
    public final void restartRenderer(){
    	// The new renderer gets the draw size again, but a preview size set earlier through
    	// setPreviewSize is not carried over. Its rotation is set again on the next onDrawFrame.
    	synchronized (cameraRenderLock) {
    		 if(renderer!=null){
    			renderer=null;
    		 }
			 if(controller!=null){
				controller.refocus(); 
				renderer=new CameraRenderer(context,controller.getCamera(), controller.isRecording());
				if(renderer!=null){
					renderer.setDrawSize(layerWidth, layerHeight);
				} 
			 }
		}
    }
    
    /**
     * 暂停渲染
     */
    public final void pauseRenderer(){
		synchronized (cameraRenderLock) {
			if(renderer!=null){
				renderer.pause();
			} 
		}
    } 
        
    /**
     * Returns 0 when no renderer exists; otherwise returns whatever state the renderer reports.
     */
    public final int getRendererState(){
    	int ret=0;
		synchronized (cameraRenderLock) {
			if(renderer!=null){
				ret=renderer.getState();
			} 
		}
		return ret;
    }
}
