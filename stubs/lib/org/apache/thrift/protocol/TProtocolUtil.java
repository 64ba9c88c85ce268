/*
 * Replacement of Apache Thrift (not served in a form that fits): only the members that the
 * com.belnevia.scc data classes call.
 */
package org.apache.thrift.protocol;

import org.apache.thrift.TException;

public final class TProtocolUtil {

	private TProtocolUtil() {
	}

	/** Reads past one value of the given type, nested containers and structs included. */
	public static void skip(TProtocol prot, byte type) throws TException {
		switch (type) {
		case TType.BOOL:
		case TType.BYTE:
			prot.readByte();
			break;
		case TType.I16:
			prot.readI16();
			break;
		case TType.I32:
			prot.readI32();
			break;
		case TType.DOUBLE:
		case TType.I64:
			prot.readI64();
			break;
		case TType.STRING:
			prot.readString();
			break;
		case TType.STRUCT:
			while (true) {
				TField field = prot.readFieldBegin();
				if (field.type == TType.STOP) {
					break;
				}
				skip(prot, field.type);
				prot.readFieldEnd();
			}
			break;
		case TType.MAP:
			TMap map = prot.readMapBegin();
			for (int i = 0; i < map.size; i++) {
				skip(prot, map.keyType);
				skip(prot, map.valueType);
			}
			prot.readMapEnd();
			break;
		case TType.SET:
		case TType.LIST:
			TList list = prot.readListBegin();
			for (int i = 0; i < list.size; i++) {
				skip(prot, list.elemType);
			}
			prot.readListEnd();
			break;
		default:
			throw new TException("Unknown type " + type);
		}
	}
}
