/*
 * Holds SampleDecodeTask objects as a process-wide singleton and runs them one at a time, in
 * arrival order, on a worker thread that start3 launches. enqueue ignores a task that is already
 * in the list. When the list is empty the worker checks again every 300 ms. It exits when running
 * is cleared or when a later start3 replaces it as the worker.
 */
package com.lansosdk.box;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 解码任务队列, 在单独的线程中依次执行SampleDecodeTask.
 */
public final class DecodeQueue implements Runnable{
	public static DecodeQueue instance;
	
	public List<SampleDecodeTask> queue=new ArrayList<SampleDecodeTask>();
	public AtomicBoolean running = new AtomicBoolean(false);
	private volatile Thread worker;
	
	public static DecodeQueue getInstance(){ 
		if(instance==null){
			instance=new DecodeQueue();
		}
		
		return instance; 
	}
	public final void enqueue(SampleDecodeTask t){
		synchronized (this) { 
			  if(queue!=null && !queue.contains(t)){
				  queue.add(t); 
			  }
		}
	}
	/**
	 * A restart releases and drops every queued task, then waits 10 ms before launching a new
	 * thread. The old thread stops at its next loop check because it is no longer the worker, even
	 * though running is set back to true.
	 */
	public final void start3(){
			if(running.get()){
				synchronized (this) {
					running.set(false);
					 for(SampleDecodeTask  f:queue){
						 f.release();
					 }
					 queue.clear();
				} 
			}
			MediaUtils.sleepMs(10);   
			running.set(true);
			worker=new Thread(this);
			worker.start();   
	} 
	
	public final void pauseAll(){
		synchronized (this) {
			for(SampleDecodeTask t:queue){
				t.pause();
			}
		}
	}
	
	public final void resumeAll(){
		synchronized (this) {
			for(SampleDecodeTask t:queue){
				t.resume();
			}
		}
	}
	
	/**
	 * 清理队列和线程;在销毁所有对象的时候使用.
	 */
	public final void clearQueue(){
		synchronized (this) {
			if(queue!=null && !queue.isEmpty()){ 
				for(SampleDecodeTask t:queue){
					t.release();
				}
				queue.clear();
			}
			running.set(false);
		}
	}
	
	private void processQueue() throws Exception{
		// Comparing against worker lets a replaced thread stop while the new one keeps running.
		while(running.get() && Thread.currentThread()==worker){
			  
			SampleDecodeTask dtask=null;
			synchronized (this) {
				  
				if(!queue.isEmpty()){
				   dtask=queue.get(0);
				   // The task is removed under the lock before it runs, so pauseAll, resumeAll and
				   // clearQueue never reach the task that is currently running.
				   queue.remove(0);
				} 
			} 
			if(dtask!=null){
		     	 dtask.run();  
			}else{
				 MediaUtils.sleepMs(300);
			}
		}
	}
	
	@Override
	public final void run() {
		try {
			  processQueue();
		} catch (Exception e) {
			LSOLog.e(getClass().getName()+" run is error!!!", e);
			LayerShader.releaseShaders();
			MediaUtils.sleepMs(10); 
		}
	}
}
