/*
 * Replacement of Apache Thrift (not served in a form that fits): only the members that the
 * com.belnevia.scc data classes call.
 */
package org.apache.thrift.protocol;

/** A list header: the element type and the count. */
public class TList {
	public final byte elemType;
	public final int size;

	public TList(byte elemType, int size) {
		this.elemType = elemType;
		this.size = size;
	}
}
