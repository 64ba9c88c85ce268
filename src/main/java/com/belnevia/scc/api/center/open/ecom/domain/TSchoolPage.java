/*
 * Wraps a list of TSchool records plus a long value and converts them to and from a Thrift struct.
 * read stores field 1 as a list decoded school by school with TSchool.read, which in turn decodes
 * each school's campuses, and stores field 2 as a long. write emits the non-null values in that
 * order using _META, then a stop marker. The Java serialization hooks reuse the same binary form.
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

public class TSchoolPage implements TBase {
    /**
     * Entry 0 describes the list field with id 1 and entry 1 the long with id 2, matching the
     * indexes write uses.
     */
    public static TField[] _META = new TField[] { new TField(TType.LIST, 1), new TField(TType.I64, 2), };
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
    *  items 
    */
    private List<TSchool> items;
    public List<TSchool> getItems() {
        return items;
    }
    
    
    /**
     * Read from field id 2 on its own; nothing in this class ties its value to the size of items.
     */
    private Long total;
    
    

    public void read(TProtocol iprot) throws TException {
        while (true){
            TField __field = iprot.readFieldBegin();
            if (__field.type == TType.STOP) { 
                break;
            }
            switch (__field.id){
                case 1:
                    if (__field.type == TType.LIST){
                        {
                            // Reading a list of 2 schools creates a list with capacity 2 and calls
                            // TSchool.read twice, each call running up to that school's own stop
                            // marker.
                            TList list = iprot.readListBegin();
                            this.items = new ArrayList<TSchool>(list.size);
                            for (int i = 0; i < list.size; ++i)
                            {
                                TSchool school;
                                school = new TSchool();
                                school.read(iprot);
                                this.items.add(school);
                            }
                            iprot.readListEnd();
                        }
                    }else{
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 2:
                    if (__field.type == TType.I64){
                        this.total = iprot.readI64();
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
        
        // Null items omit field 1, whereas an empty list writes a list header with size 0.
        if (this.items != null) {
            oprot.writeFieldBegin(_META[0]);
            {
                oprot.writeListBegin(new TList(TType.STRUCT, this.items.size()));
                for (TSchool school : this.items)
                {
                    school.write(oprot);
                }
                oprot.writeListEnd();
            }
            oprot.writeFieldEnd();
        }
        
        // total is written after items, so the wire order is field 1 then field 2; read accepts
        // either order because it dispatches on id.
        if (this.total != null) {
            oprot.writeFieldBegin(_META[1]); 
            oprot.writeI64(this.total);
            oprot.writeFieldEnd();
        }
        
        oprot.writeFieldStop();
    }

    public void validate() throws TException{
    }
}
