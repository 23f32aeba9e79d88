/*
 * Re-encodes a source video into a temporary file on its own thread, then serves frames from that
 * file by time. run draws every decoded frame through a GlFilter into a Converter2, and about once
 * per second of source time draws a scaled copy into the TrackWriter. Only a pass that runs to the
 * end sets success, after which decodeFrameAt opens the temp file and seeks in it. ready doubles
 * as the cancel flag: cancel clears it, the loop exits, and the temp file is deleted. MediaUtils'
 * converting flag is held from start2 until run ends.
 */
package com.lansosdk.box;

import android.opengl.GLES20;
import ext.media.codec.video.VideoFrameDecoder;
import java.util.concurrent.atomic.AtomicBoolean;

public final class FrameSliceConverter implements Runnable{
	public int width=0;
	public int height=0;
	
	public final Object lock = new Object();
	public volatile boolean stopped=false;
	public boolean running=false;
	public AtomicBoolean ready = new AtomicBoolean(false);
	public AtomicBoolean success =new AtomicBoolean(false);   
	public  TrackWriter frameSync=null;
	public MediaSource meta=null;
	public GlFilter glFilter;
	public Converter2 encoder=null;
	public long frameIntervalUs=40000;
	public long durationUs;
	
	public String tempPath=null;
	
	public int outputWidth;
	public int outputHeight;
	
	public long nativeHandle=0;
	
	public FrameSliceConverter(MediaSource meta) {
		this.meta=meta;
		if(this.meta.vFrameRate>0){
		   // frameIntervalUs keeps 40000 unless the source reports a frame rate.
		   this.frameIntervalUs=this.meta.getFrameIntervalUs(); 
		}
		// The encoder size, which getWidth and getHeight also report, is the source display size
		// passed through alignSize whenever isAlignedSize rejects it.
		Size srcSize=null;
		if(MediaUtils.isAlignedSize(this.meta.getWidth(), this.meta.getHeight())){
			srcSize=new Size(this.meta.getWidth(), this.meta.getHeight());
		}else{ 
			srcSize=MediaUtils.alignSize(this.meta.getWidth(), this.meta.getHeight());
		}
		this.width=(int)srcSize.width; 
		this.height=(int)srcSize.height;
  
		frameSync=new TrackWriter();   
	}
	
	
	private void signalStarted() {
		synchronized (lock) {
			stopped = true;
			lock.notify();
		}
	}   
	     
	public final void start2() {
		MediaUtils.setConverting(true); 
		success.set(false);    
		new Thread(this).start();
	}  
	
	/**
	 * Times are clamped into 0 to durationUs, and the call returns false until the temp file is
	 * complete. The first call opens the native handle. After the seek decode, up to 15 following
	 * frames are decoded, stopping once one lies within 40,000 µs of the request or
	 * LayerShader.fox4 returns true. With the default 40,000 µs interval, the tolerance is 92,000
	 * µs, so a frame at 1,050,000 for a request at 1,000,000 returns true.
	 */
	public final boolean decodeFrameAt(byte[] buffer,long timeUs){
		float diffUs;
		float maxDiffUs;

		synchronized (this) {
			if(timeUs>=durationUs){
				timeUs=durationUs;
			}
			if(timeUs< 0){
				timeUs=0; 
			}  
			
			if(!success.get() || tempPath==null){
				return false;
			}
		           
			if(nativeHandle==0){
				nativeHandle=LayerShader.fox1(tempPath);    
			}
			long currentFrameUs=VideoFrameDecoder.decodeFrame(nativeHandle,timeUs,buffer);
				   
			int count=0;
			while(!LayerShader.fox4(nativeHandle)){
				if(count>=15)
					break;   
					  
				currentFrameUs=VideoFrameDecoder.decodeFrame(nativeHandle, -1, buffer);
				if(currentFrameUs>=0){
					if( MediaUtils.abs(currentFrameUs-timeUs) < 40000){
						break;
					}
				} 
					  
				count++; 
			} 
			diffUs=MediaUtils.abs(currentFrameUs-timeUs);
			maxDiffUs=frameIntervalUs*2.3f;
		} //end of sync.
		return diffUs<maxDiffUs;  
	}
	
	
	public final int getWidth(){
		return  width;
	}
	public final int getHeight(){
		return height;
	}
 
	/**
	 * Requires both a finished encode and the temp file still being on disk.
	 */
	public final boolean isDecoderReady(){
		return (success.get() && FileUtils2.fileExist(tempPath));  
	}
	
	public final long getDurationUs(){
		return durationUs;
	}
	
	public final void cancel(){
		ready.set(false);
	}
	
	public final void release(){
		 if(!ready.get()){// 正在执行的时候,不能删除掉文件,至少要等线程结束; 
				FileUtils2.deleteFile(tempPath);  
		    }
		
		if(nativeHandle!=0){
			LayerShader.fox3(nativeHandle);
			nativeHandle=0; 
		}
		
		ready.set(false);
	}  
 
	@Override
	public final void run(){
		 try {
			encoder=new Converter2();
			encoder.init();    
			tempPath=FileUtils2.createTempPath();   
			LayerShader.initShaders();
			running=encoder.prepare(width,height,0,(int)meta.vFrameRate, tempPath);
			if(running){
     		   // The encoder's context is made current so that this thread's GL calls draw into
     		   // the encoder surface, and a cleared frame is swapped in before any source frame.
     		   encoder.makeCurrent(); 
			   ready.set(true);  
	        
	           running=true;
	           signalStarted();
	           
				Viewport.set(width,height); 
				LSOGLES30.glClearColor(0, 0, 0, 0); 
				LSOGLES30.glClear(GLES20.GL_COLOR_BUFFER_BIT);
				LayerShader.flushDraw();  
				encoder.swapBuffers();
			 
				glFilter=new GlFilter(meta);
				glFilter.init(width,height,width,height);
				glFilter.start();
				glFilter.setScaledValue(width, height);
				
				frameSync.init();  

				// The scaled copies are fitted inside the TrackWriter's maximum size.
				Size dstSize=MediaUtils.fitSize(width, height, frameSync.getMaxWidth(), frameSync.getMaxHeight());
				
				outputWidth=(int)dstSize.width;
				outputHeight=(int)dstSize.height;
				
			    // Example: with frames every 40,000 µs, scaled copies are drawn for the frame at 0
			    // and then for the first frame at or after 1,000,000, 2,000,000 and so on.
			    long outputLimit=0; 
			    boolean drawIt=true;
			    long currentTimeUs=0;
			    
				while((ready.get() && !glFilter.isFinished())){
				   
					if(glFilter.nextFrame(drawIt)){ 
						
						Viewport.set(width,height); 
					    LayerShader.clearLayer(0.0f, 0.0f, 0.0f, 0.0f,6);  
						
						glFilter.updateTexture();

						Viewport.set(width,height); 
						Viewport.restore();  

						LSOGLES30.glClearColor(0, 0, 0, 0); 
						LSOGLES30.glClear(GLES20.GL_COLOR_BUFFER_BIT);
						glFilter.drawFrame();
								
						LayerShader.finishDraw(); 
						encoder.setPresentationTime(currentTimeUs);

						long frameUs = glFilter.getFramePtsUs();    
						// durationUs follows the latest pts while the conversion runs, so
						// getDurationUs shows progress until the encoder's final timestamp
						// replaces it.
						if (frameUs >= 0) {
							durationUs = frameUs;
							currentTimeUs = frameUs;
						}
						
						// 每隔1秒输出一帧缩放后的画面
						if(currentTimeUs>=outputLimit){
						   frameSync.bind();
						    
						   glFilter.drawScaled(outputWidth, outputHeight);  
						   
						   frameSync.unbind();
						   outputLimit+=1000000;
						   glFilter.finishFrame();
						}
						

						encoder.drainEncoder();
						drawIt=false;
						
					}else{
						
						long frameUs = glFilter.getFramePtsUs();  
			            if(frameUs>=0){
			            	durationUs=frameUs;
			            	currentTimeUs=frameUs;
			            }
			            
						MediaUtils.sleepMs(5);  
					} 
				}
				 
				// ready still being set means the filter ran to the end rather than being
				// cancelled.
				if(ready.get()){ 

					glFilter.getFramePtsUs();
		            
					 if(frameSync!=null){
							LSOGLES30.glClearColor(0, 0, 0, 0); 
							LSOGLES30.glClear(GLES20.GL_COLOR_BUFFER_BIT);
							glFilter.updateTexture();
							frameSync.bind();
							
							glFilter.redrawFrame();
							glFilter.drawFrame();
								
							frameSync.unbind();
							glFilter.finishFrame();
					   }
					
					    LayerShader.releaseShaders();
						long lastTimestamp=encoder.getLastTimestampUs();//获取编码的最后时间戳.
						if(lastTimestamp>0){
							durationUs=lastTimestamp;
						}
					   
						
					  glFilter.stop();
					  if(frameSync!=null){
					     frameSync.finish(); 
					     frameSync.release();
					  }  

					 if(encoder!=null){
					    encoder.release();
					    encoder=null;
					 }  
					 
					 // Set only after the encoder is released, so decodeFrameAt never opens a file
					 // that is still being written.
					 success.set(true);// 表示编码完成
				}else{ 
					// On cancellation the partial temp file is deleted and success stays false.
					glFilter.stop();
					frameSync.finish();
					frameSync.release();
					encoder.release();
					encoder=null;
					FileUtils2.deleteFile(tempPath);   
				}
				
				ready.set(false);  
				MediaUtils.setConverting(false); 
			}else{
				// If encoder preparation failed, success is never set, so decodeFrameAt keeps
				// returning false.
				encoder.release();
				encoder=null;
			}
			signalStarted();
		} catch (Exception e) {
			LSOLog.e("convert frame run is error!!!", e);
			e.printStackTrace(); 
			try {
				if( encoder!=null){
	                 encoder.release();  
					 encoder=null;
					}
				} catch (Exception e2) {
					e2.printStackTrace();
				} 
			
			LayerShader.releaseShaders(); 
			FileUtils2.deleteFile(tempPath);   
			MediaUtils.sleepMs(20);   
		} finally{
			// Runs on every exit, including exceptions, so the global converting flag cannot stay
			// set and block later slice conversions.
			MediaUtils.setConverting(false); 
			ready.set(false);
			running=false;
			signalStarted();  
		} 
	}


}
