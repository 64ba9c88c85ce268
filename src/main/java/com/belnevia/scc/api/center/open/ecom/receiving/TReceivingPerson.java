/*
 * Describes one receiving person, made of two Long ids (id, userId) and two strings (name,
 * telephone), carried as Thrift fields 1 to 4. read takes fields until STOP and keeps those whose
 * id and type match, skipping the rest. write emits the non-null fields in id order and then STOP.
 * The private serialization hooks push Java object streams through the same read and write using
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

public class TReceivingPerson implements TBase {
	private Long id;
	private Long userId;
	private String name;
	private String telephone;

	/**
	 * Restores the fields from a Java object stream by decoding binary protocol data. Failures are
	 * rethrown as IOException with only the message.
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

	public String getName() {
		return name;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	/**
	 * Nothing is cleared first, so a field absent from the stream keeps its current value.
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
				// Fields 3 and 4 are accepted only as strings. A field with id 3 but type i64, for
				// example, is skipped and name is left unchanged.
				if (_field.type == TType.STRING) {
					this.name = _iprot.readString();
				} else {
					TProtocolUtil.skip(_iprot, _field.type);
				}
				break;
			case 4:
				if (_field.type == TType.STRING) {
					this.telephone = _iprot.readString();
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
	 * Each field is written only when non-null, in id order 1 to 4. A person with only name set
	 * produces field 3 followed by STOP.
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
		if (this.name != null) {
			_oprot.writeFieldBegin(_META[2]);
			_oprot.writeString(this.name);
			_oprot.writeFieldEnd();
		}
		if (this.telephone != null) {
			_oprot.writeFieldBegin(_META[3]);
			_oprot.writeString(this.telephone);
			_oprot.writeFieldEnd();
		}
		_oprot.writeFieldStop();
	}

	/**
	 * Index 0 and 1 are i64 for ids 1 and 2, and index 2 and 3 are strings for ids 3 and 4. write
	 * addresses them by index, so the order must not change.
	 */
	public static TField[] _META = new TField[] {
			new TField(TType.I64, (short) 1),
			new TField(TType.I64, (short) 2),
			new TField(TType.STRING, (short) 3),
			new TField(TType.STRING, (short) 4) };
}
