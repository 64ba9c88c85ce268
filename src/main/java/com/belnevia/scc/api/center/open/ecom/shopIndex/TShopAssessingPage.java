/*
 * Carries one page of assessment results, a list of TProductAssessing items plus a total count,
 * and converts it to and from a Thrift protocol stream. read fills items and total from ids 1 and
 * 2, handing each list element to TProductAssessing.read. write emits whichever of the two is
 * non-null and then a stop marker. The private serialization hooks reuse read and write over a
 * binary protocol.
 */
package com.belnevia.scc.api.center.open.ecom.shopIndex;

import com.belnevia.scc.api.center.open.ecom.product.TProductAssessing;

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

public class TShopAssessingPage implements TBase
{

    private List<TProductAssessing> items;

    private Long total;

    public static TField _META[] =
    { new TField(TType.LIST, (short) 1), new TField(TType.I64, (short) 2) };

    /**
     * Returns the stored list itself, so changes made through it alter what write later sends; the
     * result is null when id 1 never arrived.
     */
    public List<TProductAssessing> getItems()
    {
        return items;
    }

    public Long getTotal()
    {
        return total;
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
                    if (field.type == TType.LIST)
                    {
                        // The list header gives the element count up front. The loop reads exactly
                        // that many structs, each consuming its own fields through its stop
                        // marker, before readListEnd is called.
                        TList list = iprot.readListBegin();
                        // A fresh list replaces any earlier one, so a repeated id 1 keeps only the
                        // last list instead of appending to it.
                        items = new ArrayList<>(list.size);
                        for (int i = 0; i < list.size; i++)
                        {
                            TProductAssessing elem = new TProductAssessing();
                            elem.read(iprot);
                            items.add(elem);
                        }

                        iprot.readListEnd();
                    }
                    else
                    {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;

                case 2:
                    if (field.type == TType.I64)
                    {
                        total = iprot.readI64();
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
        // A null list leaves id 1 out entirely. An empty list still writes a header with count 0,
        // which read turns back into an empty list rather than null.
        if (items != null)
        {
            oprot.writeFieldBegin(_META[0]);
            // Each item writes its own fields and stop marker.
            oprot.writeListBegin(new TList(TType.STRUCT, items.size()));
            for (TProductAssessing assessing : items)
                assessing.write(oprot);

            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        if (total != null)
        {
            oprot.writeFieldBegin(_META[1]);
            oprot.writeI64(total.longValue());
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
