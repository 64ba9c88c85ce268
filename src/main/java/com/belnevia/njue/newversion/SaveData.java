/*
 * Runs each stored-data request on a new DataWorkTask, started with the context given at
 * construction, the caller's DataTransmit and the request id; the two nulls fill the task's other
 * arguments.
 */
package com.belnevia.njue.newversion;

import android.content.Context;

import com.belnevia.njue.common.data.localstorage.DataTransmit;
import com.belnevia.njue.common.data.localstorage.DataWorkTask;

/**
 * The ISaveData handed out by LocalDataManager.getSaveData().
 */
public class SaveData implements ISaveData {

	private Context mContext = null;
	public SaveData(Context context){
		mContext = context;
	}

	@Override
	public void execData(int requestID, DataTransmit dataTransmit) {
		new DataWorkTask().start(mContext, dataTransmit, null, null, requestID);
	}
}
