/*
 * Card for one year of marks: a title plus a course container filled with MarkView rows, with a
 * 1-pixel separator between rows. The attributes `showTitle` (default true) and `showfailed`
 * (default false) are read when the card is inflated, and `showFailed` is passed to every row it
 * creates.
 */
package com.belnevia.mark.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnevia.mark.R;
import com.belnevia.mark.entity.Mark;
import com.belnevia.mark.entity.YearMark;

import java.util.List;

public class MarkViewContainer extends LinearLayout {

	private Context mContext;

	private TextView mTitle;
	private ViewGroup mCourseContainer;

	/**
	 * The true initializer is always overwritten in `initLayout`, where an absent `showfailed`
	 * attribute gives false, so containers created in code do not highlight failures.
	 */
	private boolean showFailed = true;

	public MarkViewContainer(Context context) {
		this(context, null);
	}

	public MarkViewContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout(context, attrs);
	}

	private void initLayout(Context context, AttributeSet attrs) {
		mContext = context;

		LayoutInflater factory = LayoutInflater.from(context);
		factory.inflate(R.layout.mark_view_container, this);

		mTitle = (TextView) findViewById(R.id.title);
		mCourseContainer = (ViewGroup) findViewById(R.id.courseContainer);
		
		TypedArray a = context
				.obtainStyledAttributes(attrs, R.styleable.MarkViewContainer);
		boolean showTitle = a.getBoolean(R.styleable.MarkViewContainer_showTitle, true);
		if (!showTitle) {
			// GONE removes the title from layout entirely, so the rows move up into its space.
			mTitle.setVisibility(View.GONE);
		} else {
			mTitle.setVisibility(View.VISIBLE);
		}
		showFailed = a.getBoolean(R.styleable.MarkViewContainer_showfailed, false);
		a.recycle();
	}

	/**
	 * Rows are appended without clearing first, so a second call adds a second set. Example: 3
	 * marks give 3 rows and 2 separators, 5 children in all.
	 */
	public void setYearMark(YearMark yearMark) {
		mTitle.setText(yearMark.getYear());
		List<Mark> marks = yearMark.getMarks();
		Log.v("MarkViewContainer", "marks:" + marks);
		for (int i = 0; i < marks.size(); i++) {
			MarkView markView = new MarkView(mContext, showFailed);
			markView.bindMark(marks.get(i));
			mCourseContainer.addView(markView, new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			// The separator is skipped after the last row so nothing trails the final mark.
			if (i != marks.size() - 1) {
				ImageView imageView = new ImageView(mContext);
				imageView.setBackgroundColor(mContext.getResources().getColor(
						R.color.mark_sparator));
				mCourseContainer.addView(imageView, new LayoutParams(
						LayoutParams.FILL_PARENT, 1));
			}
		}
	}
}
