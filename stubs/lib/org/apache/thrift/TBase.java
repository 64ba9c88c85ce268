/*
 * Replacement of Apache Thrift (not served in a form that fits): only the members that the
 * com.belnevia.scc data classes call.
 */
package org.apache.thrift;

import java.io.Serializable;

import org.apache.thrift.protocol.TProtocol;

/** A Thrift struct: it reads and writes its own fields. */
public interface TBase extends Serializable {

	/**
	 * Thrift's TBase is generic and declares more than these two methods.
	 */
	void read(TProtocol iprot) throws TException;

	void write(TProtocol oprot) throws TException;
}
