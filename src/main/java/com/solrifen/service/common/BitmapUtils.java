/*
 * Sets up BitmapFactory options and decodes a region decoder's image as a stack of horizontal
 * strips. The decoder is passed as a plain Object and read through DecodeUtils. sampleOptions
 * scales the sample size so output width is near 800 pixels.
 */
package com.solrifen.service.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import com.nostra13.universalimageloader.utils.DecodeUtils;
import com.nostra13.universalimageloader.utils.L;

public class BitmapUtils {
    public static void configOptions(BitmapFactory.Options opt, Bitmap.Config config) {
        opt.inPreferredConfig = config;
    }

    public static void sampleOptions(BitmapFactory.Options opt, Object object) {
        int w = DecodeUtils.getWidth(object);
        // Example: width 1700 gives ceil(1700/800) = ceil(2.125) = 3.
        opt.inSampleSize = getSampleSize(w, 800D);
    }
    public static int getSampleSize(double w,double w1) {
        return (int) Math.ceil(w/w1);
    }
    public static Bitmap[] decodeBitmaps(Object object, BitmapFactory.Options opt) {
        int x            = 0;
        int y            = 0;
        int w            = DecodeUtils.getWidth(object);
        int h            = DecodeUtils.getHeight(object);
        int stripHeight   = 1024;
        int size          = 0;
        Bitmap[] bitmaps = null;
        // Strip count rounds up: height 2500 gives 2500/1024 = 2, plus 1, so 3 strips.
        if (h%stripHeight==0) {
            size = h/stripHeight;
            bitmaps = new Bitmap[size];
        } else {
            size = h/stripHeight+1;
            bitmaps = new Bitmap[size];
        }
        L.i("decodeBitmaps size:"+bitmaps.length);
        // decode the image in horizontal strips of stripHeight pixels, the last strip takes the rest
        int i=0;
        // Every strip but the last is a full 1024 rows; for height 2500 these are rows 0–1024 and
        // 1024–2048.
        while(i<bitmaps.length-1) {
            Rect rect = new Rect(x, y+stripHeight*i, x+w, y+stripHeight*(i+1));
            bitmaps[i]= DecodeUtils.decodeRegion(object, rect, opt);
            i++;
        }
        // The last strip ends at the image height, e.g. rows 2048–2500; with height 0 the array is
        // empty, the loop and this branch are skipped, and an empty array is returned.
        if (i==bitmaps.length-1) {
            Rect rect = new Rect(x, y+stripHeight*i, x+w, y+h);
            bitmaps[i]=DecodeUtils.decodeRegion(object, rect, opt);
        }
        return bitmaps;
    }

}
