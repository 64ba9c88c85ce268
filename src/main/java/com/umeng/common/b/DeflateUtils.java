/*
 * DEFLATE-compresses a string's bytes in the given encoding using a Deflater with default
 * settings, draining output in 8 KB chunks into a byte array. The compressed length is also stored
 * in the static totalBytes.
 */
package com.umeng.common.b;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.Deflater;

public class DeflateUtils {

	public static int totalBytes = 0;

	/**
	 * 进行DEFLATE压缩
	 */
	public static byte[] compress(String rawData,String encoding) throws IOException {
		if (g.c(rawData)) {
			return null;
		}
		byte[] data = null;
		ByteArrayOutputStream bos = null;
		Deflater compresser = null;
		try {
			compresser = new Deflater();
			// An unknown encoding throws UnsupportedEncodingException, an IOException.
			compresser.setInput(rawData.getBytes(encoding));
			// Without finish, deflate would hold back the tail and finished() would never become
			// true.
			compresser.finish();
			byte[] buf = new byte[8 * 1024];
			// Reset per call, so it holds only the latest result's length.
			totalBytes = 0;
			int nbytes = 0;
			bos = new ByteArrayOutputStream();
			while (!compresser.finished()) {
				nbytes = compresser.deflate(buf);
				totalBytes += nbytes;
				bos.write(buf, 0, nbytes);
			}
			compresser.end();
			data = bos.toByteArray();
		} finally {
			if (bos != null) {
				bos.close();
			}
		}
		return data;
	}

}
