/*
 * Feeds a share grid: createGridAdapter copies the ShareManager's party list, and getView fills
 * each reused or newly inflated item with its party's icon and label. close empties the copy, so
 * the grid shows nothing after it.
 */
package com.belnevia.share.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnevia.share.R;
import com.belnevia.share.ShareManager;
import com.belnevia.share.thirdparty.ThirdParty;

import java.util.ArrayList;
import java.util.List;

/**
 * The configured platforms as picker items: icon and label of each ThirdParty; getItem gives the party.
 */
public class ShareAdapter extends BaseAdapter
{
	private final CorpusViewInflater mInflater;
	private final List<ThirdParty> mParties;

	private ShareAdapter(CorpusViewInflater inflater, List<ThirdParty> parties)
	{
		mInflater = inflater;
		mParties = parties;
	}

	public static ShareAdapter createGridAdapter(CorpusViewInflater inflater, Context context,
			ShareManager shareManager)
	{
		// A copy, so close clears this list and not the manager's.
		return new ShareAdapter(inflater, new ArrayList<ThirdParty>(shareManager.getThirdPartyList()));
	}

	/**
	 * Empties the adapter when the picker closes.
	 */
	public void close()
	{
		mParties.clear();
		// Tells the grid its data is no longer valid, not merely changed.
		notifyDataSetInvalidated();
	}

	@Override
	public int getCount()
	{
		return mParties.size();
	}

	@Override
	public ThirdParty getItem(int position)
	{
		return mParties.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The item id is the party's category, not the position.
		return mParties.get(position).getCategory();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A recycled view keeps its old image and text until the two lines below replace them.
		View view = convertView != null ? convertView : mInflater.createGridItem(parent);
		ThirdParty party = getItem(position);
		((ImageView) view.findViewById(R.id.source_iv)).setImageResource(party.getShareDrawable());
		((TextView) view.findViewById(R.id.source_tv)).setText(party.getLabel());
		return view;
	}
}
