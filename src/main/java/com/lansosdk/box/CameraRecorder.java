/*
 * Records rendered frames to a video file. start prepares an AvcEncoder at the suggested bit rate
 * and 30 fps on a new record path, wraps its surface in a Muxer, attaches a GlRenderer, and starts
 * a Timer whose RecordTickTask raises frameReady every 40 ms. writeFrame finishes the current
 * drawing on the encoder surface, lowers frameReady, and muxes the frame stamped with wall-clock
 * time since the first write. stop cancels the timer, then tears down the renderer, encoder and
 * muxer in that order, and returns the output path.
 */
package com.lansosdk.box;

import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CameraRecorder {
	
	public AvcEncoder encoder=null; 
	public Muxer muxer=null;
    public String mOutPutPath=null; 	 
    
	public int width=0;
	public int height=0; 
	public GlRenderer glRenderer=null;
	
	public boolean muted=false;
	public boolean recording=false; 
	public long startTimeUs = -1;
	public long lastWrittenUs=-1;

	public Timer timer=null;
	public long timerPeriod=0; 
	/**
	 * Also acts as a marker during start: it is raised just before the timer is scheduled, so if
	 * it is still false at the check after the try, setup threw before reaching that point.
	 */
	public AtomicBoolean frameReady = new AtomicBoolean(false);  
	
	public CameraRecorder(int  w,int h, boolean isMuted){
		this.width=w;
		this.height=h;  
		this.muted=isMuted;
		timerPeriod= 40;
	}

	public static AtomicBoolean getFrameReadyFlag(CameraRecorder recorder){
		return recorder.frameReady;
	}
	
	
	public final boolean start(MuxerOutput muxerOutput){
		try{
			// A call made while an encoder already exists skips setup and goes straight to the
			// final check.
			if(encoder==null && encoder==null){	 
				startTimeUs = -1;
				lastWrittenUs=-1; 
				this.mOutPutPath = FileUtils2.createRecordPath();
				int bitRate=MediaUtils.suggestBitRate(width * height, 0);
				this.encoder=new AvcEncoder();   
				this.encoder.prepare(width, height, bitRate, 30, mOutPutPath); 
				this.muxer =new Muxer(muxerOutput, encoder.getSurface());
				if(this.muxer.prepare()){  // 只有成功后,才渲染.
				   this.glRenderer=new GlRenderer();
				   // The encoder's GL context is made current only while the renderer attaches and
				   // starts, and is released again afterwards.
				   encoder.makeCurrent();
				   glRenderer.attach(encoder);
				   glRenderer.setVolume(muted?0.0f:1.0f); 
				   glRenderer.start();
				   encoder.doneCurrent();
				} else {
				   throw new IllegalStateException("camera recorder muxer prepare failed.");
				}
				timer=new Timer();
				frameReady.set(true);
				timer.schedule(new RecordTickTask(this),0, timerPeriod);	
			}
		}catch (Exception e) {
			LSOLog.e("camera setup recorder error.", e);
			if(encoder!=null){
				try {
					encoder.release(); 
				} catch (Exception e2) {
					e2.printStackTrace(); 
					encoder=null;
				}
				encoder=null;
			}
			if(muxer!=null){
				muxer.release();
				muxer=null;
			}
		}
		
		// Example: if muxer.prepare fails, the exception is caught, the encoder and muxer are
		// released and nulled, and start returns false. The "draw before error" log appears only
		// when the failure came after frameReady was raised.
		if(!frameReady.get() || encoder==null || muxer==null ){
			if(frameReady.get()){
				LSOLog.e(" camera record error.  draw before error.");
			}
			return false; 
		}else{
			muxer.start();
			// The viewport is set to the record size and cleared to transparent, so the first
			// encoded frame starts from a blank surface.
			Viewport.set(width,height);
			LayerShader.clearLayer(0.0f, 0.0f, 0.0f, 0.0f,1); 
			recording=true; 
			// Lowered here, so the next timer tick is what marks the first frame as due.
			frameReady.set(false);
			return true;
		}
	}

	/**
	 * 编码并写入一帧; 写入时间必须大于上次写入的时间, 否则停止录制.
	 * @return 写入的时间戳, 没有写入时返回-1
	 */
	public final long writeFrame() {	
		long writeUs=-1;
		if(recording && muxer!=null){
			// Example: a first write at wall time 10.000 s sets startTimeUs and is stamped 0,
			// because 0 > -1. A write at 10.040 s is stamped 40,000 µs, which the muxer receives
			// as 40,000,000 ns. A write whose elapsed time is not greater than the last one clears
			// recording, so every later call returns -1.
			long currentUs=MediaUtils.currentTimeMs()*1000;
			if(startTimeUs==-1){
				startTimeUs= currentUs;   
			} 
			
			LayerShader.finishDraw(); 
			// The frame is swapped into the encoder even when it is not muxed.
			encoder.swapBuffers();
			frameReady.set(false);
			if(currentUs-startTimeUs >lastWrittenUs){
			   muxer.setTimestampNs((currentUs- startTimeUs)*1000); 
			   lastWrittenUs=currentUs- startTimeUs;  
			   muxer.writeFrame();  
			   writeUs=lastWrittenUs;
			}else{   
                 recording=false;  
			}	
		}  
		return writeUs; 
	}

    public final long getLastTimestamp(){
    	return lastWrittenUs;
    }
	 
	 public final String  stop(){

		// The timer is cancelled first so no tick fires during teardown. The returned path is null
		// if start never got as far as creating it.
		if(timer!=null) { 
			 timer.cancel(); 
			 timer=null;
		  } 
		
		if(glRenderer!=null){
			glRenderer.stop();
			glRenderer.release();
			glRenderer=null;
		}
		 
	   if(encoder!=null){  
		 encoder.swapBuffers();
		 try {
			 encoder.release(); 
		  } catch (Exception e) {
			 e.printStackTrace();
			 encoder=null;
		  }
		  encoder=null;
	   }
	   
	   if(muxer!=null){
		   muxer.release();
		   muxer=null;
	   }
	   return mOutPutPath;
	}
}
