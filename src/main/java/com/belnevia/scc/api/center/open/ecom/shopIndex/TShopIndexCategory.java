/*
 * Describes one category within a shop index, made of an id, a name and a list of TProduct values,
 * and converts it to and from a Thrift protocol stream. read fills these from ids 1 to 3, handing
 * each product to TProduct.read. write emits the non-null ones in id order and ends with a stop
 * marker. TShopIndex reads and writes lists of these objects, so the marker written here is what
 * ends each list element for its reader. The serialization hooks reuse read and write over the
 * binary protocol.
 */
package com.belnevia.scc.api.center.open.ecom.shopIndex;

import com.belnevia.scc.api.center.open.ecom.product.TProduct;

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

public class TShopIndexCategory implements TBase
{

    private Long categoryId;

    private String name;

    private List<TProduct> products;

    public static TField _META[] =
    { new TField(TType.I64, (short) 1), new TField(TType.STRING, (short) 2), new TField(TType.LIST, (short) 3) };

    public Long getCategoryId()
    {
        return categoryId;
    }

    public String getName()
    {
        return name;
    }

    /**
     * Returns the stored list itself, not a copy; the result is null when id 3 never arrived.
     */
    public List<TProduct> getProducts()
    {
        return products;
    }

    public void read(TProtocol iprot) throws TException
    {
        do
        {
            TField field = iprot.readFieldBegin();
            if (field.type == TType.STOP)
                break;
            switch (field.id)
            {
                case 1:
                    if (field.type == TType.I64)
                    {
                        categoryId = iprot.readI64();
                    }
                    else
                    {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;

                case 2:
                    if (field.type == TType.STRING)
                    {
                        name = iprot.readString();
                    }
                    else
                    {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;

                case 3:
                    if (field.type == TType.LIST)
                    {
                        TList list = iprot.readListBegin();
                        // A new list replaces any earlier one when id 3 repeats. With a header
                        // count of 0 the loop does not run, and products becomes an empty list
                        // rather than null.
                        products = new ArrayList<>(list.size);
                        for (int i = 0; i < list.size; i++)
                        {
                            TProduct elem = new TProduct();
                            elem.read(iprot);
                            products.add(elem);
                        }

                        iprot.readListEnd();
                    }
                    else
                    {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;

                default:
                    TProtocolUtil.skip(iprot, field.type);
                    break;
            }
            iprot.readFieldEnd();
        }
        while (true);
        // Runs once the stop marker is reached; ids that never arrived leave their fields as they
        // were.
        validate();
    }

    public void validate() throws TException
    {
    }

    public void write(TProtocol oprot) throws TException
    {
        validate();
        if (categoryId != null)
        {
            oprot.writeFieldBegin(_META[0]);
            oprot.writeI64(categoryId.longValue());
            oprot.writeFieldEnd();
        }
        if (name != null)
        {
            oprot.writeFieldBegin(_META[1]);
            oprot.writeString(name);
            oprot.writeFieldEnd();
        }
        // A null list leaves id 3 out altogether, while an empty list writes a header with count 0
        // and no elements, which read turns back into an empty list.
        if (products != null)
        {
            oprot.writeFieldBegin(_META[2]);
            // Each TProduct writes its own fields and stop marker inside the list.
            oprot.writeListBegin(new TList(TType.STRUCT, products.size()));
            for (TProduct product : products)
                product.write(oprot);

            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        // Written even when all three fields are null. The read of the enclosing list element
        // loops until it finds this marker.
        oprot.writeFieldStop();
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        try
        {
            read(new TBinaryProtocol(new TIOStreamTransport(in)));
        }
        catch (TException te)
        {
            throw new IOException(te.getMessage());
        }
    }

    private void writeObject(ObjectOutputStream out) throws IOException
    {
        try
        {
            write(new TBinaryProtocol(new TIOStreamTransport(out)));
        }
        catch (TException te)
        {
            throw new IOException(te.getMessage());
        }
    }

}
