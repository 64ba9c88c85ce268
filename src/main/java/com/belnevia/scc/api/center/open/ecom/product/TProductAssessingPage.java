/*
 * Holds one page of reviews, as two lists of TProductAssessing (darenItems and commonItems) plus
 * an i64 total, and moves it across a Thrift protocol. read rebuilds each list from its header and
 * then reads one review per element, and each review reads its own nested product and user. write
 * emits each non-null list as a STRUCT-typed list, then the total, then STOP. Java serialization
 * reuses read and write through a binary protocol over the object stream.
 */
package com.belnevia.scc.api.center.open.ecom.product;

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

public class TProductAssessingPage implements TBase {
  /**
   * Index 0 and 1 are lists of structs, index 2 is the i64 total.
   */
  public static TField[] _META = { new TField(TType.LIST, (short)1), 
    new TField(TType.LIST, (short)2), new TField(TType.I64, (short)3) };

  /**
   * The two lists share an element type and differ only by field id, 1 against 2, so swapping the
   * ids would swap their contents.
   */
  private List<TProductAssessing> darenItems;
  private List<TProductAssessing> commonItems;
  private Long total;

  /**
   * Decodes from the object stream with the binary protocol and rethrows a TException as an
   * IOException with its message.
   */
  private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException { try { read(new TBinaryProtocol(new TIOStreamTransport(stream))); } catch (TException te) { throw new IOException(te.getMessage()); } }

  private void writeObject(ObjectOutputStream stream) throws IOException {
    try {
      write(new TBinaryProtocol(new TIOStreamTransport(stream)));
    }
    catch (TException te) {
      throw new IOException(te.getMessage());
    }
  }

  public List<TProductAssessing> getCommonItems() {
    return this.commonItems; } 
  public List<TProductAssessing> getDarenItems() {
    return this.darenItems;
  }

  /**
   * Fields may arrive in any order; a list that arrives replaces the earlier one, and a field that
   * does not arrive keeps its value.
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
        if (field.type == TType.LIST)
        {
          TList list = iprot.readListBegin();
          // The header's count presizes the list and bounds the loop; a count of 0 gives an empty
          // list rather than null.
          this.darenItems = new ArrayList(list.size);
          for (int i = 0; i < list.size; i++)
          {
            TProductAssessing assessing = null;
            // Each element is a new review that reads itself up to its own STOP, which leaves the
            // stream at the next element.
            assessing = new TProductAssessing();
            assessing.read(iprot);
            this.darenItems.add(assessing);
          }

          iprot.readListEnd();
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }break;
      case 2:
        if (field.type == TType.LIST)
        {
          TList list = iprot.readListBegin();
          this.commonItems = new ArrayList(list.size);
          for (int i = 0; i < list.size; i++)
          {
            TProductAssessing assessing = null;
            assessing = new TProductAssessing();
            assessing.read(iprot);
            this.commonItems.add(assessing);
          }

          iprot.readListEnd();
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }break;
      case 3:
        if (field.type == TType.I64)
          this.total = Long.valueOf(iprot.readI64());
        else
          TProtocolUtil.skip(iprot, field.type);
        break;
      // Unknown ids are skipped by wire type so the page still parses.
      default:
        TProtocolUtil.skip(iprot, field.type);
      }

      iprot.readFieldEnd();
    }
    validate();
  }

  /**
   * Writes the two lists and the total in id order, leaving out null ones, then STOP.
   */
  public void write(TProtocol oprot)
    throws TException
  {
    validate();

    if (this.darenItems != null) {
      oprot.writeFieldBegin(_META[0]);
      // The header is (STRUCT, size): two reviews write header (STRUCT, 2), then each review's
      // fields and STOP.
      oprot.writeListBegin(new TList(TType.STRUCT, this.darenItems.size()));

      for (TProductAssessing assessing : this.darenItems)
      {
        assessing.write(oprot);
      }
      oprot.writeListEnd();

      oprot.writeFieldEnd();
    }
    if (this.commonItems != null) {
      oprot.writeFieldBegin(_META[1]);
      oprot.writeListBegin(new TList(TType.STRUCT, this.commonItems.size()));

      for (TProductAssessing assessing : this.commonItems)
      {
        assessing.write(oprot);
      }
      oprot.writeListEnd();

      oprot.writeFieldEnd();
    }
    // The total is written only when it is set; a reader that never receives it keeps its own
    // value.
    if (this.total != null) {
      oprot.writeFieldBegin(_META[2]);
      oprot.writeI64(this.total.longValue());
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
  }

  public void validate()
    throws TException
  {
  }
}
