/*
 * Describes one receiving address, made of four Long ids (id, userId, schoolId, campusId) and an
 * address string, encoded as Thrift fields 1 to 5. read consumes fields until STOP and assigns
 * each one whose id and type match. Unknown ids and wrong types are skipped, so an older or newer
 * peer's extra fields do not break decoding. write outputs the set fields in id order plus STOP.
 * Java serialization reuses read and write with the binary protocol.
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

public class TReceivingAddress implements TBase {
	/**
	 * Boxed types let null mean "not set". write omits null fields, and read leaves a field null
	 * when the stream does not carry it.
	 */
	private Long id;
	private Long userId;
	private Long schoolId;
	private Long campusId;
	private String address;

	/**
	 * Java deserialization hook that decodes the fields from the object stream. Any TException is
	 * rethrown as IOException with only its message.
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

	public Long getId() {
		return id;
	}

	public String getAddress() {
		return address;
	}

	public Long getCampusId() {
		return campusId;
	}

	public Long getSchoolId() {
		return schoolId;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setCampusId(Long campusId) {
		this.campusId = campusId;
	}

	public void setSchoolId(Long schoolId) {
		this.schoolId = schoolId;
	}

	/**
	 * Fields are assigned only as they arrive. Reading into an object that already holds values
	 * keeps those values for every field the stream leaves out.
	 */
	public void read(TProtocol _iprot) throws TException {
		TField _field;
		while (true) {
			_field = _iprot.readFieldBegin();
			if (_field.type == TType.STOP) {
				break;
			}
			switch (_field.id) {
			case 1:
				// If field 1 arrives with a type other than i64, it is skipped and id stays as it
				// was, rather than the read failing.
				if (_field.type == TType.I64) {
					this.id = _iprot.readI64();
				} else {
					TProtocolUtil.skip(_iprot, _field.type);
				}
				break;
			case 2:
				if (_field.type == TType.I64) {
					this.userId = _iprot.readI64();
				} else {
					TProtocolUtil.skip(_iprot, _field.type);
				}
				break;
			case 3:
				if (_field.type == TType.I64) {
					this.schoolId = _iprot.readI64();
				} else {
					TProtocolUtil.skip(_iprot, _field.type);
				}
				break;
			case 4:
				if (_field.type == TType.I64) {
					this.campusId = _iprot.readI64();
				} else {
					TProtocolUtil.skip(_iprot, _field.type);
				}
				break;
			case 5:
				// Field 5 is the only string field. Any other type under id 5 is skipped.
				if (_field.type == TType.STRING) {
					this.address = _iprot.readString();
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

	/**
	 * Fields are written in ascending id order, 1 to 5, each only when non-null. An object with
	 * every field null encodes as just the STOP marker.
	 */
	public void write(TProtocol _oprot) throws TException {
		validate();
		if (this.id != null) {
			_oprot.writeFieldBegin(_META[0]);
			_oprot.writeI64(this.id);
			_oprot.writeFieldEnd();
		}
		if (this.userId != null) {
			_oprot.writeFieldBegin(_META[1]);
			_oprot.writeI64(this.userId);
			_oprot.writeFieldEnd();
		}
		if (this.schoolId != null) {
			_oprot.writeFieldBegin(_META[2]);
			_oprot.writeI64(this.schoolId);
			_oprot.writeFieldEnd();
		}
		if (this.campusId != null) {
			_oprot.writeFieldBegin(_META[3]);
			_oprot.writeI64(this.campusId);
			_oprot.writeFieldEnd();
		}
		if (this.address != null) {
			_oprot.writeFieldBegin(_META[4]);
			_oprot.writeString(this.address);
			_oprot.writeFieldEnd();
		}
		_oprot.writeFieldStop();
	}

	/**
	 * Entry i describes field id i + 1. Indexes 0 to 3 are i64 and index 4 is a string, matching
	 * the types read checks.
	 */
	public static TField[] _META = new TField[] {
			new TField(TType.I64, (short) 1),
			new TField(TType.I64, (short) 2),
			new TField(TType.I64, (short) 3),
			new TField(TType.I64, (short) 4),
			new TField(TType.STRING, (short) 5) };
}
