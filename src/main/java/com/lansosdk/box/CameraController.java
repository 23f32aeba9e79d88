/*
 * Holds the requested capture size, camera facing and frame rate, and builds a CameraDevice from
 * them when open is called. The query methods then read from that device, and return fixed
 * defaults while there is none: 0 for size, false for the state checks, true for isStopped, -1 for
 * rotation and null for the camera. setFrameRate only matters before open, because open passes
 * frameRate to the device once. Rotation, refocus and close all take deviceLock, so close cannot
 * null the device while one of the other two is using it.
 */
package com.lansosdk.box;

import android.content.Context;
import android.hardware.Camera;

/**
 * CameraController manages all control cameras.
 */
public final class CameraController {
	
	public int width=0;
	public int height=0;
	public final Context context;	
	public boolean useFrontCamera=false;
	public int frameRate = 25;
	public CameraDevice device = null;
	public Object deviceLock = new Object();
	
	public CameraController(Context mContext, boolean isFront,  int video_w, int video_h){ 
		this.width=video_w;
		this.height=video_h;
		context = mContext; 
		
		useFrontCamera=isFront;
	}

	/**
	 * Returns 0 in every case; the device's real state has to be read through isPreviewing,
	 * isCapturing or isStopped.
	 */
	public final int open(){
		device = new CameraDevice(context,useFrontCamera);
		device.open(width,height, frameRate);
		return 0;
	}

	public final void setFrameRate(int frameRate){
		this.frameRate=frameRate;
	}

	public final boolean isCapturing(){
		boolean ret=false;
		if(device!=null){
		   ret=device.isCapturing();
		} 
		return ret;   
	}
	public final boolean isStopped(){
		boolean ret=true;
		if(device!=null){
		   ret=device.isStopped();
		} 
		return ret;
	}
	/**
	 * Reads the device's own width rather than the requested width field, and returns 0 before
	 * open or after close; getHeight follows the same rule.
	 */
	public final int getWidth() {
		int ret=0;
		if(device!=null){
			ret=device.width;
		} 
		return ret;
	}
	public final int getHeight() {
		int ret=0;
		if(device!=null){
			ret=device.height;
		} 
		return ret;
	}

	/**
	 * 获取相机预览的角度;
	 */
	public final int getRotation(){
		int ret=-1;
		synchronized (deviceLock) {
			 if(device!=null){
				ret=device.getRotation();
			} 
		}
		return ret;
	}

	public final boolean isPreviewing(){
		boolean ret=false;
		if(device!=null){
			ret=device.isPreviewing();
		} 
		return ret;
	}

	public final boolean isRecording() {
		boolean ret=false;
		if(device!=null){
			ret=device.isRecording();
		} 
		return ret;
	}

	public final Camera getCamera() {
		android.hardware.Camera camera=null;
		if(device!=null){
			camera=device.getCamera();
		} 
		return camera;	
	}

	
	
	
	/**
	 * 重新聚焦
	 */
	public final void refocus(){
		synchronized (deviceLock) {
			 if(device!=null){
				device.refocus();
			} 
		}
	}

	
	/**
	 * 关闭相机服务
	 */
	public final void close(){
		synchronized (deviceLock) {
			if(device!=null){
				device.release();
				device=null;
			} 
		}
	}

	 
}
