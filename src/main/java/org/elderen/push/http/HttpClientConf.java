/*
 * Builds one shared Apache DefaultHttpClient on first request and returns that same instance to
 * every later caller. The client runs on a thread-safe pooled connection manager, so several
 * background requests can use it at once. It allows 10 seconds each for waiting for a pooled
 * connection, connecting and reading. It keeps at most 100 connections in total and 100 per host.
 */
package org.elderen.push.http;

import org.apache.http.HttpVersion;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRoute;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.scheme.SocketFactory;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpClientConf {
	private static DefaultHttpClient hc = null;

	public static DefaultHttpClient getHttpClient() {
		if (hc == null) {
			hc = getClient();
		}
		return hc;
	}

	private static DefaultHttpClient getClient() {
		// 创建 HttpParams 以用来设置 HTTP 参数
		HttpParams params = new BasicHttpParams();
		// 设置协议版本、连接超时和 Socket 超时，以及 Socket 缓存大小
		params.setParameter("http.protocol.version", HttpVersion.HTTP_1_1);
		// With stale checking off, a pooled connection that the server has already closed is not
		// probed before reuse. A request on such a connection fails with an I/O error instead of
		// paying for a check on every request.
		HttpConnectionParams.setStaleCheckingEnabled(params, false);
		ConnManagerParams.setTimeout(params, 10 * 1000);// 从池中获取连接超时
		HttpConnectionParams.setConnectionTimeout(params, 10 * 1000);// 建立连接超时
		HttpConnectionParams.setSoTimeout(params, 10 * 1000);// socket请求超时
		HttpConnectionParams.setSocketBufferSize(params, 8192);
		// 设置 最大连接
		ConnPerRoute connPerRoute = new ConnPerRouteBean(100);
		ConnManagerParams.setMaxConnectionsPerRoute(params, connPerRoute);
		// The per-route and total caps are both 100, so requests to a single host can use the
		// whole pool.
		ConnManagerParams.setMaxTotalConnections(params, 100);
		// 设置我们的HttpClient支持HTTP和HTTPS模式
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		SocketFactory sf = PlainSocketFactory.getSocketFactory();
		// "http" on port 80, and "https" on port 443 with the default SSL socket factory, which
		// checks the server's certificate and host name.
		schemeRegistry.register(new Scheme("http", sf, 80));
		schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
		// 使用 ThreadSafeClientConnManager 创建一个线程安全的多线程 HTTP 连接组建
		ClientConnectionManager cm = new ThreadSafeClientConnManager(params,
				schemeRegistry);

		DefaultHttpClient httpClient = new DefaultHttpClient(cm, params);

		return httpClient;
	}
}
