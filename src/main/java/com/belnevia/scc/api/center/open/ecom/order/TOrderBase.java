/*
 * Holds the core record of an order as optional Thrift fields: identifiers, a status, payment and
 * delivery enums, four money amounts, several time values, a memo and points. read maps wire ids
 * to fields and turns I32 values into enums through each enum's findByValue. write emits the
 * non-null fields in the same order and turns enums back into I32 with getValue. Field id 3 is
 * unused: read has no case for it, and from index 2 onward the _META index and the field id differ
 * by two. Java serialization reuses this Thrift binary encoding.
 */
package com.belnevia.scc.api.center.open.ecom.order;

import com.belnevia.scc.api.center.open.ecom.TDeliveryType;
import com.belnevia.scc.api.center.open.ecom.TPaymentType;

import java.io.IOException;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

public class TOrderBase implements TBase {

  /**
   * All fields are boxed so that null marks absence. read sets them, and only five have getters
   * here.
   */
  private Long id;
  private String no;
  /**
   * Sent as the I32 returned by getValue and rebuilt with findByValue on read.
   */
  private TOrderStatus status;
  private Long createTime;//创建时间
  private TPaymentType paymentType;
  private TDeliveryType deliveryType;
  /**
   * The four amounts travel as DOUBLE under ids 8 to 11.
   */
  private Double itemAmount;//商品项总金额
  private Double deliveryAmount;//配送项金额
  private Double orderAmount;//订单总额
  private Double factAmount;//实付金额
  /**
   * The three time values travel as I64 under ids 12 to 14.
   */
  private Long paymentDueTime;//支付限定时间
  private Long shippingDueTime;//发货限定时间
  private Long receiptDueTime;//收货人收货时间
  private String memo;
  /**
   * Sent as I32 under id 16, the last field written.
   */
  private Integer points; //积分


  public TOrderBase() {
  }

  public TOrderStatus getStatus() {
    return status;
  }

  public Long getCreateTime() {
    return createTime;
  }

  public String getMemo() {
    return memo;
  }

  public Double getDeliveryAmount() {
    return deliveryAmount;
  }

  public Double getOrderAmount() {
    return orderAmount;
  }

  /**
   * Reads headers until STOP and dispatches on id. Each case accepts one wire type and skips any
   * other. Ids with no case fall to the default skip.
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

        // No case handles id 3, so a field 3 in the input is skipped by the default branch.
        case 4:
          if (__field.type == org.apache.thrift.protocol.TType.I32) {
            // The raw I32 is consumed before findByValue maps it, so the stream stays aligned
            // whatever enum results.
            this.status = TOrderStatus.findByValue(iprot.readI32());
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 5:
          if (__field.type == org.apache.thrift.protocol.TType.I64) {
            this.createTime = iprot.readI64();
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 6:
          if (__field.type == org.apache.thrift.protocol.TType.I32) {
            this.paymentType = TPaymentType.findByValue(iprot.readI32());
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 7:
          if (__field.type == org.apache.thrift.protocol.TType.I32) {
            this.deliveryType = TDeliveryType.findByValue(iprot.readI32());
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 8:
          // Amounts are accepted only as DOUBLE. For example, an amount sent as I64 is skipped,
          // and the field keeps the value it had before this read.
          if (__field.type == org.apache.thrift.protocol.TType.DOUBLE) {
            this.itemAmount = iprot.readDouble();
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 9:
          if (__field.type == org.apache.thrift.protocol.TType.DOUBLE) {
            this.deliveryAmount = iprot.readDouble();
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 10:
          if (__field.type == org.apache.thrift.protocol.TType.DOUBLE) {
            this.orderAmount = iprot.readDouble();
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 11:
          if (__field.type == org.apache.thrift.protocol.TType.DOUBLE) {
            this.factAmount = iprot.readDouble();
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 12:
          if (__field.type == org.apache.thrift.protocol.TType.I64) {
            this.paymentDueTime = iprot.readI64();
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 13:
          if (__field.type == org.apache.thrift.protocol.TType.I64) {
            this.shippingDueTime = iprot.readI64();
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 14:
          if (__field.type == org.apache.thrift.protocol.TType.I64) {
            this.receiptDueTime = iprot.readI64();
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 15:
          if (__field.type == org.apache.thrift.protocol.TType.STRING) {
            this.memo = iprot.readString();
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, __field.type);
          }
          break;
        case 16:
          // Points must arrive as I32 to be stored.
          if (__field.type == org.apache.thrift.protocol.TType.I32) {
            this.points = iprot.readI32();
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, __field.type);
          }
          break;
        default:
          // Any other id is skipped whole, so fields this class does not know are ignored.
          org.apache.thrift.protocol.TProtocolUtil.skip(iprot, __field.type);
      }
      iprot.readFieldEnd();
    }
    // Checked after the whole struct is read. The validate body is empty, so every field is
    // optional.
    validate();
  }

  public void validate() throws TException {

  }

  @Override
  public void write(TProtocol oprot) throws TException {
    // Validation runs before any output, so a failing check would write nothing.
    validate();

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

    // status uses _META[2], which carries id 4, so from here to the end the index trails the id by
    // two. For example, points uses _META[14] for id 16.
    if (this.status != null) {
      oprot.writeFieldBegin(_META[2]);
      // getValue gives the I32 that read turns back into the enum with findByValue.
      oprot.writeI32(this.status.getValue());
      oprot.writeFieldEnd();
    }

    if (this.createTime != null) {
      oprot.writeFieldBegin(_META[3]);
      // Unboxing is safe here because this block runs only when createTime is non-null.
      oprot.writeI64(createTime);
      oprot.writeFieldEnd();

    }

    if (this.paymentType != null) {
      oprot.writeFieldBegin(_META[4]);
      oprot.writeI32(this.paymentType.getValue());
      oprot.writeFieldEnd();

    }

    if (this.deliveryType != null) {
      oprot.writeFieldBegin(_META[5]);
      oprot.writeI32(this.deliveryType.getValue());
      oprot.writeFieldEnd();

    }

    if (this.itemAmount != null) {
      oprot.writeFieldBegin(_META[6]);
      // Unboxed only after the null check above, like every amount below.
      oprot.writeDouble(this.itemAmount);
      oprot.writeFieldEnd();

    }
    if (this.deliveryAmount != null) {
      oprot.writeFieldBegin(_META[7]);
      oprot.writeDouble(this.deliveryAmount);
      oprot.writeFieldEnd();

    }
    if (this.orderAmount != null) {
      oprot.writeFieldBegin(_META[8]);
      oprot.writeDouble(this.orderAmount);
      oprot.writeFieldEnd();
    }
    if (this.factAmount != null) {
      oprot.writeFieldBegin(_META[9]);
      oprot.writeDouble(this.factAmount);
      oprot.writeFieldEnd();

    }
    if (this.paymentDueTime != null) {
      oprot.writeFieldBegin(_META[10]);
      oprot.writeI64(this.paymentDueTime);
      oprot.writeFieldEnd();
    }
    if (this.shippingDueTime != null) {
      oprot.writeFieldBegin(_META[11]);
      oprot.writeI64(this.shippingDueTime);
      oprot.writeFieldEnd();
    }
    if (this.receiptDueTime != null) {
      oprot.writeFieldBegin(_META[12]);
      oprot.writeI64(this.receiptDueTime);
      oprot.writeFieldEnd();

    }
    if (this.memo != null) {
      oprot.writeFieldBegin(_META[13]);
      oprot.writeString(this.memo);
      oprot.writeFieldEnd();

    }
    if (this.points != null) {
      oprot.writeFieldBegin(_META[14]);
      oprot.writeI32(this.points);
      oprot.writeFieldEnd();

    }
    // The stop marker ends the struct, and read loops until it sees it.
    oprot.writeFieldStop();
  }

  /**
   * Must list ids in the same sequence as write.
   */
  public static TField[] _META = new TField[]{
      new TField(org.apache.thrift.protocol.TType.I64, (short) 1), //id
      new TField(org.apache.thrift.protocol.TType.STRING, (short) 2), //no
      new TField(org.apache.thrift.protocol.TType.I32, (short) 4), //status
      new TField(org.apache.thrift.protocol.TType.I64, (short) 5), //createTime
      new TField(org.apache.thrift.protocol.TType.I32, (short) 6), //paymentType
      new TField(org.apache.thrift.protocol.TType.I32, (short) 7), //deliveryType
      new TField(org.apache.thrift.protocol.TType.DOUBLE, (short) 8), //商品项总金额
      new TField(org.apache.thrift.protocol.TType.DOUBLE, (short) 9), //配送项金额
      new TField(org.apache.thrift.protocol.TType.DOUBLE, (short) 10), //订单总额
      new TField(org.apache.thrift.protocol.TType.DOUBLE, (short) 11), //实付金额
      new TField(org.apache.thrift.protocol.TType.I64, (short) 12), //支付限定时间
      new TField(org.apache.thrift.protocol.TType.I64, (short) 13),  //发货限定时间
      new TField(org.apache.thrift.protocol.TType.I64, (short) 14),//收货人收货时间
      new TField(org.apache.thrift.protocol.TType.STRING, (short) 15), //memo
      new TField(org.apache.thrift.protocol.TType.I32, (short) 16) //积分  points
  };

  /**
   * Java deserialization parses this object as Thrift binary, so the stream must come from
   * writeObject.
   */
  private void readObject(java.io.ObjectInputStream oi) throws IOException,
      ClassNotFoundException {
    try {
      read(new TBinaryProtocol(new TIOStreamTransport(oi)));
    } catch (TException e) {
      // Rethrown as an IOException with the TException's message, since readObject may declare
      // only IOException and ClassNotFoundException.
      throw new IOException(e.getMessage());
    }
  }

  private void writeObject(java.io.ObjectOutputStream oo) throws IOException {
    try {
      write(new TBinaryProtocol(new TIOStreamTransport(oo)));
    } catch (TException e) {
      // Rethrown with the TException's message, because writeObject may declare only IOException.
      throw new IOException(e.getMessage());
    }
  }
}
