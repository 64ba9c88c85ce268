/*
 * Holds three optional query values, a long shopId and the integers offset and limit, set through
 * setters and converted to and from a Thrift struct. write emits each non-null value under ids 1
 * to 3 in that order, followed by a stop marker. read restores them by id and skips unknown ids or
 * mismatched types. The Java serialization hooks go through the same read and write.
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

public class TSchoolQuery implements TBase {
    /**
     * Ids 1 to 3 have types I64, I32 and I32; write relies on these indexes, so a change here must
     * match the case labels in read.
     */
    public static TField[] _META = new TField[] { new TField(TType.I64, 1), new TField(TType.I32, 2), new TField(TType.I32, 3), };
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

    private Long shopId;
    
    
    private Integer offset;
    
    
    
    private Integer limit;

    public void read(TProtocol iprot) throws TException {
        while (true){
            TField __field = iprot.readFieldBegin();
            if (__field.type == TType.STOP) { 
                break;
            }
            switch (__field.id){
                case 1:
                    if (__field.type == TType.I64){
                        this.shopId = iprot.readI64();
                    }else{
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 2:
                    // A field 2 sent as I64 instead of I32 is skipped, so offset stays null rather
                    // than being converted.
                    if (__field.type == TType.I32){
                        this.offset = iprot.readI32();
                    }else{
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 3:
                    if (__field.type == TType.I32){
                        this.limit = iprot.readI32();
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

    /**
     * Setting null removes the value from the output, since write omits null fields.
     */
    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    public void write(TProtocol oprot)throws TException {
        validate();
        
        // With setShopId(5L), setOffset(0) and limit unset, the output is field 1 holding 5, field
        // 2 holding 0, then stop; zero is written because only null is omitted.
        if (this.shopId != null) {
            oprot.writeFieldBegin(_META[0]); 
            oprot.writeI64(this.shopId);
            oprot.writeFieldEnd();
        }
        
        if (this.offset != null) {
            oprot.writeFieldBegin(_META[1]); 
            oprot.writeI32(this.offset);
            oprot.writeFieldEnd();
        }
        
        if (this.limit != null) {
            oprot.writeFieldBegin(_META[2]); 
            oprot.writeI32(this.limit);
            oprot.writeFieldEnd();
        }
        
        oprot.writeFieldStop();
    }

    public void validate() throws TException{
    }
}
