/*
 * Carries the result of preparing orders: a list of TOrderPrepare entries, a flag for whether an
 * exception occurred, and a TOrderBatchException. It uses the same Thrift read and write and Java
 * serialization scheme as the nested entries. read decodes each list element by delegating to
 * TOrderPrepare.read, and write delegates to TOrderPrepare.write, so the nested layout is defined
 * there.
 */
package com.belnevia.scc.api.center.open.ecom.order;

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

public class TOrderPrepareReturn implements TBase {

    /**
     * Index 0 is field id 1 (the orderPrepares list), index 1 is id 2 (the isHaveException bool),
     * and index 2 is id 3 (the bex struct).
     */
    public static TField[] _META = new TField[] { new TField(TType.LIST, 1), new TField(TType.BOOL, 2), new TField(TType.STRUCT, 3) };
    private TOrderBatchException bex;
    /**
     * Boxed, so null means the flag was not sent; write then omits field 2, and isIsHaveException
     * returns null rather than false.
     */
    private Boolean isHaveException;
    private List<TOrderPrepare> orderPrepares;

    /**
     * Java serialization hook using the binary Thrift protocol; only the message of a TException
     * survives into the IOException.
     */
    private void readObject(ObjectInputStream os) throws IOException, ClassNotFoundException {
        try {
            read(new TBinaryProtocol(new TIOStreamTransport(os)));
        } catch (TException e) {
            throw new IOException(e.getMessage());
        }
    }

    private void writeObject(ObjectOutputStream os) throws IOException {
        try {
            write(new TBinaryProtocol(new TIOStreamTransport(os)));
        } catch (TException e) {
            throw new IOException(e.getMessage());
        }
    }

    public TOrderBatchException getBex() {
        return bex;
    }

    public List<TOrderPrepare> getOrderPrepares() {
        return orderPrepares;
    }

    public Boolean isIsHaveException() {
        return isHaveException;
    }

    public void read(TProtocol iprot) throws TException {
        while (true) {
            TField field = iprot.readFieldBegin();
            // a STOP field ends the struct
            if (field.type == TType.STOP) {
                break;
            }
            switch(field.id) {
                case 1:
                    if (field.type == TType.LIST) {
                        TList list = iprot.readListBegin();
                        this.orderPrepares = new ArrayList<TOrderPrepare>(list.size);
                        for (int i = 0; i < list.size; i++) {
                            TOrderPrepare prepare = new TOrderPrepare();
                            prepare.read(iprot);
                            this.orderPrepares.add(prepare);
                        }
                        iprot.readListEnd();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2:
                    if (field.type == TType.BOOL) {
                        this.isHaveException = iprot.readBool();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 3:
                    if (field.type == TType.STRUCT) {
                        // A new TOrderBatchException is built each time and fills itself from the
                        // nested struct.
                        this.bex = new TOrderBatchException();
                        this.bex.read(iprot);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                default:
                    TProtocolUtil.skip(iprot, field.type);
            }
            iprot.readFieldEnd();
        }
        validate();
    }

    public void validate() throws TException {
    }

    /**
     * Writes non-null fields in id order 1 to 3 and ends with STOP. The three fields are written
     * independently, so a true flag with no bex is encoded exactly as given.
     */
    public void write(TProtocol oprot) throws TException {
        validate();
        if (this.orderPrepares != null) {
            oprot.writeFieldBegin(_META[0]);
            oprot.writeListBegin(new TList(TType.STRUCT, this.orderPrepares.size()));
            for (TOrderPrepare prepare : this.orderPrepares) {
                prepare.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        if (this.isHaveException != null) {
            oprot.writeFieldBegin(_META[1]);
            oprot.writeBool(isHaveException.booleanValue());
            oprot.writeFieldEnd();
        }
        if (this.bex != null) {
            oprot.writeFieldBegin(_META[2]);
            this.bex.write(oprot);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
    }
}
