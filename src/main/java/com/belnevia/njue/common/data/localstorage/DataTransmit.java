/*
 * Callback that receives a Serializable value together with a request ID.
 */
package com.belnevia.njue.common.data.localstorage;

import java.io.Serializable;

public interface DataTransmit {
	public void DataTransmitResponse(Serializable se, int requestID);
}
