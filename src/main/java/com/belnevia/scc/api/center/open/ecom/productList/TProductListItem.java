/*
 * Holds one entry of a product list: its id, a nested TProduct, a description, the owning
 * definition's id and a position number. read() fills these fields from a Thrift stream until the
 * stop marker and builds the product through TProduct.read. write() emits each non-null field in
 * id order 1 to 5 with the _META headers, nesting TProduct.write under field 2.
 * TProductListDefinition and TProductListItemPage read and write their item lists by calling these
 * two methods once per element.
 */
package com.belnevia.scc.api.center.open.ecom.productList;

import com.belnevia.scc.api.center.open.ecom.product.TProduct;

/**
 * 产品列表项
 * 
 */
@SuppressWarnings("all")
public class TProductListItem implements org.apache.thrift.TBase {
    /**
     * Field headers by position. write() uses _META[k] for the k-th field, so the order must be
     * kept.
     */
    public static org.apache.thrift.protocol.TField[] _META = new org.apache.thrift.protocol.TField[] {
        new org.apache.thrift.protocol.TField( org.apache.thrift.protocol.TType.I64, (short)1 ),
        new org.apache.thrift.protocol.TField( org.apache.thrift.protocol.TType.STRUCT, (short)2 ),
        new org.apache.thrift.protocol.TField( org.apache.thrift.protocol.TType.STRING, (short)3 ),
        new org.apache.thrift.protocol.TField( org.apache.thrift.protocol.TType.I64, (short)4 ),
        new org.apache.thrift.protocol.TField( org.apache.thrift.protocol.TType.I32, (short)5 )
    };

    /**
     * 产品列表项 id
     * 
     */
    private java.lang.Long id;

    /**
     * 产品
     * 
     */
    private TProduct product;

    /**
     * 描述
     * 
     */
    private java.lang.String description;

    /**
     * 产品列表定义Id
     * 
     */
    private java.lang.Long definitionId;

    /**
     * 序号
     * 
     */
    private java.lang.Integer index;

    /**
     * Returns the stored TProduct reference. It is null unless field 2 arrived with STRUCT type or
     * the field was set another way.
     */
    public TProduct getProduct() {
        return this.product;
    }

    /**
     * Null when field 3 was absent or came with a type other than STRING.
     */
    public java.lang.String getDescription() {
        return this.description;
    }

    /**
     * Absent fields keep their earlier values, and mismatched types and unknown ids are skipped
     * with their payload, so the stream stays aligned.
     */
    public void read( org.apache.thrift.protocol.TProtocol _iprot ) throws org.apache.thrift.TException {
        org.apache.thrift.protocol.TField _field;
        while( true ) {
            _field = _iprot.readFieldBegin();
            if ( _field.type == org.apache.thrift.protocol.TType.STOP ) {
                break;
            }

            switch ( _field.id ) {
                case 1: // ID
                    if ( _field.type == org.apache.thrift.protocol.TType.I64 ) {
                        this.id = _iprot.readI64();
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip( _iprot, _field.type );
                    }
                    break;
                case 2: // PRODUCT
                    if ( _field.type == org.apache.thrift.protocol.TType.STRUCT ) {
                        // A fresh TProduct is made for each occurrence, so an earlier product
                        // object is replaced rather than merged.
                        this.product = new TProduct();
                        // The nested read consumes the product's fields through its own stop
                        // marker, which leaves the stream at this struct's next field header.
                        this.product.read( _iprot );
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip( _iprot, _field.type );
                    }
                    break;
                case 3: // DESCRIPTION
                    if ( _field.type == org.apache.thrift.protocol.TType.STRING ) {
                        this.description = _iprot.readString();
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip( _iprot, _field.type );
                    }
                    break;
                case 4: // DEFINITIONID
                    if ( _field.type == org.apache.thrift.protocol.TType.I64 ) {
                        this.definitionId = _iprot.readI64();
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip( _iprot, _field.type );
                    }
                    break;
                case 5: // INDEX
                    if ( _field.type == org.apache.thrift.protocol.TType.I32 ) {
                        this.index = _iprot.readI32();
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip( _iprot, _field.type );
                    }
                    break;
                default:
                    org.apache.thrift.protocol.TProtocolUtil.skip( _iprot, _field.type );
                    break;
            }
            _iprot.readFieldEnd();
        }
        // validate() has no checks, so every field here is optional.
        validate();
    }

    public void validate() throws org.apache.thrift.TException {
    }

    /**
     * Only non-null fields are written, ids 1 to 5 in order, followed by a single stop marker.
     */
    public void write( org.apache.thrift.protocol.TProtocol _oprot ) throws org.apache.thrift.TException {
        validate();

        if ( this.id != null ) {
            _oprot.writeFieldBegin( _META[0] );
            _oprot.writeI64( this.id );
            _oprot.writeFieldEnd();
        }

        if ( this.product != null ) {
            _oprot.writeFieldBegin( _META[1] );
            // The product writes its own fields and its own stop marker inside this field, and the
            // outer writeFieldEnd then closes the wrapper.
            this.product.write( _oprot );
            _oprot.writeFieldEnd();
        }

        if ( this.description != null ) {
            _oprot.writeFieldBegin( _META[2] );
            _oprot.writeString( this.description );
            _oprot.writeFieldEnd();
        }

        if ( this.definitionId != null ) {
            _oprot.writeFieldBegin( _META[3] );
            _oprot.writeI64( this.definitionId );
            _oprot.writeFieldEnd();
        }

        if ( this.index != null ) {
            _oprot.writeFieldBegin( _META[4] );
            _oprot.writeI32( this.index );
            _oprot.writeFieldEnd();
        }

        // Ends this item; a reader working through a list relies on it to find where the next
        // element begins.
        _oprot.writeFieldStop();
    }

    /**
     * Serialization hook that stores the instance as write()'s binary encoding; on failure only
     * the TException message reaches the IOException.
     */
    private void writeObject( java.io.ObjectOutputStream out ) throws java.io.IOException {
        try {
            write( new org.apache.thrift.protocol.TBinaryProtocol(
                new org.apache.thrift.transport.TIOStreamTransport( out ) ) );
        } catch ( org.apache.thrift.TException te ) {
            throw new java.io.IOException( te.getMessage() );
        }
    }

    /**
     * Serialization hook that restores the fields by running read() over the encoding written by
     * writeObject.
     */
    private void readObject( java.io.ObjectInputStream in ) throws java.io.IOException,
        ClassNotFoundException {
        try {
            read( new org.apache.thrift.protocol.TBinaryProtocol(
                new org.apache.thrift.transport.TIOStreamTransport( in ) ) );
        } catch ( org.apache.thrift.TException te ) {
            throw new java.io.IOException( te.getMessage() );
        }
    }
}
