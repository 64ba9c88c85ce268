/*
 * Declares the group data operations, querying all groups and inserting a list of GroupHomeEntity,
 * each tagged with a request ID.
 */
package com.belnevia.njue.common.data.group;

import com.belnevia.njue.activity.entity.GroupHomeEntity;

import java.util.List;

public interface IGroup {
	public void QueryAllGroupData(int requestID);
	public void InsertAllGroupData(List<GroupHomeEntity> ghList, int requestID);
}
