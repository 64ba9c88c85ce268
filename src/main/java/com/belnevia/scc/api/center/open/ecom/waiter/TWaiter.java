/*
 * Carries a waiter record made of three 64-bit values and two strings, and moves it across a
 * Thrift protocol as tagged fields 1 to 5. read accepts fields in any order, skips unknown ids and
 * type mismatches, and ends at the stop marker. write sends the non-null fields in id order and
 * closes with a stop marker. The private Java serialization hooks hand both directions to these
 * methods through a binary protocol wrapped around the object stream.
 */
package com.belnevia.scc.api.center.open.ecom.waiter;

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

public class TWaiter implements TBase {
    /**
     * Index i describes wire id i+1; for example, write uses _META[3] for avatar, an I64 with id
     * 4.
     */
    public static TField[] _META = {
        new TField(TType.I64, 1), 
        new TField(TType.I64, 2), 
        new TField(TType.STRING, 3), 
        new TField(TType.I64, 4), 
        new TField(TType.STRING, 5)
    };

    /**
     * Boxed types let null mean the field was absent on the wire, and write skips any field that
     * is null.
     */
    private Long waiterId;
    private Long userId;
    private String name;
    private Long avatar;
    private String im;

    public Long getWaiterId() {
        return this.waiterId;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Java serialization hook that decodes the Thrift binary form, turning a TException into an
     * IOException with the same message.
     */
    private void readObject(ObjectInputStream is) throws IOException, ClassNotFoundException {
        try {
            read(new TBinaryProtocol(new TIOStreamTransport(is)));
        } catch (TException te) {
            throw new IOException(te.getMessage());
        }
    }

    private void writeObject(ObjectOutputStream os) throws IOException {
        try {
            write(new TBinaryProtocol(new TIOStreamTransport(os)));
        } catch (TException te) {
            throw new IOException(te.getMessage());
        }
    }

    public void read(TProtocol iprot) throws TException {
        TField field;
        while (true)
        {
            field = iprot.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }

            // For example, a header with id 2 and type I64 sets userId, while the same id with
            // type STRING is skipped and userId keeps whatever it held before.
            switch (field.id)
            {
            case 1: // waiterId
                if (field.type == TType.I64) {
                    this.waiterId = iprot.readI64();
                } else {
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;

            case 2: // userId
                if (field.type == TType.I64) {
                    this.userId = iprot.readI64();
                } else {
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;

            case 3: // name
                if (field.type == TType.STRING) {
                    this.name = iprot.readString();
                } else {
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;

            case 4: // avatar
                if (field.type == TType.I64) {
                    this.avatar = iprot.readI64();
                } else {
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;

            case 5: // im
                if (field.type == TType.STRING) {
                    this.im = iprot.readString();
                } else {
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;

            // Ids outside 1 to 5 are skipped whole, so input that carries extra fields still
            // decodes.
            default:
                TProtocolUtil.skip(iprot, field.type);
                break;
            }

            iprot.readFieldEnd();
        }

        // validate has an empty body, so any subset of fields is accepted.
        validate();
    }

    public void validate() throws TException {
    }

    public void write(TProtocol oprot) throws TException {
        validate();

        if (this.waiterId != null) {
            oprot.writeFieldBegin(_META[0]);
            oprot.writeI64(this.waiterId);
            oprot.writeFieldEnd();
        }

        if (this.userId != null) {
            oprot.writeFieldBegin(_META[1]);
            oprot.writeI64(this.userId);
            oprot.writeFieldEnd();
        }

        if (this.name != null) {
            oprot.writeFieldBegin(_META[2]);
            oprot.writeString(this.name);
            oprot.writeFieldEnd();
        }

        if (this.avatar != null) {
            oprot.writeFieldBegin(_META[3]);
            oprot.writeI64(this.avatar);
            oprot.writeFieldEnd();
        }

        if (this.im != null) {
            oprot.writeFieldBegin(_META[4]);
            oprot.writeString(this.im);
            oprot.writeFieldEnd();
        }

        // Without this stop marker, the reader's loop would not end.
        oprot.writeFieldStop();
    }

}
