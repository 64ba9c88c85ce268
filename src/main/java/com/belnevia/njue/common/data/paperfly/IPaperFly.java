package com.belnevia.njue.common.data.paperfly;

import com.belnevia.njue.activity.entity.PaperFlyEntity;

/**
 * Local storage of caught paper planes; results come back through DataTransmit by requestID
 * (134 insert, 146 update, 137 delete, 138 query the latest: see DataWorkTask).
 */
public interface IPaperFly {
	public void InsertPaperFlyData(PaperFlyEntity pfe, int requestID);
	public void UpdatePaperFlyData(PaperFlyEntity pfe, int requestID);
	public void DeletePaperFlyData(PaperFlyEntity pfe, int requestID);
	/**
	 * Answers the plane with the highest id, or null when none is stored.
	 */
	public void QueryleastPaperFlyData(int requestID);
}
