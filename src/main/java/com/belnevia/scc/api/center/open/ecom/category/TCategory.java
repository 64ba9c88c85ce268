/*
 * Carries a category record as six optional wire fields (two 64-bit ids, two strings, a 16-bit
 * level and a 32-bit index) and maps them to and from a Thrift protocol. read() scans fields until
 * a stop marker and stores each one whose id and type both match, skipping all others. write()
 * emits the non-null fields in id order through the matching _META entries, then the stop marker.
 * Only key and name are exposed through getters. Java serialization reuses the same binary
 * encoding through private hooks.
 */
package com.belnevia.scc.api.center.open.ecom.category;

public class TCategory implements org.apache.thrift.TBase {
    /**
     * Order matches write(): ids 1 to 6. The index into _META in write() relies on this order.
     */
    public static org.apache.thrift.protocol.TField[] _META = new org.apache.thrift.protocol.TField[]{
            new org.apache.thrift.protocol.TField(org.apache.thrift.protocol.TType.I64, 1),
            new org.apache.thrift.protocol.TField(org.apache.thrift.protocol.TType.I64, 2),
            new org.apache.thrift.protocol.TField(org.apache.thrift.protocol.TType.STRING, 3),
            new org.apache.thrift.protocol.TField(org.apache.thrift.protocol.TType.STRING, 4),
            new org.apache.thrift.protocol.TField(org.apache.thrift.protocol.TType.I16, 5),
            new org.apache.thrift.protocol.TField(org.apache.thrift.protocol.TType.I32, 6)
    };

    /**
     * Boxed types so that null marks a field that was not received or should not be sent.
     */
    private Long id;
    private Long parentId;
    private String key;
    private String name;
    /**
     * Short spans -32768 to 32767, the same range as the I16 wire type it is read from and written
     * as.
     */
    private Short level;
    private Integer index;

    public TCategory() {
    }


    /**
     * Called by ObjectInputStream. It decodes the stream as Thrift binary and rethrows a
     * TException as an IOException that carries only the message.
     */
    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        try {
            this.read(new org.apache.thrift.protocol.TBinaryProtocol(
                    new org.apache.thrift.transport.TIOStreamTransport(in)));
        } catch (org.apache.thrift.TException te) {
            throw new java.io.IOException(te.getMessage());
        }
    }


    /**
     * Writes Thrift binary into the object stream; readObject must read it back with the same
     * protocol.
     */
    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        try {
            this.write(new org.apache.thrift.protocol.TBinaryProtocol(
                    new org.apache.thrift.transport.TIOStreamTransport(out)));
        } catch (org.apache.thrift.TException te) {
            throw new java.io.IOException(te.getMessage());
        }
    }

    public String getKey() {
        return this.key;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Fields can arrive in any order. On a reused object, fields absent from the input keep their
     * earlier values.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
        while (true) {
            org.apache.thrift.protocol.TField _field = iprot.readFieldBegin();
            if (_field.type == org.apache.thrift.protocol.TType.STOP) {
                break;
            }
            switch (_field.id) {
                case 1:
                    if (_field.type == org.apache.thrift.protocol.TType.I64) {
                        this.id = iprot.readI64();
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, _field.type);
                    }
                    break;
                case 2:
                    // parentId passes the same I64 type test as id; only the field id tells them
                    // apart.
                    if (_field.type == org.apache.thrift.protocol.TType.I64) {
                        this.parentId = iprot.readI64();
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, _field.type);
                    }
                    break;
                case 3:
                    // Both string fields use readString, so only the id decides the target: a
                    // value sent under id 4 lands in name even if it was meant as a key.
                    if (_field.type == org.apache.thrift.protocol.TType.STRING) {
                        this.key = iprot.readString();
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, _field.type);
                    }
                    break;
                case 4:
                    if (_field.type == org.apache.thrift.protocol.TType.STRING) {
                        this.name = iprot.readString();
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, _field.type);
                    }
                    break;
                case 5:
                    if (_field.type == org.apache.thrift.protocol.TType.I16) {
                        // The type must be exactly I16; an I32 value under id 5 is skipped, not
                        // narrowed.
                        this.level = iprot.readI16();
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, _field.type);
                    }
                    break;
                case 6:
                    if (_field.type == org.apache.thrift.protocol.TType.I32) {
                        this.index = iprot.readI32();
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, _field.type);
                    }
                    break;
                // Unknown ids such as 7 are skipped by type, so extra fields in the input do not
                // stop the read.
                default:
                    org.apache.thrift.protocol.TProtocolUtil.skip(iprot, _field.type);
                    break;
            }
            iprot.readFieldEnd();
        }
        // validate() is empty, so no field is required.
        validate();
    }

    public void validate() throws org.apache.thrift.TException {
    }

    public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
        validate();

        // Each field is written only when non-null, in id order 1 to 6, using _META[0] to
        // _META[5].
        if (this.id != null) {
            oprot.writeFieldBegin(_META[0]);
            oprot.writeI64(this.id);
            oprot.writeFieldEnd();
        }
        if (this.parentId != null) {
            oprot.writeFieldBegin(_META[1]);
            oprot.writeI64(this.parentId);
            oprot.writeFieldEnd();
        }
        if (this.key != null) {
            oprot.writeFieldBegin(_META[2]);
            oprot.writeString(this.key);
            oprot.writeFieldEnd();
        }
        if (this.name != null) {
            oprot.writeFieldBegin(_META[3]);
            oprot.writeString(this.name);
            oprot.writeFieldEnd();
        }
        if (this.level != null) {
            oprot.writeFieldBegin(_META[4]);
            oprot.writeI16(this.level);
            oprot.writeFieldEnd();
        }
        if (this.index != null) {
            oprot.writeFieldBegin(_META[5]);
            oprot.writeI32(this.index);
            oprot.writeFieldEnd();
        }
        // Ends the struct so that the reader's loop stops at this point.
        oprot.writeFieldStop();
    }

}
