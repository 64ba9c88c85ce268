/*
 * Carries one batch's error as a Thrift struct: an error type plus a list of error objects. read()
 * fills the fields from a protocol until STOP, and write() emits only the non-null fields, then
 * STOP, using the ids in _META. Java serialization goes through the same pair by wrapping the
 * object stream in a binary protocol, so a serialized instance holds Thrift binary bytes.
 */
package com.belnevia.scc.api.center.open.ecom.order;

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
 * 用来描述每批次出错数据时的结构
 * 一般结构应该是：
 * TOrderBatchException
 *	+ TOrderBatchError
 * 		+ TOrderErrorType type
 * 		+ List<TOrderErrorObject> objs
 */
public class TOrderBatchError implements TBase
{
  /**
   * Field 1 (i32) carries the error type and field 2 (list) the error objects; read() and
   * write() must agree with these ids and types.
   */
  public static org.apache.thrift.protocol.TField[] _META = { new org.apache.thrift.protocol.TField(TType.I32, 1), new org.apache.thrift.protocol.TField(TType.LIST, 2) };
  /**
   * Null means field 2 was never read and keeps it out of write(). An empty list is still written,
   * as a zero-length list.
   */
  private List<TOrderErrorObject> objs;
  private TOrderErrorType type;

  /**
   * Java serialization hook that decodes this object's fields from the stream. A TException is
   * rethrown as an IOException with only its message; the cause is not attached.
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

  public List<TOrderErrorObject> getObjs() {
    return this.objs;
  }

  public TOrderErrorType getType() {
    return this.type;
  }

  /**
   * Reads fields until a STOP marker. Unknown ids, and known ids sent with an unexpected
   * type, are skipped, so fields added by a newer peer do not break decoding.
   */
  public void read( TProtocol protocol ) throws TException {
    while (true) {
      org.apache.thrift.protocol.TField field = protocol.readFieldBegin();
      if (field.type == TType.STOP)
        break;
      switch (field.id) {
      case 1:
        if (field.type == TType.I32)
          this.type = TOrderErrorType.findByValue(protocol.readI32());
        else
          TProtocolUtil.skip(protocol, field.type);
        break;
      case 2:
        if (field.type == TType.LIST) {
          org.apache.thrift.protocol.TList list = protocol.readListBegin();
          // Sized from the count on the wire, and each element is decoded by
          // TOrderErrorObject.read in order. A repeated field 2 replaces the earlier list instead
          // of appending to it.
          this.objs = new ArrayList<TOrderErrorObject>(list.size);
          for (int i = 0; i < list.size; ++i) {
            TOrderErrorObject object = new TOrderErrorObject();
            object.read(protocol);
            this.objs.add(object);
          }
          protocol.readListEnd();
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

  public void validate() throws TException {
  }

  public void write( TProtocol protocol ) throws TException {
    validate();
    // The enum goes out as its integer value, and a null type leaves field 1 out entirely.
    if (this.type != null) {
      protocol.writeFieldBegin(_META[0]);
      protocol.writeI32(this.type.getValue());
      protocol.writeFieldEnd();
    }
    if (this.objs != null) {
      protocol.writeFieldBegin(_META[1]);
      // The header gives STRUCT as the element type and the list size before the elements, so the
      // reader can loop exactly that many times.
      protocol.writeListBegin(new org.apache.thrift.protocol.TList(TType.STRUCT, this.objs.size()));

      for (TOrderErrorObject object : this.objs) {
        object.write(protocol);
      }
      protocol.writeListEnd();
      protocol.writeFieldEnd();
    }
    // STOP ends the struct; read() on the other side needs it to leave its loop.
    protocol.writeFieldStop();
  }
}
