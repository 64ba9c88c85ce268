/*
 * Replacement of Apache Thrift (not served in a form that fits): only the members that the
 * com.belnevia.scc data classes call.
 */
package org.apache.thrift.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.thrift.TException;

/** A transport over a stream: one side reads, the other writes. */
public class TIOStreamTransport {
	private final InputStream in;
	private final OutputStream out;

	public TIOStreamTransport(InputStream in) {
		this.in = in;
		this.out = null;
	}

	public TIOStreamTransport(OutputStream out) {
		this.in = null;
		this.out = out;
	}

	public byte[] readAll(int len) throws TException {
		if (in == null) {
			// Thrift throws its subclass TTransportException here and below.
			throw new TException("Cannot read from null inputStream");
		}
		byte[] buf = new byte[len];
		int got = 0;
		try {
			while (got < len) {
				int n = in.read(buf, got, len - got);
				if (n < 0) {
					throw new TException("End of stream after " + got + " of " + len + " bytes");
				}
				got += n;
			}
		} catch (IOException e) {
			throw new TException(e);
		}
		return buf;
	}

	public void write(byte[] buf) throws TException {
		if (out == null) {
			throw new TException("Cannot write to null outputStream");
		}
		try {
			out.write(buf);
		} catch (IOException e) {
			throw new TException(e);
		}
	}
}
