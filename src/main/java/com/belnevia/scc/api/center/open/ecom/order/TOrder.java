/*
 * Describes one order as eight optional Thrift fields: a scalar id, number and shop id, four
 * nested structs for base data, shop, deal and delivery, and a list of order items. read walks the
 * field stream and builds each nested struct and item by calling that type's own read. write does
 * the reverse, emitting non-null fields in id order through the _META descriptors, whose index is
 * the field id minus one. Java serialization is redirected into the same Thrift binary encoding.
 * Fields are set only by read; six have getters, while shopId and deal only travel through write.
 */
package com.belnevia.scc.api.center.open.ecom.order;

import com.belnevia.scc.api.center.open.ecom.shop.TShop;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

public class TOrder implements TBase {

  /**
   * Boxed types let null mean "not sent". write tests each field against null before unboxing it.
   */
  private Long id;
  private String no;
  private Long shopId;
  private TOrderBase base;
  private TShop shop;
  private TOrderDeal deal;
  private TOrderDelivery delivery;
  /**
   * Held as read, and getOrderItems returns this same list.
   */
  private List<TOrderItem> orderItems;


  public TOrder() {
  }

  public Long getId() {
    return id;
  }

  public String getNo() {
    return no;
  }

  public TOrderBase getBase() {
    return base;
  }

  public TShop getShop() {
    return shop;
  }

  public TOrderDelivery getDelivery() {
    return delivery;
  }

  public List<TOrderItem> getOrderItems() {
    return orderItems;
  }

  /**
   * Reads headers until STOP and accepts ids 1 to 8 only with their expected types: 1 and 3 as
   * I64, 2 as STRING, 4 to 7 as STRUCT, 8 as LIST. Anything else is skipped whole.
   */
  @Override
  public void read(TProtocol iprot) throws TException {
    while (true) {
      org.apache.thrift.protocol.TField __field = iprot.readFieldBegin();
      if (__field.type == org.apache.thrift.protocol.TType.STOP) {
        break;
      }
      switch (__field.id) {
        case 1:
          if (__field.type == org.apache.thrift.protocol.TType.I64) {
            this.id = iprot.readI64();
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 2:
          if (__field.type == org.apache.thrift.protocol.TType.STRING) {
            this.no = iprot.readString();
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 3:
          if (__field.type == org.apache.thrift.protocol.TType.I64) {
            this.shopId = iprot.readI64();
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 4:
          // A new struct is created for each occurrence, so a repeated id 4 replaces the earlier
          // base instead of merging into it.
          if (__field.type == org.apache.thrift.protocol.TType.STRUCT) {
            this.base = new TOrderBase();
            this.base.read(iprot);
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 5:
          if (__field.type == org.apache.thrift.protocol.TType.STRUCT) {
            this.shop = new TShop();
            this.shop.read(iprot);
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 6:
          if (__field.type == org.apache.thrift.protocol.TType.STRUCT) {
            this.deal = new TOrderDeal();
            this.deal.read(iprot);
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 7:
          if (__field.type == org.apache.thrift.protocol.TType.STRUCT) {
            this.delivery = new TOrderDelivery();
            this.delivery.read(iprot);
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 8:
          if (__field.type == org.apache.thrift.protocol.TType.LIST) {
            {
              // The header's size bounds the loop and sizes the ArrayList. A size of 0 yields an
              // empty, non-null list.
              org.apache.thrift.protocol.TList itemList = iprot.readListBegin();
              this.orderItems = new ArrayList<TOrderItem>(itemList.size);
              for (int i = 0; i < itemList.size; ++i) {
                TOrderItem item;
                item = new TOrderItem();
                item.read(iprot);
                this.orderItems.add(item);
              }
              iprot.readListEnd();
            }
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, __field.type);
          }
          break;
        // Unknown ids are skipped, so fields this class does not know are ignored rather than
        // causing a failure.
        default:
          org.apache.thrift.protocol.TProtocolUtil.skip(iprot, __field.type);
      }
      iprot.readFieldEnd();
    }
    // The validate body is empty, so none of the eight fields is required.
    validate();
  }

  public void validate() throws TException {

  }

  @Override
  public void write(TProtocol oprot) throws TException {
    validate();

    // Each block writes only a non-null field. Here the _META index is always the id minus one, so
    // _META[0] is id 1 and _META[7] is the list field 8.
    if (this.id != null) {
      oprot.writeFieldBegin(_META[0]);
      oprot.writeI64(this.id);
      oprot.writeFieldEnd();
    }

    if (this.no != null) {
      oprot.writeFieldBegin(_META[1]);
      oprot.writeString(this.no);
      oprot.writeFieldEnd();
    }

    if (this.shopId != null) {
      oprot.writeFieldBegin(_META[2]);
      oprot.writeI64(this.shopId);
      oprot.writeFieldEnd();

    }

    if (this.base != null) {
      oprot.writeFieldBegin(_META[3]);
      this.base.write(oprot);
      oprot.writeFieldEnd();

    }

    // Nested structs write their own contents inside this field's begin and end.
    if (this.shop != null) {
      oprot.writeFieldBegin(_META[4]);
      this.shop.write(oprot);
      oprot.writeFieldEnd();

    }

    if (this.deal != null) {
      oprot.writeFieldBegin(_META[5]);
      this.deal.write(oprot);
      oprot.writeFieldEnd();

    }

    if (this.delivery != null) {
      oprot.writeFieldBegin(_META[6]);
      this.delivery.write(oprot);
      oprot.writeFieldEnd();

    }

    if (this.orderItems != null) {
      oprot.writeFieldBegin(_META[7]);
      {
        // The element type is declared STRUCT and the size is taken now, so the list must keep
        // that size while the loop writes each item.
        oprot.writeListBegin(new org.apache.thrift.protocol.TList(
            org.apache.thrift.protocol.TType.STRUCT, this.orderItems.size()));
        for (TOrderItem item : this.orderItems) {
          item.write(oprot);
        }
        oprot.writeListEnd();
      }
      oprot.writeFieldEnd();
    }
    // The stop marker closes the struct; without it, read would not leave its loop.
    oprot.writeFieldStop();
  }

  /**
   * Declared after the methods but static, so it is initialized before any instance uses it.
   */
  public static TField[] _META = new TField[]{
      new TField(org.apache.thrift.protocol.TType.I64, (short) 1), //id
      new TField(org.apache.thrift.protocol.TType.STRING, (short) 2), //no
      new TField(org.apache.thrift.protocol.TType.I64, (short) 3), //shopId
      new TField(org.apache.thrift.protocol.TType.STRUCT, (short) 4), //base
      new TField(org.apache.thrift.protocol.TType.STRUCT, (short) 5), //shop
      new TField(org.apache.thrift.protocol.TType.STRUCT, (short) 6), //deal
      new TField(org.apache.thrift.protocol.TType.STRUCT, (short) 7),//delivery
      new TField(org.apache.thrift.protocol.TType.LIST, (short) 8) //orderItems
  };

  /**
   * Java deserialization reads this object as Thrift binary from the stream, relying on
   * writeObject having written the same layout.
   */
  private void readObject(java.io.ObjectInputStream oi) throws IOException, ClassNotFoundException {
    try {
      read(new TBinaryProtocol(new TIOStreamTransport(oi)));
    } catch (TException e) {
      throw new IOException(e.getMessage());
    }
  }

  private void writeObject(java.io.ObjectOutputStream oo) throws IOException {
    try {
      write(new TBinaryProtocol(new TIOStreamTransport(oo)));
    } catch (TException e) {
      // Wrapped as an IOException, the only checked type writeObject declares, carrying the
      // TException's message.
      throw new IOException(e.getMessage());
    }
  }
}
