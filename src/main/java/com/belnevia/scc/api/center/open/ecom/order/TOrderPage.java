/*
 * Holds one page of orders as Thrift fields 1 and 2: a list of TOrder plus a total count. read
 * rebuilds the list element by element, calling read on a new TOrder for each entry. write emits
 * the list header, each order's own write and the list end, then the total. The private
 * serialization hooks reuse read and write over a binary protocol.
 */
package com.belnevia.scc.api.center.open.ecom.order;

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

public class TOrderPage implements TBase
{

    public static TField _META[];
    /**
     * Null until read sees field 1 as a LIST. The getter returns this same list object, not a
     * copy.
     */
    private List<TOrder> items;
    /**
     * Has no getter, and the code does not tie it to items.size().
     */
    private Long total;

    public TOrderPage()
    {
    }

    /**
     * Fills the page from Thrift binary data on the stream, rethrowing any TException as an
     * IOException with its message.
     */
    private void readObject(ObjectInputStream stream)
        throws IOException, ClassNotFoundException
    {
        try
        {
            read(new TBinaryProtocol(new TIOStreamTransport(stream)));
            return;
        }
        catch(TException e)
        {
            throw new IOException(e.getMessage());
        }
    }

    private void writeObject(ObjectOutputStream stream)
        throws IOException
    {
        try
        {
            write(new TBinaryProtocol(new TIOStreamTransport(stream)));
            return;
        }
        catch(TException e)
        {
            throw new IOException(e.getMessage());
        }
    }

    public List<TOrder> getItems()
    {
        return items;
    }

    public void read(TProtocol protocol)
        throws TException
    {
        do
        {
            TField field = protocol.readFieldBegin();
            if(field.type == TType.STOP)
                break;
            switch(field.id)
            {
            case 1:
                if(field.type == TType.LIST)
                {
                    TList list = protocol.readListBegin();
                    // The capacity comes from the size in the list header. A size of 0 gives an
                    // empty, non-null list, and no TOrder is read.
                    items = new ArrayList<TOrder>(list.size);
                    for(int i = 0; i < list.size; i++)
                    {
                        TOrder order = new TOrder();
                        // Each element is decoded straight from the protocol; the element type in
                        // the list header is not checked against STRUCT.
                        order.read(protocol);
                        items.add(order);
                    }

                    protocol.readListEnd();
                } else
                {
                    TProtocolUtil.skip(protocol, field.type);
                }
                break;

            case 2:
                if(field.type == TType.I64)
                    total = Long.valueOf(protocol.readI64());
                else
                    TProtocolUtil.skip(protocol, field.type);
                break;

            default:
                TProtocolUtil.skip(protocol, field.type);
                break;
            }
            protocol.readFieldEnd();
        } while(true);
        validate();
    }

    public void validate()
        throws TException
    {
    }

    public void write(TProtocol protocol)
        throws TException
    {
        validate();
        if(items != null)
        {
            protocol.writeFieldBegin(_META[0]);
            // The count written is items.size() at this moment, so the list must not change while
            // writing.
            protocol.writeListBegin(new TList(TType.STRUCT, items.size()));
            // Every element must be non-null, since each one is asked to write itself.
            for(TOrder order : items)
            {
                order.write(protocol);
            }

            protocol.writeListEnd();
            protocol.writeFieldEnd();
        }
        if(total != null)
        {
            protocol.writeFieldBegin(_META[1]);
            protocol.writeI64(total.longValue());
            protocol.writeFieldEnd();
        }
        protocol.writeFieldStop();
    }

    static 
    {
        // Id 1 is a list of orders and id 2 an i64 total; write uses _META[0] and
        // _META[1] in that order.
        _META = (new TField[] {
            new TField(TType.LIST, (short)1), new TField(TType.I64, (short)2)
        });
    }
}
