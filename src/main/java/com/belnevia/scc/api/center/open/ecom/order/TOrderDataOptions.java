/*
 * Holds options that choose which data a query returns: boolean flags for all, base, deal and
 * delivery, plus nested shop and product option structs. It is encoded as a Thrift struct. read()
 * fills fields by id until STOP, and write() emits the non-null fields in id order, handing the
 * two nested structs to their own read and write. Java serialization passes through the same
 * methods.
 */
package com.belnevia.scc.api.center.open.ecom.order;

import com.belnevia.scc.api.center.open.ecom.product.TProductDataOptions;
import com.belnevia.scc.api.center.open.ecom.shop.TShopDataOptions;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * 查询数据相关参数
 */
public class TOrderDataOptions implements TBase
{
  /**
   * Fields 1, 2, 4 and 5 are bools; fields 3 and 6 are nested structs for shop and product
   * options.
   */
  public static org.apache.thrift.protocol.TField[] _META = { new org.apache.thrift.protocol.TField(TType.BOOL, 1), new org.apache.thrift.protocol.TField(TType.BOOL, 2), new org.apache.thrift.protocol.TField(TType.STRUCT, 3), new org.apache.thrift.protocol.TField(TType.BOOL, 4), new org.apache.thrift.protocol.TField(TType.BOOL, 5), new org.apache.thrift.protocol.TField(TType.STRUCT, 6) };
  /**
   * Boxed Booleans, so an unset flag stays null and is not written. An explicit false is still
   * written as field data.
   */
  private Boolean all;
  private Boolean base;
  private Boolean deal;
  private Boolean delivery;
  private TProductDataOptions productDataOptions;
  private TShopDataOptions shopDataOptions;

  /**
   * Decodes the struct from the Java object stream using the binary protocol. Thrift failures
   * become an IOException carrying only the message.
   */
  private void readObject( ObjectInputStream stream ) throws IOException, ClassNotFoundException {
    try {
      read(new TBinaryProtocol(new TIOStreamTransport(stream)));
    } catch (TException e) {
      throw new IOException(e.getMessage());
    }
  }

  private void writeObject( ObjectOutputStream stream ) throws IOException {
    try {
      write(new TBinaryProtocol(new TIOStreamTransport(stream)));
    } catch (TException e) {
      throw new IOException(e.getMessage());
    }
  }

  public void read( TProtocol protocol ) throws TException {
    while (true) {
      org.apache.thrift.protocol.TField field = protocol.readFieldBegin();
      if (field.type == TType.STOP)
        break;
      switch (field.id) {
      case 1:
        // Flags are accepted only with the BOOL wire type; otherwise the value is skipped and the
        // flag keeps its earlier value.
        if (field.type == TType.BOOL)
          this.all = Boolean.valueOf(protocol.readBool());
        else
          TProtocolUtil.skip(protocol, field.type);
        break;
      case 2:
        if (field.type == TType.BOOL)
          this.base = Boolean.valueOf(protocol.readBool());
        else
          TProtocolUtil.skip(protocol, field.type);
        break;
      case 3:
        // A new TShopDataOptions is created each time field 3 arrives and reads its own fields up
        // to its STOP. A repeated field 3 replaces the earlier instance.
        if (field.type == TType.STRUCT) {
          this.shopDataOptions = new TShopDataOptions();
          this.shopDataOptions.read(protocol);
        } else {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 4:
        if (field.type == TType.BOOL)
          this.deal = Boolean.valueOf(protocol.readBool());
        else
          TProtocolUtil.skip(protocol, field.type);
        break;
      case 5:
        if (field.type == TType.BOOL)
          this.delivery = Boolean.valueOf(protocol.readBool());
        else
          TProtocolUtil.skip(protocol, field.type);
        break;
      case 6:
        if (field.type == TType.STRUCT) {
          this.productDataOptions = new TProductDataOptions();
          this.productDataOptions.read(protocol);
        } else {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      default:
        TProtocolUtil.skip(protocol, field.type);
      }
      protocol.readFieldEnd();
    }
    validate();
  }

  public void setAll( Boolean all ) {
    this.all = all;
  }

  /**
   * Stores the given instance as is, so write() serializes its state as of the write() call.
   */
  public void setProductDataOptions( TProductDataOptions productDataOptions ) {
    this.productDataOptions = productDataOptions;
  }

  public void setShopDataOptions( TShopDataOptions shopDataOptions ) {
    this.shopDataOptions = shopDataOptions;
  }

  public void validate() throws TException {
  }

  public void write( TProtocol protocol ) throws TException {
    validate();
    // Example: with all = true and shopDataOptions set, the output is field 1 BOOL true, then
    // field 3 STRUCT holding the shop options and their own STOP, then this struct's STOP.
    if (this.all != null) {
      protocol.writeFieldBegin(_META[0]);
      protocol.writeBool(this.all.booleanValue());
      protocol.writeFieldEnd();
    }
    if (this.base != null) {
      protocol.writeFieldBegin(_META[1]);
      protocol.writeBool(this.base.booleanValue());
      protocol.writeFieldEnd();
    }
    // The nested struct is framed by writeFieldBegin/End here, while its own write() supplies the
    // inner fields and its own STOP.
    if (this.shopDataOptions != null) {
      protocol.writeFieldBegin(_META[2]);
      this.shopDataOptions.write(protocol);
      protocol.writeFieldEnd();
    }
    if (this.deal != null) {
      protocol.writeFieldBegin(_META[3]);
      protocol.writeBool(this.deal.booleanValue());
      protocol.writeFieldEnd();
    }
    if (this.delivery != null) {
      protocol.writeFieldBegin(_META[4]);
      protocol.writeBool(this.delivery.booleanValue());
      protocol.writeFieldEnd();
    }
    if (this.productDataOptions != null) {
      protocol.writeFieldBegin(_META[5]);
      this.productDataOptions.write(protocol);
      protocol.writeFieldEnd();
    }
    // The outer STOP ends this struct; without it, read() on the other side would keep consuming
    // fields.
    protocol.writeFieldStop();
  }
}
