package com.belnevia.njue.common.data.localstorage;

import java.io.Serializable;

/**
 * Generic Serializable bundle of one payload plus two extra objects, used when one call carries
 * several values.
 */
public class SerialContainer implements Serializable {

	public Serializable data;
	public Serializable obj1;
	public Serializable obj2;

}
