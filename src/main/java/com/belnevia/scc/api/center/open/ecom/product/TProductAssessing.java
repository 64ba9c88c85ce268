/*
 * Represents one product review and moves it across a Thrift protocol: id, the reviewed TProduct,
 * score, comment text, comment time and the reviewing TEcomUser. read loops over tagged fields
 * until STOP and hands the product and user fields to those types' own read on the same protocol.
 * write emits the non-null fields in id order through _META. Java serialization maps onto read and
 * write through a binary protocol over the object stream.
 */
package com.belnevia.scc.api.center.open.ecom.product;

import com.belnevia.scc.api.center.open.ecom.TEcomUser;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

public class TProductAssessing implements TBase {
  /**
   * _META[n-1] holds the wire type and id of field n, in write order.
   */
  public static TField[] _META = { new TField(TType.I64, (short)1), 
    new TField(TType.STRUCT, (short)2), new TField(TType.I32, (short)3), 
    new TField(TType.STRING, (short)4), new TField(TType.I64, (short)5), 
    new TField(TType.STRUCT, (short)6) };

  private Long id;
  private TProduct product;
  private Integer score;
  private String comment;
  private Long commentTime;
  private TEcomUser user;

  /**
   * Decodes from the object stream with the binary protocol and rethrows a TException as an
   * IOException with its message.
   */
  private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException { try { read(new TBinaryProtocol(new TIOStreamTransport(stream))); } catch (TException te) { throw new IOException(te.getMessage()); } }

  private void writeObject(ObjectOutputStream stream) throws IOException {
    try {
      write(new TBinaryProtocol(new TIOStreamTransport(stream)));
    }
    catch (TException te) {
      throw new IOException(te.getMessage());
    }
  }

  public String getComment() {
    return this.comment; } 
  public Long getCommentTime() { return this.commentTime; } 
  public TProduct getProduct() {
    return this.product; } 
  public Integer getScore() { return this.score; } 
  public TEcomUser getUser() {
    return this.user;
  }

  /**
   * A field that matches in id but not in type is skipped, and fields absent from the stream keep
   * their prior values.
   */
  public void read(TProtocol iprot)
    throws TException
  {
    while (true)
    {
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      switch (field.id)
      {
      case 1:
        if (field.type == TType.I64)
          this.id = Long.valueOf(iprot.readI64());
        else
          TProtocolUtil.skip(iprot, field.type);
        break;
      case 2:
        // Reading the product pulls in its whole nested tree, including category, shop and lists,
        // before this loop resumes at the next review field.
        if (field.type == TType.STRUCT) {
          this.product = new TProduct();
          this.product.read(iprot);
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 3:
        if (field.type == TType.I32)
          this.score = Integer.valueOf(iprot.readI32());
        else
          TProtocolUtil.skip(iprot, field.type);
        break;
      case 4:
        if (field.type == TType.STRING)
          this.comment = iprot.readString();
        else
          TProtocolUtil.skip(iprot, field.type);
        break;
      case 5:
        if (field.type == TType.I64)
          this.commentTime = Long.valueOf(iprot.readI64());
        else
          TProtocolUtil.skip(iprot, field.type);
        break;
      case 6:
        if (field.type == TType.STRUCT) {
          this.user = new TEcomUser();
          this.user.read(iprot);
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      // Unknown ids are skipped by wire type, so extra fields do not break parsing.
      default:
        TProtocolUtil.skip(iprot, field.type);
      }

      iprot.readFieldEnd();
    }
    // Called only after STOP; its body is empty, so no field is required.
    validate();
  }

  /**
   * Writes fields 1 to 6 in order, leaving out null ones, and ends with STOP.
   */
  public void write(TProtocol oprot)
    throws TException
  {
    validate();

    if (this.id != null) {
      oprot.writeFieldBegin(_META[0]);
      oprot.writeI64(this.id.longValue());
      oprot.writeFieldEnd();
    }
    // The product is framed as a STRUCT field and writes its own fields and STOP inside that
    // frame.
    if (this.product != null) {
      oprot.writeFieldBegin(_META[1]);
      this.product.write(oprot);
      oprot.writeFieldEnd();
    }
    if (this.score != null) {
      oprot.writeFieldBegin(_META[2]);
      oprot.writeI32(this.score.intValue());
      oprot.writeFieldEnd();
    }
    if (this.comment != null) {
      oprot.writeFieldBegin(_META[3]);
      oprot.writeString(this.comment);
      oprot.writeFieldEnd();
    }
    if (this.commentTime != null) {
      oprot.writeFieldBegin(_META[4]);
      oprot.writeI64(this.commentTime.longValue());
      oprot.writeFieldEnd();
    }
    if (this.user != null) {
      oprot.writeFieldBegin(_META[5]);
      this.user.write(oprot);
      oprot.writeFieldEnd();
    }
    // Ends the struct so that an enclosing list reader moves on to the next review.
    oprot.writeFieldStop();
  }

  public void validate()
    throws TException
  {
  }
}
