/*
 * Encodes a tall PNG with three bands, lets BitmapUtils choose a sample size for the decoder
 * DecodeUtils makes, and checks that decodeBitmaps returns horizontal strips whose bottom rows
 * keep their band's color. Native graphics mode gives real pixel drawing and PNG encoding.
 */
package com.solrifen.service.common;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

import com.nostra13.universalimageloader.utils.DecodeUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapUtilsTest {

	@Test
	public void largeImageDecodesInStrips() {
		// 1000 x 2500: red, green, then a blue rest from 2048 down
		Bitmap image = Bitmap.createBitmap(1000, 2500, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(image);
		canvas.drawColor(Color.BLUE);
		// clipRect intersects with the current clip, so green fills rows 0 to 2047 and then red
		// covers rows 0 to 1023.
		canvas.clipRect(0, 0, 1000, 2048);
		canvas.drawColor(Color.GREEN);
		canvas.clipRect(0, 0, 1000, 1024);
		canvas.drawColor(Color.RED);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.PNG, 100, png);

		Object decoder = DecodeUtils.instance(new ByteArrayInputStream(png.toByteArray()), false);
		BitmapFactory.Options opt = new BitmapFactory.Options();
		BitmapUtils.sampleOptions(opt, decoder);
		// A sample size of 2 halves the image to 500 x 1250.
		assertEquals(2, opt.inSampleSize);

		Bitmap[] strips = BitmapUtils.decodeBitmaps(decoder, opt);
		assertEquals(3, strips.length);
		int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
		// Bands of 1024, 1024 and 452 source rows become 512, 512 and 226 rows at sample size 2;
		// the last row of each strip must still have its band's color.
		int[] heights = {512, 512, 226};
		for (int i = 0; i < 3; i++) {
			assertEquals(500, strips[i].getWidth());
			assertEquals(heights[i], strips[i].getHeight());
			assertEquals(colors[i], strips[i].getPixel(250, heights[i] - 1));
		}
	}
}
