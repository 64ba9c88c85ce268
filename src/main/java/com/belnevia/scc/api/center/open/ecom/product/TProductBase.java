/*
 * Holds twelve optional product values as a Thrift struct and decodes or encodes them through a
 * TProtocol: four strings, i64 ids and counts, an i16 newRate, two price doubles and two i32
 * values. The class has getters but no setters, so the fields are filled only by read. read loops
 * over tagged fields until the stop marker, storing ids 1 to 12 when the wire type matches and
 * skipping anything else. write sends non-null fields in id order with headers from _META and ends
 * with a stop marker, and Java serialization reuses both methods over the binary protocol.
 */
package com.belnevia.scc.api.center.open.ecom.product;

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

public class TProductBase implements TBase {
    /**
     * Descriptor for each field in write order; index i holds field id i+1, for example _META[6]
     * is field 7 (originalPrice, double) and _META[4] is field 5 (newRate, i16).
     */
    public static TField[] _META = {new TField(TType.STRING, 1), new TField(TType.STRING, 2), new TField(TType.I64, 3), new TField(TType.STRING, 4), new TField(TType.I16, 5), new TField(TType.STRING, 6), new TField(TType.DOUBLE, 7), new TField(TType.DOUBLE, 8), new TField(TType.I64, 9), new TField(TType.I64, 10), new TField(TType.I32, 11), new TField(TType.I32, 12)};
    /**
     * Fields are declared alphabetically while wire ids follow _META; each is boxed so that null
     * marks a field that was not received and will not be sent.
     */
    private Double currentPrice;
    private Long iconId;
    private String name;
    private Short newRate;
    private Double originalPrice;
    private Integer points;
    private Integer ratingScore;
    private Long soldCount;
    private Long soldOrderCount;
    private String summary;
    private String title;
    private String unit;

    /**
     * Java deserialization is replaced by a Thrift binary decode of the stream; a TException
     * surfaces as an IOException with just its message.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            read(new TBinaryProtocol(new TIOStreamTransport(in)));
        } catch (TException e) {
            throw new IOException(e.getMessage());
        }
    }

    /**
     * Mirror of readObject using the same binary protocol, so an object written here reads back
     * with the same non-null fields.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TBinaryProtocol(new TIOStreamTransport(out)));
        } catch (TException e) {
            throw new IOException(e.getMessage());
        }
    }

    /**
     * Getters return the boxed value as stored, so a field absent from the input yields null, and
     * unboxing it directly would throw a NullPointerException. newRate and points have no getter.
     */
    public Double getCurrentPrice() {
        return this.currentPrice;
    }

    public Long getIconId() {
        return this.iconId;
    }

    public String getName() {
        return this.name;
    }

    public Double getOriginalPrice() {
        return this.originalPrice;
    }

    public Integer getRatingScore() {
        return this.ratingScore;
    }

    public Long getSoldCount() {
        return this.soldCount;
    }

    public Long getSoldOrderCount() {
        return this.soldOrderCount;
    }

    public String getSummary() {
        return this.summary;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUnit() {
        return this.unit;
    }

    /**
     * Decoding ends at the stop marker. Each field is matched by id and checked against its
     * expected wire type before its value is read, and a later duplicate id replaces an earlier
     * one.
     */
    public void read(TProtocol tProtocol) throws TException {
        for (TField _field = tProtocol.readFieldBegin(); _field.type != TType.STOP; _field = tProtocol.readFieldBegin()) {
            switch (_field.id) {
                case 1:
                    // A type mismatch skips the value so the stream stays aligned at the next
                    // field header; name keeps its previous value.
                    if (_field.type != TType.STRING) {
                        TProtocolUtil.skip(tProtocol, _field.type);
                        break;
                    } else {
                        this.name = tProtocol.readString();
                        break;
                    }
                case 2:
                    if (_field.type != TType.STRING) {
                        TProtocolUtil.skip(tProtocol, _field.type);
                        break;
                    } else {
                        this.title = tProtocol.readString();
                        break;
                    }
                case 3:
                    if (_field.type != TType.I64) {
                        TProtocolUtil.skip(tProtocol, _field.type);
                        break;
                    } else {
                        this.iconId = Long.valueOf(tProtocol.readI64());
                        break;
                    }
                case 4:
                    if (_field.type != TType.STRING) {
                        TProtocolUtil.skip(tProtocol, _field.type);
                        break;
                    } else {
                        this.summary = tProtocol.readString();
                        break;
                    }
                case 5:
                    if (_field.type != TType.I16) {
                        TProtocolUtil.skip(tProtocol, _field.type);
                        break;
                    } else {
                        // newRate is the only i16 field; if a sender encodes it as i32, it is
                        // skipped rather than narrowed, so the value stays null.
                        this.newRate = Short.valueOf(tProtocol.readI16());
                        break;
                    }
                case 6:
                    if (_field.type != TType.STRING) {
                        TProtocolUtil.skip(tProtocol, _field.type);
                        break;
                    } else {
                        this.unit = tProtocol.readString();
                        break;
                    }
                case 7:
                    if (_field.type != TType.DOUBLE) {
                        TProtocolUtil.skip(tProtocol, _field.type);
                        break;
                    } else {
                        // Both prices are doubles. For example, originalPrice 19.9 and
                        // currentPrice 14.9 arrive as fields 7 and 8 and are kept as the sender's
                        // double values, with no rounding here.
                        this.originalPrice = Double.valueOf(tProtocol.readDouble());
                        break;
                    }
                case 8:
                    if (_field.type != TType.DOUBLE) {
                        TProtocolUtil.skip(tProtocol, _field.type);
                        break;
                    } else {
                        this.currentPrice = Double.valueOf(tProtocol.readDouble());
                        break;
                    }
                case 9:
                    if (_field.type != TType.I64) {
                        TProtocolUtil.skip(tProtocol, _field.type);
                        break;
                    } else {
                        this.soldCount = Long.valueOf(tProtocol.readI64());
                        break;
                    }
                case 10:
                    if (_field.type != TType.I64) {
                        TProtocolUtil.skip(tProtocol, _field.type);
                        break;
                    } else {
                        this.soldOrderCount = Long.valueOf(tProtocol.readI64());
                        break;
                    }
                case 11:
                    if (_field.type != TType.I32) {
                        TProtocolUtil.skip(tProtocol, _field.type);
                        break;
                    } else {
                        // ratingScore and points both travel as i32, so the type check against I32
                        // must stay in step with _META entries 10 and 11.
                        this.ratingScore = Integer.valueOf(tProtocol.readI32());
                        break;
                    }
                case 12:
                    if (_field.type != TType.I32) {
                        TProtocolUtil.skip(tProtocol, _field.type);
                        break;
                    } else {
                        this.points = Integer.valueOf(tProtocol.readI32());
                        break;
                    }
                // Unknown ids are skipped by their wire type, so struct or list fields from a
                // newer sender are consumed whole without affecting the known fields.
                default:
                    TProtocolUtil.skip(tProtocol, _field.type);
                    break;
            }
            // readFieldEnd is called for every field, whether matched or skipped, which keeps the
            // protocol's field bookkeeping balanced.
            tProtocol.readFieldEnd();
        }
        validate();
    }

    /**
     * Empty, so no field is required: an input holding only the stop marker yields an object with
     * all twelve fields null.
     */
    public void validate() throws TException {
    }

    /**
     * validate runs before anything is written, so a check added there can abort without leaving a
     * partial struct in the output.
     */
    public void write(TProtocol tProtocol) throws TException {
        validate();
        // For example, name "A" and currentPrice 9.5 with everything else null produce a field 1
        // string, a field 8 double and the stop marker.
        if (this.name != null) {
            tProtocol.writeFieldBegin(_META[0]);
            tProtocol.writeString(this.name);
            tProtocol.writeFieldEnd();
        }
        if (this.title != null) {
            tProtocol.writeFieldBegin(_META[1]);
            tProtocol.writeString(this.title);
            tProtocol.writeFieldEnd();
        }
        if (this.iconId != null) {
            tProtocol.writeFieldBegin(_META[2]);
            tProtocol.writeI64(this.iconId.longValue());
            tProtocol.writeFieldEnd();
        }
        if (this.summary != null) {
            tProtocol.writeFieldBegin(_META[3]);
            tProtocol.writeString(this.summary);
            tProtocol.writeFieldEnd();
        }
        if (this.newRate != null) {
            tProtocol.writeFieldBegin(_META[4]);
            // shortValue keeps the i16 wire width that read checks for in case 5.
            tProtocol.writeI16(this.newRate.shortValue());
            tProtocol.writeFieldEnd();
        }
        if (this.unit != null) {
            tProtocol.writeFieldBegin(_META[5]);
            tProtocol.writeString(this.unit);
            tProtocol.writeFieldEnd();
        }
        if (this.originalPrice != null) {
            tProtocol.writeFieldBegin(_META[6]);
            tProtocol.writeDouble(this.originalPrice.doubleValue());
            tProtocol.writeFieldEnd();
        }
        if (this.currentPrice != null) {
            tProtocol.writeFieldBegin(_META[7]);
            tProtocol.writeDouble(this.currentPrice.doubleValue());
            tProtocol.writeFieldEnd();
        }
        if (this.soldCount != null) {
            tProtocol.writeFieldBegin(_META[8]);
            tProtocol.writeI64(this.soldCount.longValue());
            tProtocol.writeFieldEnd();
        }
        if (this.soldOrderCount != null) {
            tProtocol.writeFieldBegin(_META[9]);
            tProtocol.writeI64(this.soldOrderCount.longValue());
            tProtocol.writeFieldEnd();
        }
        if (this.ratingScore != null) {
            tProtocol.writeFieldBegin(_META[10]);
            tProtocol.writeI32(this.ratingScore.intValue());
            tProtocol.writeFieldEnd();
        }
        if (this.points != null) {
            tProtocol.writeFieldBegin(_META[11]);
            tProtocol.writeI32(this.points.intValue());
            tProtocol.writeFieldEnd();
        }
        // The stop marker ends the struct and is what terminates the reader's loop; without it, a
        // reader would run on into whatever bytes follow.
        tProtocol.writeFieldStop();
    }
}
