/*
 * Holds five optional query values as a Thrift struct and converts them to and from a TProtocol:
 * offset, limit and productId as i64, assessingTime as a nested TQueryNum, and orders as a list of
 * TProductAssessingOrder enum numbers. read walks tagged fields until the stop marker, keeping ids
 * 1 to 5 when their wire type matches and skipping the rest. write emits only non-null fields in
 * id order, using the headers in _META, then the stop marker. Java serialization is routed through
 * the same two methods with the binary protocol.
 */
package com.belnevia.scc.api.center.open.ecom.product;

import com.belnevia.scc.api.type.TQueryNum;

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

public class TProductAssessingQuery implements TBase {
    /**
     * Field headers in write order, where index i holds field id i+1; for example, _META[4] is
     * field 5, the orders list. The order follows wire ids, not the declaration order of the
     * fields below.
     */
    public static TField[] _META = {new TField(TType.I64, 1), new TField(TType.I64, 2), new TField(TType.I64, 3), new TField(TType.STRUCT, 4), new TField(TType.LIST, 5)};
    /**
     * Every field is a reference type so that null can mean absent; write leaves a null field out
     * entirely instead of sending a default.
     */
    private TQueryNum assessingTime;
    private Long limit;
    private Long offset;
    private List<TProductAssessingOrder> orders;
    private Long productId;

    /**
     * Replaces default Java deserialization with a Thrift binary decode from the stream; a
     * TException becomes an IOException carrying only its message.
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

    public void read(TProtocol tProtocol) throws TException {
        // Reads until the stop field; fields may arrive in any order and a repeated id
        // simply overwrites the earlier value.
        for (TField _field = tProtocol.readFieldBegin(); _field.type != TType.STOP; _field = tProtocol.readFieldBegin()) {
            switch (_field.id) {
                case 1:
                    // A known id with the wrong wire type is skipped rather than rejected, which
                    // leaves the field at its previous value, null on a fresh object.
                    if (_field.type != TType.I64) {
                        TProtocolUtil.skip(tProtocol, _field.type);
                        break;
                    } else {
                        this.offset = Long.valueOf(tProtocol.readI64());
                        break;
                    }
                case 2:
                    if (_field.type != TType.I64) {
                        TProtocolUtil.skip(tProtocol, _field.type);
                        break;
                    } else {
                        this.limit = Long.valueOf(tProtocol.readI64());
                        break;
                    }
                case 3:
                    if (_field.type != TType.I64) {
                        TProtocolUtil.skip(tProtocol, _field.type);
                        break;
                    } else {
                        this.productId = Long.valueOf(tProtocol.readI64());
                        break;
                    }
                case 4:
                    if (_field.type != TType.STRUCT) {
                        TProtocolUtil.skip(tProtocol, _field.type);
                        break;
                    } else {
                        // A new TQueryNum is built for each occurrence, and its own read consumes
                        // the nested fields up to their stop marker before this loop resumes.
                        this.assessingTime = new TQueryNum();
                        this.assessingTime.read(tProtocol);
                        break;
                    }
                case 5:
                    if (_field.type != TType.LIST) {
                        TProtocolUtil.skip(tProtocol, _field.type);
                        break;
                    } else {
                        TList list = tProtocol.readListBegin();
                        // The declared size is only an initial capacity; a size of 0 still yields
                        // an empty list rather than null, so a later write sends an empty list
                        // field.
                        this.orders = new ArrayList(list.size);
                        for (int i = 0; i < list.size; i++) {
                            TProductAssessingOrder order = TProductAssessingOrder.findByValue(tProtocol.readI32());
                            this.orders.add(order);
                        }
                        tProtocol.readListEnd();
                        break;
                    }
                default:
                    TProtocolUtil.skip(tProtocol, _field.type);
                    break;
            }
            tProtocol.readFieldEnd();
        }
        // validate has an empty body, so any mix of present and absent fields is accepted,
        // including none at all.
        validate();
    }

    /**
     * Setters store the given reference as is; there is no setter for orders, so only read ever
     * fills it.
     */
    public void setAssessingTime(TQueryNum assessingTime) {
        this.assessingTime = assessingTime;
    }

    public void setLimit(Long limit) {
        this.limit = limit;
    }

    public void setOffset(Long offset) {
        this.offset = offset;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public void validate() throws TException {
    }

    public void write(TProtocol tProtocol) throws TException {
        validate();
        // For example, offset 0 and limit 20 with the rest null writes field 1, field 2 and then
        // the stop marker; a value of 0 is still sent because only null is omitted.
        if (this.offset != null) {
            tProtocol.writeFieldBegin(_META[0]);
            tProtocol.writeI64(this.offset.longValue());
            tProtocol.writeFieldEnd();
        }
        if (this.limit != null) {
            tProtocol.writeFieldBegin(_META[1]);
            tProtocol.writeI64(this.limit.longValue());
            tProtocol.writeFieldEnd();
        }
        if (this.productId != null) {
            tProtocol.writeFieldBegin(_META[2]);
            tProtocol.writeI64(this.productId.longValue());
            tProtocol.writeFieldEnd();
        }
        if (this.assessingTime != null) {
            tProtocol.writeFieldBegin(_META[3]);
            this.assessingTime.write(tProtocol);
            tProtocol.writeFieldEnd();
        }
        if (this.orders != null) {
            tProtocol.writeFieldBegin(_META[4]);
            // Element type i32 matches the reader, which decodes each element with readI32 as
            // an enum value.
            tProtocol.writeListBegin(new TList(TType.I32, this.orders.size()));
            for (TProductAssessingOrder order : this.orders) {
                // Each enum goes out as its numeric value, the same number findByValue turns back
                // into a constant on read.
                tProtocol.writeI32(order.getValue());
            }
            tProtocol.writeListEnd();
            tProtocol.writeFieldEnd();
        }
        tProtocol.writeFieldStop();
    }
}
