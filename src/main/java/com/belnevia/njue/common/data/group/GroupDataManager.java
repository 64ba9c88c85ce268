/*
 * Implements IGroup by starting a new DataWorkTask with the stored Context and the request ID.
 * Querying passes null as the payload and inserting passes the group list.
 */
package com.belnevia.njue.common.data.group;

import android.content.Context;

import com.belnevia.njue.activity.entity.GroupHomeEntity;
import com.belnevia.njue.common.data.localstorage.DataWorkTask;

import java.io.Serializable;
import java.util.List;

public class GroupDataManager implements IGroup {
	private Context mContext = null;
	
	public GroupDataManager(Context context){
		mContext = context;
	}

	@Override
	public void QueryAllGroupData(int requestID) {
		
		new DataWorkTask().start(mContext, null, requestID);
	}
	@Override
	public void InsertAllGroupData(List<GroupHomeEntity> ghList, int requestID) {
		
		// The cast or start may throw; any exception is printed and swallowed, so the caller gets
		// no exception and no return value telling it the insert was not started.
		try {
			new DataWorkTask().start(mContext, (Serializable)ghList, requestID);
		} catch (Exception e) {
			
			e.printStackTrace();
		}
	}
	
}
