/*
 * Carries a product record and moves it across a Thrift protocol: category, shop, base details,
 * memo and description text, counters, image ids, and delivery, payment and limit lists. read
 * walks tagged fields until STOP and builds nested TCategory, TShop, TProductBase,
 * TProductDelivery and TProductLimit objects by calling their own read on the same protocol. write
 * mirrors this in id order and writes only the non-null fields. Enum fields travel as i32 codes,
 * converted with findByValue on read and getValue on write, and Java serialization reuses read and
 * write through a binary protocol.
 */
package com.belnevia.scc.api.center.open.ecom.product;

import com.belnevia.scc.api.center.open.ecom.TPaymentType;
import com.belnevia.scc.api.center.open.ecom.category.TCategory;
import com.belnevia.scc.api.center.open.ecom.shop.TShop;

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

public class TProduct implements TBase {
  /**
   * Wire type and id per field in write order; index n holds field id n+1.
   */
  public static TField[] _META = { new TField(TType.I64, (short)1), 
    new TField(TType.STRUCT, (short)2), new TField(TType.STRUCT, (short)3), 
    new TField(TType.STRUCT, (short)4), new TField(TType.STRING, (short)5), 
    new TField(TType.STRING, (short)6), new TField(TType.I64, (short)7), 
    new TField(TType.I32, (short)8), new TField(TType.LIST, (short)9), 
    new TField(TType.LIST, (short)10), new TField(TType.LIST, (short)11), 
    new TField(TType.LIST, (short)12), new TField(TType.I32, (short)13), new TField(TType.I64, (short)14) };

  /**
   * Every field is a nullable wrapper or reference, and null means the field is absent on the
   * wire.
   */
  private Long id;
  private TCategory cat;
  private TShop shop;
  private TProductBase base;
  private String memo;
  private String description;
  private Long orderCount;
  private Integer ratingCount;
  private List<Long> images;
  private List<TProductDelivery> productDelivery;
  /**
   * Held as enum constants but sent as a list of i32 codes.
   */
  private List<TPaymentType> paymentTypes;
  private List<TProductLimit> productLimit;
  private TProductStatus status;
  private Long snapshotId;

  /**
   * Decodes from the object stream with the binary protocol; a TException becomes an IOException
   * with the same message.
   */
  private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException { try { read(new TBinaryProtocol(new TIOStreamTransport(stream))); } catch (TException te) { throw new IOException(te.getMessage()); } }

  /**
   * Encodes with write over a binary protocol, so serialized bytes match what write produces
   * elsewhere.
   */
  private void writeObject(ObjectOutputStream stream) throws IOException {
    try {
      write(new TBinaryProtocol(new TIOStreamTransport(stream)));
    }
    catch (TException te) {
      throw new IOException(te.getMessage());
    }
  }

  public TProductBase getBase() {
    return this.base; } 
  public String getDescription() { return this.description; } 
  public Long getId() {
    return this.id; } 
  public List<Long> getImages() { return this.images; } 
  public String getMemo() {
    return this.memo; } 
  public Long getOrderCount() { return this.orderCount; } 
  public List<TProductDelivery> getProductDelivery() {
    return this.productDelivery; } 
  public List<TProductLimit> getProductLimit() { return this.productLimit; } 
  public Integer getRatingCount() {
    return this.ratingCount; } 
  public TShop getShop() { return this.shop; } 
  public Long getSnapshotId() {
    return this.snapshotId; } 
  public TProductStatus getStatus() { return this.status;
  }

  /**
   * Fields may arrive in any order, and ids that are not seen leave their field unchanged; a list
   * field that arrives replaces any earlier list rather than appending to it.
   */
  public void read(TProtocol iprot)
    throws TException
  {
    while (true)
    {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      switch (field.id)
      {
      case 1:
        if (field.type == TType.I64)
          this.id = Long.valueOf(iprot.readI64());
        else
          TProtocolUtil.skip(iprot, field.type);
        break;
      case 2:
        // A nested struct is read by a fresh instance that consumes the same protocol up to its
        // own STOP marker, so the outer loop resumes at the next outer field.
        if (field.type == TType.STRUCT) {
          this.cat = new TCategory();
          this.cat.read(iprot);
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 3:
        if (field.type == TType.STRUCT) {
          this.shop = new TShop();
          this.shop.read(iprot);
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 4:
        if (field.type == TType.STRUCT) {
          this.base = new TProductBase();
          this.base.read(iprot);
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 5:
        if (field.type == TType.STRING)
          this.memo = iprot.readString();
        else
          TProtocolUtil.skip(iprot, field.type);
        break;
      case 6:
        if (field.type == TType.STRING)
          this.description = iprot.readString();
        else
          TProtocolUtil.skip(iprot, field.type);
        break;
      case 7:
        if (field.type == TType.I64)
          this.orderCount = Long.valueOf(iprot.readI64());
        else
          TProtocolUtil.skip(iprot, field.type);
        break;
      case 8:
        if (field.type == TType.I32)
          this.ratingCount = Integer.valueOf(iprot.readI32());
        else
          TProtocolUtil.skip(iprot, field.type);
        break;
      case 9:
        if (field.type == TType.LIST)
        {
          TList list = iprot.readListBegin();
          // The list header's element count both presizes the list and bounds the loop; a count of
          // 0 gives an empty but non-null list.
          this.images = new ArrayList(list.size);
          for (int i = 0; i < list.size; i++)
          {
            Long image = null;
            image = Long.valueOf(iprot.readI64());
            this.images.add(image);
          }

          iprot.readListEnd();
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }break;
      case 10:
        if (field.type == TType.LIST)
        {
          TList list = iprot.readListBegin();
          this.productDelivery = new ArrayList(list.size);
          for (int i = 0; i < list.size; i++)
          {
            TProductDelivery delivery = null;
            delivery = new TProductDelivery();
            delivery.read(iprot);
            this.productDelivery.add(delivery);
          }

          iprot.readListEnd();
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }break;
      case 11:
        if (field.type == TType.LIST)
        {
          TList list = iprot.readListBegin();
          this.paymentTypes = new ArrayList(list.size);
          for (int i = 0; i < list.size; i++)
          {
            TPaymentType paymentType = null;
            // Each element arrives as an i32 code and is turned into a constant by
            // TPaymentType.findByValue.
            paymentType = TPaymentType.findByValue(iprot.readI32());
            this.paymentTypes.add(paymentType);
          }

          iprot.readListEnd();
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }break;
      case 12:
        if (field.type == TType.LIST)
        {
          TList list = iprot.readListBegin();
          this.productLimit = new ArrayList(list.size);
          for (int i = 0; i < list.size; i++)
          {
            TProductLimit limit = null;
            limit = new TProductLimit();
            limit.read(iprot);
            this.productLimit.add(limit);
          }

          iprot.readListEnd();
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }break;
      case 13:
        if (field.type == TType.I32)
          this.status = TProductStatus.findByValue(iprot.readI32());
        else
          TProtocolUtil.skip(iprot, field.type);
        break;
      case 14:
        if (field.type == TType.I64)
          this.snapshotId = Long.valueOf(iprot.readI64());
        else
          TProtocolUtil.skip(iprot, field.type);
        break;
      // Ids outside 1 to 14 are skipped by wire type, so unknown fields do not stop parsing.
      default:
        TProtocolUtil.skip(iprot, field.type);
      }

      iprot.readFieldEnd();
    }
    validate();
  }

  /**
   * Emits fields in id order from 1 to 14, using _META[n-1] for field id n; each nested struct
   * writes its own fields and STOP inside its field frame.
   */
  public void write(TProtocol oprot)
    throws TException
  {
    validate();

    if (this.id != null) {
      oprot.writeFieldBegin(_META[0]);
      oprot.writeI64(this.id.longValue());
      oprot.writeFieldEnd();
    }
    if (this.cat != null) {
      oprot.writeFieldBegin(_META[1]);
      this.cat.write(oprot);
      oprot.writeFieldEnd();
    }
    if (this.shop != null) {
      oprot.writeFieldBegin(_META[2]);
      this.shop.write(oprot);
      oprot.writeFieldEnd();
    }
    if (this.base != null) {
      oprot.writeFieldBegin(_META[3]);
      this.base.write(oprot);
      oprot.writeFieldEnd();
    }
    if (this.memo != null) {
      oprot.writeFieldBegin(_META[4]);
      oprot.writeString(this.memo);
      oprot.writeFieldEnd();
    }
    if (this.description != null) {
      oprot.writeFieldBegin(_META[5]);
      oprot.writeString(this.description);
      oprot.writeFieldEnd();
    }
    if (this.orderCount != null) {
      oprot.writeFieldBegin(_META[6]);
      oprot.writeI64(this.orderCount.longValue());
      oprot.writeFieldEnd();
    }
    if (this.ratingCount != null) {
      oprot.writeFieldBegin(_META[7]);
      oprot.writeI32(this.ratingCount.intValue());
      oprot.writeFieldEnd();
    }
    // A list is written as a header holding element type and size, followed by the elements:
    // images [10, 20] writes header (I64, 2), then 10 and 20. An empty list is still written,
    // whereas a null list is left out.
    if (this.images != null) {
      oprot.writeFieldBegin(_META[8]);
      // The element type written here (i64) must match the readI64 used on read.
      oprot.writeListBegin(new TList(TType.I64, this.images.size()));

      for (Long image : this.images)
      {
        oprot.writeI64(image.longValue());
      }
      oprot.writeListEnd();

      oprot.writeFieldEnd();
    }
    if (this.productDelivery != null) {
      oprot.writeFieldBegin(_META[9]);
      oprot.writeListBegin(new TList(TType.STRUCT, this.productDelivery.size()));

      for (TProductDelivery delivery : this.productDelivery)
      {
        delivery.write(oprot);
      }
      oprot.writeListEnd();

      oprot.writeFieldEnd();
    }
    if (this.paymentTypes != null) {
      oprot.writeFieldBegin(_META[10]);
      oprot.writeListBegin(new TList(TType.I32, this.paymentTypes.size()));

      for (TPaymentType paymentType : this.paymentTypes)
      {
        // Sends each payment type's int code, the reverse of the findByValue mapping in read.
        oprot.writeI32(paymentType.getValue());
      }
      oprot.writeListEnd();

      oprot.writeFieldEnd();
    }
    if (this.productLimit != null) {
      oprot.writeFieldBegin(_META[11]);
      oprot.writeListBegin(new TList(TType.STRUCT, this.productLimit.size()));

      for (TProductLimit limit : this.productLimit)
      {
        limit.write(oprot);
      }
      oprot.writeListEnd();

      oprot.writeFieldEnd();
    }
    if (this.status != null) {
      oprot.writeFieldBegin(_META[12]);
      // The status goes out as its int code so that read can map it back with findByValue.
      oprot.writeI32(this.status.getValue());
      oprot.writeFieldEnd();
    }
    if (this.snapshotId != null) {
      oprot.writeFieldBegin(_META[13]);
      oprot.writeI64(this.snapshotId.longValue());
      oprot.writeFieldEnd();
    }
    // The STOP marker lets read's loop, and any enclosing struct's reader, know this struct has
    // ended.
    oprot.writeFieldStop();
  }

  /**
   * Has an empty body, so read and write accept any combination of null fields.
   */
  public void validate() throws TException {
  }
}
