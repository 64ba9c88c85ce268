/*
 * Replacement of httpclientandroidlib's DefaultHttpClient (the library is not served): hands the requests on
 * to Apache httpclient 4.0.1's DefaultHttpClient, which keeps the cookies that the replies set.
 */
package ch.boye.httpclientandroidlib.impl.client;

import ch.boye.httpclientandroidlib.client.CookieStore;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class DefaultHttpClient {

	private final org.apache.http.impl.client.DefaultHttpClient client;

	/** A client that several threads may use at once. */
	public DefaultHttpClient(int timeoutMillis) {
		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, timeoutMillis);
		HttpConnectionParams.setSoTimeout(params, timeoutMillis);
		SchemeRegistry schemes = new SchemeRegistry();
		schemes.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		schemes.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
		client = new org.apache.http.impl.client.DefaultHttpClient(new ThreadSafeClientConnManager(params, schemes), params);
	}

	/**
	 * A new wrapper on each call, unlike the library, which returns one store; the cookies
	 * underneath are shared.
	 */
	public CookieStore getCookieStore() {
		return new CookieStore(client.getCookieStore());
	}

	public HttpResponse execute(HttpUriRequest request) throws IOException {
		return client.execute(request);
	}
}
