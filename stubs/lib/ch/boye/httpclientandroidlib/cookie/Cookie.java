/*
 * Replacement of httpclientandroidlib's Cookie (the library is not served): a cookie as the app reads it,
 * name and value of a cookie held by the Apache httpclient 4.0.1 cookie store underneath.
 */
package ch.boye.httpclientandroidlib.cookie;

/**
 * The library's Cookie also gives domain, path and expiry.
 */
public interface Cookie {

	String getName();

	String getValue();
}
