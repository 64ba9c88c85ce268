/*
 * Holds paging values, a shop id and a comment-time range for an assessment lookup, and converts
 * them to and from a Thrift protocol stream. Callers set offset, limit and shopId through setters,
 * while commentTimeRange is filled by read. write emits each non-null field under ids 1 to 4 and
 * then a stop marker, delegating the range to TRange's own write; read reverses this. The
 * serialization hooks run both directions through the binary protocol.
 */
package com.belnevia.scc.api.center.open.ecom.shopIndex;

import com.belnevia.scc.api.type.TRange;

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

public class TShopAssessingQuery implements TBase
{

    /**
     * Boxed so that null marks an absent field: write skips nulls, and read touches only the ids
     * present in the stream.
     */
    private Long offset;

    private Long limit;

    private Long shopId;

    private TRange commentTimeRange;

    /**
     * Index 3 is a struct field, written by delegating to TRange.
     */
    public static TField _META[] =
    { new TField(TType.I64, (short) 1), new TField(TType.I64, (short) 2), new TField(TType.I64, (short) 3), new TField(TType.STRUCT, (short) 4) };

    public void setOffset(Long offset)
    {
        this.offset = offset;
    }

    public void setLimit(Long limit)
    {
        this.limit = limit;
    }

    public void setShopId(Long shopId)
    {
        this.shopId = shopId;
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
                        offset = iprot.readI64();
                    }
                    else
                    {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;

                case 2:
                    if (field.type == TType.I64)
                    {
                        limit = iprot.readI64();
                    }
                    else
                    {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;

                case 3:
                    // shopId travels as an I64 just like offset and limit, so only the id tells
                    // these three apart on the wire.
                    if (field.type == TType.I64)
                    {
                        shopId = iprot.readI64();
                    }
                    else
                    {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;

                case 4:
                    if (field.type == TType.STRUCT)
                    {
                        // A new TRange is built on each occurrence, replacing rather than merging
                        // into the previous one. TRange.read consumes the nested struct up to its
                        // own stop marker before this loop resumes.
                        commentTimeRange = new TRange();
                        commentTimeRange.read(iprot);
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
        // Runs after the stop marker; fields absent from the stream keep their prior values.
        validate();
    }

    public void validate() throws TException
    {
    }

    public void write(TProtocol oprot) throws TException
    {
        validate();
        if (offset != null)
        {
            oprot.writeFieldBegin(_META[0]);
            oprot.writeI64(offset.longValue());
            oprot.writeFieldEnd();
        }
        if (limit != null)
        {
            oprot.writeFieldBegin(_META[1]);
            oprot.writeI64(limit.longValue());
            oprot.writeFieldEnd();
        }
        if (shopId != null)
        {
            oprot.writeFieldBegin(_META[2]);
            oprot.writeI64(shopId.longValue());
            oprot.writeFieldEnd();
        }
        // Between the field's begin and end, the nested struct writes its own fields and stop
        // marker, which case 4 in read consumes by calling TRange.read.
        if (commentTimeRange != null)
        {
            oprot.writeFieldBegin(_META[3]);
            commentTimeRange.write(oprot);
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
