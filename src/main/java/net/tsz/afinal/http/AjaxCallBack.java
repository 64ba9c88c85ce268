package net.tsz.afinal.http;

import java.io.Serializable;

/**
 * The callback of a FinalHttp request. Every method runs on the main thread and gets back the task id
 * and the key that the caller passed in. A reply in the server's envelope comes to the six-argument
 * onSuccess (state, status, data, msg as the server sent them); a download comes to onSuccess(T).
 */
public class AjaxCallBack<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Runs on the main thread before the request is sent.
	 */
	public void onStart(Object taskId, String key) {
	}

	/**
	 * count is the content length, -1 when the server gives none. current is the bytes written so
	 * far.
	 */
	public void onLoading(Object taskId, String key, long count, long current) {
	}

	/**
	 * For a download, t is the saved File.
	 */
	public void onSuccess(Object taskId, String key, T t) {
	}

	/**
	 * Any of the four values is null when the server left it out or sent JSON null.
	 */
	public void onSuccess(Object taskId, String key, String state, String status, String data, String msg) {
	}

	/**
	 * @param errorNo the HTTP status of the reply, 0 when none came
	 */
	public void onFailure(Object taskId, String key, Throwable t, int errorNo, String strMsg) {
	}
}
