/*
 * Makes share grid item views from one layout, using an inflater taken from the constructor's
 * context.
 */
package com.belnevia.share.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnevia.share.R;

/**
 * Inflates the views of the share picker's items.
 */
public class CorpusViewInflater implements CorpusViewFactory
{
	private final LayoutInflater mInflater;

	public CorpusViewInflater(Context context)
	{
		mInflater = LayoutInflater.from(context);
	}

	public View createGridItem(ViewGroup parent)
	{
		// Parent supplies layout params; false leaves the attaching to the grid.
		return mInflater.inflate(R.layout.share_grid_item, parent, false);
	}
}
