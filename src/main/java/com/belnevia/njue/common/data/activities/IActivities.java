/*
 * Declares the two activity data operations, insert-or-update of a list and query-all, each tagged
 * with a request ID.
 */
package com.belnevia.njue.common.data.activities;

import com.belnevia.njue.activity.entity.DynamicParentEntity;

import java.util.List;

public interface IActivities {
	public void InsertORUpdateActivitiesData(List<DynamicParentEntity> lme, int requestID);
	public void QueryActivitiesDataAll(int requestID);
}
