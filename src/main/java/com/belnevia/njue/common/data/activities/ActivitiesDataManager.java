/*
 * Implements IActivities by handing each request to a new DataWorkTask, together with the Context
 * given at construction and the caller's request ID. Inserting passes the list and querying passes
 * null.
 */
package com.belnevia.njue.common.data.activities;

import android.content.Context;

import com.belnevia.njue.activity.entity.DynamicParentEntity;
import com.belnevia.njue.common.data.localstorage.DataWorkTask;

import java.io.Serializable;
import java.util.List;

public class ActivitiesDataManager implements IActivities{

	private Context mContext = null;
	public ActivitiesDataManager(Context context){
		mContext = context;
	}

	
	@Override
	public void InsertORUpdateActivitiesData(List<DynamicParentEntity> lme, int requestID) {
		
		// The cast compiles for any List, but a list whose runtime class is not Serializable
		// throws ClassCastException here.
		new DataWorkTask().start(mContext, (Serializable)lme, requestID);
	}

	@Override
	public void QueryActivitiesDataAll(int requestID) {
		
		new DataWorkTask().start(mContext, null, requestID);
	}

}
