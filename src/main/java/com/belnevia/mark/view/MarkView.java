/*
 * One row showing a Mark's course, score, credit and type, inflated from `mark_view`. When it is
 * built with `showFailed`, `bindMark` paints all four fields in `mark_failed` for a failing score:
 * a number below 60 or, for text scores, one fixed escaped value or "d" or "D".
 */
package com.belnevia.mark.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnevia.mark.R;
import com.belnevia.mark.entity.Mark;
import com.belnevia.mark.util.Utils;

@SuppressLint("NewApi")
public class MarkView extends LinearLayout {

	private Context mContext;

	private TextView mCourse;
	private TextView mScore;
	private TextView mCredit;
	private TextView mType;

	private boolean mShowFailed;

	/**
	 * Only this constructor sets `mShowFailed`; the XML constructors leave it false, so they never
	 * highlight a row.
	 */
	public MarkView(Context context, boolean showFailed) {
		super(context);
		mShowFailed = showFailed;
		init(context, null);
	}

	public MarkView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	public MarkView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		mContext = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.mark_view, this);

		mCourse = (TextView) findViewById(R.id.course);
		mScore = (TextView) findViewById(R.id.mark);
		mCredit = (TextView) findViewById(R.id.credit);
		mType = (TextView) findViewById(R.id.type);
	}

	public void bindMark(Mark mark) {
		mCourse.setText(mark.getCourse());
		// An empty score shows blank text rather than being skipped.
		if (!Utils.isEmpty(mark.getScore())) {
			mScore.setText(mark.getScore());
		} else {
			mScore.setText("");
		}
		// The credit is parsed and reformatted through `formatFloat`; a non-numeric credit throws
		// NumberFormatException here, outside the try below.
		if (!Utils.isEmpty(mark.getCredit())) {
			mCredit.setText(Utils.formatFloat(Float
					.valueOf(mark.getCredit())));
		} else {
			mCredit.setText("");
		}
		String type = mark.getCourseType();
		// A missing course type shows "--" as a placeholder.
		if (Utils.isEmpty(type)) {
			mType.setText("--");
		} else {
			mType.setText(mark.getCourseType());
		}
		// Colours are only ever changed to the failed colour, so a passing mark keeps the layout's
		// own colours.
		if (mShowFailed) {
			try {
				// Example: "59.5" parses to 59.5, which is below 60 and highlighted; "60" is not.
				if (!Utils.isEmpty(mark.getScore()) && Float.valueOf(mark.getScore()) < 60f) {
					mCourse.setTextColor(mContext.getResources().getColor(
							R.color.mark_failed));
					mScore.setTextColor(mContext.getResources().getColor(
							R.color.mark_failed));
					mCredit.setTextColor(mContext.getResources().getColor(
							R.color.mark_failed));
					mType.setTextColor(mContext.getResources().getColor(
							R.color.mark_failed));
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
				if ("\u4e0d\u53ca\u683c".equals(mark.getScore())
						|| "d".equals(mark.getScore())
						|| "D".equals(mark.getScore())) {
					mCourse.setTextColor(mContext.getResources().getColor(
							R.color.mark_failed));
					mScore.setTextColor(mContext.getResources().getColor(
							R.color.mark_failed));
					mCredit.setTextColor(mContext.getResources().getColor(
							R.color.mark_failed));
					mType.setTextColor(mContext.getResources().getColor(
							R.color.mark_failed));
				}
			}
		}
	}
}
