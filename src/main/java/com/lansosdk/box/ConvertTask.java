/*
 * Takes size, rotation and duration from a MediaSource and sends frame requests to one converter.
 * The options are a SampleDecodeTask run on DecodeQueue, a FrameSliceConverter that re-encodes and
 * then seeks, or an externally supplied FallbackConverter. Every method that looks at more than
 * one converter tests them in the order sample, slice, fallback and uses the first that is set.
 * setOutputSink and startConversion only reach converters chooseConverter has already created, so
 * they must be called after it. hasFrameSource tells when convertFrame can start returning frames.
 */
package com.lansosdk.box;

/**
 *  所有的输入视频,都会通过这个类,进行分析，获得配置参数。 
 *  1)配置解码和编码后的尺寸。
 *  2)获得解码后的缓冲;
 *  3)获得现在解码后的时间。
 *  4）获得旋转角度。 
 */
public final class ConvertTask extends LSOObject {
    /**
     * 按顺序解码并保存样图.
     */
    public SampleDecodeTask sampleConverter=null;
    /**
     *  把视频重新编码成临时视频后, 再按时间解码.
     */
    public FrameSliceConverter sliceConverter=null;
    /**
     * 外部设置的转换器.
     */
    public FallbackConverter fallbackConverter=null;

    public int width;  // 真正解码编码的尺寸.
    public int height;
    public int displayWidth;// 真正显示出来的尺寸,考虑视频的角度.
    public int displayHeight;
    public int rotation=0; // 视频的角度
    public long durationUs; 
    public MediaSource meta=null;


    public ConvertTask(MediaSource convertMeta) {
        width=convertMeta.vWidth;
        height=convertMeta.vHeight;

        displayWidth=convertMeta.getWidth();
        displayHeight=convertMeta.getHeight();

        meta=convertMeta;
        rotation =(int) convertMeta.vRotateAngle;
        durationUs=convertMeta.getDurationUs();
        fallbackConverter=null;

        LSOLog.d("convertMeta  size is :"+displayWidth+" x "+displayHeight);
    }

    public final void setFallbackConverter(FallbackConverter convert2){
        this.fallbackConverter=convert2;
    }

    /**
     * The fallback converter never receives the sink. The sample path hands the listener to its
     * SliceWriter, and the slice path to its TrackWriter.
     */
    public final void setOutputSink(FrameListener mCallback){
        if(sampleConverter!=null){
            sampleConverter.setOutputSink(mCallback);
        }else if(sliceConverter!=null){
        	if(sliceConverter.frameSync!=null){
        		sliceConverter.frameSync.setListener(mCallback);
        	}
        }
    }
     
    /**
     * 选择解码器; 
     * 1)小于1080P, 分辨率为特殊值或16的整数倍, 且内存足够时, 使用顺序解码保存的方式;
     * 2)否则在没有正在转换的任务且时长不超过40秒时, 使用 sliceConvert. 
     * @return 是否选择了解码器
     */
    public final boolean chooseConverter() {
        // Example: 1280 by 720 gives 921,600 pixels, both sides are multiples of 16, and the total
        // is under the 2,073,600 bound, so it passes. 1000 by 720 fails, because 1000 is not a
        // multiple of 16 and 720,000 is not one of the three listed products.
        if((displayHeight * displayWidth== 944640
        ||displayHeight*displayWidth==518400
        ||displayHeight*displayWidth==522240
        ||(displayHeight %16==0 && displayWidth %16==0))
           && displayHeight*displayWidth <2073600){

        	if(meta.vPixelFmt!=null && MediaUtils.checkFile(meta.filePath)){ 
        		float bufferSize=meta.getWidth() * meta.getHeight();
        		// Estimates the memory for every frame at 1.5 bytes per pixel. For example, 640 by
        		// 368 at 25 fps with a vDuration of 10 gives 235,520 × 25 × 10 × 1.5 = 88,320,000.
        		int videoBufferSize=(int)(bufferSize * meta.vFrameRate * meta.vDuration * 3.0f/2.0f);  
        		if(MediaUtils.hasEnoughMemory(videoBufferSize) && durationUs<=900000000){
        	    	sampleConverter=new SampleDecodeTask(meta);
				    LSOLog.d("convertMeta frame to sample meta. use 28");
				    return true;
        		}
            } 
        } 
    	
        // The slice path is refused while another conversion is in progress, a flag
        // FrameSliceConverter sets, or when the source is longer than 40,000,000 µs. Returning
        // false leaves no converter set, so convertFrame can only succeed through a fallback.
        if(MediaUtils.isConverting() || durationUs> 40000000){
        	return false;
        }
		sliceConverter=new FrameSliceConverter(meta);
		LSOLog.d("convertMeta frame to slice meta. use hw .");
        return true; 
    } 

    /**
     * 根据输入的buffer,输入的时间戳,输出图形.
     * @param yuvData yuvData
     * @param timeUs  时间戳
     * @return        是否成功
     */
    public final synchronized boolean convertFrame(byte[] yuvData, long timeUs) {
    	// Times past the end are wrapped back by whole durations. With durationUs 10,000,000, a
    	// request for 23,000,000 becomes 13,000,000 and then 3,000,000. A time exactly equal to
    	// durationUs is left unchanged, and a zero or negative duration stops the loop at once.
    	if(timeUs>durationUs){
    		while(timeUs>durationUs){
    			if(durationUs <= 0)
    				break;
    		  timeUs-=durationUs;
    		}
    	}
    	
        if(sampleConverter!=null){
        	return sampleConverter.writeFrame(yuvData, timeUs);
        }else if(sliceConverter!=null){
        	return sliceConverter.decodeFrameAt(yuvData, timeUs);
        }else if(fallbackConverter!=null){
            return fallbackConverter.convertFrame(yuvData,timeUs);
        }
        return false; 
    }

    /**
     * Slice and fallback converters report their own output size, which for the slice path is the
     * aligned size. The sample path uses the coded width read from the source.
     */
    public final int getOutputWidth() {
    	if(sliceConverter!=null){
    		return sliceConverter.getWidth();
    	}else if(fallbackConverter!=null){
    		return fallbackConverter.getWidth();
    	}
        return width;
    }

    public final int getOutputHeight() {
    	if(sliceConverter!=null){
    		return sliceConverter.getHeight();
    	}else if(fallbackConverter!=null){
    		return fallbackConverter.getHeight();
    	}
        return height;
    }

    /**
     * Returns the last stored pts once the sample task has finished, or the slice or fallback
     * converter's duration. Until one of those applies it returns the source duration.
     */
    public final long getCurrentUs(){
        if(sampleConverter!=null &&sampleConverter.isDone()){
        	return sampleConverter.getLastPts();
        }else if(sliceConverter!=null && sliceConverter.isDecoderReady()){
        	return sliceConverter.getDurationUs();
        }else if(fallbackConverter!=null){
            return fallbackConverter.getDurationUs();
        }
        
        return durationUs;
    }

    /**
     * Only the sample path reports the source rotation; slice and fallback output is reported with
     * rotation 0.
     */
    public final int getRotation() {
    	 if(sliceConverter!=null || fallbackConverter!=null){
    		 return 0;
    	}
        return  rotation; 
    }

    /**
     * The fallback converter is not stopped here; only release frees it.
     */
    public final void stopConversion() {
        if(sampleConverter!=null){
        	sampleConverter.stopDecoding();
        }else if(sliceConverter!=null) {
        	sliceConverter.cancel();
        }
    }

    // 获取显示的尺寸
    public final int getDisplayWidth() {
    	if(sliceConverter!=null){
    		return sliceConverter.getWidth();
    	}else if(fallbackConverter!=null){
    		return fallbackConverter.getWidth();
    	}
        return  displayWidth;
    }

    public final int getDisplayHeight() {
    	if(sliceConverter!=null){
    		return sliceConverter.getHeight();
    	}else if(fallbackConverter!=null){
    		return fallbackConverter.getHeight();
    	}
    	return displayHeight;
    }

    /**
     * The sample path counts as ready only after a full decode pass, and the slice path once its
     * temp file is complete. A fallback counts as ready as soon as it is set.
     */
    public final boolean hasFrameSource() {
        boolean ret=false;
        if(sampleConverter!=null){
        	ret=sampleConverter.isDone();
        }else if (sliceConverter!=null){
        	ret=sliceConverter.isDecoderReady();
        }else if(fallbackConverter!=null){
            ret= true;
        }
        return ret;
    }

    /**
     * The sample task runs only when DecodeQueue's worker thread reaches it, while the slice
     * converter starts its own thread at once.
     */
    public final void startConversion() {
        if(sampleConverter!=null){
          DecodeQueue.getInstance().enqueue(sampleConverter);
        }else if(sliceConverter !=null){
        	sliceConverter.start2();
        }
    }

	@Override
	public final void release() {
		if(sampleConverter!=null){
			sampleConverter.release();
			sampleConverter=null;
		}
		if(sliceConverter!=null){
			sliceConverter.release();
			sliceConverter=null;
		}
		if(fallbackConverter!=null){
			fallbackConverter.release();
			fallbackConverter=null;
		}
	}

}
