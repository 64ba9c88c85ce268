/*
 * Holds one page of product-list items together with a total, as two Thrift fields: a list of
 * TProductListItem structs (id 1) and a 64-bit total (id 2). read() rebuilds the list by giving
 * each element to TProductListItem.read and reads the total as I64. write() emits whichever of the
 * two is non-null, then the stop marker. The private serialization hooks run the same two methods
 * over a binary protocol.
 */
package com.belnevia.scc.api.center.open.ecom.productList;

/**
 * 包含产品列表项的列表和数量
 * 
 */
@SuppressWarnings("all")
public class TProductListItemPage implements org.apache.thrift.TBase {
    /**
     * Headers by position: _META[0] is the items list (id 1) and _META[1] is the total (id 2).
     * write() picks them by index, so their order must match the field blocks there.
     */
    public static org.apache.thrift.protocol.TField[] _META = new org.apache.thrift.protocol.TField[] {
        new org.apache.thrift.protocol.TField( org.apache.thrift.protocol.TType.LIST, (short)1 ),
        new org.apache.thrift.protocol.TField( org.apache.thrift.protocol.TType.I64, (short)2 )
    };

    /**
     * 包含产品列表项的列表
     * 
     */
    private java.util.List<TProductListItem> items;

    /**
     * 总数量
     * 
     */
    private java.lang.Long total;

    /**
     * Returns the stored list reference, not a copy. It is null if field 1 never arrived.
     */
    public java.util.List<TProductListItem> getItems() {
        return this.items;
    }

    public void read( org.apache.thrift.protocol.TProtocol _iprot ) throws org.apache.thrift.TException {
        org.apache.thrift.protocol.TField _field;
        while( true ) {
            _field = _iprot.readFieldBegin();
            if ( _field.type == org.apache.thrift.protocol.TType.STOP ) {
                break;
            }

            switch ( _field.id ) {
                case 1: // ITEMS
                    if ( _field.type == org.apache.thrift.protocol.TType.LIST ) {
                        {
                            // The element count in this header drives the loop below.
                            org.apache.thrift.protocol.TList _list21 = _iprot.readListBegin();
                            // An empty list on the wire becomes an empty ArrayList, while an
                            // absent field leaves items null, so the two cases stay
                            // distinguishable.
                            this.items = new java.util.ArrayList<TProductListItem>( _list21.size );
                            for( int _i22 = 0; _i22 < _list21.size; _i22++ ) {
                                TProductListItem _elem20;
                                _elem20 = new TProductListItem();
                                // Each item reads its own fields up to its own stop marker before
                                // the next element starts.
                                _elem20.read( _iprot );
                                this.items.add( _elem20 );
                            }
                            _iprot.readListEnd();
                        }
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip( _iprot, _field.type );
                    }
                    break;
                case 2: // TOTAL
                    if ( _field.type == org.apache.thrift.protocol.TType.I64 ) {
                        // total is read on its own and is not derived from, or checked against,
                        // the number of items.
                        this.total = _iprot.readI64();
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

    public void validate() throws org.apache.thrift.TException {
    }

    /**
     * Writes items, then total, each only when non-null, and ends with the stop marker.
     */
    public void write( org.apache.thrift.protocol.TProtocol _oprot ) throws org.apache.thrift.TException {
        validate();

        if ( this.items != null ) {
            _oprot.writeFieldBegin( _META[0] );
            {
                // Example: with 3 items this writes a list header (STRUCT, 3) followed by three
                // item structs, each closed by its own stop marker.
                _oprot.writeListBegin( new org.apache.thrift.protocol.TList(
                    org.apache.thrift.protocol.TType.STRUCT, this.items.size() ) );
                for( TProductListItem _iter23 : this.items ) {
                    _iter23.write( _oprot );
                }
                _oprot.writeListEnd();
            }
            _oprot.writeFieldEnd();
        }

        if ( this.total != null ) {
            _oprot.writeFieldBegin( _META[1] );
            // total is written as is, even when it differs from items.size().
            _oprot.writeI64( this.total );
            _oprot.writeFieldEnd();
        }

        _oprot.writeFieldStop();
    }

    /**
     * Serialization hook that stores the page as write()'s binary encoding; only the TException
     * message is kept on failure.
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
     * Serialization hook that restores the page by running read() over that encoding.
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
