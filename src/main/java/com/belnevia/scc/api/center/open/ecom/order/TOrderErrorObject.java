/*
 * Identifies the shop and product involved in an order error as four optional Thrift fields: shop
 * id (1), shop name (2), product id (3) and product name (4). read decodes fields until STOP, and
 * write emits the non-null ones in that id order followed by the stop marker. Only the two names
 * have getters. The private serialization hooks route Java serialization through the same binary
 * Thrift read and write.
 */
package com.belnevia.scc.api.center.open.ecom.order;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

public class TOrderErrorObject implements TBase
{

    /**
     * Index i describes field id i+1. write uses these entries, while read checks the same ids and
     * types inline.
     */
    public static TField _META[];
    private Long productId;
    private String productName;
    private Long shopId;
    private String shopName;

    public TOrderErrorObject()
    {
    }

    /**
     * Decodes this object from the stream's Thrift binary bytes, rethrowing any TException as an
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

    /**
     * Null when field 4 was absent or arrived with a non-STRING wire type on read.
     */
    public String getProductName()
    {
        return productName;
    }

    public String getShopName()
    {
        return shopName;
    }

    /**
     * A wrong wire type for a known id is skipped rather than failing. For example, shopId sent as
     * STRING leaves shopId null on a fresh object. Fields are not reset, so absent ids keep their
     * prior values.
     */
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
                if(field.type == TType.I64)
                    shopId = Long.valueOf(protocol.readI64());
                else
                    TProtocolUtil.skip(protocol, field.type);
                break;

            case 2:
                if(field.type == TType.STRING)
                    shopName = protocol.readString();
                else
                    TProtocolUtil.skip(protocol, field.type);
                break;

            case 3:
                if(field.type == TType.I64)
                    productId = Long.valueOf(protocol.readI64());
                else
                    TProtocolUtil.skip(protocol, field.type);
                break;

            case 4:
                if(field.type == TType.STRING)
                    productName = protocol.readString();
                else
                    TProtocolUtil.skip(protocol, field.type);
                break;

            // Unknown ids are consumed by type via TProtocolUtil.skip, so the next field header is
            // read from the right position.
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

    /**
     * No field is required: with all four fields null, only the stop marker is written.
     */
    public void write(TProtocol protocol)
        throws TException
    {
        validate();
        if(shopId != null)
        {
            protocol.writeFieldBegin(_META[0]);
            protocol.writeI64(shopId.longValue());
            protocol.writeFieldEnd();
        }
        if(shopName != null)
        {
            protocol.writeFieldBegin(_META[1]);
            protocol.writeString(shopName);
            protocol.writeFieldEnd();
        }
        if(productId != null)
        {
            protocol.writeFieldBegin(_META[2]);
            protocol.writeI64(productId.longValue());
            protocol.writeFieldEnd();
        }
        if(productName != null)
        {
            protocol.writeFieldBegin(_META[3]);
            protocol.writeString(productName);
            protocol.writeFieldEnd();
        }
        protocol.writeFieldStop();
    }

    static 
    {
        _META = (new TField[] {
            new TField(TType.I64, (short)1), new TField(TType.STRING, (short)2), new TField(TType.I64, (short)3), new TField(TType.STRING, (short)4)
        });
    }
}
