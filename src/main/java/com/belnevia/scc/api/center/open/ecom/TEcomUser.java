package com.belnevia.scc.api.center.open.ecom;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;

/**
 * Thrift struct of the shop user nested in an assessment. Its fields appear nowhere in this code,
 * so none are written: read skips what arrives and write sends an empty struct.
 */
public class TEcomUser implements TBase {

  public static TField[] _META = new TField[] {};

  @Override
  public void read(TProtocol iprot) throws TException {
    while (true) {
      TField field = iprot.readFieldBegin();
      // STOP ends the struct. Every other field is skipped by its declared type, so fields of any
      // kind are read past.
      if (field.type == TType.STOP) {
        break;
      }
      // skip consumes the field's whole value, nested structs included.
      TProtocolUtil.skip(iprot, field.type);
      iprot.readFieldEnd();
    }
    validate();
  }

  public void validate() throws TException {
  }

  @Override
  public void write(TProtocol oprot) throws TException {
    validate();
    // Only the stop marker is written, so readers see a struct with no fields.
    oprot.writeFieldStop();
  }
}
