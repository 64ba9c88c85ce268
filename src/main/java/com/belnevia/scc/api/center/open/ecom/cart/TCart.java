/*
 * Holds a cart as four optional wire fields (an id, a list of per-shop groups, a total and points)
 * and moves them to and from an Apache Thrift protocol. write() emits each non-null field tagged
 * by its _META entry and ends with a stop marker. read() loops over incoming fields until that
 * stop marker, storing those whose id and type match and skipping the rest. The list entries are
 * TCartShopItem objects that read and write themselves inside the same stream, so the whole cart
 * tree passes through one protocol. Java serialization is routed through the same binary encoding
 * by the private readObject and writeObject hooks.
 */
package com.belnevia.scc.api.center.open.ecom.cart;

public class TCart implements org.apache.thrift.TBase {
    /**
     * Wire metadata in the order write() emits fields, with field ids 1 to 4. read() checks the
     * same types, so a change here must be matched there.
     */
    public static org.apache.thrift.protocol.TField[] _META = new org.apache.thrift.protocol.TField[]{
            new org.apache.thrift.protocol.TField(org.apache.thrift.protocol.TType.I64, 1),
            new org.apache.thrift.protocol.TField(org.apache.thrift.protocol.TType.LIST, 2),
            new org.apache.thrift.protocol.TField(org.apache.thrift.protocol.TType.DOUBLE, 3),
            new org.apache.thrift.protocol.TField(org.apache.thrift.protocol.TType.I32, 4)
    };

    /**
     * Boxed types let null mean the field is absent: write() leaves out a null field, and read()
     * never assigns a field whose id does not appear.
     */
    private Long cartId;
    private java.util.List<TCartShopItem> shopItems;
    private Double total;
    private Integer points;

    public TCart() {
    }


    /**
     * Java deserialization hook: ObjectInputStream calls it instead of restoring fields by
     * default, so state comes from a Thrift binary decode of the stream bytes. A TException
     * surfaces as an IOException carrying only its message.
     */
    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        try {
            this.read(new org.apache.thrift.protocol.TBinaryProtocol(
                    new org.apache.thrift.transport.TIOStreamTransport(in)));
        } catch (org.apache.thrift.TException te) {
            throw new java.io.IOException(te.getMessage());
        }
    }


    /**
     * Counterpart of readObject; it encodes with TBinaryProtocol, so bytes written here can only
     * be restored by readObject's binary read.
     */
    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        try {
            this.write(new org.apache.thrift.protocol.TBinaryProtocol(
                    new org.apache.thrift.transport.TIOStreamTransport(out)));
        } catch (org.apache.thrift.TException te) {
            throw new java.io.IOException(te.getMessage());
        }
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by a later write().
     */
    public java.util.List<TCartShopItem> getShopItems() {
        return this.shopItems;
    }

    /**
     * Covers the raw ArrayList that case 2 assigns to the typed shopItems list.
     */
    @SuppressWarnings("unchecked")
    public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
        // Consumes fields one at a time until STOP. Fields may arrive in any order, and an id seen
        // twice is overwritten by its last occurrence.
        while (true) {
            org.apache.thrift.protocol.TField _field = iprot.readFieldBegin();
            if (_field.type == org.apache.thrift.protocol.TType.STOP) {
                break;
            }
            switch (_field.id) {
                case 1:
                    if (_field.type == org.apache.thrift.protocol.TType.I64) {
                        this.cartId = iprot.readI64();
                    } else {
                        // A known id with an unexpected wire type is skipped rather than failing;
                        // for example, id 1 sent as a STRING leaves cartId as it was.
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, _field.type);
                    }
                    break;
                case 2:
                    if (_field.type == org.apache.thrift.protocol.TType.LIST) {
                        org.apache.thrift.protocol.TList list = iprot.readListBegin();
                        // Capacity comes from the size in the list header. Each element is a fresh
                        // TCartShopItem that reads its own nested struct, so a size of 3 runs
                        // three nested reads in stream order.
                        this.shopItems = new java.util.ArrayList(list.size);
                        for (int i = 0; i < list.size; i++) {
                            com.belnevia.scc.api.center.open.ecom.cart.TCartShopItem element = new com.belnevia.scc.api.center.open.ecom.cart.TCartShopItem();
                            element.read(iprot);
                            this.shopItems.add(element);
                        }
                        iprot.readListEnd();
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, _field.type);
                    }
                    break;
                case 3:
                    if (_field.type == org.apache.thrift.protocol.TType.DOUBLE) {
                        this.total = iprot.readDouble();
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, _field.type);
                    }
                    break;
                case 4:
                    if (_field.type == org.apache.thrift.protocol.TType.I32) {
                        this.points = iprot.readI32();
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, _field.type);
                    }
                    break;
                // Unknown ids are skipped by their wire type, so input carrying extra fields can
                // still be read.
                default:
                    org.apache.thrift.protocol.TProtocolUtil.skip(iprot, _field.type);
                    break;
            }
            iprot.readFieldEnd();
        }
        // validate() has no checks, so any mix of missing fields is accepted.
        validate();
    }

    public void validate() throws org.apache.thrift.TException {
    }

    public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
        validate();

        // Fields go out in id order 1 to 4. Null ones are left out entirely, and the reader sees
        // them as absent.
        if (this.cartId != null) {
            oprot.writeFieldBegin(_META[0]);
            oprot.writeI64(this.cartId);
            oprot.writeFieldEnd();
        }
        if (this.shopItems != null) {
            oprot.writeFieldBegin(_META[1]);
            // The list header declares STRUCT elements and the current size, then each item writes
            // its own struct. An empty but non-null list still writes a header with size 0.
            oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift
                    .protocol.TType.STRUCT, this.shopItems.size()));
            for (com.belnevia.scc.api.center.open.ecom.cart.TCartShopItem item : this.shopItems) {
                item.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        if (this.total != null) {
            oprot.writeFieldBegin(_META[2]);
            oprot.writeDouble(this.total);
            oprot.writeFieldEnd();
        }
        if (this.points != null) {
            oprot.writeFieldBegin(_META[3]);
            oprot.writeI32(this.points);
            oprot.writeFieldEnd();
        }
        // The stop marker ends this struct; without it read() would go on consuming the following
        // bytes as fields.
        oprot.writeFieldStop();
    }

}
