/*
 * Replacement of Apache Thrift (not served in a form that fits): only the members that the
 * com.belnevia.scc data classes call.
 */
package org.apache.thrift.protocol;

import org.apache.thrift.TException;

/** The read and write calls the generated structs make. */
public abstract class TProtocol {

	public abstract TField readFieldBegin() throws TException;

	public abstract void readFieldEnd() throws TException;

	public abstract TList readListBegin() throws TException;

	public abstract void readListEnd() throws TException;

	public abstract TMap readMapBegin() throws TException;

	public abstract void readMapEnd() throws TException;

	public abstract boolean readBool() throws TException;

	public abstract byte readByte() throws TException;

	public abstract short readI16() throws TException;

	public abstract int readI32() throws TException;

	public abstract long readI64() throws TException;

	public abstract double readDouble() throws TException;

	public abstract String readString() throws TException;

	public abstract void writeFieldBegin(TField field) throws TException;

	public abstract void writeFieldEnd() throws TException;

	public abstract void writeFieldStop() throws TException;

	public abstract void writeListBegin(TList list) throws TException;

	public abstract void writeListEnd() throws TException;

	public abstract void writeMapBegin(TMap map) throws TException;

	public abstract void writeMapEnd() throws TException;

	public abstract void writeBool(boolean b) throws TException;

	public abstract void writeI16(short i16) throws TException;

	public abstract void writeI32(int i32) throws TException;

	public abstract void writeI64(long i64) throws TException;

	public abstract void writeDouble(double dub) throws TException;

	public abstract void writeString(String str) throws TException;
}
