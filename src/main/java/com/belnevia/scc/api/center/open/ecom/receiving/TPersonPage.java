/*
 * Holds one page of receiving persons, a list of TReceivingPerson plus a Long total, and moves it
 * through a Thrift protocol in both directions. read loops over fields until STOP, builds items
 * from field 1 by reading each element struct in turn, takes total from field 2, and skips unknown
 * ids or mismatched types. write emits the non-null fields in id order, then STOP. Java
 * serialization is routed through read and write over TBinaryProtocol.
 */
package com.belnevia.scc.api.center.open.ecom.receiving;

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

public class TPersonPage implements TBase{
	private List<TReceivingPerson> items;
	private Long total;
	
    /**
     * Decodes this object from a Java object stream in binary protocol form. Protocol failures
     * surface as IOException with only the original message.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException{
        try
        {
            read(new TBinaryProtocol(new TIOStreamTransport(in)));
        }
        catch(TException te)
        {
            throw new IOException(te.getMessage());
        }
    }
    private void writeObject(ObjectOutputStream out) throws IOException{
        try
        {
            write(new TBinaryProtocol(new TIOStreamTransport(out)));
        }
        catch(TException te)
        {
            throw new IOException(te.getMessage());
        }
    }
		
    public List<TReceivingPerson> getItems()
    {
        return this.items;
    }

	/**
	 * Fields missing from the stream are left as they were, because the loop only assigns what it
	 * actually reads.
	 */
	public void read(TProtocol _iprot) throws TException {
		TField _field;
	    while (true)
	    {
	        _field = _iprot.readFieldBegin();
	        if (_field.type == TType.STOP) { 
	          break;
	        }
	        switch (_field.id)
	        {
	          case 1:
	            if (_field.type == TType.LIST) {
	              {
	                TList _list = _iprot.readListBegin();
	                // A fresh list sized from the list header replaces any earlier items. With
	                // size 0, items becomes an empty list, not null.
	                this.items = new ArrayList(_list.size);
	                for (int _i = 0; _i < _list.size; ++_i)
	                {
                        TReceivingPerson _elem;
	                    _elem = new TReceivingPerson();
	                    // Each element reads its own fields up to its own STOP marker, which
	                    // leaves the stream positioned at the next element.
	                    _elem.read(_iprot);
	                    this.items.add(_elem);
	                }
	                _iprot.readListEnd();
	              }
	            } else { 
	              TProtocolUtil.skip(_iprot, _field.type);
	            }
	            break;
	          case 2:
		            if (_field.type == TType.I64) {
		            	this.total = _iprot.readI64();
		            } else { 
		              TProtocolUtil.skip(_iprot, _field.type);
		            }
		            break;            
	          default:
	            TProtocolUtil.skip(_iprot, _field.type);
	        }
	        _iprot.readFieldEnd();
	      }
	      validate();
	}

	public void write(TProtocol _oprot) throws TException {
		validate();
	    
	    
	    // A null list is omitted entirely, while an empty list is written with size 0. A reader
	    // therefore gets null in the first case and an empty list in the second.
	    if (this.items != null) {
	      _oprot.writeFieldBegin(_META[0]);
	      {
	        _oprot.writeListBegin(new TList(TType.STRUCT, this.items.size()));
	        for (TReceivingPerson _iter : this.items)
	        {
	          _iter.write(_oprot);
	        }
	        _oprot.writeListEnd();
	      }
	      _oprot.writeFieldEnd();
	    }
	    if (this.total != null) {
	        _oprot.writeFieldBegin(_META[1]);
	        _oprot.writeI64(this.total);
	        _oprot.writeFieldEnd();
	    }	    
	    _oprot.writeFieldStop();
	}

	public void validate() throws TException {

	}
	
    /**
     * Entry 0 is field 1 (list) and entry 1 is field 2 (i64). write looks them up by index, so
     * their order has to stay aligned with the ids handled in read.
     */
    public static TField[] _META= new TField[] {
    	new TField(TType.LIST, (short)1),
    	new TField(TType.I64, (short)2)
    };

}
