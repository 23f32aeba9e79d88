/*
 * Each run raises the recorder's frameReady flag. This task never lowers it;
 * CameraRecorder.writeFrame does.
 */
package com.lansosdk.box;

import java.util.TimerTask;

// 定时把录制器的帧标志置为可写入.
public final class  RecordTickTask extends TimerTask {
	public CameraRecorder  recorder=null;
	
	public RecordTickTask(CameraRecorder mRecorder){
		super();
		recorder=mRecorder;
	}
		@Override
		public final void run() {
		      CameraRecorder.getFrameReadyFlag(recorder).set(true);
		}
	}
