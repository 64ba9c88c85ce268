/*
 * Holds request options for which item attributes to return: a Boolean for all of the item's own
 * properties, and a nested TProductDataOptions for the product inside each item. read() and
 * write() move these two fields, ids 1 and 2, over a Thrift protocol, and the private
 * serialization hooks reuse them with a binary protocol.
 */
package com.belnevia.scc.api.center.open.ecom.productList;

/**
 * 产品列表项的返回属性选项
 * 
 */
@SuppressWarnings("all")
public class TProductListItemDataOptions implements org.apache.thrift.TBase {
    /**
     * In field order; write() indexes by position.
     */
    public static org.apache.thrift.protocol.TField[] _META = new org.apache.thrift.protocol.TField[] {
        new org.apache.thrift.protocol.TField( org.apache.thrift.protocol.TType.BOOL, (short)1 ),
        new org.apache.thrift.protocol.TField( org.apache.thrift.protocol.TType.STRUCT, (short)2 )
    };

    /**
     * 返回productlistItem的所有属性
     * 
     */
    private java.lang.Boolean all;

    /**
     * 返回的产品项内部产品的属性选项
     * 
     */
    private com.belnevia.scc.api.center.open.ecom.product.TProductDataOptions productDataOptions;

    /**
     * null, false and true are three distinct states. With null, field 1 is left off the wire
     * entirely, while false is written as an explicit false value.
     */
    public void setAll( java.lang.Boolean all ) {
        this.all = all;
    }

    public void read( org.apache.thrift.protocol.TProtocol _iprot ) throws org.apache.thrift.TException {
        org.apache.thrift.protocol.TField _field;
        while( true ) {
            _field = _iprot.readFieldBegin();
            if ( _field.type == org.apache.thrift.protocol.TType.STOP ) {
                break;
            }

            switch ( _field.id ) {
                case 1: // ALL
                    if ( _field.type == org.apache.thrift.protocol.TType.BOOL ) {
                        // Only a BOOL-typed field 1 is accepted; any other type is skipped and
                        // leaves all unchanged.
                        this.all = _iprot.readBool();
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip( _iprot, _field.type );
                    }
                    break;
                case 2: // PRODUCTDATAOPTIONS
                    if ( _field.type == org.apache.thrift.protocol.TType.STRUCT ) {
                        // A new options object is built for each occurrence and reads itself from
                        // the stream up to its own stop marker.
                        this.productDataOptions = new com.belnevia.scc.api.center.open.ecom.product.TProductDataOptions();
                        this.productDataOptions.read( _iprot );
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
        validate();
    }

    /**
     * Has no checks, so both fields are optional and an empty struct is valid.
     */
    public void validate() throws org.apache.thrift.TException {
    }

    public void write( org.apache.thrift.protocol.TProtocol _oprot ) throws org.apache.thrift.TException {
        validate();

        // The null check must come before writeBool, because unboxing a null Boolean would throw.
        if ( this.all != null ) {
            _oprot.writeFieldBegin( _META[0] );
            _oprot.writeBool( this.all );
            _oprot.writeFieldEnd();
        }

        if ( this.productDataOptions != null ) {
            _oprot.writeFieldBegin( _META[1] );
            // The nested options write their own fields and stop marker inside field 2.
            this.productDataOptions.write( _oprot );
            _oprot.writeFieldEnd();
        }

        _oprot.writeFieldStop();
    }

    /**
     * Serialization hook that stores the instance as write()'s binary encoding, passing only the
     * TException message on failure.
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
     * Serialization hook that restores the fields through read() over the binary encoding.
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
