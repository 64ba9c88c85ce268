/*
 * Describes one image entry, made of identifiers, a title, a position, two timestamps, a URL and a
 * TStatus, and encodes it as a Thrift struct with field ids 1 to 9. read loops over incoming field
 * headers, stores a value only when both id and wire type match, skips everything else, and then
 * calls validate. write calls validate, emits every non-null field in ascending id order, and ends
 * with a stop marker. Java serialization goes through the same pair via the private readObject and
 * writeObject hooks over a binary protocol.
 */
package com.belnevia.scc.api.center.open.imagelist;

import com.belnevia.scc.api.type.TStatus;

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

public class TImageItem implements TBase {
    /**
     * Entries follow wire-id order, not the order the fields are declared in: entry 6 is id 7
     * (url) and entry 8 is id 9 (timeUpdate), even though timeUpdate is declared before url below.
     */
    public static TField[] _META = {
        new TField(TType.I64, 1), 
        new TField(TType.I64, 2), 
        new TField(TType.I64, 3), 
        new TField(TType.STRING, 4), 
        new TField(TType.I32, 5), 
        new TField(TType.I64, 6), 
        new TField(TType.STRING, 7), 
        new TField(TType.I32, 8), 
        new TField(TType.I64, 9)
    };

    private Long id;
    private Long listId;
    private Long idFile;
    private String title;
    private Integer index;
    private Long timeCreate;
    /**
     * Travels as wire id 9, the highest id, even though it is declared between timeCreate and url.
     */
    private Long timeUpdate;
    private String url;
    /**
     * Stored as an enum but sent as its int value under id 8.
     */
    private TStatus status;

    public Long getId() {
        return this.id;
    }

    public Long getIdFile() {
        return this.idFile;
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * Java serialization hook that decodes the binary Thrift form and reports any TException as an
     * IOException carrying only its message.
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

            // The cases follow wire ids, so case 7 fills url and case 9 fills timeUpdate. A
            // mismatched type for any id is skipped and does not raise an error.
            switch (field.id)
            {
            case 1: // id
                if (field.type == TType.I64) {
                    this.id = iprot.readI64();
                } else {
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;

            case 2: // listId
                if (field.type == TType.I64) {
                    this.listId = iprot.readI64();
                } else {
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;

            case 3: // idFile
                if (field.type == TType.I64) {
                    this.idFile = iprot.readI64();
                } else {
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;

            case 4: // title
                if (field.type == TType.STRING) {
                    this.title = iprot.readString();
                } else {
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;

            case 5: // index
                if (field.type == TType.I32) {
                    this.index = iprot.readI32();
                } else {
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;

            case 6: // timeCreate
                if (field.type == TType.I64) {
                    this.timeCreate = iprot.readI64();
                } else {
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;

            case 7: // url
                if (field.type == TType.STRING) {
                    this.url = iprot.readString();
                } else {
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;

            case 8: // status
                if (field.type == TType.I32) {
                    // The raw int is turned into a constant by TStatus.findByValue, and whatever
                    // that lookup returns is stored.
                    int valueIntStatus = iprot.readI32();
                    this.status = TStatus.findByValue(valueIntStatus);
                } else {
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;

            case 9: // timeUpdate
                if (field.type == TType.I64) {
                    this.timeUpdate = iprot.readI64();
                } else {
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;

            default:
                TProtocolUtil.skip(iprot, field.type);
                break;
            }

            iprot.readFieldEnd();
        }

        // validate is empty, so any mix of present and missing fields passes.
        validate();
    }

    public void validate() throws TException {
    }

    public void write(TProtocol oprot) throws TException {
        validate();

        if (this.id != null) {
            oprot.writeFieldBegin(_META[0]);
            oprot.writeI64(this.id);
            oprot.writeFieldEnd();
        }

        if (this.listId != null) {
            oprot.writeFieldBegin(_META[1]);
            oprot.writeI64(this.listId);
            oprot.writeFieldEnd();
        }

        if (this.idFile != null) {
            oprot.writeFieldBegin(_META[2]);
            oprot.writeI64(this.idFile);
            oprot.writeFieldEnd();
        }

        if (this.title != null) {
            oprot.writeFieldBegin(_META[3]);
            oprot.writeString(this.title);
            oprot.writeFieldEnd();
        }

        if (this.index != null) {
            oprot.writeFieldBegin(_META[4]);
            oprot.writeI32(this.index);
            oprot.writeFieldEnd();
        }

        if (this.timeCreate != null) {
            oprot.writeFieldBegin(_META[5]);
            oprot.writeI64(this.timeCreate);
            oprot.writeFieldEnd();
        }

        if (this.url != null) {
            oprot.writeFieldBegin(_META[6]);
            oprot.writeString(this.url);
            oprot.writeFieldEnd();
        }

        // Written as getValue() under id 8, the reverse of the findByValue lookup in read.
        if (this.status != null) {
            oprot.writeFieldBegin(_META[7]);
            oprot.writeI32(this.status.getValue());
            oprot.writeFieldEnd();
        }

        // Written last because its id, 9, is the highest; writing in id order keeps each _META
        // index one below its id.
        if (this.timeUpdate != null) {
            oprot.writeFieldBegin(_META[8]);
            oprot.writeI64(this.timeUpdate);
            oprot.writeFieldEnd();
        }

        // The stop marker ends the reader's field loop.
        oprot.writeFieldStop();
    }

}
