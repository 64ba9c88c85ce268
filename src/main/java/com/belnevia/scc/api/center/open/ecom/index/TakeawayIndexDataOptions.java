/*
 * Carries two optional option structs, one tied to the product list and one to the shop list, as
 * Thrift fields 1 and 2. Callers fill it through the setters and send it with write, which emits
 * only the non-null fields and then a stop marker. read rebuilds the same two fields and skips
 * anything else. Java serialization delegates to these methods over a binary protocol.
 */
package com.belnevia.scc.api.center.open.ecom.index;

import com.belnevia.scc.api.center.open.ecom.product.TProductDataOptions;
import com.belnevia.scc.api.center.open.ecom.shop.TShopDataOptions;

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TType;

public class TakeawayIndexDataOptions implements org.apache.thrift.TBase {
    /**
     * Index 0 describes id 1 and index 1 describes id 2. Both are structs.
     */
    public static TField[] _META = new TField[]{new TField(TType.STRUCT, (short) 1), new TField(TType.STRUCT, (short) 2)};

    /**
     * Each field is null until set or read, and write omits a null field. No getter exposes these
     * fields here.
     */
    private TProductDataOptions recommendProductList;
    private TShopDataOptions hotListShop;

    public TakeawayIndexDataOptions() {
    }

    /**
     * Parses the serialization stream as Thrift binary, mirroring writeObject.
     */
    private void readObject(java.io.ObjectInputStream oi) throws java.io.IOException,
            java.lang.ClassNotFoundException {
        try {
            read(new org.apache.thrift.protocol.TBinaryProtocol(new org.apache.thrift.transport.TIOStreamTransport(oi)));
        } catch (org.apache.thrift.TException e) {
            throw new java.io.IOException(e.getMessage());
        }
    }

    private void writeObject(java.io.ObjectOutputStream oo) throws java.io.IOException {
        try {
            write(new org.apache.thrift.protocol.TBinaryProtocol(
                    new org.apache.thrift.transport.TIOStreamTransport(oo)));
        } catch (org.apache.thrift.TException e) {
            throw new java.io.IOException(e.getMessage());
        }
    }

    /**
     * Stores the reference as given. Passing null drops field 1 from the next write.
     */
    public void setRecommendProductList(TProductDataOptions recommendProductList) {
        this.recommendProductList = recommendProductList;
    }

    /**
     * Passing null drops field 2 from the next write.
     */
    public void setHotListShop(TShopDataOptions hotListShop) {
        this.hotListShop = hotListShop;
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
        while (true) {
            TField __field = iprot.readFieldBegin();
            if (__field.type == TType.STOP) {
                break;
            }
            // Fields 1 and 2 must both arrive as structs. Any other type, or any other id, is
            // skipped so that reading continues at the next header.
            switch (__field.id) {
                case 1:
                    if (__field.type == TType.STRUCT) {
                        this.recommendProductList = new TProductDataOptions();
                        this.recommendProductList.read(iprot);
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 2:
                    if (__field.type == TType.STRUCT) {
                        this.hotListShop = new TShopDataOptions();
                        this.hotListShop.read(iprot);
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                default:
                    org.apache.thrift.protocol.TProtocolUtil.skip(iprot, __field.type);
            }
            iprot.readFieldEnd();
        }
        // Checked only after the stop marker. The validate body is empty, so both fields are
        // optional.
        validate();
    }

    public void validate() throws org.apache.thrift.TException {
        // check for required fields
    }

    @Override
    public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
        validate();

        // Uses _META[0], which is id 1; _META[1] is id 2.
        if (this.recommendProductList != null) {
            oprot.writeFieldBegin(_META[0]);
            this.recommendProductList.write(oprot);
            oprot.writeFieldEnd();

        }

        if (this.hotListShop != null) {
            oprot.writeFieldBegin(_META[1]);
            this.hotListShop.write(oprot);
            oprot.writeFieldEnd();

        }
        // The stop marker ends the struct; without it, read would keep reading headers.
        oprot.writeFieldStop();
    }
}
