/*
 * Represents a credential tied to an account, made of two 64-bit ids, a TCredentialType, a name
 * and a value, and encodes it as Thrift fields 1 to 5. The setters fill name, type and value
 * before a write. read fills all five fields from a protocol, and write emits the non-null ones
 * followed by a stop marker. The private serialization hooks pass Java object streams through
 * these methods using the binary protocol.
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

public final class TCredential implements TBase
{
    /**
     * Entry 2 is id 3, typed I32 because type travels as its enum int. Entries 3 and 4 carry name
     * and value as strings with ids 4 and 5.
     */
    public static TField[] _META = {
        new TField(TType.I64, 1), 
        new TField(TType.I64, 2), 
        new TField(TType.I32, 3), 
        new TField(TType.STRING, 4), 
        new TField(TType.STRING, 5)
    };

    private Long id;
    private Long accountId;
    private String name;
    /**
     * Null when the field is absent, or when read met an int that TCredentialType.findByValue does
     * not map, such as 12.
     */
    private TCredentialType type;
    private String value;


    /**
     * The argument is not checked; passing null drops field 4 from the next write.
     */
    public void setName(String name)
    {
        this.name = name;
    }


    public void setType(TCredentialType type)
    {
        this.type = type;
    }


    public void setValue(String value)
    {
        this.value = value;
    }


    /**
     * Java serialization hook that reads the binary Thrift form and rethrows any TException as an
     * IOException with its message.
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

    /**
     * No check runs after the loop, so the object keeps whatever subset of fields arrived.
     */
    public final void read(TProtocol iprot) throws TException
    {
        TField field;
        while (true)
        {
            field = iprot.readFieldBegin();
            if (field.type == TType.STOP) { 
                break;
            }
            switch (field.id)
            {
            case 1: // ID
                if (field.type == TType.I64) {
                    this.id = iprot.readI64();
                } else { 
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;
            case 2: // ACCOUNT_ID
                if (field.type == TType.I64) {
                    this.accountId = iprot.readI64();
                } else { 
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;
            case 3: // TYPE
                if (field.type == TType.I32) {
                    int valueIntType = iprot.readI32();
                    // Values 0 to 11 map to constants and any other int gives null, so a later
                    // write leaves the type field out.
                    this.type = TCredentialType.findByValue(valueIntType);
                } else { 
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;
            case 4: // NAME
                if (field.type == TType.STRING) {
                    this.name = iprot.readString();
                } else { 
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;
            case 5: // VALUE
                if (field.type == TType.STRING) {
                    this.value = iprot.readString();
                } else { 
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;
            // An unknown id is skipped by its wire type, so the next header is still read from the
            // right place.
            default:
                TProtocolUtil.skip(iprot, field.type);
                break;
            }
            iprot.readFieldEnd();
        }
    }

    /**
     * Fields are written in id order 1 to 5, so type comes before name here.
     */
    public final void write(TProtocol oprot) throws TException
    {
        if (this.id != null) {
            oprot.writeFieldBegin(_META[0]);
            oprot.writeI64(this.id);
            oprot.writeFieldEnd();
        }
        if (this.accountId != null) {
            oprot.writeFieldBegin(_META[1]);
            oprot.writeI64(this.accountId);
            oprot.writeFieldEnd();
        }
        if (this.type != null) {
            oprot.writeFieldBegin(_META[2]);
            // The int from getValue, for example 1 for EMAIL, is the inverse of the findByValue
            // mapping used in read.
            oprot.writeI32(this.type.getValue());
            oprot.writeFieldEnd();
        }
        if (this.name != null) {
            oprot.writeFieldBegin(_META[3]);
            oprot.writeString(this.name);
            oprot.writeFieldEnd();
        }
        if (this.value != null) {
            oprot.writeFieldBegin(_META[4]);
            oprot.writeString(this.value);
            oprot.writeFieldEnd();
        }
        // This stop marker ends read's loop.
        oprot.writeFieldStop();
    }

}
