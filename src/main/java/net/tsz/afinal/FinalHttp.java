/*
 * get, post, postService and download each build a request and hand it to send. send adds the
 * token header, posts onStart to the main thread and runs the request on a pool of daemon threads.
 * On that thread a status of 300 or more fails, a download target goes to save, and any other body
 * goes to deliver, which parses the envelope. Every result, progress report or failure is posted
 * to the main thread after onStart. Clients stay in a static map for the life of the process,
 * keyed by the HttpConfig object.
 */
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import ch.boye.httpclientandroidlib.impl.client.DefaultHttpClient;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * The app's HTTP client. {@link #create(HttpConfig)} gives the one client of a config, so its cookies and
 * token last across calls. A key that is not an absolute URL is resolved against the config's base URL.
 * Replies come in an envelope {"state", "status", "data", "msg"}; the callback gets its fields, with the
 * key that was passed in, on the main thread. A refused connection, an HTTP error or a reply that is not
 * an envelope ends in onFailure. The callback may be null.
 */
public class FinalHttp {

	/** A server the app talks to: its base URL and the login token sent with each request (header SCC-ST). */
	public static class HttpConfig {
		private final String baseUrl;
		/**
		 * volatile, so a token set on one thread is seen by the worker threads that read it in
		 * send.
		 */
		private volatile String token;

		public HttpConfig(String baseUrl) {
			this.baseUrl = baseUrl;
		}

		public String getBaseUrl() {
			return baseUrl;
		}

		public String getToken() {
			return token;
		}

		public void setToken(String token) {
			this.token = token;
		}
	}

	private static final int TIMEOUT = 20000;
	/**
	 * HttpConfig keeps Object's equals, so configs match by identity: two configs with the same
	 * URL get two clients with separate cookies.
	 */
	private static final Map<HttpConfig, FinalHttp> CLIENTS = new HashMap<HttpConfig, FinalHttp>();
	private static final Handler MAIN = new Handler(Looper.getMainLooper());
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "FinalHttp");
			thread.setDaemon(true);
			return thread;
		}
	});

	private final HttpConfig config;
	private final DefaultHttpClient httpClient = new DefaultHttpClient(TIMEOUT);

	private FinalHttp(HttpConfig config) {
		this.config = config;
	}

	public static FinalHttp create(HttpConfig config) {
		// Locked so that callers with the same config at the same time get one client.
		synchronized (CLIENTS) {
			FinalHttp http = CLIENTS.get(config);
			if (http == null) {
				http = new FinalHttp(config);
				CLIENTS.put(config, http);
			}
			return http;
		}
	}

	public DefaultHttpClient getDefaultHttpClient() {
		return httpClient;
	}

	/** Drops the cookies this client holds, so the next request goes without them. */
	public void removeHeaderCookie() {
		httpClient.getCookieStore().clear();
	}

	public <T> void get(String key, AjaxParams params, AjaxCallBack<T> callBack) {
		String url = resolve(key);
		// Empty params add nothing; otherwise "&" joins an existing query, so "a?x=1" with b=2
		// gives "a?x=1&b=2".
		if (params != null && params.getParamString().length() > 0) {
			url += (url.contains("?") ? "&" : "?") + params.getParamString();
		}
		send(null, key, new HttpGet(url), null, callBack);
	}

	public <T> void post(String key, AjaxParams params, AjaxCallBack<T> callBack) {
		post(null, key, params, callBack);
	}

	public <T> void post(Object taskId, String key, AjaxParams params, AjaxCallBack<T> callBack) {
		HttpPost post = new HttpPost(resolve(key));
		try {
			post.setEntity((params != null ? params : new AjaxParams()).getEntity());
		} catch (IOException e) {
			// The request is not sent and onStart never runs; onFailure gets errorNo 0.
			fail(callBack, taskId, key, e, 0, e.toString());
			return;
		}
		send(taskId, key, post, null, callBack);
	}

	/** Posts a service call; a value that is not text (a Thrift struct) is sent as its JSON. */
	public <T> void postService(String key, Map<String, Object> params, AjaxCallBack<T> callBack) {
		AjaxParams ajaxParams = new AjaxParams();
		for (Map.Entry<String, Object> e : params.entrySet()) {
			Object value = e.getValue();
			if (value != null) {
				// Numbers and booleans go as text, so 5L is "5" and true is "true"; maps, lists
				// and other objects go as Gson JSON.
				boolean text = value instanceof String || value instanceof Number || value instanceof Boolean;
				ajaxParams.put(e.getKey(), text ? String.valueOf(value) : new Gson().toJson(value));
			}
		}
		post(key, ajaxParams, callBack);
	}

	/** Saves the reply to targetPath; onSuccess gets the file. */
	public void download(String url, String targetPath, AjaxCallBack<File> callBack) {
		send(null, url, new HttpGet(resolve(url)), new File(targetPath), callBack);
	}

	private String resolve(String key) {
		if (key.startsWith("http://") || key.startsWith("https://") || config == null || config.getBaseUrl() == null) {
			return key;
		}
		String base = config.getBaseUrl();
		if (base.endsWith("/") && key.startsWith("/")) {
			return base + key.substring(1);
		}
		return base.endsWith("/") || key.startsWith("/") ? base + key : base + "/" + key;
	}

	private <T> void send(final Object taskId, final String key, final HttpUriRequest request, final File target,
			final AjaxCallBack<T> callBack) {
		// An empty token is treated as none.
		if (config != null && config.getToken() != null && config.getToken().length() > 0) {
			request.setHeader("SCC-ST", config.getToken());
		}
		if (callBack != null) {
			// Posted before the work starts, so on the main queue it comes before any result.
			MAIN.post(new Runnable() {
				public void run() {
					callBack.onStart(taskId, key);
				}
			});
		}
		EXECUTOR.execute(new Runnable() {
			public void run() {
				try {
					HttpResponse response = httpClient.execute(request);
					int code = response.getStatusLine().getStatusCode();
					HttpEntity entity = response.getEntity();
					// errorNo is the HTTP status and strMsg is the reason phrase; the body is read
					// to the end first.
					if (code >= 300) {
						String reason = response.getStatusLine().getReasonPhrase();
						if (entity != null) {
							entity.consumeContent();
						}
						fail(callBack, taskId, key, new HttpResponseException(code, reason), code, reason);
					} else if (target != null) {
						save(entity, target, taskId, key, callBack);
					} else {
						deliver(EntityUtils.toString(entity, "UTF-8"), taskId, key, callBack);
					}
				} catch (Exception e) {
					// Connection, read and file errors all end here with errorNo 0.
					fail(callBack, taskId, key, e, 0, e.toString());
				}
			}
		});
	}

	private <T> void deliver(String body, final Object taskId, final String key, final AjaxCallBack<T> callBack) {
		final JSONObject envelope;
		try {
			envelope = new JSONObject(body);
		} catch (Exception e) {
			// A body that is not JSON fails with errorNo 200 and the raw body as the message.
			fail(callBack, taskId, key, e, 200, body);
			return;
		}
		// Only state is required; status, data and msg may be missing.
		if (!envelope.has("state")) {
			fail(callBack, taskId, key, new IOException("reply without state"), 200, body);
			return;
		}
		if (callBack != null) {
			MAIN.post(new Runnable() {
				public void run() {
					callBack.onSuccess(taskId, key, field(envelope, "state"), field(envelope, "status"),
							field(envelope, "data"), field(envelope, "msg"));
				}
			});
		}
	}

	private static String field(JSONObject envelope, String name) {
		// Missing values and JSON null both give null; other values come as text, so an object in
		// data arrives as its JSON and 0 arrives as "0".
		return envelope.isNull(name) ? null : envelope.opt(name).toString();
	}

	@SuppressWarnings("unchecked")
	private <T> void save(HttpEntity entity, final File target, final Object taskId, final String key,
			final AjaxCallBack<T> callBack) throws IOException {
		// This is -1 when the length is unknown, and it is passed to onLoading as count unchanged.
		final long count = entity.getContentLength();
		long current = 0;
		InputStream in = entity.getContent();
		OutputStream out = new FileOutputStream(target);
		try {
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
				current += n;
				// Each posted call needs its own copy of the running total; a 20000-byte reply
				// read in full buffers reports 8192, 16384 and 20000.
				final long done = current;
				if (callBack != null) {
					MAIN.post(new Runnable() {
						public void run() {
							callBack.onLoading(taskId, key, count, done);
						}
					});
				}
			}
		} finally {
			// Closed even when reading or writing throws; the exception then reaches send's catch
			// and onFailure.
			out.close();
			in.close();
		}
		if (callBack != null) {
			MAIN.post(new Runnable() {
				public void run() {
					// download takes an AjaxCallBack<File>, so T is File on this path.
					callBack.onSuccess(taskId, key, (T) target);
				}
			});
		}
	}

	private static <T> void fail(final AjaxCallBack<T> callBack, final Object taskId, final String key, final Throwable t,
			final int errorNo, final String strMsg) {
		// Without a callback, failures are dropped.
		if (callBack != null) {
			MAIN.post(new Runnable() {
				public void run() {
					callBack.onFailure(taskId, key, t, errorNo, strMsg);
				}
			});
		}
	}
}
