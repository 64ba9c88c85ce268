package com.belnevia.njue.common.data.selected;

import android.content.Context;

/**
 * The ISelected handed out by LocalDataManager.getSelected().
 */
public class SelectedDBManager implements ISelected {

	private Context mContext = null;
	/**
	 * Kept as given; ISelected declares no operation that uses it.
	 */
	public SelectedDBManager(Context context){
		mContext = context;
	}
}
