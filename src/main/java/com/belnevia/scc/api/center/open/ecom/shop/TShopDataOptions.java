/*
 * Serializes four optional boolean flags to and from a Thrift protocol. read sets whichever of ids
 * 1 to 4 arrive as bools, and write emits each non-null flag in id order followed by a stop
 * marker. Callers fill flags with the setters before calling write, and Java serialization reuses
 * the same read and write over a binary protocol.
 */
package com.belnevia.scc.api.center.open.ecom.shop;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Request flags, all bools on the wire, that say which parts of the shop data to return. Each
 * flag stays null until it is set or read.
 */
public class TShopDataOptions implements TBase  {
	public static TField[] _META = new TField[] {
		new TField(TType.BOOL, (short)1),
		new TField(TType.BOOL, (short)2),
		new TField(TType.BOOL, (short)3),
		new TField(TType.BOOL, (short)4)
	};
	

	/**
	 * A null flag is never written, so the receiver sees the field as absent rather than false.
	 */
	private Boolean all;
	private Boolean base;
	private Boolean detail;
	private Boolean name;
	

	/**
	 * Deserializes by reading Thrift binary from the object stream. A TException becomes an
	 * IOException that keeps only its message.
	 */
	private void readObject(ObjectInputStream in) throws IOException,
			ClassNotFoundException {
		try {
			read(new TBinaryProtocol(new TIOStreamTransport(in)));
		} catch (TException e) {
			throw new IOException(e.getMessage());
		}
	}
	
	/**
	 * Serializes as Thrift binary, matching readObject.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		try {
			write(new TBinaryProtocol(new TIOStreamTransport(out)));
		} catch (TException e) {
			throw new IOException(e.getMessage());
		}
	}
	

	public void read(TProtocol iprot) throws TException {
		while (true) {
			TField _field = iprot.readFieldBegin();
			if (_field.type == TType.STOP)
				break;
			switch (_field.id) {
			case 1:
				if (_field.type == TType.BOOL) {
					// An explicit false from the wire sets the flag to false, while absence leaves
					// it null; the two states stay distinct.
					this.all = iprot.readBool();
				} else {
					TProtocolUtil.skip(iprot, _field.type);
				}
				break;
			case 2:
				if (_field.type == TType.BOOL) {
					this.base = iprot.readBool();
				} else {
					TProtocolUtil.skip(iprot, _field.type);
				}
				break;
			case 3:
				if (_field.type == TType.BOOL) {
					this.detail = iprot.readBool();
				} else {
					TProtocolUtil.skip(iprot, _field.type);
				}
				break;
			case 4:
				if (_field.type == TType.BOOL) {
					this.name = iprot.readBool();
				} else {
					TProtocolUtil.skip(iprot, _field.type);
				}
				break;
			default:
				// Unknown ids are skipped whole so the next header lines up.
				TProtocolUtil.skip(iprot, _field.type);
			}
			iprot.readFieldEnd();
		}
		this.validate();
	}

	public void validate() throws TException {
	}

	public void write(TProtocol oprot) throws TException {
		this.validate();
	
		if (this.all != null) {
			oprot.writeFieldBegin(_META[0]);
			oprot.writeBool(this.all);
			oprot.writeFieldEnd();
		}
		if (this.base != null) {
			oprot.writeFieldBegin(_META[1]);
			oprot.writeBool(this.base);
			oprot.writeFieldEnd();
		}
		if (this.detail != null) {
			oprot.writeFieldBegin(_META[2]);
			oprot.writeBool(this.detail);
			oprot.writeFieldEnd();
		}
		if (this.name != null) {
			oprot.writeFieldBegin(_META[3]);
			oprot.writeBool(this.name);
			oprot.writeFieldEnd();
		}
		// The stop marker ends the reader's field loop.
		oprot.writeFieldStop();
	}

	/**
	 * Passing null drops this flag from the next write.
	 */
	public void setAll(Boolean all) {
		this.all = all;
	}

	public void setBase(Boolean base) {
		this.base = base;
	}

	public void setDetail(Boolean detail) {
		this.detail = detail;
	}

}
