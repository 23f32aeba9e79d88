/*
 * Maps an input time into the window from startUs up to endUs. Past the end it returns -1 unless
 * looping, in which case it wraps. It also flags, through seeking, whether the call jumped.
 */
package com.lansosdk.box;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 把输入的时间戳映射为输出的时间戳. 1)判断是否发生了seek 2)处理循环(loop) 3)处理入点和出点的设定.
 */
public final class PlaybackClock {

	public long rangeUs;
	public long startUs = 0;
	public long endUs;
	public AtomicBoolean looping = new AtomicBoolean(false);

	public AtomicBoolean seeking = new AtomicBoolean(false);
	public long lastInputUs = -1;
	public long lastOutputUs = -1;

	public PlaybackClock(long durationUs) {
		endUs = durationUs;
	}

	public final long getStartUs() { 
		return startUs;
	}
	
	public final long getEndUs() {   
		return endUs;
	} 
	
	   /**
	    * 计算输出的FrameUs时间戳.
	    * 
 	    * @param inputUs 输入的时间戳
	    * @return 返回输出的时间戳.    
	    */
	public final long mapTime(long inputUs) {
		// Example: with startUs 2,000,000, endUs 5,000,000 and looping on, an input of 4,000,000
		// gives 6,000,000, which is past the end. Subtracting the start gives 4,000,000,
		// subtracting the 3,000,000 range gives 1,000,000, and adding the start back gives
		// 3,000,000.
		long currentOutputUs = startUs + inputUs;
		if (currentOutputUs >= endUs && !looping.get()) {
			return -1;
		}
		
		if(lastInputUs!=-1){
			// The first call, a backwards step and a jump of more than 500,000 µs all count as
			// seeks. A lower output than last time, such as a loop wrap, also sets seeking below.
			if(inputUs< lastInputUs || (inputUs > lastInputUs +500000)){//如果快进,或倒退,则seek
				seeking.set(true);
			}else{
				seeking.set(false);
			}
		}else{
			seeking.set(true);// 第一次seek
		}
		lastInputUs=inputUs;
		long rangeUs= endUs - startUs; 
		if(currentOutputUs>= endUs){
			  currentOutputUs-=startUs;
			  while(currentOutputUs>=rangeUs){
				  currentOutputUs-=rangeUs;
			  }
			  currentOutputUs+=startUs;
		}
		
		// 用户Seek的情况,应该参照信息seeking;
		if((lastOutputUs >currentOutputUs)){
			seeking.set(true);
		}
		lastOutputUs=currentOutputUs;
		
		return currentOutputUs;
	}

	/**
	 * After a negative in-point is raised to 0, a range whose out-point is not after the in-point
	 * is ignored and the old range stays.
	 */
	public final void setRange(long inUs, long outUs) {
		if (inUs < 0) {
			inUs = 0;
		}
		if (outUs > inUs) {
			endUs = outUs;
			startUs = inUs; 
			rangeUs = endUs - startUs;  
		}
	}

	public final void setLooping(boolean loop) {
		looping.set(loop); 
	}
}
