/*
 * Each call starts a new DataWorkTask with this manager's Context as both the database source and
 * the receiver of the answer.
 */
package com.belnevia.njue.common.data.paperfly;

import android.content.Context;

import com.belnevia.njue.activity.entity.PaperFlyEntity;
import com.belnevia.njue.common.data.localstorage.DataWorkTask;

/**
 * Forwards paper plane storage calls to DataWorkTask; the answer goes to the Context when it is a
 * DataTransmit.
 */
public class PaperFlyDataManager implements IPaperFly {

	private Context mContext = null;
	public PaperFlyDataManager(Context context){
		mContext = context;
	}

	@Override
	public void InsertPaperFlyData(PaperFlyEntity pfe, int requestID) {
		// The method called does not choose the operation; requestID does, so passing 138 here
		// queries the latest plane instead of inserting.
		new DataWorkTask().start(mContext, pfe, requestID);
	}

	@Override
	public void UpdatePaperFlyData(PaperFlyEntity pfe, int requestID) {
		new DataWorkTask().start(mContext, pfe, requestID);
	}

	@Override
	public void DeletePaperFlyData(PaperFlyEntity pfe, int requestID) {
		new DataWorkTask().start(mContext, pfe, requestID);
	}

	@Override
	public void QueryleastPaperFlyData(int requestID) {
		// With null data, the query needs nothing but the request code.
		new DataWorkTask().start(mContext, null, requestID);
	}
}
