/*
 * Represents one line of an order as Thrift fields 1 to 5: its id, the owning order id, a nested
 * TProduct, a quantity and a subtotal. read walks field headers until STOP and decodes field 3 by
 * handing the protocol to a fresh TProduct's read. write emits non-null fields in id order,
 * delegating field 3 to product.write between its field begin and end. Getters expose the product,
 * quantity and subtotal. The private serialization hooks encode through the same read and write
 * with a binary protocol.
 */
package com.belnevia.scc.api.center.open.ecom.order;

import com.belnevia.scc.api.center.open.ecom.product.TProduct;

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

public class TOrderItem implements TBase
{

    /**
     * Entry i is field id i+1. write selects entries by index, so they must stay in id order.
     */
    public static TField _META[];
    private Long id;
    private Long orderId;
    private TProduct product;
    private Integer quantity;
    private Double subTotal;

    public TOrderItem()
    {
    }

    /**
     * Rebuilds the item, including its nested product, from Thrift binary data on the Java stream.
     * A TException surfaces as an IOException with the same message.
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

    public TProduct getProduct()
    {
        return product;
    }

    public Integer getQuantity()
    {
        return quantity;
    }

    /**
     * The subtotal is decoded as given; nothing here derives it from quantity and product.
     */
    public Double getSubTotal()
    {
        return subTotal;
    }

    /**
     * Fields are never cleared before reading, so absent ids keep earlier values. A mistyped id is
     * skipped; for example, quantity sent as I64 leaves quantity unchanged.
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
                    id = Long.valueOf(protocol.readI64());
                else
                    TProtocolUtil.skip(protocol, field.type);
                break;

            case 2:
                if(field.type == TType.I64)
                    orderId = Long.valueOf(protocol.readI64());
                else
                    TProtocolUtil.skip(protocol, field.type);
                break;

            case 3:
                if(field.type == TType.STRUCT)
                {
                    // A new TProduct is created for every field 3, so a repeated field 3 replaces
                    // the product rather than merging into it.
                    product = new TProduct();
                    product.read(protocol);
                } else
                {
                    TProtocolUtil.skip(protocol, field.type);
                }
                break;

            case 4:
                if(field.type == TType.I32)
                    quantity = Integer.valueOf(protocol.readI32());
                else
                    TProtocolUtil.skip(protocol, field.type);
                break;

            case 5:
                if(field.type == TType.DOUBLE)
                    subTotal = Double.valueOf(protocol.readDouble());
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
        if(id != null)
        {
            protocol.writeFieldBegin(_META[0]);
            protocol.writeI64(id.longValue());
            protocol.writeFieldEnd();
        }
        if(orderId != null)
        {
            protocol.writeFieldBegin(_META[1]);
            protocol.writeI64(orderId.longValue());
            protocol.writeFieldEnd();
        }
        // product.write runs inside the field frame for id 3, so the nested struct sits between
        // writeFieldBegin and writeFieldEnd. This matches how read hands the protocol to
        // product.read.
        if(product != null)
        {
            protocol.writeFieldBegin(_META[2]);
            product.write(protocol);
            protocol.writeFieldEnd();
        }
        if(quantity != null)
        {
            protocol.writeFieldBegin(_META[3]);
            // quantity is written as an i32 via intValue, matching the I32 check in read.
            protocol.writeI32(quantity.intValue());
            protocol.writeFieldEnd();
        }
        if(subTotal != null)
        {
            protocol.writeFieldBegin(_META[4]);
            protocol.writeDouble(subTotal.doubleValue());
            protocol.writeFieldEnd();
        }
        protocol.writeFieldStop();
    }

    static 
    {
        // _META[2] is id 3, used for the nested product.
        _META = (new TField[] {
            new TField(TType.I64, (short)1), new TField(TType.I64, (short)2), new TField(TType.STRUCT, (short)3), new TField(TType.I32, (short)4), new TField(TType.DOUBLE, (short)5)
        });
    }
}
