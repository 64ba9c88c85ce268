/*
 * Describes an order to be created as one Thrift struct: shop, product items, payment and delivery
 * types, coupons, memo, recipient details, predicted times and recipient ids. Every field is
 * optional on the wire: read() sets only the fields it finds, and write() emits only the non-null
 * ones, each under the id at the matching _META index. Product items and coupons are read and
 * written by their own types. Java serialization goes through read() and write() over a binary
 * protocol.
 */
package com.belnevia.scc.api.center.open.ecom.order;

import com.belnevia.scc.api.center.open.ecom.TDeliveryType;
import com.belnevia.scc.api.center.open.ecom.TPaymentType;
import com.belnevia.scc.api.center.open.ecom.coupon.TCoupon;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * 下单相关结构
 */
public class TOrderCreate implements TBase
{
  /**
   * Index i holds field id i+1 and its wire type. Fields 1 and 11-14 are I64, 3 and 4 are I32
   * enums, 2 and 5 are lists, and 6-10 are strings. write() picks entries by index, so an entry
   * added anywhere but the end would pair later values with the wrong ids.
   */
  public static org.apache.thrift.protocol.TField[] _META = { new org.apache.thrift.protocol.TField(TType.I64, 1), new org.apache.thrift.protocol.TField(TType.LIST, 2), new org.apache.thrift.protocol.TField(TType.I32, 3), new org.apache.thrift.protocol.TField(TType.I32, 4), new org.apache.thrift.protocol.TField(TType.LIST, 5), new org.apache.thrift.protocol.TField(TType.STRING, 6), new org.apache.thrift.protocol.TField(TType.STRING, 7), new org.apache.thrift.protocol.TField(TType.STRING, 8), new org.apache.thrift.protocol.TField(TType.STRING, 9), new org.apache.thrift.protocol.TField(TType.STRING, 10), new org.apache.thrift.protocol.TField(TType.I64, 11), new org.apache.thrift.protocol.TField(TType.I64, 12), new org.apache.thrift.protocol.TField(TType.I64, 13), new org.apache.thrift.protocol.TField(TType.I64, 14) };
  /**
   * Every field is a reference type (List, enum, String, boxed Long), so null can mark an unset
   * value. write() skips nulls, and read() leaves any field it never sees as null.
   */
  private List<TCoupon> coupons;
  private TDeliveryType deliveryType;
  private String memo;
  private TPaymentType paymentType;
  private Long predictedArrivedTime;
  private Long predictedSendTime;
  private List<TProductItem> productItems;
  private String recipientAddress;
  private Long recipientAddressId;
  private String recipientName;
  private String recipientPostcode;
  private String recipientTel;
  private Long recipientUserId;
  private Long shopId;

  /**
   * Java serialization hook that decodes the whole struct from the object stream. Thrift errors
   * become an IOException with the message only.
   */
  private void readObject( ObjectInputStream stream ) throws IOException, ClassNotFoundException {
    try {
      read(new TBinaryProtocol(new TIOStreamTransport(stream)));
    } catch (TException e) {
      throw new IOException(e.getMessage());
    }
  }

  /**
   * Encodes the non-null fields onto the object stream with the binary protocol, so Java
   * serialization output matches write().
   */
  private void writeObject( ObjectOutputStream stream ) throws IOException {
    try {
      write(new TBinaryProtocol(new TIOStreamTransport(stream)));
    } catch (TException e) {
      throw new IOException(e.getMessage());
    }
  }

  public String getMemo() {
    return this.memo;
  }

  public Long getPredictedArrivedTime() {
    return this.predictedArrivedTime;
  }

  public String getRecipientAddress() {
    return this.recipientAddress;
  }

  public String getRecipientName() {
    return this.recipientName;
  }

  public Long getShopId() {
    return this.shopId;
  }

  public void read( TProtocol protocol ) throws TException {
    // Fields may arrive in any order. Each is matched by id, and a later occurrence of the same id
    // overwrites the earlier one.
    while (true) {
      org.apache.thrift.protocol.TField field = protocol.readFieldBegin();
      if (field.type == TType.STOP)
        break;
      switch (field.id) {
      // Field 1 is accepted only as I64. Any other wire type is skipped, and shopId keeps its
      // earlier value.
      case 1:
        if (field.type == TType.I64)
          this.shopId = Long.valueOf(protocol.readI64());
        else
          TProtocolUtil.skip(protocol, field.type);
        break;
      case 2:
        if (field.type == TType.LIST) {
          org.apache.thrift.protocol.TList list = protocol.readListBegin();
          // Sized to the declared count. Each TProductItem reads its own fields up to its STOP
          // before the next element starts.
          this.productItems = new ArrayList<TProductItem>(list.size);
          for (int i = 0; i < list.size; ++i) {
            TProductItem item = new TProductItem();
            item.read(protocol);
            this.productItems.add(item);
          }
          protocol.readListEnd();
        } else {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      // The payment type travels as an i32 and is mapped back through TPaymentType.findByValue;
      // field 4 does the same for the delivery type.
      case 3:
        if (field.type == TType.I32)
          this.paymentType = TPaymentType.findByValue(protocol.readI32());
        else
          TProtocolUtil.skip(protocol, field.type);
        break;
      case 4:
        if (field.type == TType.I32)
          this.deliveryType = TDeliveryType.findByValue(protocol.readI32());
        else
          TProtocolUtil.skip(protocol, field.type);
        break;
      case 5:
        if (field.type == TType.LIST) {
          org.apache.thrift.protocol.TList list = protocol.readListBegin();
          // Coupons are decoded like product items, and a second field 5 in the same stream
          // replaces the list built by the first.
          this.coupons = new ArrayList<TCoupon>(list.size);
          for (int j = 0; j < list.size; ++j) {
            TCoupon coupon = new TCoupon();
            coupon.read(protocol);
            this.coupons.add(coupon);
          }
          protocol.readListEnd();
        } else {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      // String fields 6-10 each go through readString; a field sent with another type is skipped,
      // not converted.
      case 6:
        if (field.type == TType.STRING)
          this.memo = protocol.readString();
        else
          TProtocolUtil.skip(protocol, field.type);
        break;
      case 7:
        if (field.type == TType.STRING)
          this.recipientName = protocol.readString();
        else
          TProtocolUtil.skip(protocol, field.type);
        break;
      case 8:
        if (field.type == TType.STRING)
          this.recipientAddress = protocol.readString();
        else
          TProtocolUtil.skip(protocol, field.type);
        break;
      case 9:
        if (field.type == TType.STRING)
          this.recipientPostcode = protocol.readString();
        else
          TProtocolUtil.skip(protocol, field.type);
        break;
      case 10:
        if (field.type == TType.STRING)
          this.recipientTel = protocol.readString();
        else
          TProtocolUtil.skip(protocol, field.type);
        break;
      case 11:
        if (field.type == TType.I64)
          this.predictedSendTime = Long.valueOf(protocol.readI64());
        else
          TProtocolUtil.skip(protocol, field.type);
        break;
      case 12:
        if (field.type == TType.I64)
          this.predictedArrivedTime = Long.valueOf(protocol.readI64());
        else
          TProtocolUtil.skip(protocol, field.type);
        break;
      case 13:
        if (field.type == TType.I64)
          this.recipientUserId = Long.valueOf(protocol.readI64());
        else
          TProtocolUtil.skip(protocol, field.type);
        break;
      case 14:
        if (field.type == TType.I64)
          this.recipientAddressId = Long.valueOf(protocol.readI64());
        else
          TProtocolUtil.skip(protocol, field.type);
        break;
      default:
        TProtocolUtil.skip(protocol, field.type);
      }
      protocol.readFieldEnd();
    }
    // validate() runs only after the STOP marker, so it sees the fully decoded struct.
    validate();
  }

  public void setDeliveryType( TDeliveryType deliveryType ) {
    this.deliveryType = deliveryType;
  }

  public void setMemo( String memo ) {
    this.memo = memo;
  }

  public void setPaymentType( TPaymentType paymentType ) {
    this.paymentType = paymentType;
  }

  public void setPredictedArrivedTime( Long predictedArrivedTime ) {
    this.predictedArrivedTime = predictedArrivedTime;
  }

  /**
   * Stores the caller's list reference, so write() serializes whatever that list holds when
   * write() is called.
   */
  public void setProductItems( List<TProductItem> productItems ) {
    this.productItems = productItems;
  }

  public void setRecipientAddress( String recipientAddress ) {
    this.recipientAddress = recipientAddress;
  }

  public void setRecipientAddressId( Long recipientAddressId ) {
    this.recipientAddressId = recipientAddressId;
  }

  public void setRecipientName( String recipientName ) {
    this.recipientName = recipientName;
  }

  public void setRecipientTel( String recipientTel ) {
    this.recipientTel = recipientTel;
  }

  public void setRecipientUserId( Long recipientUserId ) {
    this.recipientUserId = recipientUserId;
  }

  public void setShopId( Long shopId ) {
    this.shopId = shopId;
  }

  public void validate() throws TException {
  }

  public void write( TProtocol protocol ) throws TException {
    validate();
    // Example: with only shopId = 1001 and memo = "x" set, the output is field 1 as I64 1001,
    // field 6 as STRING "x", then STOP. Every other field is null and is left out.
    if (this.shopId != null) {
      protocol.writeFieldBegin(_META[0]);
      protocol.writeI64(this.shopId.longValue());
      protocol.writeFieldEnd();
    }
    if (this.productItems != null) {
      protocol.writeFieldBegin(_META[1]);
      // The list header carries the STRUCT element type and the current size before the elements,
      // so the reader can size its list and loop that many times.
      protocol.writeListBegin(new org.apache.thrift.protocol.TList(TType.STRUCT, this.productItems.size()));

      for (TProductItem item : this.productItems) {
        item.write(protocol);
      }
      protocol.writeListEnd();
      protocol.writeFieldEnd();
    }
    // Enums are written with getValue(), and the reader maps the integer back through findByValue.
    if (this.paymentType != null) {
      protocol.writeFieldBegin(_META[2]);
      protocol.writeI32(this.paymentType.getValue());
      protocol.writeFieldEnd();
    }
    if (this.deliveryType != null) {
      protocol.writeFieldBegin(_META[3]);
      protocol.writeI32(this.deliveryType.getValue());
      protocol.writeFieldEnd();
    }
    if (this.coupons != null) {
      protocol.writeFieldBegin(_META[4]);
      protocol.writeListBegin(new org.apache.thrift.protocol.TList(TType.STRUCT, this.coupons.size()));

      for (TCoupon coupon : this.coupons) {
        coupon.write(protocol);
      }
      protocol.writeListEnd();
      protocol.writeFieldEnd();
    }
    if (this.memo != null) {
      protocol.writeFieldBegin(_META[5]);
      protocol.writeString(this.memo);
      protocol.writeFieldEnd();
    }
    if (this.recipientName != null) {
      protocol.writeFieldBegin(_META[6]);
      protocol.writeString(this.recipientName);
      protocol.writeFieldEnd();
    }
    if (this.recipientAddress != null) {
      protocol.writeFieldBegin(_META[7]);
      protocol.writeString(this.recipientAddress);
      protocol.writeFieldEnd();
    }
    if (this.recipientPostcode != null) {
      protocol.writeFieldBegin(_META[8]);
      protocol.writeString(this.recipientPostcode);
      protocol.writeFieldEnd();
    }
    if (this.recipientTel != null) {
      protocol.writeFieldBegin(_META[9]);
      protocol.writeString(this.recipientTel);
      protocol.writeFieldEnd();
    }
    // Predicted times and recipient ids go out as I64 fields 11-14 using the unboxed long value.
    if (this.predictedSendTime != null) {
      protocol.writeFieldBegin(_META[10]);
      protocol.writeI64(this.predictedSendTime.longValue());
      protocol.writeFieldEnd();
    }
    if (this.predictedArrivedTime != null) {
      protocol.writeFieldBegin(_META[11]);
      protocol.writeI64(this.predictedArrivedTime.longValue());
      protocol.writeFieldEnd();
    }
    if (this.recipientUserId != null) {
      protocol.writeFieldBegin(_META[12]);
      protocol.writeI64(this.recipientUserId.longValue());
      protocol.writeFieldEnd();
    }
    if (this.recipientAddressId != null) {
      protocol.writeFieldBegin(_META[13]);
      protocol.writeI64(this.recipientAddressId.longValue());
      protocol.writeFieldEnd();
    }
    // STOP closes the struct; read() loops until it sees this marker.
    protocol.writeFieldStop();
  }
}
