/*
 * Holds two int-keyed maps and converts them to and from a Thrift protocol: field 1 maps each key
 * to one string, and field 2 maps each key to a list of strings. read fills both maps from the
 * stream, and write emits only the maps that are non-null, in field-id order, followed by a stop
 * marker. Java serialization goes through the same read and write over a binary protocol, so both
 * paths produce the same bytes. There are no setters, so the maps are filled only by read.
 */
package com.belnevia.scc.api.center.open.ecom.shop;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

public class TDeliveryTime implements TBase  {
	/**
	 * Field descriptors used by write, in field-id order; both fields go on the wire as maps.
	 */
	public static TField[] _META = new TField[] {
		new TField(TType.MAP, (short)1),
		new TField(TType.MAP, (short)2)
	};
	
	/**
	 * Stays null when field 1 is absent or arrives with another type, and write then leaves the
	 * field out.
	 */
	private Map<Integer, String> dateNames;
	/**
	 * read builds a fresh list for every key, so this map never holds a null list after read.
	 */
	private Map<Integer, List<String>> deliveryTimes;
	
	/**
	 * Replaces default deserialization: the object stream is wrapped as a Thrift binary transport,
	 * and read consumes fields up to the stop marker. A TException becomes an IOException that
	 * keeps only its message.
	 */
	private void readObject(ObjectInputStream in) throws IOException,
			ClassNotFoundException {
		try {
			read(new TBinaryProtocol(new TIOStreamTransport(in)));
		} catch (TException e) {
			throw new IOException(e.getMessage());
		}
	}
	
	/**
	 * The object stream receives only the Thrift binary encoding, not the default field layout, so
	 * readObject must read it back the same way.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		try {
			write(new TBinaryProtocol(new TIOStreamTransport(out)));
		} catch (TException e) {
			throw new IOException(e.getMessage());
		}
	}
	
	/**
	 * 日期名称
	 */
	public Map<Integer, String> getDateNames() {
		return this.dateNames;
	}
	
	/**
	 * 送达时间段
	 * @return key代表日期; value代表该日期下的送达时间段
	 */
	public Map<Integer, List<String>> getDeliveryTimes() {
		return this.deliveryTimes;
	}

	public void read(TProtocol iprot) throws TException {
		while (true) {
			// Each field header gives a type and an id; the loop ends only when the STOP type
			// arrives.
			TField _field = iprot.readFieldBegin();
			if (_field.type == TType.STOP)
				break;
			switch (_field.id) {
			case 1:
				if (_field.type == TType.MAP) {
					TMap _map0 = iprot.readMapBegin();
					// A capacity of twice the entry count avoids resizing under the default 0.75
					// load factor. For 3 entries, capacity 6 rounds up to a table of 8 with
					// threshold 6. The linked map keeps the wire order, and write reproduces that
					// order.
					this.dateNames = new LinkedHashMap<Integer, String>(_map0.size * 2);
					for (int _i2 = 0; _i2 < _map0.size; ++_i2) {
						Integer _key1 = iprot.readI32();
						String _val3 = iprot.readString();
						this.dateNames.put(_key1, _val3);
					}
					iprot.readMapEnd();
				} else {
					// A field 1 that is not a map is skipped whole, which keeps the stream aligned
					// on the next field header.
					TProtocolUtil.skip(iprot, _field.type);
				}
				break;
			case 2:
				if (_field.type == TType.MAP) {
					TMap _map4 = iprot.readMapBegin();
					this.deliveryTimes = new LinkedHashMap<Integer, List<String>>(_map4.size * 2);
					for (int _i6 = 0; _i6 < _map4.size; ++_i6) {
						Integer _key5 = iprot.readI32();
						// Each value is a length-prefixed string list that is read completely
						// before the next key.
						TList _list8 = iprot.readListBegin();
						List<String> _list9 = new ArrayList<String>(_list8.size);
						for (int _i11 = 0; _i11 < _list8.size; ++_i11) {
							String _elem7 = iprot.readString();
							_list9.add(_elem7);
						}
						iprot.readListEnd();
						this.deliveryTimes.put(_key5, _list9);
					}
					iprot.readMapEnd();
				} else {
					TProtocolUtil.skip(iprot, _field.type);
				}
				break;
			default:
				// Ids this class does not know are skipped, so a sender can add fields without
				// breaking this reader.
				TProtocolUtil.skip(iprot, _field.type);
			}
			iprot.readFieldEnd();
		}
		// validate is empty, so read accepts any mix of present and absent fields.
		this.validate();
	}

	public void validate() throws TException {
	}

	public void write(TProtocol oprot) throws TException {
		this.validate();
	
		if (this.dateNames != null) {
			oprot.writeFieldBegin(_META[0]);
	        {
	        	// The header declares the key type, the value type and the pair count, which tells
	        	// the reader how many key/value pairs follow.
	        	oprot.writeMapBegin(new TMap(TType.I32, TType.STRING, this.dateNames.size()));
	        	Iterator<Map.Entry<Integer, String>> _map0 = this.dateNames.entrySet().iterator();
	        	while (_map0.hasNext()) {
		        	Map.Entry<Integer, String> _entry1 = _map0.next();
		        	oprot.writeI32(_entry1.getKey());
		        	oprot.writeString(_entry1.getValue());
	        	}
	        	oprot.writeMapEnd();
	        }
			oprot.writeFieldEnd();
		}
		if (this.deliveryTimes != null) {
			oprot.writeFieldBegin(_META[1]);
	        {
	        	oprot.writeMapBegin(new TMap(TType.I32, TType.LIST, this.deliveryTimes.size()));
	        	Iterator<Map.Entry<Integer, List<String>>> _map2 = this.deliveryTimes.entrySet().iterator();
	        	while (_map2.hasNext()) {
		        	Map.Entry<Integer, List<String>> _entry3 = _map2.next();
		        	oprot.writeI32(_entry3.getKey());
		        	// The list header carries this key's element count, so the reader's inner loop
		        	// reads exactly that many strings.
		        	oprot.writeListBegin(new TList(TType.STRING, _entry3.getValue().size()));
	        		Iterator<String> _iter4 = _entry3.getValue().iterator();
	        		while (_iter4.hasNext()) {
	        			String _iter5 = _iter4.next();
	        			oprot.writeString(_iter5);
	        		}
	        		oprot.writeListEnd();
	        	}
	        	oprot.writeMapEnd();
	        }
			oprot.writeFieldEnd();
		}
		// The stop marker is what ends the reader's field loop; without it read would keep
		// consuming the next bytes as headers.
		oprot.writeFieldStop();
	}
}
