/*
 * Carries the paging and shop parameters of a receiving lookup: an Integer offset, an Integer
 * limit and a Long shopId, encoded as Thrift fields 1 to 3. Callers fill it through the setters.
 * write sends the non-null fields in id order followed by STOP, and read rebuilds them while
 * skipping unknown ids or mismatched types. Java serialization goes through the same methods over
 * the binary protocol.
 */
package com.belnevia.scc.api.center.open.ecom.receiving;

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

public class TReceivingQuery implements TBase {
	private Integer offset;
	private Integer limit;
	private Long shopId;

	/**
	 * Java deserialization hook that decodes the binary protocol fields from the object stream. A
	 * TException is turned into an IOException carrying only its message.
	 */
	private void readObject(ObjectInputStream in) throws IOException,
			ClassNotFoundException {
		try {
			read(new TBinaryProtocol(new TIOStreamTransport(in)));
		} catch (TException te) {
			throw new IOException(te.getMessage());
		}
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		try {
			write(new TBinaryProtocol(new TIOStreamTransport(out)));
		} catch (TException te) {
			throw new IOException(te.getMessage());
		}
	}

	public void setLimit(Integer limit) {
		this.limit = limit;
	}

	public void setOffset(Integer offset) {
		this.offset = offset;
	}

	public void setShopId(Long shopId) {
		this.shopId = shopId;
	}

	public void read(TProtocol _iprot) throws TException {
		TField _field;
		while (true) {
			_field = _iprot.readFieldBegin();
			if (_field.type == TType.STOP) {
				break;
			}
			switch (_field.id) {
			case 1:
				// offset and limit travel as i32 and shopId as i64. A field whose type does not
				// match is skipped and leaves the value unchanged.
				if (_field.type == TType.I32) {
					this.offset = _iprot.readI32();
				} else {
					TProtocolUtil.skip(_iprot, _field.type);
				}
				break;
			case 2:
				if (_field.type == TType.I32) {
					this.limit = _iprot.readI32();
				} else {
					TProtocolUtil.skip(_iprot, _field.type);
				}
				break;
			case 3:
				if (_field.type == TType.I64) {
					this.shopId = _iprot.readI64();
				} else {
					TProtocolUtil.skip(_iprot, _field.type);
				}
				break;
			default:
				TProtocolUtil.skip(_iprot, _field.type);
			}
			_iprot.readFieldEnd();
		}
		validate();
	}

	public void validate() throws TException {

	}

	public void write(TProtocol _oprot) throws TException {
		validate();
		// An unset offset, limit or shopId is left out of the output, so a reader cannot tell it
		// apart from a field that was never sent.
		if (this.offset != null) {
			_oprot.writeFieldBegin(_META[0]);
			_oprot.writeI32(this.offset);
			_oprot.writeFieldEnd();
		}
		if (this.limit != null) {
			_oprot.writeFieldBegin(_META[1]);
			_oprot.writeI32(this.limit);
			_oprot.writeFieldEnd();
		}
		if (this.shopId != null) {
			_oprot.writeFieldBegin(_META[2]);
			_oprot.writeI64(this.shopId);
			_oprot.writeFieldEnd();
		}
		_oprot.writeFieldStop();
	}

	/**
	 * Positions 0, 1 and 2 describe ids 1, 2 and 3 with types i32, i32 and i64, in the order write
	 * indexes them.
	 */
	public static TField[] _META = new TField[] {
			new TField(TType.I32, (short) 1),
			new TField(TType.I32, (short) 2),
			new TField(TType.I64, (short) 3)
	};
}
