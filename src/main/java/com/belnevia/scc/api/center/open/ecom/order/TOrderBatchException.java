/*
 * Exception that carries per-batch errors split into shop errors (field 1) and product errors
 * (field 2), each a list of TOrderBatchError structs. Because it extends TException, it can be
 * thrown through Thrift calls. read() and write() encode the two lists as a struct and hand each
 * element to TOrderBatchError. Java serialization of these two fields uses the same methods
 * through a binary protocol wrapper.
 */
package com.belnevia.scc.api.center.open.ecom.order;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

public class TOrderBatchException extends TException
{
  /**
   * Index 0 is field 1 (shopErrors) and index 1 is field 2 (productErrors), both lists; write()
   * uses them in that order.
   */
  public static org.apache.thrift.protocol.TField[] _META = { new org.apache.thrift.protocol.TField(TType.LIST, 1), new org.apache.thrift.protocol.TField(TType.LIST, 2) };
  private List<TOrderBatchError> productErrors;
  private List<TOrderBatchError> shopErrors;

  /**
   * Runs for the fields declared in this class during Java deserialization, so the bytes must come
   * from writeObject below. A decode failure is rethrown as an IOException with only the message.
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

  public List<TOrderBatchError> getProductErrors() {
    return this.productErrors;
  }

  public List<TOrderBatchError> getShopErrors() {
    return this.shopErrors;
  }

  /**
   * Same field loop as the nested structs: stops at STOP and skips unknown or mistyped fields. A
   * list that is absent stays null rather than empty.
   */
  public void read( TProtocol protocol ) throws TException {
    while (true) {
      org.apache.thrift.protocol.TField field = protocol.readFieldBegin();
      if (field.type == TType.STOP)
        break;
      switch (field.id) {
      case 1:
        if (field.type == TType.LIST) {
          org.apache.thrift.protocol.TList list = protocol.readListBegin();
          // Each element is a full TOrderBatchError that reads up to its own STOP, so the outer
          // loop resumes at the next field of this exception. A second field 1 replaces the list
          // built by the first.
          this.shopErrors = new ArrayList<TOrderBatchError>(list.size);
          for (int i = 0; i < list.size; ++i) {
            TOrderBatchError error = new TOrderBatchError();
            error.read(protocol);
            this.shopErrors.add(error);
          }
          protocol.readListEnd();
        } else {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 2:
        if (field.type == TType.LIST) {
          org.apache.thrift.protocol.TList list = protocol.readListBegin();
          this.productErrors = new ArrayList<TOrderBatchError>(list.size);
          for (int j = 0; j < list.size; ++j) {
            TOrderBatchError error = new TOrderBatchError();
            error.read(protocol);
            this.productErrors.add(error);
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
    // Null lists are left out. shopErrors goes out before productErrors to follow field id order,
    // though read() accepts either order.
    if (this.shopErrors != null) {
      protocol.writeFieldBegin(_META[0]);
      protocol.writeListBegin(new org.apache.thrift.protocol.TList(TType.STRUCT, this.shopErrors.size()));

      for (TOrderBatchError error : this.shopErrors) {
        error.write(protocol);
      }
      protocol.writeListEnd();
      protocol.writeFieldEnd();
    }
    if (this.productErrors != null) {
      protocol.writeFieldBegin(_META[1]);
      protocol.writeListBegin(new org.apache.thrift.protocol.TList(TType.STRUCT, this.productErrors.size()));

      for (TOrderBatchError error : this.productErrors) {
        error.write(protocol);
      }
      protocol.writeListEnd();
      protocol.writeFieldEnd();
    }
    // Ends the struct so the reading loop stops.
    protocol.writeFieldStop();
  }
}
