/*
 * Compresses a string with DeflateUtils, checks that totalBytes holds the output length, inflates
 * the result back with java.util.zip.Inflater and expects null for an empty string.
 */
package com.umeng.common.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.util.zip.Inflater;

import org.junit.Test;

public class DeflateUtilsTest {

	@Test
	public void stringDeflatesAndInflatesBack() throws Exception {
		String text = "南京校园 njue njue njue njue njue njue njue njue";
		byte[] data = DeflateUtils.compress(text, "UTF-8");
		assertEquals(data.length, DeflateUtils.totalBytes);

		// A default Inflater expects the zlib header, so this check also pins the output format.
		Inflater inflater = new Inflater();
		inflater.setInput(data);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[64];
		while (!inflater.finished()) {
			out.write(buf, 0, inflater.inflate(buf));
		}
		assertEquals(text, out.toString("UTF-8"));
		assertNull(DeflateUtils.compress("", "UTF-8"));
	}
}
