/*
 * Carries product search criteria and moves them over Thrift: paging, keyword, category keys, shop
 * ids, sort orders, and range filters on create time, update time and price. Callers fill it
 * through setters, then write emits each non-null field under its fixed id, followed by STOP. read
 * does the reverse, accepting fields in any order and skipping unknown or mistyped ones. The
 * private readObject and writeObject hooks send Java serialization through the same read and write
 * on a binary protocol, so both paths produce one format. validate is called at the end of read
 * and the start of write and checks nothing.
 */
package com.belnevia.scc.api.center.open.ecom.product;

import com.belnevia.scc.api.type.TQueryNum;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TBase;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Every field is a nullable box or list, and null means absent on the wire, not zero or empty.
 */
public class TProductQuery implements TBase {
  /**
   * Field ids 1 to 9 are the wire contract and must stay stable.
   */
  private static final TField OFFSET_FIELD_DESC = new TField(org.apache.thrift.protocol.TType.I64, (short)1);

  /**
   * Offset and limit both travel as 64-bit integers; for example, offset 20 with limit 10 writes
   * field 1 as 20 and field 2 as 10.
   */
  private static final TField LIMIT_FIELD_DESC = new TField(org.apache.thrift.protocol.TType.I64, (short)2);

  private static final TField KEY_WORD_FIELD_DESC = new TField(org.apache.thrift.protocol.TType.STRING, (short)3);

  /**
   * Fields 4 to 9 are all declared LIST, and the element type is chosen in write: STRING for
   * category keys, I64 for shop ids, I32 for orders, and STRUCT for the three TQueryNum ranges.
   */
  private static final TField CAT_KEYS_FIELD_DESC = new TField(org.apache.thrift.protocol.TType.LIST, (short)4);

  private static final TField SHOP_IDS_FIELD_DESC = new TField(org.apache.thrift.protocol.TType.LIST, (short)5);

  private static final TField ORDERS_FIELD_DESC = new TField(org.apache.thrift.protocol.TType.LIST, (short)6);

  private static final TField CREATE_TIMES_FIELD_DESC = new TField(org.apache.thrift.protocol.TType.LIST, (short)7);

  private static final TField UPDATE_TIMES_FIELD_DESC = new TField(org.apache.thrift.protocol.TType.LIST, (short)8);

  private static final TField PRICE_FIELD_DESC = new TField(org.apache.thrift.protocol.TType.LIST, (short)9);

  /**
   * Holds the nine descriptors in id order, 1 through 9.
   */
  public static TField[] _META = new TField[]{OFFSET_FIELD_DESC,LIMIT_FIELD_DESC,KEY_WORD_FIELD_DESC,CAT_KEYS_FIELD_DESC,SHOP_IDS_FIELD_DESC,ORDERS_FIELD_DESC,CREATE_TIMES_FIELD_DESC,UPDATE_TIMES_FIELD_DESC,PRICE_FIELD_DESC
  };

  /**
   * 偏移量
   */
   private Long offset;

  /**
   * 限制有多少条记录
   */
   private Long limit;

   /**
    * Written as a Thrift string; leaving it null omits field 3.
    */
   private String keyWord;

  /**
   * 分类
   */
   private List<String> catKeys;

   /**
    * write unboxes each Long with writeI64, so a null element throws NullPointerException there.
    */
   private List<Long> shopIds;

  /**
   * 排序顺序
   */
   private List<TProductOrder> orders;

  /**
   * 创建时间区间
   */
   private List<TQueryNum> createTimes;

  /**
   * 修改时间
   */
   private List<TQueryNum> updateTimes;

   /**
    * Each range element is a TQueryNum struct whose own read and write define its layout.
    */
   private List<TQueryNum> price;

  /**
   * Java deserialization entry point; a TException is rethrown as an IOException carrying only its
   * message, so the original cause is not attached.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
      try {
          read(new TBinaryProtocol(new TIOStreamTransport(in)));

      } catch (org.apache.thrift.TException te) {

          throw new IOException(te.getMessage());
      }
  }

  /**
   * Serialization counterpart, writing the same binary form that readObject expects.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
      try {
          write(new TBinaryProtocol(new TIOStreamTransport(out)));
      } catch (org.apache.thrift.TException te) {
          throw new IOException(te.getMessage());
      }
  }

  /**
   * Reads fields until STOP; each known id is accepted only when its wire type matches its
   * descriptor and is otherwise skipped, and an id seen twice overwrites the earlier value, with
   * lists replaced, not merged.
   */
  public void read(TProtocol iprot) throws org.apache.thrift.TException{
    TField __field;
    while (true)
    {
      __field = iprot.readFieldBegin();
      if (__field.type == org.apache.thrift.protocol.TType.STOP) break;
      switch (__field.id)
      {
      case 1:
        if (__field.type == org.apache.thrift.protocol.TType.I64) {
    this.offset = iprot.readI64();
      } else { 
        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, __field.type);
      }
      break;
      case 2:
        if (__field.type == org.apache.thrift.protocol.TType.I64) {
    this.limit = iprot.readI64();
      } else { 
        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, __field.type);
      }
      break;
      case 3:
        if (__field.type == org.apache.thrift.protocol.TType.STRING) {
    this.keyWord = iprot.readString();
      } else { 
        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, __field.type);
      }
      break;
      case 4:
        if (__field.type == org.apache.thrift.protocol.TType.LIST) {
          {
    org.apache.thrift.protocol.TList _list211 = iprot.readListBegin();
           // Each list is presized from the count sent on the wire, then filled with exactly that
           // many element reads.
           this.catKeys = new ArrayList<String>(_list211.size);
       for (int _i213=0; _i213 < _list211.size; ++_i213)
       {
          String _elem212;
          _elem212 = iprot.readString();
        this.catKeys.add(_elem212);
      }
      iprot.readListEnd();
    }
      } else { 
        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, __field.type);
      }
      break;
      case 5:
        if (__field.type == org.apache.thrift.protocol.TType.LIST) {
          {
    org.apache.thrift.protocol.TList _list214 = iprot.readListBegin();
           this.shopIds = new ArrayList<Long>(_list214.size);
       for (int _i216=0; _i216 < _list214.size; ++_i216)
       {
          Long _elem215;
          _elem215 = iprot.readI64();
        this.shopIds.add(_elem215);
      }
      iprot.readListEnd();
    }
      } else { 
        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, __field.type);
      }
      break;
      case 6:
        if (__field.type == org.apache.thrift.protocol.TType.LIST) {
          {
    org.apache.thrift.protocol.TList _list217 = iprot.readListBegin();
           this.orders = new ArrayList<TProductOrder>(_list217.size);
       for (int _i219=0; _i219 < _list217.size; ++_i219)
       {
          TProductOrder _elem218;
          // Orders arrive as I32 codes; findByValue maps 0 to 9 back to constants and returns null
          // for any other code, so this list can hold null entries.
          _elem218 = com.belnevia.scc.api.center.open.ecom.product.TProductOrder.findByValue(iprot.readI32());
        this.orders.add(_elem218);
      }
      iprot.readListEnd();
    }
      } else { 
        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, __field.type);
      }
      break;
      case 7:
        if (__field.type == org.apache.thrift.protocol.TType.LIST) {
          {
    org.apache.thrift.protocol.TList _list220 = iprot.readListBegin();
           this.createTimes = new ArrayList<TQueryNum>(_list220.size);
       for (int _i222=0; _i222 < _list220.size; ++_i222)
       {
          TQueryNum _elem221;
          // Each range element gets a fresh TQueryNum, which reads its nested struct from the
          // current protocol position before the next element is read.
          _elem221 = new TQueryNum();
          _elem221.read(iprot);
        this.createTimes.add(_elem221);
      }
      iprot.readListEnd();
    }
      } else { 
        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, __field.type);
      }
      break;
      case 8:
        if (__field.type == org.apache.thrift.protocol.TType.LIST) {
          {
    org.apache.thrift.protocol.TList _list223 = iprot.readListBegin();
           this.updateTimes = new ArrayList<TQueryNum>(_list223.size);
       for (int _i225=0; _i225 < _list223.size; ++_i225)
       {
          TQueryNum _elem224;
          _elem224 = new TQueryNum();
          _elem224.read(iprot);
        this.updateTimes.add(_elem224);
      }
      iprot.readListEnd();
    }
      } else { 
        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, __field.type);
      }
      break;
      case 9:
        if (__field.type == org.apache.thrift.protocol.TType.LIST) {
          {
    org.apache.thrift.protocol.TList _list226 = iprot.readListBegin();
           this.price = new ArrayList<TQueryNum>(_list226.size);
       for (int _i228=0; _i228 < _list226.size; ++_i228)
       {
          TQueryNum _elem227;
          _elem227 = new TQueryNum();
          _elem227.read(iprot);
        this.price.add(_elem227);
      }
      iprot.readListEnd();
    }
      } else { 
        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, __field.type);
      }
      break;
      // Unknown ids are skipped, so senders with extra fields still decode.
      default:
        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, __field.type);
      }
      iprot.readFieldEnd();
    }


      // Runs only after the whole struct, including STOP, has been consumed.
      validate();
  }

  /**
   * Setters keep the caller's list by reference, so changes the caller makes to it before write
   * are included in what is written.
   */
  public void setCreateTimes(List<TQueryNum> createTimes) {
    this.createTimes = createTimes;
  }

  public void setKeyWord(String keyWord) {
    this.keyWord = keyWord;
  }

  /**
   * Passing null removes the field from the next write rather than sending zero.
   */
  public void setLimit(Long limit) {
    this.limit = limit;
  }

  public void setOffset(Long offset) {
    this.offset = offset;
  }

  public void setOrders(List<TProductOrder> orders) {
    this.orders = orders;
  }

  public void setShopIds(List<Long> shopIds) {
    this.shopIds = shopIds;
  }

  /**
   * Empty body: no field is required, so a query with every field null still passes and writes
   * only STOP.
   */
  public void validate() throws org.apache.thrift.TException{
}

  /**
   * Writes the fields in id order, 1 to 9, each only when non-null, then STOP; an empty list is
   * still written with size 0, unlike null, which omits the field.
   */
  public void write(TProtocol oprot) throws org.apache.thrift.TException{
    validate();

    if (this.offset != null) {
      oprot.writeFieldBegin(OFFSET_FIELD_DESC);
        oprot.writeI64(this.offset);
          oprot.writeFieldEnd();
        }
    if (this.limit != null) {
      oprot.writeFieldBegin(LIMIT_FIELD_DESC);
        oprot.writeI64(this.limit);
          oprot.writeFieldEnd();
        }
    if (this.keyWord != null) {
      oprot.writeFieldBegin(KEY_WORD_FIELD_DESC);
        oprot.writeString(this.keyWord);
          oprot.writeFieldEnd();
        }
    if (this.catKeys != null) {
      oprot.writeFieldBegin(CAT_KEYS_FIELD_DESC);
      // Element type and count are declared before the elements, so the reader knows how many
      // strings to read.
      oprot.writeListBegin(new TList(org.apache.thrift.protocol.TType.STRING, this.catKeys.size()));
      for (String _iter229 : this.catKeys)
      {
            oprot.writeString(_iter229);
          }
      oprot.writeListEnd();
          oprot.writeFieldEnd();
        }
    if (this.shopIds != null) {
      oprot.writeFieldBegin(SHOP_IDS_FIELD_DESC);
      oprot.writeListBegin(new TList(org.apache.thrift.protocol.TType.I64, this.shopIds.size()));
      for (Long _iter230 : this.shopIds)
      {
            oprot.writeI64(_iter230);
          }
      oprot.writeListEnd();
          oprot.writeFieldEnd();
        }
    if (this.orders != null) {
      oprot.writeFieldBegin(ORDERS_FIELD_DESC);
      // Example: orders [SOLD_COUNT_DESC, CURRENT_PRICE_ASC] are written as an I32 list of size 2
      // holding 4 and 7; getValue is called on each element, so every element must be non-null.
      oprot.writeListBegin(new TList(org.apache.thrift.protocol.TType.I32, this.orders.size()));
      for (TProductOrder _iter231 : this.orders)
      {
            oprot.writeI32(_iter231.getValue());
          }
      oprot.writeListEnd();
          oprot.writeFieldEnd();
        }
    if (this.createTimes != null) {
      oprot.writeFieldBegin(CREATE_TIMES_FIELD_DESC);
      // The three range lists declare STRUCT elements, and each TQueryNum writes its own fields
      // and STOP inside the list.
      oprot.writeListBegin(new TList(org.apache.thrift.protocol.TType.STRUCT, this.createTimes.size()));
      for (TQueryNum _iter232 : this.createTimes)
      {
            _iter232.write(oprot);
          }
      oprot.writeListEnd();
          oprot.writeFieldEnd();
        }
    if (this.updateTimes != null) {
      oprot.writeFieldBegin(UPDATE_TIMES_FIELD_DESC);
      oprot.writeListBegin(new TList(org.apache.thrift.protocol.TType.STRUCT, this.updateTimes.size()));
      for (TQueryNum _iter233 : this.updateTimes)
      {
            _iter233.write(oprot);
          }
      oprot.writeListEnd();
          oprot.writeFieldEnd();
        }
    if (this.price != null) {
      oprot.writeFieldBegin(PRICE_FIELD_DESC);
      oprot.writeListBegin(new TList(org.apache.thrift.protocol.TType.STRUCT, this.price.size()));
      for (TQueryNum _iter234 : this.price)
      {
            _iter234.write(oprot);
          }
      oprot.writeListEnd();
          oprot.writeFieldEnd();
        }
      // STOP must come last, since read's loop only ends when it sees this marker.
      oprot.writeFieldStop();

  }

}
