/* Stand-in of the Renren SDK (a sign-in service that cannot be had here). */
package com.renn.rennsdk.exception;

public class RennException extends Exception {
	public RennException(String message) {
		super(message);
	}
}
