/*
 * Decodes a video file from start to end on DecodeQueue's worker thread. A frame goes to
 * SampleWriter when it is at least intervalUs (40,000 µs) past the last stored one, and to
 * SliceWriter when it is at least minGapUs (1 s) past the last one passed on. After a complete
 * pass, done is true and writeFrame reads stored frames back by time through SampleWriter. pause,
 * resume and stopDecoding only set flags that the loop checks. release leaves the cleanup to the
 * loop while it is still running.
 */
package com.lansosdk.box;

import ext.media.codec.video.VideoFrameDecoder;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 一次解码所有帧,并保存的任务.
 */
public final class SampleDecodeTask implements Runnable{
	public long lastPtsUs=-1;
    public long lastSavedPtsUs = -1;
    public long minGapUs=1 * 1000*1000;

	public String path;
	public byte[] buffer=null;
	public AtomicBoolean running = new AtomicBoolean(false);
	public AtomicBoolean done = new AtomicBoolean(false);
	public AtomicBoolean paused = new AtomicBoolean(false);
	
    public long intervalUs=(1000/25)*1000;
    
    public SampleWriter sampleWriter=null;
    public SliceWriter sliceWriter=null;
    
	public SampleDecodeTask(MediaSource meta) {
		
        int w=meta.vWidth;
        int h=meta.vHeight; 
        this.path=meta.filePath; 
         
        sampleWriter=new SampleWriter(w,h);   
    	// One 4:2:0 frame at the coded size; for example, 640 by 368 needs 353,280 bytes.
    	int bufferSize=w * h * 3 / 2;
    	this.buffer=MediaUtils.allocBuffer(bufferSize);
    	
    	int rotation=(int)meta.vRotateAngle;
    	
    	sliceWriter=new SliceWriter(w,h,rotation); 
	} 

    public final void pause(){
    	paused.set(true);
    }
    public final void setOutputSink(FrameListener mCallback){
    	if(sliceWriter!=null){
    		sliceWriter.setListener(mCallback);
    	}
    }
    
    public final void resume(){
    	paused.set(false);
    }
	 
    public final boolean isDone(){
    	return done.get();
    }
    public final long getLastPts() {
		return this.lastPtsUs;
	}

	public final void stopDecoding(){
		running.set(false);
	}
    
    public final void release(){
    	// While the loop runs, release only clears running. The loop then exits and takes the
    	// not-finished branch below, which frees the writers itself.
    	if(!running.get()){ //没有在运行才可以删除;
    		if(sampleWriter!=null){
    			sampleWriter.release();
    			sampleWriter=null;
    		}
    		if(sliceWriter!=null){
    			sliceWriter.release();
    			sliceWriter=null;
    		}
    		buffer=null;
    	}else{
    		running.set(false);
    	}
    }
    
	@Override
	public final void run() {
		long decoder=0;
		boolean decoderOpened=false;
		try{
		      sliceWriter.start();
			  running.set(true);
			  
			  decoder=LayerShader.fox1(path);
			  // Marked open only after the handle exists, and cleared once the handle is closed,
			  // so the finally block closes it only when the loop did not get that far.
			  decoderOpened=true;
			  paused.set(false);
			  while(!LayerShader.fox4(decoder) && running.get()){
				  if(paused.get()){
					  // While paused the loop checks every 10 ms without decoding, so it resumes
					  // where it left off.
					  MediaUtils.sleepMs(10);
				  }else{
			        long timeUs=VideoFrameDecoder.decodeFrame(decoder, -1, buffer);
					 if(timeUs>=0){
						 //每隔intervalUs记录一帧.
						 if(lastPtsUs==-1 || timeUs>=lastPtsUs + intervalUs){
							 sampleWriter.write(buffer, timeUs);
							 lastPtsUs=timeUs;
						 }  
						 
						 if(lastSavedPtsUs ==-1 || timeUs >= lastSavedPtsUs + minGapUs){
							 sliceWriter.write(buffer);
							 lastSavedPtsUs = timeUs;
							 
						 }
					 } 
				  }
			  }
			  LayerShader.fox3(decoder); 
			  decoderOpened=false;
			  
			  LSOLog.d("save slice f28 lastDecodePtsUs:"+lastPtsUs);  
			  
				// running being false here means the pass was stopped or released early. The
				// writers are then freed and done stays false; otherwise the output is finished
				// and marked done.
				if (!running.get()) {
					synchronized (this) {
					sampleWriter.release();  
					sliceWriter.release();
					
					sampleWriter=null;
					sliceWriter=null;
					  
					buffer=null;
					}
					done.set(false);
				} else { 
					sampleWriter.finish();  
					sliceWriter.finish();
					done.set(true);
				}
				running.set(false);
		}catch (Exception e) {
			LSOLog.e(getClass().getName()+" run is error!!!", e);
			running.set(false);
		}finally {
			if(decoderOpened){
				LayerShader.fox3(decoder);
			}
			decrementActiveCount(); 
			MediaUtils.sleepMs(10);
			LayerShader.releaseShaders();
		}
	}
	
	public static  AtomicInteger  activeCount=new AtomicInteger(0);
	/**
	 * Never lets the count go below zero.
	 */
	public static void decrementActiveCount(){
		int  newCount=activeCount.get()-1;
		if(newCount<0){
			 newCount=0; 
		} 
		activeCount.set(newCount);
	}  
	
	/**
	 * Returns false once the writers have been freed after a stopped or released pass.
	 */
	public final synchronized boolean writeFrame(byte[] yuvData, long timeUs){
	   boolean  ret=false;
       if(sampleWriter!=null){
            ret=sampleWriter.read(yuvData,timeUs);
       } 
       return  ret;   
	}
}
