/*
 * Holds a numeric query condition, made of a comparison operator and a 64-bit operand, and
 * converts it to and from Thrift fields. write() emits field 1 as an i32 operator code and field 2
 * as an i64, each only when set, and then a stop marker. read() loops over incoming fields until
 * that stop marker and fills the member that matches each id. Java serialization goes through the
 * same read/write pair over a binary protocol, so both paths share one wire layout.
 */
package com.belnevia.scc.api.type;

public final class TQueryNum implements org.apache.thrift.TBase {

//# 1: operation, 2: value
	private TCompareType compareType;
	private Long value;

	/**
	 * Order matters: write() takes the operator entry at index 0 and the value entry at index 1.
	 */
	public static org.apache.thrift.protocol.TField[] _META = {
			new org.apache.thrift.protocol.TField(org.apache.thrift.protocol.TType.I32, 1),
			new org.apache.thrift.protocol.TField(org.apache.thrift.protocol.TType.I64, 2) };

	/**
	 * ObjectInputStream calls this during deserialization; a Thrift failure is rethrown as an
	 * IOException that carries only its message.
	 */
	private void readObject(java.io.ObjectInputStream aInputStream)
			throws java.io.IOException, java.lang.ClassNotFoundException {
		try {
			this.read(new org.apache.thrift.protocol.TBinaryProtocol(
					new org.apache.thrift.transport.TIOStreamTransport(
							aInputStream)));
		} catch (org.apache.thrift.TException te) {
			throw new java.io.IOException(te.getMessage());
		}
	}

	private void writeObject(java.io.ObjectOutputStream aOutputStream)
			throws java.io.IOException {
		try {
			this.write(new org.apache.thrift.protocol.TBinaryProtocol(
					new org.apache.thrift.transport.TIOStreamTransport(
							aOutputStream)));
		} catch (org.apache.thrift.TException te) {
			throw new java.io.IOException(te.getMessage());
		}
	}

	public final void read(org.apache.thrift.protocol.TProtocol aIprot)
			throws org.apache.thrift.TException {
		while (true) {
			org.apache.thrift.protocol.TField f = aIprot.readFieldBegin();
			if (f.type == org.apache.thrift.protocol.TType.STOP) {
				break;
			}
			// Unknown field ids, and known ids with an unexpected type, are skipped instead of
			// failing, so extra fields from a peer do not break the read.
			switch (f.id) {
			case 1:
				if (f.type == org.apache.thrift.protocol.TType.I32) {
					// An operator code outside 0 to 4 leaves compareType null instead of throwing.
					this.compareType = TCompareType.findByValue(aIprot
							.readI32());
				} else {
					org.apache.thrift.protocol.TProtocolUtil.skip(aIprot,
							f.type);
				}
				break;
			case 2:
				if (f.type == org.apache.thrift.protocol.TType.I64) {
					this.value = aIprot.readI64();
				} else {
					org.apache.thrift.protocol.TProtocolUtil.skip(aIprot,
							f.type);
				}
				break;
			default:
				org.apache.thrift.protocol.TProtocolUtil.skip(aIprot, f.type);
				break;
			}
			aIprot.readFieldEnd();
		}
	}

	public final void setCompareType(TCompareType aCompareType) {
		this.compareType = aCompareType;
	}

	public final void setValue(Long aValue) {
		this.value = aValue;
	}

	public final void write(org.apache.thrift.protocol.TProtocol aOprot)
			throws org.apache.thrift.TException {
		// Null members are left out entirely, so a fresh object that reads this output keeps them
		// null.
		if (this.compareType != null) {
			aOprot.writeFieldBegin(_META[0]);
			aOprot.writeI32(this.compareType.getValue());
			aOprot.writeFieldEnd();
		}

		if (this.value != null) {
			aOprot.writeFieldBegin(_META[1]);
			aOprot.writeI64(this.value);
			aOprot.writeFieldEnd();
		}

		aOprot.writeFieldStop();
	}

}
