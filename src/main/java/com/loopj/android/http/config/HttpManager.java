package com.loopj.android.http.config;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.BasicHttpContext;

/**
 * Posts to the scc services under one base url. Each request first runs the interceptor chain of its
 * HttpConfig (setCookie adds one), then goes out as an AutoHttpRequest on a worker thread.
 */
public class HttpManager {
	/**
	 * This pool is shared by all managers. Each manager keeps its own client and cookie store.
	 */
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

	private final HttpConfig mHttpConfig;
	private final DefaultHttpClient mClient = new DefaultHttpClient();

	private HttpManager(HttpConfig config) {
		mHttpConfig = config;
	}

	public static HttpManager create(String baseUrl) {
		return new HttpManager(new HttpConfig(baseUrl));
	}

	/**
	 * The cookie is put into the client's store by an interceptor, so every request of this manager
	 * carries it.
	 */
	public void setCookie(final String name, final String value) {
		// Each call adds one more interceptor. Setting the same name twice stores the cookie twice
		// per request, and the cookie store keeps the one added last.
		mHttpConfig.getInterceptor().add(new MethodInterceptor() {
			@Override
			public Object invoke(MethodInvocation invocation) throws Throwable {
				BasicClientCookie cookie = new BasicClientCookie(name, value);
				cookie.setDomain(URI.create(mHttpConfig.getPrefix()).getHost());
				cookie.setPath("/");
				mClient.getCookieStore().addCookie(cookie);
				return invocation.proceed();
			}
		});
	}

	/**
	 * Form post of the params: strings as they are, other values as Gson JSON; null values are left
	 * out. The handler may be null when the answer is not wanted.
	 */
	public void postScc(String path, AutoHttpResponseHandler handler, Map<String, Object> params) {
		HttpPost post = new HttpPost(mHttpConfig.getPrefix() + path);
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		for (Map.Entry<String, Object> param : params.entrySet()) {
			Object value = param.getValue();
			if (value != null) {
				// Strings are sent raw, not quoted. For example, "abc" goes as abc, 5 goes as "5",
				// and a struct goes as its JSON.
				pairs.add(new BasicNameValuePair(param.getKey(), value instanceof String ? (String) value
						: GsonProvider.getInstance().toJson(value)));
			}
		}
		try {
			// UTF-8 is always supported, so this catch cannot fire in practice.
			post.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		// Each request gets a fresh context but shares this manager's client and cookies.
		EXECUTOR.execute(new AutoHttpRequest(mClient, new BasicHttpContext(), post, handler, mHttpConfig));
	}

	/**
	 * Base url and the interceptors that run before each request.
	 */
	public static class HttpConfig {
		private final String mPrefix;
		private final List<MethodInterceptor> mInterceptor = new ArrayList<MethodInterceptor>();

		public HttpConfig(String prefix) {
			mPrefix = prefix;
		}

		public String getPrefix() {
			return mPrefix;
		}

		public List<MethodInterceptor> getInterceptor() {
			return mInterceptor;
		}
	}
}
