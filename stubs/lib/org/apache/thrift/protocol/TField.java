/*
 * Replacement of Apache Thrift (not served in a form that fits): only the members that the
 * com.belnevia.scc data classes call.
 */
package org.apache.thrift.protocol;

/** A field header: its wire type and id. */
public class TField {
	/**
	 * Thrift's TField also carries a field name; this one has none.
	 */
	public final byte type;
	public final short id;

	/** Takes both (byte, short) and (byte, int) calls. */
	public TField(byte type, int id) {
		this.type = type;
		this.id = (short) id;
	}
}
