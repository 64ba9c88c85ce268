/*
 * Compares, by reflection, every public field of each nested class of the committed R with the
 * same-named field of the app's generated R; int arrays compare element by element.
 */
package com.belnevia.share;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import org.junit.Test;

/** Every resource number of the committed com.belnevia.share.R is the one aapt gives the app's R. */
public class ShareRTest {

	@Test
	public void everyShareRFieldEqualsTheGeneratedAppRField() throws Exception {
		int checked = 0;
		for (Class<?> type : R.class.getDeclaredClasses()) {
			Class<?> app = Class.forName("com.belnevia.njue.R$" + type.getSimpleName());
			for (Field field : type.getFields()) {
				Object expected = app.getField(field.getName()).get(null);
				if (field.getType() == int[].class) {
					assertArrayEquals(field.getName(), (int[]) expected, (int[]) field.get(null));
				} else {
					assertEquals(type.getSimpleName() + "." + field.getName(), expected, field.get(null));
				}
				checked++;
			}
		}
		// A missing class or field throws instead of being skipped, so only this total guards
		// against fields added to or dropped from the committed R.
		assertEquals(94, checked);
	}
}
