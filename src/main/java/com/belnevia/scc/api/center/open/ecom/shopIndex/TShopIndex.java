/*
 * Groups a TShop with a list of TShopIndexCategory entries and an integer quantity, and converts
 * the three to and from a Thrift protocol stream. read fills them from ids 1 to 3, delegating the
 * nested shop and each category to their own read. write emits the non-null ones in the same id
 * order, followed by a stop marker. Each category in turn writes its products, so one write
 * serializes the whole tree of shop, categories and products. The serialization hooks run both
 * directions through the binary protocol.
 */
package com.belnevia.scc.api.center.open.ecom.shopIndex;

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

public class TShopIndex implements TBase
{

    private TShop shop;

    private List<TShopIndexCategory> categorys;

    /**
     * Boxed so that null leaves id 3 out of the written stream.
     */
    private Integer quantity;

    public static TField _META[] =
    { new TField(TType.STRUCT, (short) 1), new TField(TType.LIST, (short) 2), new TField(TType.I32, (short) 3) };

    public TShop getShop()
    {
        return shop;
    }

    public List<TShopIndexCategory> getCategorys()
    {
        return categorys;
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
                    if (field.type == TType.STRUCT)
                    {
                        // Each occurrence of id 1 builds a new TShop that replaces any earlier
                        // one. TShop.read consumes the nested struct through its own stop marker.
                        shop = new TShop();
                        shop.read(iprot);
                    }
                    else
                    {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;

                case 2:
                    if (field.type == TType.LIST)
                    {
                        TList list = iprot.readListBegin();
                        // Sized from the header count. The loop reads exactly list.size category
                        // structs, so the header and the elements must agree for the next field
                        // header to line up.
                        categorys = new ArrayList<>(list.size);
                        for (int i = 0; i < list.size; i++)
                        {
                            TShopIndexCategory elem = new TShopIndexCategory();
                            elem.read(iprot);
                            categorys.add(elem);
                        }

                        iprot.readListEnd();
                    }
                    else
                    {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;

                case 3:
                    if (field.type == TType.I32)
                    {
                        // When id 3 is absent, quantity keeps its earlier value, which is null on
                        // a fresh object.
                        quantity = Integer.valueOf(iprot.readI32());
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
        validate();
    }

    public void validate() throws TException
    {
    }

    public void write(TProtocol oprot) throws TException
    {
        validate();
        if (shop != null)
        {
            oprot.writeFieldBegin(_META[0]);
            shop.write(oprot);
            oprot.writeFieldEnd();
        }
        if (categorys != null)
        {
            oprot.writeFieldBegin(_META[1]);
            // The header declares STRUCT elements and the current size. For example, a list of
            // three categories writes count 3 and then three nested structs, each ending in its
            // own stop marker.
            oprot.writeListBegin(new TList(TType.STRUCT, categorys.size()));
            for (TShopIndexCategory category : categorys)
                category.write(oprot);

            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        if (quantity != null)
        {
            oprot.writeFieldBegin(_META[2]);
            oprot.writeI32(quantity.intValue());
            oprot.writeFieldEnd();
        }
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
