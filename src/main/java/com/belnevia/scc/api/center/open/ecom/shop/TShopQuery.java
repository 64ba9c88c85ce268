/*
 * Holds the criteria of a shop search and moves them to and from a Thrift protocol stream: paging
 * values, a coordinate pair, a sort order, a status, a category key, a keyword and phone text.
 * Callers fill it through the setters and pass it to write, which emits each non-null field under
 * its numeric id from _META and then a stop marker. read does the reverse, filling fields by id
 * until it meets that marker. Both directions pass through validate: read calls it after the stop
 * marker and write calls it before the first field. The private readObject and writeObject hooks
 * route Java serialization through the same read and write, using the binary protocol.
 */
package com.belnevia.scc.api.center.open.ecom.shop;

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

public class TShopQuery implements TBase
{

    /**
     * Every field is boxed so that null can mean absent: write skips null fields, and read assigns
     * only the ids that actually arrive.
     */
    private Long offset;

    private Double latitude;

    private Double longtitude;

    private Long limit;

    private TShopOrder order;

    private TShopStatus status;

    private String catKey;

    private String keyWord;

    private String tel;

    /**
     * Entry i is the header used by the i-th block of write, so its index is the id minus one; for
     * example, index 4 is id 5, the I32 holding the order's integer code. Each type here must
     * match the type test in read's case for the same id, or a reader of this class will skip the
     * field.
     */
    public static TField _META[] =
    { new TField(TType.I64, (short) 1), new TField(TType.I64, (short) 2), new TField(TType.STRING, (short) 3), new TField(TType.STRING, (short) 4), new TField(TType.I32, (short) 5), new TField(TType.DOUBLE, (short) 6),
            new TField(TType.DOUBLE, (short) 7), new TField(TType.I32, (short) 8), new TField(TType.STRING, (short) 9) };

    public void setOffset(Long offset)
    {
        this.offset = offset;
    }

    public void setLatitude(Double latitude)
    {
        this.latitude = latitude;
    }

    public void setLongtitude(Double longtitude)
    {
        this.longtitude = longtitude;
    }

    public void setLimit(Long limit)
    {
        this.limit = limit;
    }

    public void setOrder(TShopOrder order)
    {
        this.order = order;
    }

    public void setStatus(TShopStatus status)
    {
        this.status = status;
    }

    public void setCatKey(String catKey)
    {
        this.catKey = catKey;
    }

    public void setKeyWord(String keyWord)
    {
        this.keyWord = keyWord;
    }

    public void setTel(String tel)
    {
        this.tel = tel;
    }

    /**
     * Reads fields until the stop marker. Fields can arrive in any order, and a repeated
     * id overwrites the earlier value.
     */
    public void read(TProtocol iprot) throws TException
    {
        do
        {
            TField field = iprot.readFieldBegin();
            if (field.type == TType.STOP)
                break;
            // Dispatch is by id alone, and each case then checks the wire type. A mismatched type
            // is skipped rather than read, so a STRING arriving under id 1 leaves offset
            // unchanged.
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
                    if (field.type == TType.STRING)
                    {
                        keyWord = iprot.readString();
                    }
                    else
                    {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;

                case 4:
                    if (field.type == TType.STRING)
                    {
                        catKey = iprot.readString();
                    }
                    else
                    {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;

                case 5:
                    if (field.type == TType.I32)
                    {
                        order = TShopOrder.findByValue(iprot.readI32());
                    }
                    else
                    {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;

                case 6:
                    if (field.type == TType.DOUBLE)
                    {
                        longtitude = iprot.readDouble();
                    }
                    else
                    {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;

                case 7:
                    if (field.type == TType.DOUBLE)
                    {
                        latitude = iprot.readDouble();
                    }
                    else
                    {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;

                case 8:
                    if (field.type == TType.I32)
                    {
                        // Only 0, 1 and 2 map to OPEN, CLOSE and STOP. Any other number, such as
                        // 7, makes findByValue return null, so status becomes null and a later
                        // write leaves id 8 out.
                        status = TShopStatus.findByValue(iprot.readI32());
                    }
                    else
                    {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 9:
                    if (field.type == TType.STRING)
                    {
                        tel = iprot.readString();
                    }
                    else
                    {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                // Unknown ids are consumed with skip so the stream stays aligned on the next field
                // header, which lets a sender with extra fields still be read.
                default:
                    TProtocolUtil.skip(iprot, field.type);
                    break;
            }
            iprot.readFieldEnd();
        }
        while (true);
        // Reached only after the stop marker. Fields whose ids never arrived keep whatever value
        // this object held before the call.
        validate();
    }

    public void validate() throws TException
    {
    }

    /**
     * Emits fields in ascending id order from 1 to 9. For example, with only offset 0 and limit 20
     * set, the stream holds id 1 as I64 0, id 2 as I64 20, and then the stop marker.
     */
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
        if (keyWord != null)
        {
            oprot.writeFieldBegin(_META[2]);
            oprot.writeString(keyWord);
            oprot.writeFieldEnd();
        }
        if (catKey != null)
        {
            oprot.writeFieldBegin(_META[3]);
            oprot.writeString(catKey);
            oprot.writeFieldEnd();
        }
        if (order != null)
        {
            oprot.writeFieldBegin(_META[4]);
            oprot.writeI32(order.getValue());
            oprot.writeFieldEnd();
        }
        if (longtitude != null)
        {
            oprot.writeFieldBegin(_META[5]);
            oprot.writeDouble(longtitude.doubleValue());
            oprot.writeFieldEnd();
        }
        if (latitude != null)
        {
            oprot.writeFieldBegin(_META[6]);
            oprot.writeDouble(latitude.doubleValue());
            oprot.writeFieldEnd();
        }
        if (status != null)
        {
            oprot.writeFieldBegin(_META[7]);
            oprot.writeI32(status.getValue());
            oprot.writeFieldEnd();
        }
        if (tel != null)
        {
            oprot.writeFieldBegin(_META[8]);
            oprot.writeString(tel);
            oprot.writeFieldEnd();
        }
        // Written even when every field is null, which produces an empty struct; read's loop can
        // exit only on this marker.
        oprot.writeFieldStop();
    }

    /**
     * Java serialization hook that wraps the object stream as a Thrift transport, so the
     * serialized form is the binary Thrift encoding rather than default field serialization. Only
     * the TException message is carried into the IOException, not the exception itself.
     */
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
