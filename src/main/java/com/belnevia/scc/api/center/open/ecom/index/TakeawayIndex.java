/*
 * Holds the four parts of a takeaway index payload (two lists of structs and two nested structs)
 * and moves them to and from any Thrift protocol. Data comes in only through read, which fills the
 * private fields from a field stream. It goes out through write, which emits each non-null field
 * with the descriptors in _META and then a stop marker. Java serialization goes through the same
 * two methods over a binary protocol, so writeObject and readObject use the Thrift binary layout
 * rather than default field serialization.
 */
package com.belnevia.scc.api.center.open.ecom.index;

import com.belnevia.scc.api.center.open.ecom.category.TCategory;
import com.belnevia.scc.api.center.open.ecom.productList.TProductListDefinition;
import com.belnevia.scc.api.center.open.ecom.shopList.TShopList;
import com.belnevia.scc.api.center.open.imagelist.TImageItem;

public class TakeawayIndex implements org.apache.thrift.TBase {
    /**
     * Field descriptors used by write, indexed 0..3 for field ids 1..4. Order must match the write
     * calls.
     */
    public static org.apache.thrift.protocol.TField[] _META = new org.apache.thrift.protocol.TField[]{
            new org.apache.thrift.protocol.TField(org.apache.thrift.protocol.TType.LIST, (short) 1),
            new org.apache.thrift.protocol.TField(org.apache.thrift.protocol.TType.LIST, (short) 2),
            new org.apache.thrift.protocol.TField(org.apache.thrift.protocol.TType.STRUCT, (short) 3),
            new org.apache.thrift.protocol.TField(org.apache.thrift.protocol.TType.STRUCT, (short) 4)
    };

    /**
     * Each of the four fields stays null until read meets its id with the matching wire type.
     * There is no setter, so write can only emit what an earlier read filled. Null means the field
     * is absent on the wire.
     */
    private java.util.List<TCategory> categories;
    private java.util.List<TImageItem> imageItems;
    private TProductListDefinition recommendProductList;
    private TShopList hotShopList;

    public TakeawayIndex() {
    }

    /**
     * This Java deserialization hook does not restore fields directly. It parses the stream as
     * Thrift binary, so it must mirror what writeObject produced.
     */
    private void readObject(java.io.ObjectInputStream oi) throws java.io.IOException, java.lang.ClassNotFoundException {
        try {
            read(new org.apache.thrift.protocol.TBinaryProtocol(new org.apache.thrift.transport.TIOStreamTransport(oi)));
        } catch (org.apache.thrift.TException e) {
            // The TException is rethrown as an IOException with its message, because readObject
            // may only declare IOException and ClassNotFoundException.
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
     * Returns the stored list itself, so a change made through it alters what a later write sends.
     */
    public java.util.List<TCategory> getCategories() {
        return this.categories;
    }

    public java.util.List<TImageItem> getImageItems() {
        return this.imageItems;
    }

    public TProductListDefinition getRecommendProductList() {
        return this.recommendProductList;
    }

    public TShopList getHotShopList() {
        return this.hotShopList;
    }

    /**
     * Loops over field headers until the STOP marker. Each known id is accepted only with its
     * expected type. A mismatched type or an unknown id is skipped whole, so the stream stays
     * aligned for the next header.
     */
    @Override
    public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
        while (true) {
            org.apache.thrift.protocol.TField __field = iprot.readFieldBegin();
            if (__field.type == org.apache.thrift.protocol.TType.STOP) {
                break;
            }
            // A repeated id replaces the earlier value with a freshly built list or struct rather
            // than merging into it.
            switch (__field.id) {
                case 1:
                    if (__field.type == org.apache.thrift.protocol.TType.LIST) {
                        {
                            // The list header's size is both the ArrayList capacity and the loop
                            // bound. For example, a size of 3 reads exactly three TCategory
                            // structs in order, and a size of 0 leaves an empty, non-null list.
                            org.apache.thrift.protocol.TList categoryList = iprot.readListBegin();
                            this.categories = new java.util.ArrayList<TCategory>(categoryList.size);
                            for (int i = 0; i < categoryList.size; ++i) {
                                TCategory category;
                                category = new TCategory();
                                category.read(iprot);
                                this.categories.add(category);
                            }
                            iprot.readListEnd();
                        }
                    } else {
                        // Skipping consumes the whole value of the unexpected type, so no bytes of
                        // it are left to confuse the next readFieldBegin.
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 2:
                    if (__field.type == org.apache.thrift.protocol.TType.LIST) {
                        {
                            org.apache.thrift.protocol.TList imageList = iprot.readListBegin();
                            this.imageItems = new java.util.ArrayList<TImageItem>(imageList.size);
                            for (int i = 0; i < imageList.size; ++i) {
                                TImageItem item;
                                item = new TImageItem();
                                item.read(iprot);
                                this.imageItems.add(item);
                            }
                            iprot.readListEnd();
                        }
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 3:
                    if (__field.type == org.apache.thrift.protocol.TType.STRUCT) {
                        this.recommendProductList = new TProductListDefinition();
                        this.recommendProductList.read(iprot);
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 4:
                    if (__field.type == org.apache.thrift.protocol.TType.STRUCT) {
                        this.hotShopList = new TShopList();
                        this.hotShopList.read(iprot);
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                default:
                    // Ids other than 1 to 4 are skipped, so extra fields in the input are ignored
                    // rather than causing a failure.
                    org.apache.thrift.protocol.TProtocolUtil.skip(iprot, __field.type);
            }
            iprot.readFieldEnd();
        }
        // Runs only after the stop marker, so any check sees the fully read object. The validate
        // body is empty, so no field is required.
        validate();
    }

    public void validate() throws org.apache.thrift.TException {
        // check for required fields
    }

    @Override
    public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
        // Validation runs before any byte is written, so a failing check would leave the output
        // untouched.
        validate();

        // A null field is left out entirely, which read answers by leaving that field null. An
        // empty list is still written, as a header with size 0.
        if (this.categories != null) {
            oprot.writeFieldBegin(_META[0]);
            {
                // The header declares STRUCT elements and fixes the count from the current size,
                // so the list must not change size while the loop below runs.
                oprot.writeListBegin(new org.apache.thrift.protocol.TList(
                        org.apache.thrift.protocol.TType.STRUCT, this.categories.size()));
                for (TCategory category : this.categories) {
                    category.write(oprot);
                }
                oprot.writeListEnd();
            }
            oprot.writeFieldEnd();
        }

        if (this.imageItems != null) {
            oprot.writeFieldBegin(_META[1]);
            {
                oprot.writeListBegin(new org.apache.thrift.protocol.TList(
                        org.apache.thrift.protocol.TType.STRUCT, this.imageItems.size()));
                for (TImageItem item : this.imageItems) {
                    item.write(oprot);
                }
                oprot.writeListEnd();
            }
            oprot.writeFieldEnd();
        }

        // Nested structs are framed by field begin and end calls and write their own contents,
        // including their own stop marker.
        if (this.recommendProductList != null) {
            oprot.writeFieldBegin(_META[2]);
            this.recommendProductList.write(oprot);
            oprot.writeFieldEnd();

        }

        if (this.hotShopList != null) {
            oprot.writeFieldBegin(_META[3]);
            this.hotShopList.write(oprot);
            oprot.writeFieldEnd();

        }
        // The stop marker ends this struct; read on the other side loops until it sees it.
        oprot.writeFieldStop();
    }
}
