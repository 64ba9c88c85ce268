/*
 * Models a shop record of eleven optional fields and converts it to and from a Thrift protocol;
 * one field is a nested detail struct and one is an enum sent as its int value. read walks field
 * headers until the stop marker and assigns each field whose id and type match. write emits only
 * the non-null fields, in id order, using the _META descriptors, then a stop marker. The nested
 * detail reads and writes itself on the same protocol, so both structs share one stream.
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
 * 商店
 */
public class TShop implements TBase  {
	/**
	 * Field descriptors. The array index is the field id minus 1, and write depends on that order.
	 */
	public static TField[] _META = new TField[] {
		new TField(TType.I64, (short)1),
		new TField(TType.STRING, (short)2),
		new TField(TType.I64, (short)3),
		new TField(TType.I64, (short)4),
		new TField(TType.I16, (short)5),
		new TField(TType.I32, (short)6),
		new TField(TType.DOUBLE, (short)7),
		new TField(TType.I32, (short)8),
		new TField(TType.STRING, (short)9),
		new TField(TType.STRUCT, (short)10),
		new TField(TType.I32, (short)11)
	};
	

	/**
	 * The boxed types let null stand for "absent on the wire"; write tests each field for null and
	 * omits it. No setters exist, so values come only from read.
	 */
	private Long shopId;
	private String name;
	private Long logoId;
	private Long bgId;
	private Short star;
	private Integer commentCount;
	private Double deliveryFloorAmount;
	private Integer deliveryTimeconsuming;
	private String feature;
	private TShopDetail detail;
	private TShopStatus status;
	

	/**
	 * Swaps default deserialization for a Thrift binary read of the object stream. Any TException
	 * is rethrown as an IOException carrying only its message.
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
	 * Writes the Thrift binary form instead of the default field layout, which keeps it symmetric
	 * with readObject.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		try {
			write(new TBinaryProtocol(new TIOStreamTransport(out)));
		} catch (TException e) {
			throw new IOException(e.getMessage());
		}
	}
	
	/**
	 * 背景图片ID
	 */
	public Long getBgId() {
		return this.bgId;
	}
	
	/**
	 * 评论数量
	 */
	public Integer getCommentCount() {
		return this.commentCount;
	}
	
	/**
	 * 送货起送价
	 */
	public Double getDeliveryFloorAmount() {
		return this.deliveryFloorAmount;
	}
	
	/**
	 * 预计送货用时
	 */
	public Integer getDeliveryTimeconsuming() {
		return this.deliveryTimeconsuming;
	}
	
	/**
	 * 商店详细信息
	 */
	public TShopDetail getDetail() {
		return this.detail;
	}
	
	/**
	 * 商店特点说明
	 */
	public String getFeature() {
		return this.feature;
	}
	
	/**
	 * Logo图片ID
	 */
	public Long getLogoId() {
		return this.logoId;
	}
	
	/**
	 * 商店名称
	 */
	public String getName() {
		return this.name;
	}
	
	/**
	 * 商店ID
	 */
	public Long getShopId() {
		return this.shopId;
	}
	
	/**
	 * 星级
	 */
	public Short getStar() {
		return this.star;
	}
	
	/**
	 * 商店状态
	 */
	public TShopStatus getStatus() {
		return this.status;
	}

	/**
	 * Reads fields until the stop marker. Fields that are absent stay null, and field ids
	 * this class does not know are skipped, so newer senders can add fields.
	 */
	public void read(TProtocol iprot) throws TException {
		while (true) {
			// Each header gives a field type and id. The STOP type ends the loop, including for a
			// struct that has no fields at all.
			TField _field = iprot.readFieldBegin();
			if (_field.type == TType.STOP)
				break;
			switch (_field.id) {
			case 1:
				if (_field.type == TType.I64) {
					this.shopId = iprot.readI64();
				} else {
					// A known id with an unexpected type is skipped whole, so the field stays null
					// and the stream stays aligned.
					TProtocolUtil.skip(iprot, _field.type);
				}
				break;
			case 2:
				if (_field.type == TType.STRING) {
					this.name = iprot.readString();
				} else {
					TProtocolUtil.skip(iprot, _field.type);
				}
				break;
			case 3:
				if (_field.type == TType.I64) {
					this.logoId = iprot.readI64();
				} else {
					TProtocolUtil.skip(iprot, _field.type);
				}
				break;
			case 4:
				if (_field.type == TType.I64) {
					this.bgId = iprot.readI64();
				} else {
					TProtocolUtil.skip(iprot, _field.type);
				}
				break;
			case 5:
				if (_field.type == TType.I16) {
					this.star = iprot.readI16();
				} else {
					TProtocolUtil.skip(iprot, _field.type);
				}
				break;
			case 6:
				if (_field.type == TType.I32) {
					this.commentCount = iprot.readI32();
				} else {
					TProtocolUtil.skip(iprot, _field.type);
				}
				break;
			case 7:
				if (_field.type == TType.DOUBLE) {
					this.deliveryFloorAmount = iprot.readDouble();
				} else {
					TProtocolUtil.skip(iprot, _field.type);
				}
				break;
			case 8:
				if (_field.type == TType.I32) {
					this.deliveryTimeconsuming = iprot.readI32();
				} else {
					TProtocolUtil.skip(iprot, _field.type);
				}
				break;
			case 9:
				if (_field.type == TType.STRING) {
					this.feature = iprot.readString();
				} else {
					TProtocolUtil.skip(iprot, _field.type);
				}
				break;
			case 10:
				if (_field.type == TType.STRUCT) {
					// The new detail reads its own fields up to its own stop marker, so this loop
					// then resumes at the shop's next field header.
					this.detail = new TShopDetail();
					this.detail.read(iprot);
				} else {
					TProtocolUtil.skip(iprot, _field.type);
				}
				break;
			case 11:
				if (_field.type == TType.I32) {
					// Only an int travels on the wire; findByValue turns it back into a
					// TShopStatus constant.
					this.status = TShopStatus.findByValue(iprot.readI32());
				} else {
					TProtocolUtil.skip(iprot, _field.type);
				}
				break;
			default:
				// Unknown ids are skipped, so newer senders can add fields without breaking this
				// reader.
				TProtocolUtil.skip(iprot, _field.type);
			}
			iprot.readFieldEnd();
		}
		// validate has an empty body, so no field is required after a read.
		this.validate();
	}

	public void validate() throws TException {
	}

	public void write(TProtocol oprot) throws TException {
		this.validate();
	
		// Each block mirrors one case in read. For example, shopId goes out with _META[0], which
		// is id 1 with type I64 and matches case 1. If a type changes here but not in read, the
		// reader will skip that field.
		if (this.shopId != null) {
			oprot.writeFieldBegin(_META[0]);
			oprot.writeI64(this.shopId);
			oprot.writeFieldEnd();
		}
		if (this.name != null) {
			oprot.writeFieldBegin(_META[1]);
			oprot.writeString(this.name);
			oprot.writeFieldEnd();
		}
		if (this.logoId != null) {
			oprot.writeFieldBegin(_META[2]);
			oprot.writeI64(this.logoId);
			oprot.writeFieldEnd();
		}
		if (this.bgId != null) {
			oprot.writeFieldBegin(_META[3]);
			oprot.writeI64(this.bgId);
			oprot.writeFieldEnd();
		}
		if (this.star != null) {
			oprot.writeFieldBegin(_META[4]);
			oprot.writeI16(this.star);
			oprot.writeFieldEnd();
		}
		if (this.commentCount != null) {
			oprot.writeFieldBegin(_META[5]);
			oprot.writeI32(this.commentCount);
			oprot.writeFieldEnd();
		}
		if (this.deliveryFloorAmount != null) {
			oprot.writeFieldBegin(_META[6]);
			oprot.writeDouble(this.deliveryFloorAmount);
			oprot.writeFieldEnd();
		}
		if (this.deliveryTimeconsuming != null) {
			oprot.writeFieldBegin(_META[7]);
			oprot.writeI32(this.deliveryTimeconsuming);
			oprot.writeFieldEnd();
		}
		if (this.feature != null) {
			oprot.writeFieldBegin(_META[8]);
			oprot.writeString(this.feature);
			oprot.writeFieldEnd();
		}
		if (this.detail != null) {
			oprot.writeFieldBegin(_META[9]);
			// The nested struct writes its own fields and its own stop marker inside this field's
			// frame.
			this.detail.write(oprot);
			oprot.writeFieldEnd();
		}
		if (this.status != null) {
			oprot.writeFieldBegin(_META[10]);
			// getValue supplies the int that matches the I32 type of _META[10] and the readI32 in
			// case 11 of read.
			oprot.writeI32(this.status.getValue());
			oprot.writeFieldEnd();
		}
		// The stop marker closes the struct and lets an enclosing reader, such as a page's list
		// loop, move on.
		oprot.writeFieldStop();
	}
}
