/*
 * Checks that Thrift structs read from hand-written TBinaryProtocol bytes keep their fields after
 * travelling as a Serializable Intent extra through a Parcel. The bytes are written field by field
 * with no struct begin or end calls, which TBinaryProtocol writes nothing for, so each struct is
 * just its fields followed by a stop marker. The cases cover a nested struct, a list, a known
 * field sent with a wrong type, an unknown field holding nested containers, and a map of lists
 * with an empty entry.
 */
package com.belnevia.scc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Parcel;

import com.belnevia.scc.api.center.open.ecom.product.TProduct;
import com.belnevia.scc.api.center.open.ecom.shop.TDeliveryTime;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.apache.thrift.TBase;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The scc structs travel as Thrift binary, also inside an Intent extra (TodayRecomGoodsView hands a TProduct on). */
@RunWith(RobolectricTestRunner.class)
public class ThriftStructTest {

  /**
   * TBase is Serializable, so putExtra takes the Serializable overload. The Intent is written to a
   * Parcel, rewound to position 0 so reading starts at the beginning, and rebuilt. The class
   * loader set on the copy lets the extra's classes be found when it is deserialized.
   */
  private static <T extends TBase> T throughParcel(T struct) {
    Intent intent = new Intent().putExtra("TPRODUCT", struct);
    Parcel parcel = Parcel.obtain();
    intent.writeToParcel(parcel, 0);
    parcel.setDataPosition(0);
    Intent back = Intent.CREATOR.createFromParcel(parcel);
    parcel.recycle();
    back.setExtrasClassLoader(ThriftStructTest.class.getClassLoader());
    @SuppressWarnings("unchecked")
    T read = (T) back.getSerializableExtra("TPRODUCT");
    return read;
  }

  @Test
  public void productWithNestedStructListAndUnknownFieldsSurvivesAnIntent() throws Exception {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    TBinaryProtocol out = new TBinaryProtocol(new TIOStreamTransport(bytes));
    out.writeFieldBegin(new TField(TType.I64, 1));
    out.writeI64(42L);
    out.writeFieldBegin(new TField(TType.STRUCT, 3)); // shop
    out.writeFieldBegin(new TField(TType.I64, 1));
    out.writeI64(7L);
    out.writeFieldBegin(new TField(TType.STRING, 2));
    out.writeString("校园小店");
    out.writeFieldStop();
    // A known field id arriving with a type the reader does not expect is skipped, so getMemo
    // below stays null.
    out.writeFieldBegin(new TField(TType.I32, 5)); // memo, sent with the wrong type
    out.writeI32(5);
    out.writeFieldBegin(new TField(TType.LIST, 9)); // images
    out.writeListBegin(new TList(TType.I64, 2));
    out.writeI64(100L);
    out.writeI64(101L);
    // Its map holds a list that holds a struct; the description read after it shows the reader
    // skipped exactly those bytes.
    out.writeFieldBegin(new TField(TType.MAP, 99)); // unknown field
    out.writeMapBegin(new TMap(TType.STRING, TType.LIST, 1));
    out.writeString("k");
    out.writeListBegin(new TList(TType.STRUCT, 1));
    out.writeFieldBegin(new TField(TType.DOUBLE, 1));
    out.writeDouble(1.5);
    out.writeFieldStop();
    out.writeFieldBegin(new TField(TType.STRING, 6));
    out.writeString("描述");
    // This stop ends the product; the one before it ended the struct inside the list.
    out.writeFieldStop();
    TProduct product = new TProduct();
    product.read(new TBinaryProtocol(new TIOStreamTransport(new ByteArrayInputStream(bytes.toByteArray()))));

    TProduct back = throughParcel(product);

    assertEquals(Long.valueOf(42L), back.getId());
    assertEquals(Long.valueOf(7L), back.getShop().getShopId());
    assertEquals("校园小店", back.getShop().getName());
    assertEquals(Arrays.asList(100L, 101L), back.getImages());
    assertNull(back.getMemo());
    assertEquals("描述", back.getDescription());
  }

  @Test
  public void mapOfListsSurvivesAnIntent() throws Exception {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    TBinaryProtocol out = new TBinaryProtocol(new TIOStreamTransport(bytes));
    out.writeFieldBegin(new TField(TType.MAP, 2));
    // Two entries: key 0 with two strings and key 1 with an empty list, which comes back as an
    // empty list, not null.
    out.writeMapBegin(new TMap(TType.I32, TType.LIST, 2));
    out.writeI32(0);
    out.writeListBegin(new TList(TType.STRING, 2));
    out.writeString("11:00-12:00");
    out.writeString("17:00-18:00");
    out.writeI32(1);
    out.writeListBegin(new TList(TType.STRING, 0));
    out.writeFieldStop();
    TDeliveryTime times = new TDeliveryTime();
    times.read(new TBinaryProtocol(new TIOStreamTransport(new ByteArrayInputStream(bytes.toByteArray()))));

    TDeliveryTime back = throughParcel(times);

    // Only field 2 was written, so the date names stay null.
    assertNull(back.getDateNames());
    assertEquals(Arrays.asList("11:00-12:00", "17:00-18:00"), back.getDeliveryTimes().get(0));
    assertEquals(0, back.getDeliveryTimes().get(1).size());
  }
}
