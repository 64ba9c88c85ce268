/*
 * Replacement of Apache Thrift (not served in a form that fits): only the members that the
 * com.belnevia.scc data classes call.
 */
package org.apache.thrift.protocol;

/** A map header: key and value types and the count. */
public class TMap {
	public final byte keyType;
	public final byte valueType;
	public final int size;

	public TMap(byte keyType, byte valueType, int size) {
		this.keyType = keyType;
		this.valueType = valueType;
		this.size = size;
	}
}
