/*
 * Wraps android.graphics.BitmapRegionDecoder behind Java reflection, so callers hold the decoder
 * as a plain Object and the class is looked up only at run time. isRegioin tells whether the class
 * can be loaded, and instance creates a decoder through its static newInstance method.
 * decodeRegion, getWidth, getHeight and isRecycled then call methods on that decoder by name. All
 * calls go through the reflect overloads, which print any reflection failure and return null
 * instead of throwing.
 */
package com.nostra13.universalimageloader.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DecodeUtils {

    /**
     * Returns true only when Class.forName finds the decoder class; any failure is printed and
     * gives false.
     */
    public static boolean isRegioin() {
        boolean re = false;
        try {
            Class c = Class.forName("android.graphics.BitmapRegionDecoder");
            if (c != null) {
            	L.i("isRegioin!!!");
                re = true;
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Throwable t) {
        	t.printStackTrace();
        }
        return re;
    }

	/**
	 * Returns null when the class or method cannot be found or newInstance throws.
	 */
	public static Object instance(final InputStream is, boolean isShare) {
		Class[] paramsClasss = {InputStream.class, boolean.class};
        Object[] params = {is, isShare};
		return reflect("android.graphics.BitmapRegionDecoder", "newInstance", paramsClasss, params);
	}

	public static Bitmap decodeRegion(Object object, Rect rect, BitmapFactory.Options opt) {
        Class[] paramsClasss = {Rect.class, BitmapFactory.Options.class};
        Object[] params = {rect, opt};
        return (Bitmap) reflect(object, "decodeRegion", paramsClasss, params);
	}

	/**
	 * A failed call leaves reflect returning null; unboxing it throws, the catch handles that, and
	 * 0 is returned.
	 */
	public static int getWidth(Object object) {
		int w = 0;
        try {
            w = (Integer) reflect(object, "getWidth", new Object[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return w;
	}

	public static int getHeight(Object object) {
		int h = 0;
        try {
            h = (Integer) reflect(object, "getHeight", new Object[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return h;
	}

	/**
	 * Defaults to true, so a decoder whose state cannot be read counts as recycled.
	 */
	public static boolean isRecycled(Object object) {
		boolean isRecycled = true;
        try {
            isRecycled = (Boolean) reflect(object, "isRecycled", new Object[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isRecycled;
	}


	/**
	 * Looks up a public method with exactly these parameter types on the object's runtime class
	 * and invokes it; failures are printed and give null.
	 */
	public static Object reflect(Object object, String funName, Class<?>[] paramsClasss, Object[] params){
		Object re = null;
        try {
            Method method = object.getClass().getMethod(funName, paramsClasss);
            re = method.invoke(object, params);
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return re;
	}

	/**
	 * Parameter types come from each argument's runtime class, so every element of params must be
	 * non-null.
	 */
	public static Object reflect(Object object, String funName, Object[] params) {
		Class[] paramsClasss = new Class[params.length];
        for (int i = 0; i < params.length; i++) {
            paramsClasss[i] = params[i].getClass();
        }
        return reflect(object, funName, paramsClasss, params);
	}

	/**
	 * Invokes with a null receiver, so funName must name a static method; for a thrown target
	 * exception the cause itself is printed.
	 */
	public static Object reflect(String classPath, String funName,Class<?>[] paramsClasss, Object[] params){
		Object re = null;
        try {
            Class c = Class.forName(classPath);
            Method method = c.getMethod(funName, paramsClasss);
            re = method.invoke(null, params);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.getTargetException().printStackTrace();
        }
        return re;
	}

	
}
