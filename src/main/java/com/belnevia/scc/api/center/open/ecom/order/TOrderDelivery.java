/*
 * Carries one shipment record for an order and maps it to Thrift fields 1 to 15: an order id, a
 * shipment number, recipient and sender contact strings, four timestamps and a delivery status.
 * read loops over incoming fields until STOP, stores each id only if its wire type matches, then
 * calls validate. write calls validate first and emits the non-null fields in ascending id order
 * before the stop marker. Four getters expose the predicted arrival time and the recipient name,
 * address and telephone. The private serialization hooks reuse read and write over a binary
 * protocol, so Java serialization and Thrift share one encoding.
 */
package com.belnevia.scc.api.center.open.ecom.order;

import com.belnevia.scc.api.center.open.ecom.TDeliveryStatus;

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

public class TOrderDelivery implements TBase
{

    /**
     * Holds fifteen descriptors, where index i is field id i+1: strings at ids 2 to 10, i64 at 11
     * to 14 and i32 at 15. write picks entries by index, so reordering the array would tag values
     * with the wrong ids.
     */
    public static TField _META[];
    /**
     * The four time fields are plain i64 values, and the code attaches no unit or epoch to them.
     */
    private Long actualArrivedTime;
    private Long actualSendTime;
    private TDeliveryStatus deliveryStatus;
    private String no;
    private Long orderId;
    private Long predictedArrivedTime;
    private Long predictedSendTime;
    private String recipientAddress;
    private String recipientName;
    private String recipientPostcode;
    private String recipientTel;
    private String senderAddress;
    private String senderName;
    private String senderPostcode;
    private String senderTel;

    public TOrderDelivery()
    {
    }

    /**
     * Hook for Java deserialization: read fills the object's fields from Thrift binary data on the
     * stream. Any TException becomes an IOException with the same message.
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

    /**
     * Writes the fields through write in Thrift binary form instead of default field
     * serialization, converting TException to IOException.
     */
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
     * Returns null when field 13 was absent from the decoded data or was never set.
     */
    public Long getPredictedArrivedTime()
    {
        return predictedArrivedTime;
    }

    public String getRecipientAddress()
    {
        return recipientAddress;
    }

    public String getRecipientName()
    {
        return recipientName;
    }

    public String getRecipientTel()
    {
        return recipientTel;
    }

    /**
     * Fields are not cleared first, so an id missing from the stream leaves its field as it was,
     * and reusing an instance can mix old and new data. A repeated id overwrites, so the last
     * occurrence wins; for example, two field 3 entries leave recipientName set to the second
     * string.
     */
    public void read(TProtocol protocol)
        throws TException
    {
        do
        {
            TField field = protocol.readFieldBegin();
            // Reading ends at STOP regardless of how many fields were seen.
            if(field.type == TType.STOP)
                break;
            switch(field.id)
            {
            case 1:
                if(field.type == TType.I64)
                    orderId = Long.valueOf(protocol.readI64());
                else
                    TProtocolUtil.skip(protocol, field.type);
                break;

            case 2:
                // Field 2 is stored in no. Any wire type other than STRING is skipped, so the
                // stream stays aligned on the next field header.
                if(field.type == TType.STRING)
                    no = protocol.readString();
                else
                    TProtocolUtil.skip(protocol, field.type);
                break;

            case 3:
                if(field.type == TType.STRING)
                    recipientName = protocol.readString();
                else
                    TProtocolUtil.skip(protocol, field.type);
                break;

            case 4:
                if(field.type == TType.STRING)
                    recipientAddress = protocol.readString();
                else
                    TProtocolUtil.skip(protocol, field.type);
                break;

            case 5:
                if(field.type == TType.STRING)
                    recipientPostcode = protocol.readString();
                else
                    TProtocolUtil.skip(protocol, field.type);
                break;

            case 6:
                if(field.type == TType.STRING)
                    recipientTel = protocol.readString();
                else
                    TProtocolUtil.skip(protocol, field.type);
                break;

            case 7:
                if(field.type == TType.STRING)
                    senderName = protocol.readString();
                else
                    TProtocolUtil.skip(protocol, field.type);
                break;

            case 8:
                if(field.type == TType.STRING)
                    senderAddress = protocol.readString();
                else
                    TProtocolUtil.skip(protocol, field.type);
                break;

            case 9:
                if(field.type == TType.STRING)
                    senderPostcode = protocol.readString();
                else
                    TProtocolUtil.skip(protocol, field.type);
                break;

            case 10:
                if(field.type == TType.STRING)
                    senderTel = protocol.readString();
                else
                    TProtocolUtil.skip(protocol, field.type);
                break;

            case 11:
                if(field.type == TType.I64)
                    predictedSendTime = Long.valueOf(protocol.readI64());
                else
                    TProtocolUtil.skip(protocol, field.type);
                break;

            case 12:
                if(field.type == TType.I64)
                    actualSendTime = Long.valueOf(protocol.readI64());
                else
                    TProtocolUtil.skip(protocol, field.type);
                break;

            case 13:
                if(field.type == TType.I64)
                    predictedArrivedTime = Long.valueOf(protocol.readI64());
                else
                    TProtocolUtil.skip(protocol, field.type);
                break;

            case 14:
                if(field.type == TType.I64)
                    actualArrivedTime = Long.valueOf(protocol.readI64());
                else
                    TProtocolUtil.skip(protocol, field.type);
                break;

            case 15:
                // The i32 goes through TDeliveryStatus.findByValue and its result is stored as is.
                // write emits field 15 only when that result is non-null.
                if(field.type == TType.I32)
                    deliveryStatus = TDeliveryStatus.findByValue(protocol.readI32());
                else
                    TProtocolUtil.skip(protocol, field.type);
                break;

            // Ids outside 1 to 15 are skipped by type, so streams that carry extra ids still
            // decode.
            default:
                TProtocolUtil.skip(protocol, field.type);
                break;
            }
            protocol.readFieldEnd();
        } while(true);
        // validate runs only after the STOP marker, so it sees the fully decoded record. Its body
        // is empty, so no field is required.
        validate();
    }

    /**
     * Called by both read and write. With an empty body it never throws, and any combination of
     * null fields is accepted.
     */
    public void validate()
        throws TException
    {
    }

    /**
     * Output follows ids 1 to 15 through _META[0] to _META[14], and a null field writes nothing.
     * For example, a record with only orderId set produces one field header, the i64 and the stop
     * marker.
     */
    public void write(TProtocol protocol)
        throws TException
    {
        validate();
        if(orderId != null)
        {
            protocol.writeFieldBegin(_META[0]);
            protocol.writeI64(orderId.longValue());
            protocol.writeFieldEnd();
        }
        if(no != null)
        {
            protocol.writeFieldBegin(_META[1]);
            protocol.writeString(no);
            protocol.writeFieldEnd();
        }
        if(recipientName != null)
        {
            protocol.writeFieldBegin(_META[2]);
            protocol.writeString(recipientName);
            protocol.writeFieldEnd();
        }
        if(recipientAddress != null)
        {
            protocol.writeFieldBegin(_META[3]);
            protocol.writeString(recipientAddress);
            protocol.writeFieldEnd();
        }
        if(recipientPostcode != null)
        {
            protocol.writeFieldBegin(_META[4]);
            protocol.writeString(recipientPostcode);
            protocol.writeFieldEnd();
        }
        if(recipientTel != null)
        {
            protocol.writeFieldBegin(_META[5]);
            protocol.writeString(recipientTel);
            protocol.writeFieldEnd();
        }
        if(senderName != null)
        {
            protocol.writeFieldBegin(_META[6]);
            protocol.writeString(senderName);
            protocol.writeFieldEnd();
        }
        if(senderAddress != null)
        {
            protocol.writeFieldBegin(_META[7]);
            protocol.writeString(senderAddress);
            protocol.writeFieldEnd();
        }
        if(senderPostcode != null)
        {
            protocol.writeFieldBegin(_META[8]);
            protocol.writeString(senderPostcode);
            protocol.writeFieldEnd();
        }
        if(senderTel != null)
        {
            protocol.writeFieldBegin(_META[9]);
            protocol.writeString(senderTel);
            protocol.writeFieldEnd();
        }
        // The timestamps at ids 11 to 14 are written as raw i64 values via longValue, matching the
        // I64 checks in read.
        if(predictedSendTime != null)
        {
            protocol.writeFieldBegin(_META[10]);
            protocol.writeI64(predictedSendTime.longValue());
            protocol.writeFieldEnd();
        }
        if(actualSendTime != null)
        {
            protocol.writeFieldBegin(_META[11]);
            protocol.writeI64(actualSendTime.longValue());
            protocol.writeFieldEnd();
        }
        if(predictedArrivedTime != null)
        {
            protocol.writeFieldBegin(_META[12]);
            protocol.writeI64(predictedArrivedTime.longValue());
            protocol.writeFieldEnd();
        }
        if(actualArrivedTime != null)
        {
            protocol.writeFieldBegin(_META[13]);
            protocol.writeI64(actualArrivedTime.longValue());
            protocol.writeFieldEnd();
        }
        if(deliveryStatus != null)
        {
            protocol.writeFieldBegin(_META[14]);
            // getValue supplies the i32 that read later maps back through findByValue.
            protocol.writeI32(deliveryStatus.getValue());
            protocol.writeFieldEnd();
        }
        protocol.writeFieldStop();
    }

    static 
    {
        _META = (new TField[] {
            new TField(TType.I64, (short)1), new TField(TType.STRING, (short)2), new TField(TType.STRING, (short)3), new TField(TType.STRING, (short)4), new TField(TType.STRING, (short)5), new TField(TType.STRING, (short)6), new TField(TType.STRING, (short)7), new TField(TType.STRING, (short)8), new TField(TType.STRING, (short)9), new TField(TType.STRING, (short)10), 
            new TField(TType.I64, (short)11), new TField(TType.I64, (short)12), new TField(TType.I64, (short)13), new TField(TType.I64, (short)14), new TField(TType.I32, (short)15)
        });
    }
}
