/*
 * Holds an id, a TProductLimitType enum and two i64 values, t1 and t2, as a Thrift struct,
 * converting them to and from a TProtocol. read keeps ids 1 to 4 when the wire type matches and
 * skips everything else until the stop marker. write sends each non-null field in id order,
 * followed by the stop marker. Getters exist only for t1 and type and there are no setters, so
 * fields are filled by read, which Java serialization also calls through the binary protocol.
 */
package com.belnevia.scc.api.center.open.ecom.product;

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

public class TProductLimit implements TBase {
    /**
     * Descriptors in write order; index i is field id i+1, with field 2 the enum sent as i32 and the
     * rest i64.
     */
    public static TField[] _META = {new TField(TType.I64, 1), new TField(TType.I32, 2), new TField(TType.I64, 3), new TField(TType.I64, 4)};
    /**
     * Nullable fields: null marks a value that was absent on read and is left out on write.
     */
    private Long id;
    private Long t1;
    private Long t2;
    private TProductLimitType type;

    /**
     * Java deserialization decodes the stream as Thrift binary, wrapping a TException in an
     * IOException that keeps its message.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            read(new TBinaryProtocol(new TIOStreamTransport(in)));
        } catch (TException e) {
            throw new IOException(e.getMessage());
        }
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TBinaryProtocol(new TIOStreamTransport(out)));
        } catch (TException e) {
            throw new IOException(e.getMessage());
        }
    }

    public Long getT1() {
        return this.t1;
    }

    public TProductLimitType getType() {
        return this.type;
    }

    public void read(TProtocol tProtocol) throws TException {
        for (TField _field = tProtocol.readFieldBegin(); _field.type != TType.STOP; _field = tProtocol.readFieldBegin()) {
            switch (_field.id) {
                case 1:
                    if (_field.type != TType.I64) {
                        TProtocolUtil.skip(tProtocol, _field.type);
                        break;
                    } else {
                        this.id = Long.valueOf(tProtocol.readI64());
                        break;
                    }
                case 2:
                    if (_field.type != TType.I32) {
                        TProtocolUtil.skip(tProtocol, _field.type);
                        break;
                    } else {
                        // The enum arrives as its i32 number; findByValue maps it back, and write
                        // later sends getValue of the same constant.
                        this.type = TProductLimitType.findByValue(tProtocol.readI32());
                        break;
                    }
                case 3:
                    if (_field.type != TType.I64) {
                        TProtocolUtil.skip(tProtocol, _field.type);
                        break;
                    } else {
                        // t1 and t2 are stored as read, with no check relating them to each other
                        // or to type.
                        this.t1 = Long.valueOf(tProtocol.readI64());
                        break;
                    }
                case 4:
                    if (_field.type != TType.I64) {
                        TProtocolUtil.skip(tProtocol, _field.type);
                        break;
                    } else {
                        this.t2 = Long.valueOf(tProtocol.readI64());
                        break;
                    }
                // Other ids are skipped by wire type, so extra fields from a sender do not break
                // decoding.
                default:
                    TProtocolUtil.skip(tProtocol, _field.type);
                    break;
            }
            tProtocol.readFieldEnd();
        }
        validate();
    }

    public void validate() throws TException {
    }

    public void write(TProtocol tProtocol) throws TException {
        // For example, id 5, a type set and t1 100 with t2 null write fields 1, 2 and 3 and then
        // the stop marker.
        validate();
        if (this.id != null) {
            tProtocol.writeFieldBegin(_META[0]);
            tProtocol.writeI64(this.id.longValue());
            tProtocol.writeFieldEnd();
        }
        if (this.type != null) {
            tProtocol.writeFieldBegin(_META[1]);
            tProtocol.writeI32(this.type.getValue());
            tProtocol.writeFieldEnd();
        }
        if (this.t1 != null) {
            tProtocol.writeFieldBegin(_META[2]);
            tProtocol.writeI64(this.t1.longValue());
            tProtocol.writeFieldEnd();
        }
        if (this.t2 != null) {
            tProtocol.writeFieldBegin(_META[3]);
            tProtocol.writeI64(this.t2.longValue());
            tProtocol.writeFieldEnd();
        }
        tProtocol.writeFieldStop();
    }
}
