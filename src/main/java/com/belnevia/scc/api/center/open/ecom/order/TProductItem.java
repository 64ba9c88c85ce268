/*
 * Holds one ordered product line (product id, snapshot id and quantity) and converts it to and
 * from a Thrift protocol stream. read fills the fields from tagged fields until a STOP marker, and
 * write emits only the non-null fields in id order using _META; both call validate. Java
 * serialization goes through the same read and write by wrapping the object stream in a binary
 * protocol.
 */
package com.belnevia.scc.api.center.open.ecom.order;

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

public class TProductItem implements TBase {
  /**
   * Wire type and field id per field, in write order; indices 0 to 2 match productId, snapshotId,
   * quantity.
   */
  public static TField[] _META = new TField[] { new TField(TType.I64, (short)1), new TField(TType.I64, (short)2), new TField(TType.I32, (short)3) };
  private Long productId;
  private Long snapshotId;
  private Integer quantity;

  /**
   * Java serialization hook that decodes this object from the stream with the binary protocol and
   * turns a TException into an IOException carrying its message.
   */
  private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException { try { read(new TBinaryProtocol(new TIOStreamTransport(stream))); } catch (TException te) { throw new IOException(te.getMessage()); } }

  /**
   * Counterpart of readObject, so a serialized item holds the same bytes that write produces over
   * a binary protocol.
   */
  private void writeObject(ObjectOutputStream stream) throws IOException {
    try {
      write(new TBinaryProtocol(new TIOStreamTransport(stream)));
    }
    catch (TException te) {
      throw new IOException(te.getMessage());
    }
  }

  /**
   * Only ids found in the stream assign a field, so a field whose id never arrives keeps the value
   * it had before the call.
   */
  public void read(TProtocol iprot)
    throws TException
  {
    // Fields may arrive in any order; the loop runs until a STOP field ends the struct.
    while (true)
    {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      switch (field.id)
      {
      case 1:
        // A field whose id matches but whose wire type does not is skipped rather than failing;
        // for example, id 1 sent as a string leaves productId unchanged.
        if (field.type == TType.I64)
          this.productId = Long.valueOf(iprot.readI64());
        else
          TProtocolUtil.skip(iprot, field.type);
        break;
      case 2:
        if (field.type == TType.I64)
          this.snapshotId = Long.valueOf(iprot.readI64());
        else
          TProtocolUtil.skip(iprot, field.type);
        break;
      case 3:
        if (field.type == TType.I32)
          this.quantity = Integer.valueOf(iprot.readI32());
        else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      // Unknown ids are skipped by wire type, so a stream that holds extra fields still parses.
      default:
        TProtocolUtil.skip(iprot, field.type);
      }

      iprot.readFieldEnd();
    }
    // Runs once the STOP marker has ended the loop; validate has an empty body, so any mix of null
    // fields is accepted.
    validate();
  }

  public void write(TProtocol oprot)
    throws TException
  {
    validate();

    // A null field is left out of the stream entirely, so a reader sees it as absent and keeps its
    // own value.
    if (this.productId != null) {
      oprot.writeFieldBegin(_META[0]);
      oprot.writeI64(this.productId.longValue());
      oprot.writeFieldEnd();
    }
    if (this.snapshotId != null) {
      oprot.writeFieldBegin(_META[1]);
      oprot.writeI64(this.snapshotId.longValue());
      oprot.writeFieldEnd();
    }
    if (this.quantity != null) {
      oprot.writeFieldBegin(_META[2]);
      oprot.writeI32(this.quantity.intValue());
      oprot.writeFieldEnd();
    }
    // The STOP marker ends the struct, and read's loop depends on it to terminate.
    oprot.writeFieldStop();
  }

  public void validate()
    throws TException
  {
  }
  public void setProductId(Long productId) {
    this.productId = productId; } 
  public void setQuantity(Integer quantity) { this.quantity = quantity; } 
  public void setSnapshotId(Long snapshotId) {
    this.snapshotId = snapshotId;
  }
}
