/*
 * Holds a query for product-list items: an offset and a limit, the id of the definition to look
 * in, a list of sort orders, and a list of TQueryNum entries for the wanted item indexes. Callers
 * fill it through the setters, which store references as given. write() then emits each non-null
 * field in id order 1 to 5. read() does the reverse, turning order integers back into
 * TProductListItemOrder through findByValue and reading each TQueryNum through its own read(). The
 * private serialization hooks reuse write() and read() with a binary protocol.
 */
package com.belnevia.scc.api.center.open.ecom.productList;

/**
 * 产品列表项的内容查询
 * 
 */
@SuppressWarnings("all")
public class TProductListItemQuery implements org.apache.thrift.TBase {
    /**
     * Headers by position for ids 1 to 5. write() uses _META[k] for the field with id k + 1, so
     * the order must match its blocks.
     */
    public static org.apache.thrift.protocol.TField[] _META = new org.apache.thrift.protocol.TField[] {
        new org.apache.thrift.protocol.TField( org.apache.thrift.protocol.TType.I64, (short)1 ),
        new org.apache.thrift.protocol.TField( org.apache.thrift.protocol.TType.I64, (short)2 ),
        new org.apache.thrift.protocol.TField( org.apache.thrift.protocol.TType.I64, (short)3 ),
        new org.apache.thrift.protocol.TField( org.apache.thrift.protocol.TType.LIST, (short)4 ),
        new org.apache.thrift.protocol.TField( org.apache.thrift.protocol.TType.LIST, (short)5 )
    };

    /**
     * 查询偏移量
     * 
     */
    private java.lang.Long offset;

    /**
     * 查询数量
     * 
     */
    private java.lang.Long limit;

    /**
     * 产品列表定义id
     * 
     */
    private java.lang.Long definitionId;

    /**
     * 排序字段
     * 
     */
    private java.util.List<TProductListItemOrder> orders;

    /**
     * 需要返回的产品列表项下标
     * 
     */
    private java.util.List<com.belnevia.scc.api.type.TQueryNum> indexs;

    /**
     * Stores the value as given. null leaves field 1 off the wire rather than sending a default.
     */
    public void setOffset( java.lang.Long offset ) {
        this.offset = offset;
    }

    /**
     * Stores the value as given. null omits field 2 from the output.
     */
    public void setLimit( java.lang.Long limit ) {
        this.limit = limit;
    }

    /**
     * Stores the value as given. null omits field 3 from the output.
     */
    public void setDefinitionId( java.lang.Long definitionId ) {
        this.definitionId = definitionId;
    }

    /**
     * Keeps the caller's list reference, so changes made to that list before write() are what gets
     * sent.
     */
    public void setOrders( java.util.List<TProductListItemOrder> orders ) {
        this.orders = orders;
    }

    /**
     * Keeps the caller's list reference. The elements are written through TQueryNum.write when
     * this object is written.
     */
    public void setIndexs( java.util.List<com.belnevia.scc.api.type.TQueryNum> indexs ) {
        this.indexs = indexs;
    }

    /**
     * Absent fields keep their earlier values. Mismatched types and unknown ids are skipped with
     * their payload, so the stream stays aligned.
     */
    public void read( org.apache.thrift.protocol.TProtocol _iprot ) throws org.apache.thrift.TException {
        org.apache.thrift.protocol.TField _field;
        while( true ) {
            _field = _iprot.readFieldBegin();
            if ( _field.type == org.apache.thrift.protocol.TType.STOP ) {
                break;
            }

            switch ( _field.id ) {
                case 1: // OFFSET
                    if ( _field.type == org.apache.thrift.protocol.TType.I64 ) {
                        this.offset = _iprot.readI64();
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip( _iprot, _field.type );
                    }
                    break;
                case 2: // LIMIT
                    if ( _field.type == org.apache.thrift.protocol.TType.I64 ) {
                        this.limit = _iprot.readI64();
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip( _iprot, _field.type );
                    }
                    break;
                case 3: // DEFINITIONID
                    if ( _field.type == org.apache.thrift.protocol.TType.I64 ) {
                        this.definitionId = _iprot.readI64();
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip( _iprot, _field.type );
                    }
                    break;
                case 4: // ORDERS
                    if ( _field.type == org.apache.thrift.protocol.TType.LIST ) {
                        {
                            org.apache.thrift.protocol.TList _list17 = _iprot.readListBegin();
                            this.orders = new java.util.ArrayList<TProductListItemOrder>( _list17.size );
                            for( int _i18 = 0; _i18 < _list17.size; _i18++ ) {
                                TProductListItemOrder _elem16;
                                // Values 1, 2 and 3 map to INDEX_DESC, INDEX_ASC and
                                // PRODUCT_LASTUPDATETIME_DESC. Any other number is stored as a
                                // null entry, so the list length still equals the wire count.
                                _elem16 = TProductListItemOrder.findByValue( _iprot.readI32() );
                                this.orders.add( _elem16 );
                            }
                            _iprot.readListEnd();
                        }
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip( _iprot, _field.type );
                    }
                    break;
                case 5: // INDEXS
                    if ( _field.type == org.apache.thrift.protocol.TType.LIST ) {
                        {
                            org.apache.thrift.protocol.TList _list29 = _iprot.readListBegin();
                            // Presized from the wire count. An empty list arrives as an empty
                            // ArrayList, not null.
                            this.indexs = new java.util.ArrayList<com.belnevia.scc.api.type.TQueryNum>( _list29.size );
                            for( int _i30 = 0; _i30 < _list29.size; _i30++ ) {
                                com.belnevia.scc.api.type.TQueryNum _elem28;
                                _elem28 = new com.belnevia.scc.api.type.TQueryNum();
                                // Each TQueryNum consumes its own fields up to its own stop
                                // marker, which leaves the stream at the next element.
                                _elem28.read( _iprot );
                                this.indexs.add( _elem28 );
                            }
                            _iprot.readListEnd();
                        }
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
        // validate() has no checks, so every field of the query is optional.
        validate();
    }

    public void validate() throws org.apache.thrift.TException {
    }

    /**
     * Writes the non-null fields in id order 1 to 5, then the stop marker.
     */
    public void write( org.apache.thrift.protocol.TProtocol _oprot ) throws org.apache.thrift.TException {
        validate();

        if ( this.offset != null ) {
            _oprot.writeFieldBegin( _META[0] );
            _oprot.writeI64( this.offset );
            _oprot.writeFieldEnd();
        }

        if ( this.limit != null ) {
            _oprot.writeFieldBegin( _META[1] );
            _oprot.writeI64( this.limit );
            _oprot.writeFieldEnd();
        }

        if ( this.definitionId != null ) {
            _oprot.writeFieldBegin( _META[2] );
            _oprot.writeI64( this.definitionId );
            _oprot.writeFieldEnd();
        }

        if ( this.orders != null ) {
            _oprot.writeFieldBegin( _META[3] );
            {
                // Orders go out as plain I32 values. Example: [INDEX_ASC,
                // PRODUCT_LASTUPDATETIME_DESC] becomes the header (I32, 2) followed by 2 and 3.
                _oprot.writeListBegin( new org.apache.thrift.protocol.TList(
                    org.apache.thrift.protocol.TType.I32, this.orders.size() ) );
                for( TProductListItemOrder _iter31 : this.orders ) {
                    // getValue() is the inverse of the findByValue mapping used in read().
                    _oprot.writeI32( _iter31.getValue() );
                }
                _oprot.writeListEnd();
            }
            _oprot.writeFieldEnd();
        }

        if ( this.indexs != null ) {
            _oprot.writeFieldBegin( _META[4] );
            {
                // The header declares STRUCT elements and the list's current size, which must
                // match the number written by the loop below.
                _oprot.writeListBegin( new org.apache.thrift.protocol.TList(
                    org.apache.thrift.protocol.TType.STRUCT, this.indexs.size() ) );
                for( com.belnevia.scc.api.type.TQueryNum _iter32 : this.indexs ) {
                    _iter32.write( _oprot );
                }
                _oprot.writeListEnd();
            }
            _oprot.writeFieldEnd();
        }

        // The stop marker closes the query struct and ends the reader's field loop.
        _oprot.writeFieldStop();
    }

    /**
     * Serialization hook that stores the query as write()'s binary encoding; only the TException
     * message reaches the IOException.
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
     * Serialization hook that rebuilds the query through read() over the binary encoding written
     * by writeObject.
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
