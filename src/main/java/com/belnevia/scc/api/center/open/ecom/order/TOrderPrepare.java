/*
 * Holds one prepared order's data and converts it to and from the Thrift wire form: shop id and
 * shop, allowed delivery and payment types, order items, three money amounts, points, and the
 * last-used contact, address and phone. read fills fields one at a time until a STOP marker. write
 * emits each non-null field in id order using the _META descriptors and ends with STOP, and both
 * call validate. Java serialization runs through the same pair via readObject and writeObject,
 * which wrap the stream in a binary protocol. The class has getters but no setters, so values
 * arrive only through read.
 */
package com.belnevia.scc.api.center.open.ecom.order;

import com.belnevia.scc.api.center.open.ecom.TDeliveryType;
import com.belnevia.scc.api.center.open.ecom.TPaymentType;
import com.belnevia.scc.api.center.open.ecom.shop.TShop;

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

public class TOrderPrepare implements TBase {

    /**
     * _META[i] describes field id i+1 with its wire type, and write passes these to
     * writeFieldBegin. So shopId goes out as id 1 of type I64, and lastAddressId as id 14 at index
     * 13. The types here must match the type checks in read, or read skips the field instead of
     * storing it.
     */
    public static TField[] _META = new TField[] { new TField(TType.I64, 1), new TField(TType.STRUCT, 2), new TField(TType.LIST, 3), new TField(TType.LIST, 4), new TField(TType.LIST, 5), new TField(TType.DOUBLE, 6), new TField(TType.DOUBLE, 7), new TField(TType.DOUBLE, 8), new TField(TType.I32, 9), new TField(TType.STRING, 10), new TField(TType.STRING, 11), new TField(TType.STRING, 12), new TField(TType.I64, 13), new TField(TType.I64, 14) };
    /**
     * Fields are declared alphabetically, not in wire order; read and write fix the id of each,
     * for example total is id 6, valueSocial id 7 and valueCampus id 8. Every field is boxed so
     * that null can mean absent, which write uses to leave the field out.
     */
    private List<TDeliveryType> deliveryTypes;
    private String lastAddress;
    private Long lastAddressId;
    private String lastContacter;
    private Long lastContacterId;
    private String lastTel;
    private List<TOrderItem> orderItems;
    private List<TPaymentType> paymentTypes;
    private Integer points;
    private TShop shop;
    private Long shopId;
    private Double total;
    private Double valueCampus;
    private Double valueSocial;

    /**
     * Java serialization hook that decodes the object with the binary Thrift protocol instead of
     * the default field form. A TException becomes an IOException that carries only its message.
     */
    private void readObject(ObjectInputStream os) throws IOException, ClassNotFoundException {
        try {
            read(new TBinaryProtocol(new TIOStreamTransport(os)));
        } catch (TException e) {
            throw new IOException(e.getMessage());
        }
    }

    /**
     * Counterpart of readObject, writing the same binary Thrift encoding so the two stay
     * symmetric.
     */
    private void writeObject(ObjectOutputStream os) throws IOException {
        try {
            write(new TBinaryProtocol(new TIOStreamTransport(os)));
        } catch (TException e) {
            throw new IOException(e.getMessage());
        }
    }

    public String getLastAddress() {
        return lastAddress;
    }

    public Long getLastAddressId() {
        return lastAddressId;
    }

    public String getLastContacter() {
        return lastContacter;
    }

    public Long getLastContacterId() {
        return lastContacterId;
    }

    public String getLastTel() {
        return lastTel;
    }

    public List<TOrderItem> getOrderItems() {
        return orderItems;
    }

    public TShop getShop() {
        return shop;
    }

    public Long getShopId() {
        return shopId;
    }

    /**
     * Reads fields in whatever order they arrive until STOP. Fields absent from the input keep
     * their current values, so reusing an instance can mix old and new data. A field id seen twice
     * takes its last value.
     */
    public void read(TProtocol iprot) throws TException {
        while (true) {
            TField field = iprot.readFieldBegin();
            // a STOP field ends the struct
            if (field.type == TType.STOP) {
                break;
            }
            // A known id with an unexpected wire type is skipped rather than rejected, leaving
            // that field untouched.
            switch(field.id) {
                case 1:
                    if (field.type == TType.I64) {
                        this.shopId = iprot.readI64();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2:
                    if (field.type == TType.STRUCT) {
                        // A fresh TShop replaces any previous one each time and reads its own
                        // nested fields from the same protocol.
                        this.shop = new TShop();
                        this.shop.read(iprot);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 3:
                    if (field.type == TType.LIST) {
                        TList list = iprot.readListBegin();
                        // The list header gives the element count, used as both the initial
                        // capacity and the loop bound. Each element is an I32 code turned into the
                        // enum by TDeliveryType.findByValue.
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
                case 4:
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
                case 5:
                    if (field.type == TType.LIST) {
                        TList list = iprot.readListBegin();
                        // Order items are nested structs, each reading itself in sequence; a
                        // header with count zero gives an empty, non-null list.
                        this.orderItems = new ArrayList<TOrderItem>(list.size);
                        for (int i = 0; i < list.size; i++) {
                            TOrderItem item = new TOrderItem();
                            item.read(iprot);
                            this.orderItems.add(item);
                        }
                        iprot.readListEnd();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 6:
                    if (field.type == TType.DOUBLE) {
                        this.total = iprot.readDouble();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 7:
                    if (field.type == TType.DOUBLE) {
                        this.valueSocial = iprot.readDouble();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 8:
                    if (field.type == TType.DOUBLE) {
                        this.valueCampus = iprot.readDouble();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 9:
                    if (field.type == TType.I32) {
                        this.points = iprot.readI32();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 10:
                    if (field.type == TType.STRING) {
                        this.lastContacter = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 11:
                    if (field.type == TType.STRING) {
                        this.lastAddress = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 12:
                    if (field.type == TType.STRING) {
                        this.lastTel = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 13:
                    if (field.type == TType.I64) {
                        this.lastContacterId = iprot.readI64();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 14:
                    if (field.type == TType.I64) {
                        this.lastAddressId = iprot.readI64();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                // Ids outside 1 to 14 are skipped, so input with extra fields still parses.
                default:
                    TProtocolUtil.skip(iprot, field.type);
            }
            iprot.readFieldEnd();
        }
        // validate has no checks, so any mix of present and absent fields is accepted.
        validate();
    }

    /**
     * Empty, so no field is required on either read or write.
     */
    public void validate() throws TException {
    }

    /**
     * Emits only non-null fields, in id order 1 to 14, then a STOP marker that read uses to end
     * its loop. For example, an object with only shopId 7 and total 12.5 writes field 1 as I64 7,
     * then field 6 as DOUBLE 12.5, then STOP.
     */
    public void write(TProtocol oprot) throws TException {
        validate();
        if (this.shopId != null) {
            oprot.writeFieldBegin(_META[0]);
            oprot.writeI64(shopId.longValue());
            oprot.writeFieldEnd();
        }
        if (this.shop != null) {
            oprot.writeFieldBegin(_META[1]);
            this.shop.write(oprot);
            oprot.writeFieldEnd();
        }
        if (this.deliveryTypes != null) {
            oprot.writeFieldBegin(_META[2]);
            // The list header records element type I32 and the count from size(), then each enum
            // goes out as its getValue code.
            oprot.writeListBegin(new TList(TType.I32, this.deliveryTypes.size()));
            for (TDeliveryType type : this.deliveryTypes) {
                oprot.writeI32(type.getValue());
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        if (this.paymentTypes != null) {
            oprot.writeFieldBegin(_META[3]);
            oprot.writeListBegin(new TList(TType.I32, this.paymentTypes.size()));
            for (TPaymentType type : this.paymentTypes) {
                oprot.writeI32(type.getValue());
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        if (this.orderItems != null) {
            oprot.writeFieldBegin(_META[4]);
            // Order items go out as a STRUCT list, each item writing its own fields.
            oprot.writeListBegin(new TList(TType.STRUCT, this.orderItems.size()));
            for (TOrderItem item : this.orderItems) {
                item.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        if (this.total != null) {
            oprot.writeFieldBegin(_META[5]);
            oprot.writeDouble(total.doubleValue());
            oprot.writeFieldEnd();
        }
        if (this.valueSocial != null) {
            oprot.writeFieldBegin(_META[6]);
            oprot.writeDouble(valueSocial.doubleValue());
            oprot.writeFieldEnd();
        }
        if (this.valueCampus != null) {
            oprot.writeFieldBegin(_META[7]);
            oprot.writeDouble(valueCampus.doubleValue());
            oprot.writeFieldEnd();
        }
        if (this.points != null) {
            oprot.writeFieldBegin(_META[8]);
            oprot.writeI32(points.intValue());
            oprot.writeFieldEnd();
        }
        if (this.lastContacter != null) {
            oprot.writeFieldBegin(_META[9]);
            oprot.writeString(lastContacter);
            oprot.writeFieldEnd();
        }
        if (this.lastAddress != null) {
            oprot.writeFieldBegin(_META[10]);
            oprot.writeString(lastAddress);
            oprot.writeFieldEnd();
        }
        if (this.lastTel != null) {
            oprot.writeFieldBegin(_META[11]);
            oprot.writeString(lastTel);
            oprot.writeFieldEnd();
        }
        if (this.lastContacterId != null) {
            oprot.writeFieldBegin(_META[12]);
            oprot.writeI64(lastContacterId.longValue());
            oprot.writeFieldEnd();
        }
        if (this.lastAddressId != null) {
            oprot.writeFieldBegin(_META[13]);
            oprot.writeI64(lastAddressId.longValue());
            oprot.writeFieldEnd();
        }
        // The STOP marker is required; without it, read would keep treating the following bytes as
        // more fields.
        oprot.writeFieldStop();
    }
}
