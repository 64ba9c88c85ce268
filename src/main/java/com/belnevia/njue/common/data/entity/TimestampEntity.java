/*
 * Wraps a single long timestamp, which is set only in the constructor and has no getter.
 */
package com.belnevia.njue.common.data.entity;

import java.io.Serializable;

public class TimestampEntity implements Serializable {
	private long timestamp = 0;
	public TimestampEntity(long ts) {
		timestamp = ts;
	}
}
