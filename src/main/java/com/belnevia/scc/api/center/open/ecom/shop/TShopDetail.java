/*
 * Carries eight optional shop-detail fields, including a list of TWaiter structs and two doubles,
 * and converts them to and from a Thrift protocol. read assigns each field whose id and type match
 * until the stop marker, and each list element reads itself through TWaiter's read. write emits
 * the non-null fields in id order, with each element written through TWaiter's write, then a stop
 * marker. TShop reads and writes this struct as its field 10 on the same protocol, and Java
 * serialization reuses read and write over a binary protocol.
 */
package com.belnevia.scc.api.center.open.ecom.shop;

import com.belnevia.scc.api.center.open.ecom.waiter.TWaiter;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * 商店详情
 */
public class TShopDetail implements TBase  {
	/**
	 * Field 6 is a list whose elements are written as structs (TWaiter). Fields 7 and 8
	 * are doubles.
	 */
	public static TField[] _META = new TField[] {
			new TField(TType.I64, (short) 1), // shopId
			new TField(TType.STRING, (short) 2), // 商店简介
			new TField(TType.STRING, (short) 3), // 所在地址
			new TField(TType.STRING, (short) 4), // 电话
			new TField(TType.STRING, (short) 5), // 营业时间
			new TField(TType.LIST, (short) 6), // 商店服务生列表
			new TField(TType.DOUBLE, (short) 7), // 经度
			new TField(TType.DOUBLE, (short) 8) }; // 纬度

	/**
	 * No getter exists for shopId; it is only carried through read and write.
	 */
	private Long shopId;
	private String description;
	private String address;
	private String telephone;
	private String businessTime;
	/**
	 * read replaces the whole list with a new one sized from the wire count.
	 */
	private List<TWaiter> waiters;
	private Double longtitude;
	private Double latitude;

	/**
	 * Deserializes by reading Thrift binary from the object stream. A TException is rethrown as an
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
	 * Serializes as Thrift binary rather than the default layout, matching readObject.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		try {
			write(new TBinaryProtocol(new TIOStreamTransport(out)));
		} catch (TException e) {
			throw new IOException(e.getMessage());
		}
	}

	/**
	 * 所在地物理地址
	 */
	public String getAddress() {
		return this.address;
	}

	/**
	 * 营业时间
	 */
	public String getBusinessTime() {
		return this.businessTime;
	}

	/**
	 * 商店简介
	 */
	public String getDescription() {
		return this.description;
	}

	/**
	 * 纬度
	 */
	public Double getLatitude() {
		return this.latitude;
	}

	/**
	 * 经度
	 */
	public Double getLongtitude() {
		return this.longtitude;
	}

	/**
	 * 商店电话
	 */
	public String getTelephone() {
		return this.telephone;
	}

	/**
	 * 商店的服务生列表
	 */
	public List<TWaiter> getWaiters() {
		return this.waiters;
	}

	/**
	 * Like the other structs, this reads fields until STOP arrives. Any field that is missing,
	 * or has the wrong type, stays null.
	 */
	public void read(TProtocol iprot) throws TException {
		while (true) {
			// The STOP type ends the loop, so an empty struct leaves every field null.
			TField _field = iprot.readFieldBegin();
			if (_field.type == TType.STOP)
				break;
			switch (_field.id) {
			case 1:
				if (_field.type == TType.I64) {
					this.shopId = iprot.readI64();
				} else {
					TProtocolUtil.skip(iprot, _field.type);
				}
				break;
			case 2:
				if (_field.type == TType.STRING) {
					this.description = iprot.readString();
				} else {
					TProtocolUtil.skip(iprot, _field.type);
				}
				break;
			case 3:
				if (_field.type == TType.STRING) {
					this.address = iprot.readString();
				} else {
					TProtocolUtil.skip(iprot, _field.type);
				}
				break;
			case 4:
				if (_field.type == TType.STRING) {
					this.telephone = iprot.readString();
				} else {
					TProtocolUtil.skip(iprot, _field.type);
				}
				break;
			case 5:
				if (_field.type == TType.STRING) {
					this.businessTime = iprot.readString();
				} else {
					TProtocolUtil.skip(iprot, _field.type);
				}
				break;
			case 6:
				if (_field.type == TType.LIST) {
					TList _list0 = iprot.readListBegin();
					// For a list of 2, two TWaiter objects are created, and each reads up to its
					// own stop marker. That leaves the stream at the next element, or at the list
					// end after the last one.
					this.waiters = new ArrayList<TWaiter>(_list0.size);
					for (int _i2 = 0; _i2 < _list0.size; ++_i2) {
						TWaiter _elem1 = new TWaiter();
						_elem1.read(iprot);
						this.waiters.add(_elem1);
					}
					// Closes the list frame before the next field header is read.
					iprot.readListEnd();
				} else {
					TProtocolUtil.skip(iprot, _field.type);
				}
				break;
			case 7:
				if (_field.type == TType.DOUBLE) {
					this.longtitude = iprot.readDouble();
				} else {
					TProtocolUtil.skip(iprot, _field.type);
				}
				break;
			case 8:
				if (_field.type == TType.DOUBLE) {
					this.latitude = iprot.readDouble();
				} else {
					TProtocolUtil.skip(iprot, _field.type);
				}
				break;
			default:
				// Ids this class does not know are skipped, so added fields do not break this
				// reader.
				TProtocolUtil.skip(iprot, _field.type);
			}
			iprot.readFieldEnd();
		}
		// validate is empty, so no field is required after reading.
		this.validate();
	}

	public void validate() throws TException {
	}

	public void write(TProtocol oprot) throws TException {
		this.validate();

		if (this.shopId != null) {
			oprot.writeFieldBegin(_META[0]);
			oprot.writeI64(this.shopId);
			oprot.writeFieldEnd();
		}
		if (this.description != null) {
			oprot.writeFieldBegin(_META[1]);
			oprot.writeString(this.description);
			oprot.writeFieldEnd();
		}
		if (this.address != null) {
			oprot.writeFieldBegin(_META[2]);
			oprot.writeString(this.address);
			oprot.writeFieldEnd();
		}
		if (this.telephone != null) {
			oprot.writeFieldBegin(_META[3]);
			oprot.writeString(this.telephone);
			oprot.writeFieldEnd();
		}
		if (this.businessTime != null) {
			oprot.writeFieldBegin(_META[4]);
			oprot.writeString(this.businessTime);
			oprot.writeFieldEnd();
		}
		if (this.waiters != null) {
			oprot.writeFieldBegin(_META[5]);
			{
				// Declaring STRUCT and the element count lets the reader run exactly that many
				// TWaiter reads.
				oprot.writeListBegin(new TList(TType.STRUCT,
						this.waiters.size()));
				for (TWaiter _iter0 : this.waiters) {
					// Each waiter writes its own fields and stop marker, which is what lets the
					// reader's per-element read stop in the right place.
					_iter0.write(oprot);
				}
				oprot.writeListEnd();
			}
			oprot.writeFieldEnd();
		}
		// The two doubles follow the list, so the write order matches ids 7 and 8 and the _META
		// index order.
		if (this.longtitude != null) {
			oprot.writeFieldBegin(_META[6]);
			oprot.writeDouble(this.longtitude);
			oprot.writeFieldEnd();
		}
		if (this.latitude != null) {
			oprot.writeFieldBegin(_META[7]);
			oprot.writeDouble(this.latitude);
			oprot.writeFieldEnd();
		}
		// The stop marker lets an enclosing reader, such as TShop.read, resume with its own next
		// field.
		oprot.writeFieldStop();
	}
}
