/*
 * Holds one campus record and converts it to and from a Thrift struct. read loops over field
 * headers, storing ids 1 and 2 as longs and id 3 as a string. write emits the non-null values in
 * id order with the _META descriptors, then a stop marker. readObject and writeObject make Java
 * serialization use this same binary form.
 */
package com.belnevia.scc.api.center.open.ecom.domain;

import java.io.IOException;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

public class TCampus implements TBase {
    /**
     * Index matters: write uses entry 0 for campusId, entry 1 for schoolId and entry 2 for name,
     * so reordering the array changes which id and type each value is sent under.
     */
    public static TField[] _META = new TField[] { new TField(TType.I64, 1), new TField(TType.I64, 2), new TField(TType.STRING, 3), };
    private void readObject(java.io.ObjectInputStream ois) throws java.io.IOException, ClassNotFoundException{
        try{
            this.read(new TBinaryProtocol(new TIOStreamTransport(ois)));
        }catch(TException e){
            // Only the TException message is kept; its cause is not attached to the IOException.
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

    /**
    *  the campus's unique id.
    */
    private Long campusId;
    public Long getCampusId() {
        return campusId;
    }
    
    /**
    *  the campus's name.
    */
    private String name;
    public String getName() {
        return name;
    }
    
    
    /**
     * Filled from field id 2 by read and written back under id 2 by write.
     */
    private Long schoolId;
    
    
    

    public void read(TProtocol iprot) throws TException {
        while (true){
            TField __field = iprot.readFieldBegin();
            if (__field.type == TType.STOP) { 
                break;
            }
            switch (__field.id){
                case 1:
                    // A known id with an unexpected type is skipped rather than failing, so the
                    // field keeps its previous value, which is null on a fresh object.
                    if (__field.type == TType.I64){
                        this.campusId = iprot.readI64();
                    }else{
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 2:
                    if (__field.type == TType.I64){
                        this.schoolId = iprot.readI64();
                    }else{
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 3:
                    if (__field.type == TType.STRING){
                        this.name = iprot.readString();
                    }else{
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                default:
                    TProtocolUtil.skip(iprot, __field.type);
            }
            iprot.readFieldEnd();
        }
        validate();
    }

    public void write(TProtocol oprot)throws TException {
        validate();
        
        // Null members produce no field at all. For campusId 7, schoolId null and name set, the
        // output is field 1, field 3, then stop, and a reader sees schoolId as null.
        if (this.campusId != null) {
            oprot.writeFieldBegin(_META[0]); 
            oprot.writeI64(this.campusId);
            oprot.writeFieldEnd();
        }
        
        if (this.schoolId != null) {
            oprot.writeFieldBegin(_META[1]); 
            oprot.writeI64(this.schoolId);
            oprot.writeFieldEnd();
        }
        
        if (this.name != null) {
            oprot.writeFieldBegin(_META[2]); 
            oprot.writeString(this.name);
            oprot.writeFieldEnd();
        }
        
        oprot.writeFieldStop();
    }

    public void validate() throws TException{
    }
}
