/*
 * Holds a user certificate record, made of an id, a uid, a TCertType, a number string and a 64-bit
 * img value, and moves it over a Thrift protocol as fields 1 to 5. read walks the field headers
 * until the stop marker and keeps only values whose id and type match. write emits the non-null
 * fields in id order and then a stop marker. The private Java serialization hooks run the same two
 * methods over a binary protocol.
 */
package com.belnevia.scc.api.internal.identity;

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

public final class TUserCert implements TBase
{
    /**
     * Entry 2 is the I32 used for type; entry 4 is img as an I64 with id 5.
     */
    public static TField[] _META = {
        new TField(TType.I64, 1), 
        new TField(TType.I64, 2), 
        new TField(TType.I32, 3), 
        new TField(TType.STRING, 4), 
        new TField(TType.I64, 5)
    };

    private Long id;
    private Long uid;
    /**
     * Null when the field is absent, or when the int read has no TCertType constant, meaning any
     * value outside 0 to 4.
     */
    private TCertType type;
    private String no;
    private Long img;


    /**
     * Java serialization hook that decodes the Thrift binary form and turns a TException into an
     * IOException carrying its message.
     */
    private void readObject(ObjectInputStream is) throws IOException, ClassNotFoundException
    {
        try
        {
            read(new TBinaryProtocol(new TIOStreamTransport(is)));
        }
        catch(TException te)
        {
            throw new IOException(te.getMessage());
        }
    }

    private void writeObject(ObjectOutputStream os) throws IOException
    {
        try
        {
            write(new TBinaryProtocol(new TIOStreamTransport(os)));
        }
        catch(TException te)
        {
            throw new IOException(te.getMessage());
        }
    }

    public final void read(TProtocol iprot) throws TException
    {
        TField field;
        while (true)
        {
            field = iprot.readFieldBegin();
            if (field.type == TType.STOP) { 
                break;
            }
            // For example, a header with id 3 and type I32 carrying 1 sets type to PASSPORT, while
            // id 3 with any other wire type is skipped.
            switch (field.id)
            {
            case 1: // ID
                if (field.type == TType.I64) {
                    this.id = iprot.readI64();
                } else { 
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;
            case 2: // UID
                if (field.type == TType.I64) {
                    this.uid = iprot.readI64();
                } else { 
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;
            case 3: // TYPE
                if (field.type == TType.I32) {
                    int valueIntType = iprot.readI32();
                    // findByValue returns null for a value such as 7, which leaves type null and
                    // keeps it out of the next write.
                    this.type = TCertType.findByValue(valueIntType);
                } else { 
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;
            case 4: // NO
                if (field.type == TType.STRING) {
                    this.no = iprot.readString();
                } else { 
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;
            case 5: // IMG
                if (field.type == TType.I64) {
                    this.img = iprot.readI64();
                } else { 
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;
            // An unknown id is skipped whole, so decoding continues at the next header.
            default:
                TProtocolUtil.skip(iprot, field.type);
                break;
            }
            iprot.readFieldEnd();
        }
    }

    /**
     * write emits fields in id order, but read dispatches on the id, so it accepts them in any
     * order.
     */
    public final void write(TProtocol oprot) throws TException
    {
        if (this.id != null) {
            oprot.writeFieldBegin(_META[0]);
            oprot.writeI64(this.id);
            oprot.writeFieldEnd();
        }
        if (this.uid != null) {
            oprot.writeFieldBegin(_META[1]);
            oprot.writeI64(this.uid);
            oprot.writeFieldEnd();
        }
        if (this.type != null) {
            oprot.writeFieldBegin(_META[2]);
            oprot.writeI32(this.type.getValue());
            oprot.writeFieldEnd();
        }
        if (this.no != null) {
            oprot.writeFieldBegin(_META[3]);
            oprot.writeString(this.no);
            oprot.writeFieldEnd();
        }
        if (this.img != null) {
            oprot.writeFieldBegin(_META[4]);
            oprot.writeI64(this.img);
            oprot.writeFieldEnd();
        }
        // The stop marker is what ends read's loop.
        oprot.writeFieldStop();
    }

}
