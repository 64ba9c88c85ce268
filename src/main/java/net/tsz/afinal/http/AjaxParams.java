/*
 * Collects text and file parameters in the order they are put. getParamString urlencodes the text
 * ones as a query or form body. getEntity returns that form when no file is put; otherwise it
 * builds the whole multipart body in memory with one fixed boundary, text parts first and file
 * parts after.
 */
package net.tsz.afinal.http;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.StringEntity;

/**
 * The parameters of a request: text values, and files that make the post a multipart one.
 */
public class AjaxParams implements Serializable {

	private static final long serialVersionUID = 1L;
	private static final String BOUNDARY = "----AjaxParamsBoundary7MA4YWxk";

	/**
	 * Insertion order is kept; putting a key again replaces the value but keeps its first place.
	 */
	private final LinkedHashMap<String, String> urlParams = new LinkedHashMap<String, String>();
	private final LinkedHashMap<String, File> fileParams = new LinkedHashMap<String, File>();

	public void put(String key, String value) {
		// Null keys or values are ignored, so the encoders never see null.
		if (key != null && value != null) {
			urlParams.put(key, value);
		}
	}

	public void put(String key, File file) {
		if (key != null && file != null) {
			fileParams.put(key, file);
		}
	}

	/** The text values urlencoded, as a query or a form body. */
	public String getParamString() {
		StringBuilder b = new StringBuilder();
		try {
			for (Map.Entry<String, String> e : urlParams.entrySet()) {
				if (b.length() > 0) {
					b.append('&');
				}
				// Form encoding: key "q" with value "a b&c" gives "q=a+b%26c".
				b.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
			}
		} catch (IOException e) {
			// UTF-8 is always supported, so this does not happen in practice.
			throw new IllegalStateException(e);
		}
		return b.toString();
	}

	/** The body of a post: a form, or multipart/form-data when a file is put. */
	public HttpEntity getEntity() throws IOException {
		if (fileParams.isEmpty()) {
			StringEntity entity = new StringEntity(getParamString(), "UTF-8");
			entity.setContentType("application/x-www-form-urlencoded; charset=UTF-8");
			return entity;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (Map.Entry<String, String> e : urlParams.entrySet()) {
			// In multipart, text values go raw, not urlencoded.
			out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n"
					+ e.getValue() + "\r\n").getBytes("UTF-8"));
		}
		for (Map.Entry<String, File> e : fileParams.entrySet()) {
			out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"; filename=\""
					+ e.getValue().getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
			// Each file is read fully into the buffer, so the body holds every file at once.
			InputStream in = new FileInputStream(e.getValue());
			try {
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) > 0;) {
					out.write(buf, 0, n);
				}
			} finally {
				in.close();
			}
			out.write("\r\n".getBytes("UTF-8"));
		}
		// The closing delimiter ends with "--" after the boundary.
		out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
		ByteArrayEntity entity = new ByteArrayEntity(out.toByteArray());
		entity.setContentType("multipart/form-data; boundary=" + BOUNDARY);
		return entity;
	}

	@Override
	public String toString() {
		// Only text values appear here, not files.
		return getParamString();
	}
}
