/*
 * Holds an id, a TDeliveryType enum and a fee as a Thrift struct and converts them to and from a
 * TProtocol. read takes ids 1 to 3 when their wire type matches and skips the rest until the stop
 * marker. write sends each non-null field in id order and then the stop marker, and Java
 * serialization goes through the same two methods with the binary protocol. Only deliveryType and
 * fee have getters and there are no setters, so values come only from read.
 */
package com.belnevia.scc.api.center.open.ecom.product;

import com.belnevia.scc.api.center.open.ecom.TDeliveryType;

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

public class TProductDelivery implements TBase {
    /**
     * Descriptors in write order: field 1 id (i64), field 2 deliveryType as enum i32,
     * field 3 fee as double.
     */
    public static TField[] _META = {new TField(TType.I64, 1), new TField(TType.I32, 2), new TField(TType.DOUBLE, 3)};
    private TDeliveryType deliveryType;
    private Double fee;
    /**
     * Each field is nullable; null means the field was not received, and it keeps the field out of
     * the next write.
     */
    private Long id;

    /**
     * Decodes the Java serialization stream as Thrift binary; failures become an IOException with
     * the TException's message.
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

    public TDeliveryType getDeliveryType() {
        return this.deliveryType;
    }

    public Double getFee() {
        return this.fee;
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
                        // The enum travels as its i32 number and is turned back into a constant by
                        // findByValue; write sends getValue, the same number.
                        this.deliveryType = TDeliveryType.findByValue(tProtocol.readI32());
                        break;
                    }
                case 3:
                    if (_field.type != TType.DOUBLE) {
                        TProtocolUtil.skip(tProtocol, _field.type);
                        break;
                    } else {
                        // The fee is kept as the sender's double with no rounding; an i64 or i32
                        // fee would be skipped by the type check above.
                        this.fee = Double.valueOf(tProtocol.readDouble());
                        break;
                    }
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
        validate();
        if (this.id != null) {
            tProtocol.writeFieldBegin(_META[0]);
            tProtocol.writeI64(this.id.longValue());
            tProtocol.writeFieldEnd();
        }
        if (this.deliveryType != null) {
            tProtocol.writeFieldBegin(_META[1]);
            tProtocol.writeI32(this.deliveryType.getValue());
            tProtocol.writeFieldEnd();
        }
        // A fee of 0.0 is still written, since only null is omitted.
        if (this.fee != null) {
            tProtocol.writeFieldBegin(_META[2]);
            tProtocol.writeDouble(this.fee.doubleValue());
            tProtocol.writeFieldEnd();
        }
        tProtocol.writeFieldStop();
    }
}
