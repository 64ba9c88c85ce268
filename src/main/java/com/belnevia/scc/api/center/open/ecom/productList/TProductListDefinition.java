/*
 * Holds one product-list definition (ids, scope, texts, numbers and its list of items) and moves
 * it to and from a Thrift protocol stream. read() walks incoming fields until the stop marker. It
 * fills a private field only when both the field id and the wire type match, and hands each
 * element of field 10 to TProductListItem.read. write() emits every non-null field in id order 1
 * to 10 with the matching _META header and delegates item bodies to TProductListItem.write. The
 * private writeObject/readObject hooks send Java serialization through the same write() and read()
 * with a binary protocol, so both paths share one wire format.
 */
package com.belnevia.scc.api.center.open.ecom.productList;

/**
 * 产品列表定义
 * 
 */
@SuppressWarnings("all")
public class TProductListDefinition implements org.apache.thrift.TBase {
    /**
     * Wire header for each field, in declaration order: write() picks entries by position, so
     * _META[k] must stay matched to the k-th field below.
     */
    public static org.apache.thrift.protocol.TField[] _META = new org.apache.thrift.protocol.TField[] {
        new org.apache.thrift.protocol.TField( org.apache.thrift.protocol.TType.I64, (short)1 ),
        new org.apache.thrift.protocol.TField( org.apache.thrift.protocol.TType.I32, (short)2 ),
        new org.apache.thrift.protocol.TField( org.apache.thrift.protocol.TType.I64, (short)3 ),
        new org.apache.thrift.protocol.TField( org.apache.thrift.protocol.TType.STRING, (short)4 ),
        new org.apache.thrift.protocol.TField( org.apache.thrift.protocol.TType.STRING, (short)5 ),
        new org.apache.thrift.protocol.TField( org.apache.thrift.protocol.TType.I32, (short)6 ),
        new org.apache.thrift.protocol.TField( org.apache.thrift.protocol.TType.STRING, (short)7 ),
        new org.apache.thrift.protocol.TField( org.apache.thrift.protocol.TType.I32, (short)8 ),
        new org.apache.thrift.protocol.TField( org.apache.thrift.protocol.TType.I32, (short)9 ),
        new org.apache.thrift.protocol.TField( org.apache.thrift.protocol.TType.LIST, (short)10 )
    };

    /**
     * 产品列表id
     * 
     */
    private java.lang.Long id;

    /**
     * 产品列表的作用域
     * 
     */
    private com.belnevia.scc.api.center.open.ecom.TScope scope;

    /**
     * 店铺id
     * 
     */
    private java.lang.Long shopId;

    /**
     * 标题
     * 
     */
    private java.lang.String name;

    /**
     * 描述
     * 
     */
    private java.lang.String description;

    /**
     * 大小
     * 
     */
    private java.lang.Integer size;

    /**
     * 分发key
     * 
     */
    private java.lang.String key;

    /**
     * 序号
     * 
     */
    private java.lang.Integer index;

    /**
     * 数量
     * 
     */
    private java.lang.Integer count;

    /**
     * 产品列表中的产品项
     * 
     */
    private java.util.List<TProductListItem> items;

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes show up in the next
     * write(). It is null when field 10 was never read or set.
     */
    public java.util.List<TProductListItem> getItems() {
        return this.items;
    }

    /**
     * Fields that are absent from the stream keep whatever value they already had, so reading into
     * a reused instance can mix old and new data. A field id that arrives twice ends with the
     * later value.
     */
    public void read( org.apache.thrift.protocol.TProtocol _iprot ) throws org.apache.thrift.TException {
        org.apache.thrift.protocol.TField _field;
        while( true ) {
            _field = _iprot.readFieldBegin();
            // A STOP-typed header marks the end of this struct and carries no usable id, so this
            // test has to come before the switch.
            if ( _field.type == org.apache.thrift.protocol.TType.STOP ) {
                break;
            }

            // Dispatch is by the numeric field id, matching the ids in _META; the names in the
            // case comments play no part on the wire.
            switch ( _field.id ) {
                case 1: // ID
                    // The wire type must equal the declared type. On a mismatch the value is
                    // skipped instead of misread, which keeps the stream aligned for the next
                    // header.
                    if ( _field.type == org.apache.thrift.protocol.TType.I64 ) {
                        this.id = _iprot.readI64();
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip( _iprot, _field.type );
                    }
                    break;
                case 2: // SCOPE
                    if ( _field.type == org.apache.thrift.protocol.TType.I32 ) {
                        // The scope travels as the enum's integer and is turned back into a TScope
                        // by findByValue, the inverse of the getValue() call in write().
                        this.scope = com.belnevia.scc.api.center.open.ecom.TScope.findByValue( _iprot.readI32() );
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip( _iprot, _field.type );
                    }
                    break;
                case 3: // SHOPID
                    if ( _field.type == org.apache.thrift.protocol.TType.I64 ) {
                        this.shopId = _iprot.readI64();
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip( _iprot, _field.type );
                    }
                    break;
                case 4: // NAME
                    if ( _field.type == org.apache.thrift.protocol.TType.STRING ) {
                        this.name = _iprot.readString();
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip( _iprot, _field.type );
                    }
                    break;
                case 5: // DESCRIPTION
                    if ( _field.type == org.apache.thrift.protocol.TType.STRING ) {
                        this.description = _iprot.readString();
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip( _iprot, _field.type );
                    }
                    break;
                case 6: // SIZE
                    if ( _field.type == org.apache.thrift.protocol.TType.I32 ) {
                        this.size = _iprot.readI32();
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip( _iprot, _field.type );
                    }
                    break;
                case 7: // KEY
                    if ( _field.type == org.apache.thrift.protocol.TType.STRING ) {
                        this.key = _iprot.readString();
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip( _iprot, _field.type );
                    }
                    break;
                case 8: // INDEX
                    if ( _field.type == org.apache.thrift.protocol.TType.I32 ) {
                        this.index = _iprot.readI32();
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip( _iprot, _field.type );
                    }
                    break;
                case 9: // COUNT
                    if ( _field.type == org.apache.thrift.protocol.TType.I32 ) {
                        this.count = _iprot.readI32();
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip( _iprot, _field.type );
                    }
                    break;
                case 10: // ITEMS
                    if ( _field.type == org.apache.thrift.protocol.TType.LIST ) {
                        {
                            // The loop below takes its element count from this list header.
                            org.apache.thrift.protocol.TList _list12 = _iprot.readListBegin();
                            // Presizing with the wire count avoids regrowth. An empty list on the
                            // wire gives an empty ArrayList, not null, so "empty" and "absent"
                            // stay distinct across a round trip.
                            this.items = new java.util.ArrayList<TProductListItem>( _list12.size );
                            for( int _i13 = 0; _i13 < _list12.size; _i13++ ) {
                                TProductListItem _elem11;
                                _elem11 = new TProductListItem();
                                // Each element consumes its own nested fields up to its own stop
                                // marker, which leaves the stream at the start of the next
                                // element.
                                _elem11.read( _iprot );
                                this.items.add( _elem11 );
                            }
                            _iprot.readListEnd();
                        }
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip( _iprot, _field.type );
                    }
                    break;
                default:
                    // Field ids outside 1 to 10 are skipped together with their whole payload, so
                    // extra fields from the sender do not break decoding.
                    org.apache.thrift.protocol.TProtocolUtil.skip( _iprot, _field.type );
                    break;
            }
            // Every field, including skipped ones, is closed here so that it pairs with its
            // readFieldBegin.
            _iprot.readFieldEnd();
        }
        // Runs after all fields are in, so any check added to validate() sees the fully read
        // object.
        validate();
    }

    /**
     * Has no checks, so no field is required and any subset of fields, including none, reads and
     * writes. read() and write() both call it, so a check added here applies in both directions.
     */
    public void validate() throws org.apache.thrift.TException {
    }

    /**
     * Writes only non-null fields, in ascending id order, then the stop marker; a null field is
     * absent on the wire and reads back as null. Example: with only id = 7 and name set, the
     * output is header (I64, 1), the value 7, header (STRING, 4), the name, then stop.
     */
    public void write( org.apache.thrift.protocol.TProtocol _oprot ) throws org.apache.thrift.TException {
        validate();

        if ( this.id != null ) {
            // _META[0] is the header for id 1, and each later block uses index = id minus one.
            _oprot.writeFieldBegin( _META[0] );
            _oprot.writeI64( this.id );
            _oprot.writeFieldEnd();
        }

        if ( this.scope != null ) {
            _oprot.writeFieldBegin( _META[1] );
            // scope is written as its integer value, which read() maps back through
            // TScope.findByValue.
            _oprot.writeI32( this.scope.getValue() );
            _oprot.writeFieldEnd();
        }

        if ( this.shopId != null ) {
            _oprot.writeFieldBegin( _META[2] );
            _oprot.writeI64( this.shopId );
            _oprot.writeFieldEnd();
        }

        if ( this.name != null ) {
            _oprot.writeFieldBegin( _META[3] );
            _oprot.writeString( this.name );
            _oprot.writeFieldEnd();
        }

        if ( this.description != null ) {
            _oprot.writeFieldBegin( _META[4] );
            _oprot.writeString( this.description );
            _oprot.writeFieldEnd();
        }

        if ( this.size != null ) {
            _oprot.writeFieldBegin( _META[5] );
            _oprot.writeI32( this.size );
            _oprot.writeFieldEnd();
        }

        if ( this.key != null ) {
            _oprot.writeFieldBegin( _META[6] );
            _oprot.writeString( this.key );
            _oprot.writeFieldEnd();
        }

        if ( this.index != null ) {
            _oprot.writeFieldBegin( _META[7] );
            _oprot.writeI32( this.index );
            _oprot.writeFieldEnd();
        }

        if ( this.count != null ) {
            _oprot.writeFieldBegin( _META[8] );
            _oprot.writeI32( this.count );
            _oprot.writeFieldEnd();
        }

        if ( this.items != null ) {
            _oprot.writeFieldBegin( _META[9] );
            {
                // The header declares STRUCT elements and the current size, so the list must not
                // change between this call and the loop that writes its elements.
                _oprot.writeListBegin( new org.apache.thrift.protocol.TList(
                    org.apache.thrift.protocol.TType.STRUCT, this.items.size() ) );
                for( TProductListItem _iter14 : this.items ) {
                    _iter14.write( _oprot );
                }
                _oprot.writeListEnd();
            }
            _oprot.writeFieldEnd();
        }

        // The stop marker closes the struct and is what ends read()'s loop.
        _oprot.writeFieldStop();
    }

    /**
     * Java serialization calls this private hook in place of default field serialization, so the
     * instance is stored as the Thrift binary encoding produced by write().
     */
    private void writeObject( java.io.ObjectOutputStream out ) throws java.io.IOException {
        try {
            write( new org.apache.thrift.protocol.TBinaryProtocol(
                new org.apache.thrift.transport.TIOStreamTransport( out ) ) );
        } catch ( org.apache.thrift.TException te ) {
            // Only the TException message is carried into the IOException that serialization
            // expects.
            throw new java.io.IOException( te.getMessage() );
        }
    }

    /**
     * Counterpart of writeObject: it rebuilds the fields by running read() over the binary
     * encoding written there.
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
