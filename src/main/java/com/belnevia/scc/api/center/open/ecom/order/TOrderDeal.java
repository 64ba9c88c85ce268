/*
 * Holds one deal record of five optional fields (a numeric id, a coupon amount, a payment gateway,
 * a payment amount and a deal number) and converts it to and from a Thrift protocol. read consumes
 * fields until the STOP marker, and write emits each non-null field in id order 1 to 5. Both use
 * the field ids that _META lists, where the index is the field id minus one. The private
 * serialization hooks wrap the object stream in a binary Thrift protocol, so the same read and
 * write code defines the stream format.
 */
package com.belnevia.scc.api.center.open.ecom.order;

import com.belnevia.scc.api.center.open.ecom.TPaymentGateway;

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

public class TOrderDeal implements TBase
{

    /**
     * _META[i] carries the wire type and id i+1 that write uses. read does not consult this table
     * and matches ids and types literally, so the two must be changed together.
     */
    public static TField _META[];
    private Double couponAmount;
    private String dealNo;
    private Long id;
    private Double paymentAmount;
    private TPaymentGateway paymentGateway;

    public TOrderDeal()
    {
    }

    /**
     * Replaces default field serialization: read rebuilds the fields from Thrift binary data, and
     * a TException is rethrown as an IOException carrying only its message.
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
     * Nothing is cleared first, so fields absent from the stream keep their previous values; on a
     * new instance they stay null. A known id with an unexpected wire type is skipped. For
     * example, id 2 arriving as I64 leaves couponAmount unchanged.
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
                if(field.type == TType.DOUBLE)
                    couponAmount = Double.valueOf(protocol.readDouble());
                else
                    TProtocolUtil.skip(protocol, field.type);
                break;

            case 3:
                // The i32 is passed to TPaymentGateway.findByValue and whatever it returns is
                // stored. write emits the gateway again only when that result is non-null.
                if(field.type == TType.I32)
                    paymentGateway = TPaymentGateway.findByValue(protocol.readI32());
                else
                    TProtocolUtil.skip(protocol, field.type);
                break;

            case 4:
                if(field.type == TType.DOUBLE)
                    paymentAmount = Double.valueOf(protocol.readDouble());
                else
                    TProtocolUtil.skip(protocol, field.type);
                break;

            case 5:
                if(field.type == TType.STRING)
                    dealNo = protocol.readString();
                else
                    TProtocolUtil.skip(protocol, field.type);
                break;

            // Unknown ids are skipped by type, so streams that carry extra fields still decode.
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
        if(couponAmount != null)
        {
            protocol.writeFieldBegin(_META[1]);
            protocol.writeDouble(couponAmount.doubleValue());
            protocol.writeFieldEnd();
        }
        if(paymentGateway != null)
        {
            protocol.writeFieldBegin(_META[2]);
            protocol.writeI32(paymentGateway.getValue());
            protocol.writeFieldEnd();
        }
        if(paymentAmount != null)
        {
            protocol.writeFieldBegin(_META[3]);
            protocol.writeDouble(paymentAmount.doubleValue());
            protocol.writeFieldEnd();
        }
        if(dealNo != null)
        {
            protocol.writeFieldBegin(_META[4]);
            protocol.writeString(dealNo);
            protocol.writeFieldEnd();
        }
        protocol.writeFieldStop();
    }

    static 
    {
        _META = (new TField[] {
            new TField(TType.I64, (short)1), new TField(TType.DOUBLE, (short)2), new TField(TType.I32, (short)3), new TField(TType.DOUBLE, (short)4), new TField(TType.STRING, (short)5)
        });
    }
}
