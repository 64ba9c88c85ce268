package com.belnevia.njue.common.data.mtalk;

import android.content.Context;

/**
 * The IMtalk handed out by LocalDataManager.getIMtalk().
 */
public class MTalkDataManager implements IMtalk {

	private Context mContext = null;
	/**
	 * Kept as given; IMtalk declares no operation that uses it.
	 */
	public MTalkDataManager(Context context){
		mContext = context;
	}
}
