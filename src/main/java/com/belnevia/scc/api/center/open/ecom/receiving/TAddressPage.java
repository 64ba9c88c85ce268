/*
 * Holds one page of receiving addresses, a list of TReceivingAddress plus a Long total, and
 * converts it to and from Thrift fields. read walks the incoming fields until the STOP marker,
 * fills items from field 1 and total from field 2, and skips everything else. write emits only the
 * non-null fields, using the descriptors in _META, and ends with STOP. The Java serialization
 * hooks send ObjectInputStream and ObjectOutputStream through the same read and write with the
 * binary protocol, so both paths share one encoding.
 */
package com.belnevia.scc.api.center.open.ecom.receiving;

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

public class TAddressPage implements TBase {
    private List<TReceivingAddress> items;
    private Long total;

    /**
     * Java deserialization hook that decodes the fields from the object stream with the binary
     * protocol. A TException becomes an IOException that carries only its message.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            read(new TBinaryProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te.getMessage());
        }
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TBinaryProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te.getMessage());
        }
    }

    public List<TReceivingAddress> getItems() {
        return items;
    }

    /**
     * Nothing is reset before the loop, so any field absent from the input keeps the value the
     * object already had.
     */
    public void read(TProtocol _iprot) throws TException {
        TField _field;
        while (true) {
            _field = _iprot.readFieldBegin();
            if (_field.type == TType.STOP) {
                break;
            }
            switch (_field.id) {
            case 1:
                if (_field.type == TType.LIST) {
                    TList _list = _iprot.readListBegin();
                    // This replaces any earlier list. For a header size of 3, the loop reads three
                    // TReceivingAddress structs one after another in stream order.
                    this.items = new ArrayList(_list.size);
                    for (int _i = 0; _i < _list.size; _i++) {
                        TReceivingAddress _elem = new TReceivingAddress();
                        _elem.read(_iprot);
                        this.items.add(_elem);
                    }
                    _iprot.readListEnd();
                } else {
                    // Field 1 with a non-list type is skipped whole, leaving items unchanged, so a
                    // type mismatch does not abort the read.
                    TProtocolUtil.skip(_iprot, _field.type);
                }
                break;
            case 2:
                if (_field.type != TType.I64) {
                    TProtocolUtil.skip(_iprot, _field.type);
                } else {
                    this.total = _iprot.readI64();
                }
                break;
            default:
                TProtocolUtil.skip(_iprot, _field.type);
            }

            _iprot.readFieldEnd();
        }
        validate();
    }

    public void validate() throws TException {
    }

    public void write(TProtocol _oprot) throws TException {
        validate();
        // A null items or total is not written at all, so a reader sees the field as absent rather
        // than empty.
        if (this.items != null) {
            _oprot.writeFieldBegin(_META[0]);
            _oprot.writeListBegin(new TList(TType.STRUCT, this.items.size()));
            for (TReceivingAddress _iter : this.items) {
                _iter.write(_oprot);
            }
            _oprot.writeListEnd();
            _oprot.writeFieldEnd();
        }
        if (this.total != null) {
            _oprot.writeFieldBegin(_META[1]);
            _oprot.writeI64(this.total);
            _oprot.writeFieldEnd();
        }
        _oprot.writeFieldStop();
    }

    /**
     * Index 0 describes field 1 (list) and index 1 describes field 2 (i64). write picks entries by
     * these positions, so the order must match the ids read expects.
     */
    public static TField[] _META;
    static {
        _META = (new TField[] { new TField(TType.LIST, (short)1), new TField(TType.I64, (short)2) });
    }
}
