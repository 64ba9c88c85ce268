/*
 * Groups cart items under the shop they belong to, as a nested TShop and a list of TCartItem, both
 * optional, carried over a Thrift protocol. read() loops over fields until a stop marker, letting
 * TShop and each TCartItem decode their own structs from the same stream. write() mirrors this: it
 * writes the non-null fields in id order and ends with a stop marker. TCart holds a list of these
 * and drives their read and write calls.
 */
package com.belnevia.scc.api.center.open.ecom.cart;

public class TCartShopItem implements org.apache.thrift.TBase {
    /**
     * Field 1 is a struct, field 2 a list; read() tests the same types, so keep both in step.
     */
    public static org.apache.thrift.protocol.TField[] _META = new org.apache.thrift.protocol.TField[]{
            new org.apache.thrift.protocol.TField(org.apache.thrift.protocol.TType.STRUCT, 1),
            new org.apache.thrift.protocol.TField(org.apache.thrift.protocol.TType.LIST, 2)
    };

    /**
     * Null means absent on the wire; getItems() and getShop() return these references directly.
     */
    private com.belnevia.scc.api.center.open.ecom.shop.TShop shop;
    private java.util.List<TCartItem> items;

    public TCartShopItem() {
    }


    /**
     * Serialization hook that restores state with a Thrift binary read instead of default Java
     * field restoration.
     */
    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        try {
            this.read(new org.apache.thrift.protocol.TBinaryProtocol(
                    new org.apache.thrift.transport.TIOStreamTransport(in)));
        } catch (org.apache.thrift.TException te) {
            throw new java.io.IOException(te.getMessage());
        }
    }


    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        try {
            this.write(new org.apache.thrift.protocol.TBinaryProtocol(
                    new org.apache.thrift.transport.TIOStreamTransport(out)));
        } catch (org.apache.thrift.TException te) {
            throw new java.io.IOException(te.getMessage());
        }
    }

    public java.util.List<TCartItem> getItems() {
        return this.items;
    }

    public com.belnevia.scc.api.center.open.ecom.shop.TShop getShop() {
        return this.shop;
    }

    /**
     * Needed because a raw ArrayList is stored into the typed items list.
     */
    @SuppressWarnings("unchecked")
    public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
        while (true) {
            org.apache.thrift.protocol.TField _field = iprot.readFieldBegin();
            if (_field.type == org.apache.thrift.protocol.TType.STOP) {
                break;
            }
            switch (_field.id) {
                case 1:
                    if (_field.type == org.apache.thrift.protocol.TType.STRUCT) {
                        // Created only when field 1 carries a STRUCT; otherwise the bytes are
                        // skipped and shop stays as it was.
                        this.shop = new com.belnevia.scc.api.center.open.ecom.shop.TShop();
                        this.shop.read(iprot);
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, _field.type);
                    }
                    break;
                case 2:
                    if (_field.type == org.apache.thrift.protocol.TType.LIST) {
                        org.apache.thrift.protocol.TList list = iprot.readListBegin();
                        // Sized from the list header. A size of 2 makes two TCartItem objects, and
                        // each reads its own struct up to its own stop marker before the next one
                        // begins.
                        this.items = new java.util.ArrayList(list.size);
                        for (int i = 0; i < list.size; i++) {
                            com.belnevia.scc.api.center.open.ecom.cart.TCartItem element = new com.belnevia.scc.api.center.open.ecom.cart.TCartItem();
                            element.read(iprot);
                            this.items.add(element);
                        }
                        iprot.readListEnd();
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, _field.type);
                    }
                    break;
                // Ids other than 1 and 2 are skipped according to their wire type.
                default:
                    org.apache.thrift.protocol.TProtocolUtil.skip(iprot, _field.type);
                    break;
            }
            iprot.readFieldEnd();
        }
        validate();
    }

    public void validate() throws org.apache.thrift.TException {
    }

    public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
        validate();

        if (this.shop != null) {
            oprot.writeFieldBegin(_META[0]);
            this.shop.write(oprot);
            oprot.writeFieldEnd();
        }
        if (this.items != null) {
            oprot.writeFieldBegin(_META[1]);
            // Elements are declared as STRUCT with the current count. An empty list is still
            // written with a count of 0, whereas a null list is omitted.
            oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift
                    .protocol.TType.STRUCT, this.items.size()));
            for (com.belnevia.scc.api.center.open.ecom.cart.TCartItem item : this.items) {
                item.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        // Without this marker the reader's field loop would not know where this struct ends.
        oprot.writeFieldStop();
    }

}
