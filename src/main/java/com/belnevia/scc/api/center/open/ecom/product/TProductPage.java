/*
 * Holds one page of product results, a list of TProduct items plus a Long total, and moves it over
 * Thrift. read fills the fields until the protocol reports STOP, and write emits only the non-null
 * fields and then STOP. The private readObject and writeObject hooks route Java serialization
 * through the same read and write on a binary protocol, so both paths share one wire format.
 * validate runs at the end of read and the start of write but checks nothing.
 */
package com.belnevia.scc.api.center.open.ecom.product;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TBase;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

public class TProductPage implements TBase {
  /**
   * The types must match the type checks in read or the field will be skipped.
   */
  private static final TField ITEMS_FIELD_DESC = new TField(org.apache.thrift.protocol.TType.LIST, (short)1);

  private static final TField TOTAL_FIELD_DESC = new TField(org.apache.thrift.protocol.TType.I64, (short)2);

  /**
   * Lists both descriptors in field-id order, items as 1 and total as 2.
   */
  public static TField[] _META = new TField[]{ITEMS_FIELD_DESC,TOTAL_FIELD_DESC
  };

   private List<TProduct> items;

   private Long total;

  /**
   * Java deserialization entry point; a TException becomes an IOException carrying only its
   * message, so the cause is not attached.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
      try {
          read(new TBinaryProtocol(new TIOStreamTransport(in)));

      } catch (org.apache.thrift.TException te) {

          throw new IOException(te.getMessage());
      }
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
      try {
          write(new TBinaryProtocol(new TIOStreamTransport(out)));
      } catch (org.apache.thrift.TException te) {
          throw new IOException(te.getMessage());
      }
  }

  public List<TProduct> getItems() {
    return this.items;
  }

  public void read(TProtocol iprot) throws org.apache.thrift.TException{
    TField __field;
    while (true)
    {
      __field = iprot.readFieldBegin();
      if (__field.type == org.apache.thrift.protocol.TType.STOP) break;
      // A field id sent twice overwrites the earlier value, and a second items list replaces the
      // first rather than merging with it.
      switch (__field.id)
      {
      case 1:
        if (__field.type == org.apache.thrift.protocol.TType.LIST) {
          {
    org.apache.thrift.protocol.TList _list131 = iprot.readListBegin();
           // The list is presized from the count sent on the wire, then filled with exactly that
           // many TProduct reads, each parsing its own nested struct at the current stream
           // position.
           this.items = new ArrayList<TProduct>(_list131.size);
       for (int _i133=0; _i133 < _list131.size; ++_i133)
       {
          TProduct _elem132;
          _elem132 = new TProduct();
          _elem132.read(iprot);
        this.items.add(_elem132);
      }
      iprot.readListEnd();
    }
      } else { 
        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, __field.type);
      }
      break;
      case 2:
        if (__field.type == org.apache.thrift.protocol.TType.I64) {
    this.total = iprot.readI64();
      } else { 
        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, __field.type);
      }
      break;
      // Unknown ids are skipped, so a sender with extra fields can still be decoded.
      default:
        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, __field.type);
      }
      iprot.readFieldEnd();
    }


      validate();
  }

  public void validate() throws org.apache.thrift.TException{
}

  public void write(TProtocol oprot) throws org.apache.thrift.TException{
    validate();

    // A null items list omits field 1 entirely, so the reader's items stay null; an empty list is
    // still written, with size 0.
    if (this.items != null) {
      oprot.writeFieldBegin(ITEMS_FIELD_DESC);
      oprot.writeListBegin(new TList(org.apache.thrift.protocol.TType.STRUCT, this.items.size()));
      for (TProduct _iter134 : this.items)
      {
            _iter134.write(oprot);
          }
      oprot.writeListEnd();
          oprot.writeFieldEnd();
        }
    if (this.total != null) {
      oprot.writeFieldBegin(TOTAL_FIELD_DESC);
        oprot.writeI64(this.total);
          oprot.writeFieldEnd();
        }
      // STOP must come last, since read's loop only ends when it sees this marker.
      oprot.writeFieldStop();

  }

}
