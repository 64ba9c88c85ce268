/*
 * Holds a named shop list with an optional description and a list of TShop entries, and moves it
 * to and from a Thrift protocol as a struct of tagged fields. read loops over field headers until
 * the stop marker and fills only the fields whose id and wire type both match. write emits each
 * non-null field and then a stop marker, so the two methods mirror each other. The private
 * readObject and writeObject hooks send Java serialization through the same read and write over a
 * binary protocol.
 */
package com.belnevia.scc.api.center.open.ecom.shopList;

import com.belnevia.scc.api.center.open.ecom.shop.TShop;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

public class TShopList implements TBase {
    /**
     * Wire descriptors are picked by position in write: entry 0 is id 1 (name, string), entry 1 is
     * id 2 (description, string) and entry 2 is id 3 (items, list).
     */
    public static TField[] _META = {
        new TField(TType.STRING, 1), 
        new TField(TType.STRING, 2), 
        new TField(TType.LIST, 3)
    };

    private String name;
    private String description;
    private List<TShop> items;

    public String getName() {
        return this.name;
    }

    /**
     * Returns the stored list itself, so changes the caller makes appear in the next write. It is
     * null when field 3 was never read.
     */
    public List<TShop> getItems() {
        return this.items;
    }

    /**
     * Has the signature Java serialization looks for, and decodes the Thrift binary form from the
     * object stream instead of copying fields by default. A TException becomes an IOException that
     * keeps only its message.
     */
    private void readObject(ObjectInputStream is) throws IOException, ClassNotFoundException {
        try {
            read(new TBinaryProtocol(new TIOStreamTransport(is)));
        } catch (TException te) {
            throw new IOException(te.getMessage());
        }
    }

    private void writeObject(ObjectOutputStream os) throws IOException {
        try {
            write(new TBinaryProtocol(new TIOStreamTransport(os)));
        } catch (TException te) {
            throw new IOException(te.getMessage());
        }
    }

    public void read(TProtocol iprot) throws TException {
        TField field;
        while (true)
        {
            field = iprot.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }

            // An id from 1 to 3 that arrives with an unexpected wire type is skipped like an
            // unknown id, and the current value is left untouched.
            switch (field.id)
            {
            case 1: // name
                if (field.type == TType.STRING) {
                    this.name = iprot.readString();
                } else {
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;

            case 2: // description
                if (field.type == TType.STRING) {
                    this.description = iprot.readString();
                } else {
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;

            case 3: // items
                if (field.type == TType.LIST) {
                    TList list = iprot.readListBegin();
                    // Capacity comes from the announced count, so a header of size 3 leads to
                    // exactly three TShop reads in order. A count of 0 still gives an empty,
                    // non-null list, which write later sends as a zero-length list instead of
                    // leaving the field out.
                    this.items = new ArrayList<TShop>(list.size);

                    for (int i = 0; i < list.size; ++i) {
                        TShop shop;
                        shop = new TShop();
                        shop.read(iprot);
                        this.items.add(shop);
                    }
                    iprot.readListEnd();
                } else {
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;

            default:
                TProtocolUtil.skip(iprot, field.type);
                break;
            }

            iprot.readFieldEnd();
        }

        validate();
    }

    public void validate() throws TException {
    }

    public void write(TProtocol oprot) throws TException {
        validate();

        // Null fields are left out completely, so a reader sees the id as absent and keeps its own
        // value.
        if (this.name != null) {
            oprot.writeFieldBegin(_META[0]);
            oprot.writeString(this.name);
            oprot.writeFieldEnd();
        }

        if (this.description != null) {
            oprot.writeFieldBegin(_META[1]);
            oprot.writeString(this.description);
            oprot.writeFieldEnd();
        }

        if (this.items != null) {
            oprot.writeFieldBegin(_META[2]);
            {
                // The count is written before the elements, so the list must hold exactly that
                // many entries while the loop runs.
                oprot.writeListBegin(new TList(TType.STRUCT, this.items.size()));

                for (TShop shop : this.items) {
                    shop.write(oprot);
                }
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }

        // The reader's loop ends only at this stop marker; without it, read would keep taking the
        // bytes that follow as field headers.
        oprot.writeFieldStop();
    }

}
