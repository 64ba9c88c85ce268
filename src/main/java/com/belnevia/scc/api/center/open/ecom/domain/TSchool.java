/*
 * Holds a school record with a nested list of campuses and converts it to and from a Thrift
 * struct. read walks field headers until stop. It stores id 1 as a long, ids 2 and 3 as strings,
 * and id 4 as a list whose elements are each decoded by TCampus.read on the same protocol. write
 * mirrors this: it emits only non-null members in id order from _META and hands each campus to
 * TCampus.write. The Java serialization hooks reuse read and write over a binary protocol.
 */
package com.belnevia.scc.api.center.open.ecom.domain;

import java.io.IOException;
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

public class TSchool implements TBase {
    /**
     * Entries 0 to 3 match ids 1 to 4 in the order write uses them; entry 3 is typed as a list,
     * and the element type is given separately in the list header.
     */
    public static TField[] _META = new TField[] { new TField(TType.I64, 1), new TField(TType.STRING, 2), new TField(TType.STRING, 3), new TField(TType.LIST, 4), };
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

    /**
    *  school's unique id
    */
    private Long schoolId;
    public Long getSchoolId() {
        return schoolId;
    }
    
    /**
    *  school's code
    */
    private String code;
    
    
    /**
    *  the school's name
    */
    private String name;
    public String getName() {
        return name;
    }
    
    /**
    *  the school's campuses
    */
    private List<TCampus> campus;
    public List<TCampus> getCampus() {
        return campus;
    }
    

    public void read(TProtocol iprot) throws TException {
        while (true){
            TField __field = iprot.readFieldBegin();
            if (__field.type == TType.STOP) { 
                break;
            }
            switch (__field.id){
                case 1:
                    if (__field.type == TType.I64){
                        this.schoolId = iprot.readI64();
                    }else{
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 2:
                    if (__field.type == TType.STRING){
                        this.code = iprot.readString();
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
                case 4:
                    if (__field.type == TType.LIST){
                        {
                            // The list header supplies the count: the ArrayList is sized from it
                            // and exactly that many campuses are read, so a header of size 3
                            // yields three elements. Any earlier campus list is replaced, not
                            // appended to.
                            TList list = iprot.readListBegin();
                            this.campus = new ArrayList<TCampus>(list.size);
                            for (int i = 0; i < list.size; ++i)
                            {
                                TCampus element;
                                element = new TCampus();
                                // Each element is a full nested struct: TCampus.read consumes its
                                // fields and its own stop marker, leaving the protocol at the next
                                // element or at the list end.
                                element.read(iprot);
                                this.campus.add(element);
                            }
                            iprot.readListEnd();
                        }
                    }else{
                        // A field 4 of another type is skipped whole, leaving campus as it was.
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
        
        if (this.schoolId != null) {
            oprot.writeFieldBegin(_META[0]); 
            oprot.writeI64(this.schoolId);
            oprot.writeFieldEnd();
        }
        
        if (this.code != null) {
            oprot.writeFieldBegin(_META[1]); 
            oprot.writeString(this.code);
            oprot.writeFieldEnd();
        }
        
        if (this.name != null) {
            oprot.writeFieldBegin(_META[2]); 
            oprot.writeString(this.name);
            oprot.writeFieldEnd();
        }
        
        // An empty list is still written, with a size-0 header, while a null list omits field 4
        // entirely. A reader therefore gets an empty list in the first case and null in the
        // second.
        if (this.campus != null) {
            oprot.writeFieldBegin(_META[3]);
            {
                // The header declares struct elements and the current size, and the loop must
                // write exactly that many elements, because read trusts the count.
                oprot.writeListBegin(new TList(TType.STRUCT, this.campus.size()));
                for (TCampus element : this.campus)
                {
                    element.write(oprot);
                }
                oprot.writeListEnd();
            }
            oprot.writeFieldEnd();
        }
        
        oprot.writeFieldStop();
    }

    public void validate() throws TException{
    }
}
