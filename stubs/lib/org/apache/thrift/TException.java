/*
 * Replacement of Apache Thrift (not served in a form that fits): only the members that the
 * com.belnevia.scc data classes call.
 */
package org.apache.thrift;

public class TException extends Exception {

	public TException() {
	}

	public TException(String message) {
		super(message);
	}

	public TException(Throwable cause) {
		super(cause);
	}
}
