/*
 * Provides one process-wide task runner whose work runs on a single background thread, one
 * runnable at a time in submission order. getTask creates it lazily under the class lock. submit
 * goes through TaskSubmitter, which checks the executor state first. increase and decrease adjust
 * a shared count kept by TaskTracker.
 */
package org.elderen.push;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.elderen.push.config.L;

/**
 * 用于发起异步任务
 * 
 */
public class Task {

    private ExecutorService executorService = null;

    private TaskSubmitter taskSubmitter;

    private static volatile Task mTask = null;

    private TaskTracker taskTracker;

    private Task() {
        // A single worker thread means a long task delays every later one.
        executorService = Executors.newSingleThreadExecutor();
        taskSubmitter = new TaskSubmitter();
        taskTracker = new TaskTracker();
    }

    /**
     * Synchronized on the class, so concurrent first calls create only one Task.
     */
    public synchronized static Task getTask() {
        if (mTask == null) {
            mTask = new Task();
        }
        return mTask;
    }

    private ExecutorService getExecutorService() {
        if (executorService == null) {
            Executors.newSingleThreadExecutor();
        }
        return executorService;
    }

    private TaskTracker getTaskTracker() {
        return taskTracker;
    }

    public Future<?> submit(Runnable runnable) {
        return taskSubmitter.submit(runnable);
    }

    public void increase() {
        taskTracker.increase();
    }

    public void decrease() {
        taskTracker.decrease();
    }

    public void stop() {

    }

    /**
     * A wrapper around the standard {@link ExecutorService} API.
     * 
     */
    public class TaskSubmitter {

        /**
         * Submits work to be executed on the single-thread executor.
         * 
         * @param task the work to be executed
         * @return a {@link Future} representing pending completion of the task
         *         and is <tt>null</tt> if the task cannot be scheduled for execution
         */
        @SuppressWarnings("unchecked")
        public Future submit(final Runnable task) {
            Future result = null;
            boolean isTerminated = getExecutorService().isTerminated();
            boolean isShutdown = getExecutorService().isShutdown();
            L.i("submit isTerminated:" + isTerminated + " isShutdown:" + isShutdown);
            // A shut down or terminated executor, or a null task, leaves the result null, so
            // callers must handle a null Future.
            if (!isTerminated && !isShutdown) {
                if (task != null) {
                    result = getExecutorService().submit(task);
                }
            }
            return result;
        }
    }

    public class TaskTracker {

        /**
         * Changes only through increase and decrease, by one each time, and has no lower bound.
         */
        public int count = 0;

        public void increase() {
            // Both methods lock the same tracker object, so concurrent increments and decrements
            // are not lost.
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
