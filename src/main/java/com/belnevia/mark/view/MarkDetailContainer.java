/*
 * Vertical list that builds one MarkViewContainer per YearMark of an AllMark, stacking them full
 * width with an 8-pixel gap below each.
 */
package com.belnevia.mark.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;

import com.belnevia.mark.entity.AllMark;
import com.belnevia.mark.entity.YearMark;

import java.util.List;

public class MarkDetailContainer extends LinearLayout {

	private Context mContext;

	public MarkDetailContainer(Context context) {
		this(context, null);
	}

	public MarkDetailContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout(context, attrs);
	}

	private void initLayout(Context context, AttributeSet attrs) {
		mContext = context;

		setOrientation(LinearLayout.VERTICAL);
	}

	/**
	 * Old children are removed before rebuilding, so calling this again replaces the list. Any
	 * exception, such as a null year list, is caught and printed, which can leave the list empty
	 * or half built.
	 */
	public void setAllMark(AllMark allMark) {
		try {
			List<YearMark> yearMarks = allMark.getYearMarks();
			removeAllViewsInLayout();
			for (YearMark yearMark : yearMarks) {
				Log.v("MarkDetailContainer", "yearMark:"
						+ yearMark.getYear());
				MarkViewContainer markViewContainer = new MarkViewContainer(
						mContext);
				markViewContainer.setYearMark(yearMark);
				LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT);
				// Margins are raw pixels, so the gap looks smaller on denser screens.
				params.setMargins(0, 0, 0, 8);
				addView(markViewContainer, params);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
