/*
 * Holds a numeric range with optional lower and upper limits, each paired with a bound type, and
 * moves it to and from Thrift fields 1 to 4. write() emits each non-null member in id order, with
 * limits as i64 and bound types as i32 codes, and ends with a stop marker. read() consumes fields
 * until that marker, fills members by id, and skips unknown ids or mismatched types. Java
 * serialization uses the same pair over a binary protocol, so a range has the same layout on
 * either path. A field absent from the input leaves its member unchanged, which means null on a
 * freshly deserialized object.
 */
package com.belnevia.scc.api.type;

public final class TRange implements org.apache.thrift.TBase {

//# 1: lower limit, 2: lowerType, 3: upper limit, 4: upperType
	private Long lower;
	private TBoundType lowerType;
	private Long upper;
	private TBoundType upperType;

	/**
	 * write() picks entries by position: 0 is lower, 1 is lowerType, 2 is upper, 3 is upperType.
	 * Reordering them would send values under the wrong ids.
	 */
	public static org.apache.thrift.protocol.TField[] _META = {
			new org.apache.thrift.protocol.TField(org.apache.thrift.protocol.TType.I64, 1),
			new org.apache.thrift.protocol.TField(org.apache.thrift.protocol.TType.I32, 2),
			new org.apache.thrift.protocol.TField(org.apache.thrift.protocol.TType.I64, 3),
			new org.apache.thrift.protocol.TField(org.apache.thrift.protocol.TType.I32, 4) };

	/**
	 * ObjectInputStream invokes this; any Thrift error surfaces as an IOException with the same
	 * message.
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
			switch (f.id) {
			case 1:
				if (f.type == org.apache.thrift.protocol.TType.I64) {
					this.lower = aIprot.readI64();
				} else {
					org.apache.thrift.protocol.TProtocolUtil.skip(aIprot,
							f.type);
				}
				break;
			case 2:
				if (f.type == org.apache.thrift.protocol.TType.I32) {
					// A code other than 0 or 1 yields null, so the bound type reads as absent even
					// though the field was present.
					this.lowerType = TBoundType.findByValue(aIprot.readI32());
				} else {
					org.apache.thrift.protocol.TProtocolUtil.skip(aIprot,
							f.type);
				}
				break;
			case 3:
				if (f.type == org.apache.thrift.protocol.TType.I64) {
					this.upper = aIprot.readI64();
				} else {
					org.apache.thrift.protocol.TProtocolUtil.skip(aIprot,
							f.type);
				}
				break;
			case 4:
				if (f.type == org.apache.thrift.protocol.TType.I32) {
					this.upperType = TBoundType.findByValue(aIprot.readI32());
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

	public final void write(org.apache.thrift.protocol.TProtocol aOprot)
			throws org.apache.thrift.TException {
		if (this.lower != null) {
			aOprot.writeFieldBegin(_META[0]);
			aOprot.writeI64(this.lower);
			aOprot.writeFieldEnd();
		}

		if (this.lowerType != null) {
			aOprot.writeFieldBegin(_META[1]);
			aOprot.writeI32(this.lowerType.getValue());
			aOprot.writeFieldEnd();
		}

		if (this.upper != null) {
			aOprot.writeFieldBegin(_META[2]);
			aOprot.writeI64(this.upper);
			aOprot.writeFieldEnd();
		}

		if (this.upperType != null) {
			aOprot.writeFieldBegin(_META[3]);
			aOprot.writeI32(this.upperType.getValue());
			aOprot.writeFieldEnd();
		}

		aOprot.writeFieldStop();
	}

}
