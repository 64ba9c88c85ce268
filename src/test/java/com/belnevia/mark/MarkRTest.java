package com.belnevia.mark;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import org.junit.Test;

/** The committed mark R is a slice of the app R that aapt makes: same names, same numbers. */
public class MarkRTest {
  @Test
  public void everyMarkFieldEqualsTheAppField() throws Exception {
    for (Class<?> type : R.class.getDeclaredClasses()) {
      // Each nested class of this R, such as id or string, must exist in the app R, and every
      // field must hold the app's value. int[] fields are compared element by element.
      Class<?> app = Class.forName("com.belnevia.njue.R$" + type.getSimpleName());
      for (Field field : type.getFields()) {
        String name = type.getSimpleName() + "." + field.getName();
        Object appValue = app.getField(field.getName()).get(null);
        if (field.getType() == int[].class) {
          assertArrayEquals(name, (int[]) field.get(null), (int[]) appValue);
        } else {
          assertEquals(name, field.get(null), appValue);
        }
      }
    }
  }
}
