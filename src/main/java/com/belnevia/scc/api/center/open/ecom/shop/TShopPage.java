/*
 * Holds one page of shops as a TShop list (field 1) and a 64-bit total (field 2), converting both
 * to and from a Thrift protocol. read builds the list by letting each TShop read itself from the
 * shared stream; write does the reverse and ends with a stop marker. Java serialization routes
 * through the same read and write over a binary protocol.
 */
package com.belnevia.scc.api.center.open.ecom.shop;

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

public class TShopPage implements TBase  {
	/**
	 * The entries are indexed by field id minus 1.
	 */
	public static TField[] _META = new TField[] {
		new TField(TType.LIST, (short)1),
		new TField(TType.I64, (short)2)
	};
	
	private List<TShop> items;
	/**
	 * There is no getter for total here; it is set only by read and written back by write.
	 */
	private Long total;
	
	private void readObject(ObjectInputStream in) throws IOException,
			ClassNotFoundException {
		try {
			read(new TBinaryProtocol(new TIOStreamTransport(in)));
		} catch (TException e) {
			throw new IOException(e.getMessage());
		}
	}
	
	/**
	 * Serializes as Thrift binary, matching readObject, which wraps any TException in an
	 * IOException.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		try {
			write(new TBinaryProtocol(new TIOStreamTransport(out)));
		} catch (TException e) {
			throw new IOException(e.getMessage());
		}
	}
	
	/**
	 * 结果列表
	 */
	public List<TShop> getItems() {
		return this.items;
	}

	public void read(TProtocol iprot) throws TException {
		while (true) {
			TField _field = iprot.readFieldBegin();
			if (_field.type == TType.STOP)
				break;
			switch (_field.id) {
			case 1:
				if (_field.type == TType.LIST) {
					TList _list12 = iprot.readListBegin();
					// For a count of 3, three TShop objects each read up to their own stop marker,
					// and then readListEnd closes the list.
					this.items = new ArrayList<TShop>(_list12.size);
					for (int _i14 = 0; _i14 < _list12.size; ++_i14) {
						TShop _elem13 = new TShop();
						_elem13.read(iprot);
						this.items.add(_elem13);
					}
					iprot.readListEnd();
				} else {
					TProtocolUtil.skip(iprot, _field.type);
				}
				break;
			case 2:
				if (_field.type == TType.I64) {
					this.total = iprot.readI64();
				} else {
					TProtocolUtil.skip(iprot, _field.type);
				}
				break;
			default:
				// Unknown ids are skipped so the next header lines up.
				TProtocolUtil.skip(iprot, _field.type);
			}
			iprot.readFieldEnd();
		}
		this.validate();
	}

	public void validate() throws TException {
	}

	public void write(TProtocol oprot) throws TException {
		this.validate();
	
		if (this.items != null) {
			oprot.writeFieldBegin(_META[0]);
	        {
	        	// STRUCT plus the list size tells the reader how many TShop reads to run.
	        	oprot.writeListBegin(new TList(TType.STRUCT, this.items.size()));
	        	for (TShop _iter0 : this.items) {
					_iter0.write(oprot);
				}
				oprot.writeListEnd();
	        }
			oprot.writeFieldEnd();
		}
		if (this.total != null) {
			oprot.writeFieldBegin(_META[1]);
			oprot.writeI64(this.total);
			oprot.writeFieldEnd();
		}
		// The stop marker ends the reader's field loop for the page.
		oprot.writeFieldStop();
	}
}
