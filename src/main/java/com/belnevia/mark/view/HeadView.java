/*
 * Header widget with four text fields (prefix, name, suffix, comment) inflated from
 * `mark_head_bar`. The `setYearMark` overloads fill them with the user and fixed last-mark
 * strings. `setAllMark` fills prefix, suffix and comment, and lets CreditAnimation write the
 * credit into the name field over 500 ms.
 */
package com.belnevia.mark.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnevia.mark.R;
import com.belnevia.mark.entity.AllMark;
import com.belnevia.mark.entity.YearMark;

public class HeadView extends LinearLayout {

	private Context mContext;

	private TextView mHeadPrefix;
	private TextView mHeadName;
	private TextView mHeadSuffix;
	private TextView mHeadComment;

	public HeadView(Context context) {
		this(context, null);
	}

	public HeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout(context, attrs);
	}

	private void initLayout(Context context, AttributeSet attrs) {
		mContext = context;

		LayoutInflater factory = LayoutInflater.from(context);
		factory.inflate(R.layout.mark_head_bar, this);

		mHeadPrefix = (TextView) findViewById(R.id.headPrefix);
		mHeadName = (TextView) findViewById(R.id.headName);
		mHeadSuffix = (TextView) findViewById(R.id.headSuffix);
		mHeadComment = (TextView) findViewById(R.id.headComment);

		TypedArray a = context
				.obtainStyledAttributes(attrs, R.styleable.TitleBar);

		a.recycle();

	}

	/**
	 * The int overloads resolve the resource through `mContext.getString` and then delegate to the
	 * String setters.
	 */
	public void setHeadPrefix(int textRes) {
		setHeadPrefix(mContext.getString(textRes));
	}

	public void setHeadPrefix(String text) {
		mHeadPrefix.setText(text);
	}

	public void setHeadName(int textRes) {
		setHeadName(mContext.getString(textRes));
	}

	public void setHeadName(String text) {
		mHeadName.setText(text);
	}

	public void setHeadSuffix(int textRes) {
		setHeadSuffix(mContext.getString(textRes));
	}

	public void setHeadSuffix(String text) {
		mHeadSuffix.setText(text);
	}

	public void setHeadComment(int textRes) {
		setHeadComment(mContext.getString(textRes));
	}

	public void setHeadComment(String text) {
		mHeadComment.setText(text);
	}

	public void setYearMark(YearMark yearMark) {
		setHeadPrefix(R.string.mark_head_last_prefix);
		setHeadName(yearMark.getUser());
		setHeadSuffix(R.string.mark_head_last_suffix);
		setHeadComment(yearMark.getComment());
	}

	/**
	 * Same layout as the YearMark overload, with user and comment read from an AllMark.
	 */
	public void setYearMark(AllMark allMark) {
		setHeadPrefix(R.string.mark_head_last_prefix);
		setHeadName(allMark.getUser());
		setHeadSuffix(R.string.mark_head_last_suffix);
		setHeadComment(allMark.getComment());
	}

	public void setAllMark(AllMark allMark) {
		setAllMark(allMark, false);
	}

	public void setAllMark(AllMark allMark, boolean refresh) {
		// The name field is not set here; CreditAnimation fills it, either frame by frame or at
		// once on refresh.
		setHeadPrefix(R.string.mark_head_detail_prefix);
		setHeadSuffix(R.string.mark_head_detail_suffix);
		setHeadComment(allMark.getComment());
		CreditAnimation anim = new CreditAnimation(mContext, this,
				allMark.getCredit(), refresh);
		// With no fill-after the view is not held in its transformed state, and
		// AccelerateInterpolator makes the count start slowly and speed up toward the end of the
		// 500 ms.
		anim.setFillAfter(false);
		anim.setDuration(500L);
		anim.setInterpolator(new AccelerateInterpolator());
		anim.startAnimation();
	}
}
