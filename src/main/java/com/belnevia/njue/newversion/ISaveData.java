package com.belnevia.njue.newversion;

import com.belnevia.njue.common.data.localstorage.DataTransmit;

/**
 * 工具类: runs one stored-data request (e.g. 153 after a post is deleted, see DataWorkTask) and
 * answers through the DataTransmit.
 */
public interface ISaveData {
	/**
	 * Nothing is returned, so the caller learns the outcome only through dataTransmit.
	 */
	public void execData(int requestID, DataTransmit dataTransmit);
}
