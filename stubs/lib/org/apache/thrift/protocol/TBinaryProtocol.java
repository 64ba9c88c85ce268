/*
 * Replacement of Apache Thrift (not served in a form that fits): only the members that the
 * com.belnevia.scc data classes call.
 */
package org.apache.thrift.protocol;

import java.nio.charset.StandardCharsets;

import org.apache.thrift.TException;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * The Thrift binary protocol: big-endian numbers, a field as type byte and i16 id, a list as
 * element type and i32 count, a map as key type, value type and i32 count, a string as i32 length
 * and UTF-8 bytes.
 */
public class TBinaryProtocol extends TProtocol {
	private final TIOStreamTransport trans;

	public TBinaryProtocol(TIOStreamTransport trans) {
		this.trans = trans;
	}

	@Override
	public TField readFieldBegin() throws TException {
		byte type = readByte();
		return new TField(type, type == TType.STOP ? 0 : readI16());
	}

	@Override
	public void readFieldEnd() {
	}

	@Override
	public TList readListBegin() throws TException {
		byte elemType = readByte();
		return new TList(elemType, readSize());
	}

	@Override
	public void readListEnd() {
	}

	@Override
	public TMap readMapBegin() throws TException {
		byte keyType = readByte();
		byte valueType = readByte();
		return new TMap(keyType, valueType, readSize());
	}

	@Override
	public void readMapEnd() {
	}

	@Override
	public boolean readBool() throws TException {
		return readByte() == 1;
	}

	@Override
	public byte readByte() throws TException {
		return trans.readAll(1)[0];
	}

	@Override
	public short readI16() throws TException {
		byte[] b = trans.readAll(2);
		return (short) (((b[0] & 0xff) << 8) | (b[1] & 0xff));
	}

	@Override
	public int readI32() throws TException {
		byte[] b = trans.readAll(4);
		return ((b[0] & 0xff) << 24) | ((b[1] & 0xff) << 16) | ((b[2] & 0xff) << 8) | (b[3] & 0xff);
	}

	@Override
	public long readI64() throws TException {
		long hi = readI32() & 0xffffffffL;
		long lo = readI32() & 0xffffffffL;
		return (hi << 32) | lo;
	}

	@Override
	public double readDouble() throws TException {
		return Double.longBitsToDouble(readI64());
	}

	@Override
	public String readString() throws TException {
		return new String(trans.readAll(readSize()), StandardCharsets.UTF_8);
	}

	private int readSize() throws TException {
		int size = readI32();
		if (size < 0) {
			// Thrift throws its subclass TProtocolException here, not a plain TException.
			throw new TException("Negative length: " + size);
		}
		return size;
	}

	@Override
	public void writeFieldBegin(TField field) throws TException {
		writeByte(field.type);
		writeI16(field.id);
	}

	@Override
	public void writeFieldEnd() {
	}

	@Override
	public void writeFieldStop() throws TException {
		writeByte(TType.STOP);
	}

	@Override
	public void writeListBegin(TList list) throws TException {
		writeByte(list.elemType);
		writeI32(list.size);
	}

	@Override
	public void writeListEnd() {
	}

	@Override
	public void writeMapBegin(TMap map) throws TException {
		writeByte(map.keyType);
		writeByte(map.valueType);
		writeI32(map.size);
	}

	@Override
	public void writeMapEnd() {
	}

	@Override
	public void writeBool(boolean b) throws TException {
		writeByte(b ? (byte) 1 : (byte) 0);
	}

	/**
	 * Private here, while Thrift's TProtocol declares writeByte public and abstract.
	 */
	private void writeByte(byte b) throws TException {
		trans.write(new byte[] { b });
	}

	@Override
	public void writeI16(short i16) throws TException {
		trans.write(new byte[] { (byte) (i16 >> 8), (byte) i16 });
	}

	@Override
	public void writeI32(int i32) throws TException {
		trans.write(new byte[] { (byte) (i32 >> 24), (byte) (i32 >> 16), (byte) (i32 >> 8), (byte) i32 });
	}

	@Override
	public void writeI64(long i64) throws TException {
		writeI32((int) (i64 >> 32));
		writeI32((int) i64);
	}

	@Override
	public void writeDouble(double dub) throws TException {
		writeI64(Double.doubleToLongBits(dub));
	}

	@Override
	public void writeString(String str) throws TException {
		byte[] bytes = str.getBytes(StandardCharsets.UTF_8);
		writeI32(bytes.length);
		trans.write(bytes);
	}
}
