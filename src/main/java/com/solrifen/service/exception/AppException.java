/*
 * Handles uncaught exceptions for the process: it logs the throwable with the thread name, then
 * forwards it to the default handler captured when the single instance was first built.
 */
package com.solrifen.service.exception;

import android.content.Context;
import android.util.Log;

/**
 * 全局异常处理: logs an uncaught exception, then hands it on to the handler that was there before.
 */
public class AppException implements Thread.UncaughtExceptionHandler {

	private static AppException instance;

	private final Thread.UncaughtExceptionHandler mDefaultHandler;

	private AppException(Context context) {
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	public static synchronized AppException getInstance(Context context) {
		if (instance == null) {
			instance = new AppException(context);
		}
		return instance;
	}

	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e("AppException", "uncaught in " + thread.getName(), ex);
		// With no earlier handler the exception is only logged.
		if (mDefaultHandler != null && mDefaultHandler != this) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}
}
