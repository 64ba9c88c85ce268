/*
 * Represents one cart line as an id, a nested TProduct and a quantity, each optional, and converts
 * it to and from a Thrift protocol stream. write() emits the non-null fields in id order followed
 * by a stop marker. read() walks fields until the stop marker, handing field 2 to a new TProduct
 * that reads its own struct from the same stream. TCartShopItem builds its item list by creating
 * these objects and calling read() on each.
 */
package com.belnevia.scc.api.center.open.ecom.cart;

public class TCartItem implements org.apache.thrift.TBase {
    /**
     * Field 2 is a nested struct, read by delegating to TProduct.read.
     */
    public static org.apache.thrift.protocol.TField[] _META = new org.apache.thrift.protocol.TField[]{
            new org.apache.thrift.protocol.TField(org.apache.thrift.protocol.TType.I64, 1),
            new org.apache.thrift.protocol.TField(org.apache.thrift.protocol.TType.STRUCT, 2),
            new org.apache.thrift.protocol.TField(org.apache.thrift.protocol.TType.I32, 3)
    };

    /**
     * Null in any of these means the field is left out on write or was absent on read.
     */
    private Long itemId;
    private com.belnevia.scc.api.center.open.ecom.product.TProduct product;
    private Integer quantity;

    public TCartItem() {
    }


    /**
     * Java serialization goes through Thrift binary encoding instead of default field
     * serialization. Failures become an IOException with the TException message.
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
     * Must stay symmetric with readObject, which expects TBinaryProtocol output.
     */
    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        try {
            this.write(new org.apache.thrift.protocol.TBinaryProtocol(
                    new org.apache.thrift.transport.TIOStreamTransport(out)));
        } catch (org.apache.thrift.TException te) {
            throw new java.io.IOException(te.getMessage());
        }
    }

    public Long getItemId() {
        return this.itemId;
    }

    public com.belnevia.scc.api.center.open.ecom.product.TProduct getProduct() {
        return this.product;
    }

    public Integer getQuantity() {
        return this.quantity;
    }

    /**
     * No list is built here, so unlike TCart.read no unchecked conversion arises. Repeated ids
     * overwrite earlier values.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
        while (true) {
            org.apache.thrift.protocol.TField _field = iprot.readFieldBegin();
            if (_field.type == org.apache.thrift.protocol.TType.STOP) {
                break;
            }
            switch (_field.id) {
                case 1:
                    if (_field.type == org.apache.thrift.protocol.TType.I64) {
                        this.itemId = iprot.readI64();
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, _field.type);
                    }
                    break;
                case 2:
                    if (_field.type == org.apache.thrift.protocol.TType.STRUCT) {
                        // A fresh TProduct is created each time, so a previously set product
                        // object is replaced, not updated.
                        this.product = new com.belnevia.scc.api.center.open.ecom.product.TProduct();
                        this.product.read(iprot);
                    } else {
                        // A known id with the wrong type is skipped; for example, field 2 sent as
                        // I64 leaves product as it was.
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, _field.type);
                    }
                    break;
                case 3:
                    if (_field.type == org.apache.thrift.protocol.TType.I32) {
                        this.quantity = iprot.readI32();
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, _field.type);
                    }
                    break;
                default:
                    org.apache.thrift.protocol.TProtocolUtil.skip(iprot, _field.type);
                    break;
            }
            iprot.readFieldEnd();
        }
        validate();
    }

    /**
     * Stores the given reference. A null argument makes write() omit field 2.
     */
    public void setProduct(com.belnevia.scc.api.center.open.ecom.product.TProduct product) {
        this.product = product;
    }

    public void validate() throws org.apache.thrift.TException {
    }

    public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
        validate();

        if (this.itemId != null) {
            oprot.writeFieldBegin(_META[0]);
            oprot.writeI64(this.itemId);
            oprot.writeFieldEnd();
        }
        if (this.product != null) {
            oprot.writeFieldBegin(_META[1]);
            // The nested struct writes its own fields and stop marker between this field's begin
            // and end.
            this.product.write(oprot);
            oprot.writeFieldEnd();
        }
        if (this.quantity != null) {
            oprot.writeFieldBegin(_META[2]);
            oprot.writeI32(this.quantity);
            oprot.writeFieldEnd();
        }
        // Terminates the struct so the enclosing list read can move on to the next item.
        oprot.writeFieldStop();
    }

}
