/*
 * Builds one shared Apache DefaultHttpClient for the app's HTTP calls, with HTTP/1.1, 30-second
 * timeouts and a thread-safe connection pool that serves both plain http on port 80 and https on
 * port 443. getHttpClient creates it on the first call and returns that same instance on every
 * later call.
 */
package com.belnevia.mark.http;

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
    // The client and its pool are built on the first call, and later calls reuse them.
    if (hc == null)
      hc = getClient();
    return hc;
  }

  private static DefaultHttpClient getClient() {
    HttpParams params = new BasicHttpParams();
    params.setParameter("http.protocol.version", HttpVersion.HTTP_1_1);
    // With stale checking off, a pooled connection is not probed before it is reused.
    HttpConnectionParams.setStaleCheckingEnabled(params, false);
    // 30 * 1000 = 30000 ms: this limit covers waiting for a free pooled connection, the next one
    // covers opening a connection, and SoTimeout covers waiting for response data.
    ConnManagerParams.setTimeout(params, 30 * 1000);
    HttpConnectionParams.setConnectionTimeout(params, 30 * 1000);
    HttpConnectionParams.setSoTimeout(params, 30 * 1000);
    HttpConnectionParams.setSocketBufferSize(params, 8192);
    // maximum connections, used both per route and in total
    int maxConn = 100;
    // ConnPerRouteBean gives every route the same limit of 100, so one host can use the whole
    // pool.
    ConnPerRoute connPerRoute = new ConnPerRouteBean(maxConn);
    ConnManagerParams.setMaxConnectionsPerRoute(params, connPerRoute);
    ConnManagerParams.setMaxTotalConnections(params, maxConn);
    SchemeRegistry schemeRegistry = new SchemeRegistry();
    SocketFactory sf = PlainSocketFactory.getSocketFactory();
    schemeRegistry.register(new Scheme("http", sf, 80));
    schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
    // A thread-safe manager lets several background tasks run requests on this one client at the
    // same time.
    ClientConnectionManager cm = new ThreadSafeClientConnManager(params, schemeRegistry);
    return new DefaultHttpClient(cm, params);
  }
}
