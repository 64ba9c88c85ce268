/*
 * Carries no fields of its own. read consumes a Thrift struct by skipping every field until the
 * stop marker, and write emits only that stop marker. The private readObject and writeObject hooks
 * send Java serialization through the same read and write, using a binary protocol over the object
 * stream.
 */
package com.belnevia.scc.api.center.open.ecom.coupon;

import java.io.IOException;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

public class TCoupon implements TBase {
    /**
     * Empty because write emits no field headers; every incoming id is handled by the default
     * branch.
     */
    public static TField[] _META = new TField[] { };
    private void readObject(java.io.ObjectInputStream ois) throws java.io.IOException, ClassNotFoundException{
        try{
            this.read(new TBinaryProtocol(new TIOStreamTransport(ois)));
        }catch(TException e){
            throw new java.io.IOException(e.getMessage());
        }
    }

    private void writeObject(java.io.ObjectOutputStream oos)throws IOException {
        try{
            this.write(new TBinaryProtocol(new TIOStreamTransport(oos)));
        }catch (TException e){
            throw new java.io.IOException(e.getMessage());
        }
    }

    public void read(TProtocol iprot) throws TException {
        while (true){
            TField __field = iprot.readFieldBegin();
            if (__field.type == TType.STOP) { 
                break;
            }
            // There are no case labels, so every field id of any type is skipped: a struct with
            // fields 1 and 2 reads into an unchanged object.
            switch (__field.id){
            default:
                TProtocolUtil.skip(iprot, __field.type);
            }
            iprot.readFieldEnd();
        }
        validate();
    }

    public void write(TProtocol oprot)throws TException {
        validate();
        oprot.writeFieldStop();
    }

    public void validate() throws TException{
    }
}
