/*
 * Describes a filter for listing orders in Thrift wire form: shop id, order statuses, payment and
 * delivery types, an offset and limit page, and a sort order. write sends each non-null field in
 * id order using _META. read restores fields until STOP, turning enum codes back into constants
 * through each enum's findByValue. Setters cover only limit, offset, sort and status, so the shop
 * id and the type lists are filled only by read.
 */
package com.belnevia.scc.api.center.open.ecom.order;

import com.belnevia.scc.api.center.open.ecom.TDeliveryType;
import com.belnevia.scc.api.center.open.ecom.TPaymentType;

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

public class TOrderQuery implements TBase {

    /**
     * Index i is field id i+1: 1 shopId, 2 status, 3 paymentTypes, 4 deliveryTypes, 5 offset, 6
     * limit, 7 sort. The last three all travel as I32.
     */
    public static TField[] _META = new TField[] { new TField(TType.I64, 1), new TField(TType.LIST, 2), new TField(TType.LIST, 3), new TField(TType.LIST, 4), new TField(TType.I32, 5), new TField(TType.I32, 6), new TField(TType.I32, 7) };
    private List<TDeliveryType> deliveryTypes;
    /**
     * Declared alphabetically; the wire order comes from the ids in read and write, not from this
     * order.
     */
    private Integer limit;
    private Integer offset;
    private List<TPaymentType> paymentTypes;
    private Long shopId;
    private TOrderSort sort;
    private List<TOrderStatus> status;

    /**
     * Java serialization hook that decodes through the binary Thrift protocol; a TException
     * becomes an IOException carrying only its message.
     */
    private void readObject(ObjectInputStream os) throws IOException, ClassNotFoundException {
        try {
            read(new TBinaryProtocol(new TIOStreamTransport(os)));
        } catch (TException e) {
            throw new IOException(e.getMessage());
        }
    }

    private void writeObject(ObjectOutputStream os) throws IOException {
        try {
            write(new TBinaryProtocol(new TIOStreamTransport(os)));
        } catch (TException e) {
            throw new IOException(e.getMessage());
        }
    }

    /**
     * Reads fields in any order until STOP, leaving absent ones unchanged; a later copy of the
     * same id replaces an earlier one.
     */
    public void read(TProtocol iprot) throws TException {
        while (true) {
            TField field = iprot.readFieldBegin();
            // a STOP field ends the struct
            if (field.type == TType.STOP) {
                break;
            }
            switch(field.id) {
                case 1:
                    if (field.type == TType.I64) {
                        this.shopId = iprot.readI64();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2:
                    if (field.type == TType.LIST) {
                        TList list = iprot.readListBegin();
                        // Each status arrives as an I32 code and is mapped back with
                        // TOrderStatus.findByValue. The count in the list header sets both the
                        // capacity and the loop length.
                        this.status = new ArrayList<TOrderStatus>(list.size);
                        for (int i = 0; i < list.size; i++) {
                            TOrderStatus orderStatus = TOrderStatus.findByValue(iprot.readI32());
                            this.status.add(orderStatus);
                        }
                        iprot.readListEnd();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 3:
                    if (field.type == TType.LIST) {
                        TList list = iprot.readListBegin();
                        this.paymentTypes = new ArrayList<TPaymentType>(list.size);
                        for (int i = 0; i < list.size; i++) {
                            TPaymentType type = TPaymentType.findByValue(iprot.readI32());
                            this.paymentTypes.add(type);
                        }
                        iprot.readListEnd();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 4:
                    if (field.type == TType.LIST) {
                        TList list = iprot.readListBegin();
                        this.deliveryTypes = new ArrayList<TDeliveryType>(list.size);
                        for (int i = 0; i < list.size; i++) {
                            TDeliveryType type = TDeliveryType.findByValue(iprot.readI32());
                            this.deliveryTypes.add(type);
                        }
                        iprot.readListEnd();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                // offset and limit are read as raw ints with no range check, since validate is
                // empty, so negative values pass through unchanged.
                case 5:
                    if (field.type == TType.I32) {
                        this.offset = iprot.readI32();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 6:
                    if (field.type == TType.I32) {
                        this.limit = iprot.readI32();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 7:
                    if (field.type == TType.I32) {
                        // sort travels as its int code. TOrderSort.findByValue maps 0, 1, 3 and 4
                        // and returns null for anything else, so a code of 2 sets sort to null.
                        this.sort = TOrderSort.findByValue(iprot.readI32());
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                default:
                    TProtocolUtil.skip(iprot, field.type);
            }
            iprot.readFieldEnd();
        }
        validate();
    }

    /**
     * Passing null clears the limit so that write omits field 6.
     */
    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    public void setSort(TOrderSort sort) {
        this.sort = sort;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up in what write sends.
     */
    public void setStatus(List<TOrderStatus> status) {
        this.status = status;
    }

    public void validate() throws TException {
    }

    /**
     * Emits each non-null field, each list as an I32 list header followed by its enum codes, then
     * STOP. For example, offset 20, limit 10 and sort CREATE_TIME_DESC with nothing else set
     * produce field 5 = 20, field 6 = 10, field 7 = 1, then STOP.
     */
    public void write(TProtocol oprot) throws TException {
        validate();
        if (this.shopId != null) {
            oprot.writeFieldBegin(_META[0]);
            oprot.writeI64(shopId.longValue());
            oprot.writeFieldEnd();
        }
        if (this.status != null) {
            oprot.writeFieldBegin(_META[1]);
            // The element count is taken from size() at this moment, so the list must not change
            // while it is being written.
            oprot.writeListBegin(new TList(TType.I32, this.status.size()));
            for (TOrderStatus orderStatus : this.status) {
                oprot.writeI32(orderStatus.getValue());
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        if (this.paymentTypes != null) {
            oprot.writeFieldBegin(_META[2]);
            oprot.writeListBegin(new TList(TType.I32, this.paymentTypes.size()));
            for (TPaymentType type : this.paymentTypes) {
                oprot.writeI32(type.getValue());
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        if (this.deliveryTypes != null) {
            oprot.writeFieldBegin(_META[3]);
            oprot.writeListBegin(new TList(TType.I32, this.deliveryTypes.size()));
            for (TDeliveryType type : this.deliveryTypes) {
                oprot.writeI32(type.getValue());
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        if (this.offset != null) {
            oprot.writeFieldBegin(_META[4]);
            oprot.writeI32(offset.intValue());
            oprot.writeFieldEnd();
        }
        if (this.limit != null) {
            oprot.writeFieldBegin(_META[5]);
            oprot.writeI32(limit.intValue());
            oprot.writeFieldEnd();
        }
        if (this.sort != null) {
            oprot.writeFieldBegin(_META[6]);
            // sort goes out as its getValue code, the same code findByValue maps back on read.
            oprot.writeI32(sort.getValue());
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
    }
}
