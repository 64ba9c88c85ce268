/*
 * Process-wide singleton that runs submitted Runnables on one background thread, so they execute
 * one at a time in submission order, and keeps a shared task counter. getTask creates the instance
 * lazily under the class lock. submit returns null instead of a Future when the task is null or
 * the executor has been shut down.
 */
package com.solrifen.service.xmpp;

import com.solrifen.service.utils.L;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class Task {
	private static volatile Task mTask = null;
	
	private ExecutorService executorService = null;
	private TaskSubmitter taskSubmitter = null;
	private TaskTracker taskTracker = null;
	
	private Task(){
		executorService = Executors.newSingleThreadExecutor();
		taskSubmitter = new TaskSubmitter();
		taskTracker = new TaskTracker();
	}
	
	public synchronized static Task getTask(){
		if(mTask == null){
			mTask = new Task();
		}
		return mTask;
	}

	private ExecutorService getExecutorService() {
		return executorService;
	}

	private TaskTracker getTaskTracker() {
		return taskTracker;
	}
	
	public Future<?> submit(Runnable runnable){
		return taskSubmitter.submit(runnable);
	}
	
	public void increase(){
		taskTracker.increase();
	}
	
	public void decrease(){
		taskTracker.decrease();
	}
	
	public class TaskSubmitter {
		public Future submit(final Runnable task) {
			Future future = null;
			boolean isTerminated = getExecutorService().isTerminated();
			boolean isShutdown = getExecutorService().isShutdown();
			
			L.i("submit isTerminated:" + isTerminated + " isShutdown:" + isShutdown);
	        if(!isTerminated && !isShutdown){
	        	if(task != null){
	        		future = getExecutorService().submit(task);
	        	}
	        }
	        
	        return future;
	    }
	}
	
	public class TaskTracker {
		public int count = 0;

		public void increase() {
			// The counter changes only while the tracker's own lock is held, so increase and
			// decrease from different threads don't lose updates.
			synchronized (getTaskTracker()) {
				getTaskTracker().count++;
				L.i("Incremented task count to " + count);
			}
		}

		public void decrease() {
			synchronized (getTaskTracker()) {
				getTaskTracker().count--;
				L.i("Decremented task count to " + count);
			}
		}
	}	
}
