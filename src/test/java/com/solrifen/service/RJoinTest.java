/*
 * Joins the committed R with the app's generated R by class and field name, skips any class or
 * field the generated R lacks, and checks that each joined number matches. Because missing entries
 * are skipped, the final check requires the resources this part's views read to be among those
 * joined.
 */
package com.solrifen.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

/** Every field of the committed com.solrifen.service.R that the app declares has the generated number. */
public class RJoinTest {

	@Test
	public void committedNumbersEqualGenerated() throws Exception {
		Set<String> joined = new HashSet<String>();
		for (Class<?> type : R.class.getClasses()) {
			Class<?> generated;
			try {
				generated = Class.forName("com.belnevia.njue.R$" + type.getSimpleName());
			} catch (ClassNotFoundException e) {
				continue;
			}
			for (Field f : type.getFields()) {
				Field g;
				try {
					g = generated.getField(f.getName());
				} catch (NoSuchFieldException e) {
					continue;
				}
				if (f.getType() == int[].class) {
					assertArrayEquals(f.getName(), (int[]) f.get(null), (int[]) g.get(null));
				} else {
					assertEquals(f.getName(), f.getInt(null), g.getInt(null));
				}
				// Recorded as class.field, the form the list below uses.
				joined.add(type.getSimpleName() + "." + f.getName());
			}
		}
		// the ones this part's views read must be there
		List<String> read = Arrays.asList("layout.title_bar", "id.action_back", "id.action_go", "id.title_name",
				"id.back", "id.go", "id.title_bar", "styleable.TabBar", "styleable.TabBar_divideLine",
				"styleable.TabBar_itemTag");
		// The joined set is the failure message, so a missing name comes with a list of what did
		// match.
		assertTrue(joined.toString(), joined.containsAll(read));
	}
}
