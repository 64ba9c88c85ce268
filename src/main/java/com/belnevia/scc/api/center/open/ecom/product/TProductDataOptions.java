/*
 * Holds ten optional boolean flags and a nested TShopDataOptions as a Thrift struct, converting
 * them to and from a TProtocol. read loops over tagged fields until the stop marker, taking ids 1
 * to 11 when the wire type matches, handing id 3 to the nested struct's own read and skipping
 * everything else. write sends every non-null flag, false included, in id order with headers from
 * _META, then a stop marker. Setters exist for all, base, description and shopDataOptions; the
 * other flags are set only by read, which Java serialization also reaches through the binary
 * protocol.
 */
package com.belnevia.scc.api.center.open.ecom.product;

import com.belnevia.scc.api.center.open.ecom.shop.TShopDataOptions;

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

public class TProductDataOptions implements TBase {
    /**
     * Descriptors in write order; index i is field id i+1. All are booleans except _META[2],
     * field 3, which is the nested shop options struct.
     */
    public static TField[] _META = {new TField(TType.BOOL, 1), new TField(TType.BOOL, 2), new TField(TType.STRUCT, 3), new TField(TType.BOOL, 4), new TField(TType.BOOL, 5), new TField(TType.BOOL, 6), new TField(TType.BOOL, 7), new TField(TType.BOOL, 8), new TField(TType.BOOL, 9), new TField(TType.BOOL, 10), new TField(TType.BOOL, 11)};
    /**
     * Each flag has three states: null is left off the wire, while true and false are both sent,
     * so a receiver can tell an explicit false from an omitted flag.
     */
    private Boolean all;
    private Boolean base;
    private Boolean cat;
    private Boolean description;
    private Boolean images;
    private Boolean memo;
    private Boolean paymentTypes;
    private Boolean productDelivery;
    private Boolean productLimit;
    private Boolean ratingCount;
    /**
     * Nested options struct, field id 3; it is encoded inside this struct rather than as a
     * separate message.
     */
    private TShopDataOptions shopDataOptions;

    /**
     * Java deserialization decodes the stream with the Thrift binary protocol; a TException is
     * rethrown as an IOException with only its message.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            read(new TBinaryProtocol(new TIOStreamTransport(in)));
        } catch (TException e) {
            throw new IOException(e.getMessage());
        }
    }

    /**
     * Writes with the same binary protocol that readObject expects, so the two must change
     * together.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TBinaryProtocol(new TIOStreamTransport(out)));
        } catch (TException e) {
            throw new IOException(e.getMessage());
        }
    }

    public void read(TProtocol tProtocol) throws TException {
        // Wire ids do not follow the declaration order: id 2 is cat, id 4 is base, id 6 is
        // description and so on, matching the order write uses.
        for (TField _field = tProtocol.readFieldBegin(); _field.type != TType.STOP; _field = tProtocol.readFieldBegin()) {
            switch (_field.id) {
                case 1:
                    // A field with the expected id but a non-bool type is skipped, which leaves
                    // the flag null on a fresh object.
                    if (_field.type != TType.BOOL) {
                        TProtocolUtil.skip(tProtocol, _field.type);
                        break;
                    } else {
                        this.all = Boolean.valueOf(tProtocol.readBool());
                        break;
                    }
                case 2:
                    if (_field.type != TType.BOOL) {
                        TProtocolUtil.skip(tProtocol, _field.type);
                        break;
                    } else {
                        this.cat = Boolean.valueOf(tProtocol.readBool());
                        break;
                    }
                case 3:
                    if (_field.type != TType.STRUCT) {
                        TProtocolUtil.skip(tProtocol, _field.type);
                        break;
                    } else {
                        // A fresh nested object is created for each occurrence and reads its own
                        // fields up to its stop marker before control returns to this loop.
                        this.shopDataOptions = new TShopDataOptions();
                        this.shopDataOptions.read(tProtocol);
                        break;
                    }
                case 4:
                    if (_field.type != TType.BOOL) {
                        TProtocolUtil.skip(tProtocol, _field.type);
                        break;
                    } else {
                        this.base = Boolean.valueOf(tProtocol.readBool());
                        break;
                    }
                case 5:
                    if (_field.type != TType.BOOL) {
                        TProtocolUtil.skip(tProtocol, _field.type);
                        break;
                    } else {
                        this.memo = Boolean.valueOf(tProtocol.readBool());
                        break;
                    }
                case 6:
                    if (_field.type != TType.BOOL) {
                        TProtocolUtil.skip(tProtocol, _field.type);
                        break;
                    } else {
                        this.description = Boolean.valueOf(tProtocol.readBool());
                        break;
                    }
                case 7:
                    if (_field.type != TType.BOOL) {
                        TProtocolUtil.skip(tProtocol, _field.type);
                        break;
                    } else {
                        this.ratingCount = Boolean.valueOf(tProtocol.readBool());
                        break;
                    }
                case 8:
                    if (_field.type != TType.BOOL) {
                        TProtocolUtil.skip(tProtocol, _field.type);
                        break;
                    } else {
                        this.images = Boolean.valueOf(tProtocol.readBool());
                        break;
                    }
                case 9:
                    if (_field.type != TType.BOOL) {
                        TProtocolUtil.skip(tProtocol, _field.type);
                        break;
                    } else {
                        this.productDelivery = Boolean.valueOf(tProtocol.readBool());
                        break;
                    }
                case 10:
                    if (_field.type != TType.BOOL) {
                        TProtocolUtil.skip(tProtocol, _field.type);
                        break;
                    } else {
                        this.paymentTypes = Boolean.valueOf(tProtocol.readBool());
                        break;
                    }
                case 11:
                    if (_field.type != TType.BOOL) {
                        TProtocolUtil.skip(tProtocol, _field.type);
                        break;
                    } else {
                        this.productLimit = Boolean.valueOf(tProtocol.readBool());
                        break;
                    }
                // Unknown ids, such as 12 and above, are skipped whole by their wire type.
                default:
                    TProtocolUtil.skip(tProtocol, _field.type);
                    break;
            }
            tProtocol.readFieldEnd();
        }
        // validate is empty, so an input with only the stop marker leaves every flag and the
        // nested struct null.
        validate();
    }

    /**
     * Setters store the value as given; passing null removes the flag from the next write.
     */
    public void setAll(Boolean all) {
        this.all = all;
    }

    public void setBase(Boolean base) {
        this.base = base;
    }

    public void setDescription(Boolean description) {
        this.description = description;
    }

    /**
     * The reference is kept, not copied, so later changes to the passed object show up when this
     * struct is written.
     */
    public void setShopDataOptions(TShopDataOptions shopDataOptions) {
        this.shopDataOptions = shopDataOptions;
    }

    /**
     * Runs at the end of read and the start of write, so any check added here applies in both
     * directions; as it stands, it accepts every state.
     */
    public void validate() throws TException {
    }

    public void write(TProtocol tProtocol) throws TException {
        validate();
        // For example, all = true and base = false with the rest null write field 1 true, field 4
        // false and the stop marker.
        if (this.all != null) {
            tProtocol.writeFieldBegin(_META[0]);
            tProtocol.writeBool(this.all.booleanValue());
            tProtocol.writeFieldEnd();
        }
        if (this.cat != null) {
            tProtocol.writeFieldBegin(_META[1]);
            tProtocol.writeBool(this.cat.booleanValue());
            tProtocol.writeFieldEnd();
        }
        // The nested struct writes its own fields and stop marker between this field header and
        // writeFieldEnd.
        if (this.shopDataOptions != null) {
            tProtocol.writeFieldBegin(_META[2]);
            this.shopDataOptions.write(tProtocol);
            tProtocol.writeFieldEnd();
        }
        if (this.base != null) {
            tProtocol.writeFieldBegin(_META[3]);
            tProtocol.writeBool(this.base.booleanValue());
            tProtocol.writeFieldEnd();
        }
        if (this.memo != null) {
            tProtocol.writeFieldBegin(_META[4]);
            tProtocol.writeBool(this.memo.booleanValue());
            tProtocol.writeFieldEnd();
        }
        if (this.description != null) {
            tProtocol.writeFieldBegin(_META[5]);
            tProtocol.writeBool(this.description.booleanValue());
            tProtocol.writeFieldEnd();
        }
        if (this.ratingCount != null) {
            tProtocol.writeFieldBegin(_META[6]);
            tProtocol.writeBool(this.ratingCount.booleanValue());
            tProtocol.writeFieldEnd();
        }
        if (this.images != null) {
            tProtocol.writeFieldBegin(_META[7]);
            tProtocol.writeBool(this.images.booleanValue());
            tProtocol.writeFieldEnd();
        }
        if (this.productDelivery != null) {
            tProtocol.writeFieldBegin(_META[8]);
            tProtocol.writeBool(this.productDelivery.booleanValue());
            tProtocol.writeFieldEnd();
        }
        if (this.paymentTypes != null) {
            tProtocol.writeFieldBegin(_META[9]);
            tProtocol.writeBool(this.paymentTypes.booleanValue());
            tProtocol.writeFieldEnd();
        }
        if (this.productLimit != null) {
            tProtocol.writeFieldBegin(_META[10]);
            tProtocol.writeBool(this.productLimit.booleanValue());
            tProtocol.writeFieldEnd();
        }
        // The outer stop marker follows the nested one and is what ends the reader's loop for this
        // struct.
        tProtocol.writeFieldStop();
    }
}
