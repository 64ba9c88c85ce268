/*
 * Header bar with a back button, a forward button and a title. A bit mask sets which of them are
 * visible, the title text and icons can come from XML attributes, and clicks on either button go
 * to one optional listener.
 */
package com.belnevia.mark.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnevia.mark.R;

public class TitleBar extends LinearLayout implements View.OnClickListener {

	private Context mContext;

	private ImageView mActionBack;
	private ImageView mActionGo;
	private TextView mTitleName;

	private OnActionChangedListener mActionChangedListener;

	public TitleBar(Context context) {
		this(context, null);
	}

	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout(context, attrs);
	}

	private void initLayout(Context context, AttributeSet attrs) {
		mContext = context;

		LayoutInflater factory = LayoutInflater.from(context);
		factory.inflate(R.layout.mark_title_bar, this);

		mActionBack = (ImageView) findViewById(R.id.action_back);
		mActionGo = (ImageView) findViewById(R.id.action_go);
		mTitleName = (TextView) findViewById(R.id.title_name);

		mActionBack.setOnClickListener(this);
		mActionGo.setOnClickListener(this);

		// `markModeStyle` is passed as the default style attribute, so a theme can supply
		// `markMode` and the other bar attributes.
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.TitleBar, R.attr.markModeStyle, 0);

		// With no mode attribute the mode is 0, which hides all three parts.
		int mode = a.getInt(R.styleable.TitleBar_markMode, 0);
		Log.v("TitleBar", "mode = " + mode);
		setMode(mode);

		String titleName = a.getString(R.styleable.TitleBar_titleName);
		if (!TextUtils.isEmpty(titleName)) {
			setTitleName(titleName);
		}

		Drawable leftActionImg = a.getDrawable(R.styleable.TitleBar_leftActionImg);
		if (leftActionImg != null) {
			mActionBack.setImageDrawable(leftActionImg);
		}

		Drawable rightActionImg = a.getDrawable(R.styleable.TitleBar_rightActionImg);
		if (rightActionImg != null) {
			mActionGo.setImageDrawable(rightActionImg);
		}

		a.recycle();
	}

	/**
	 * Example: mode 5 (1 | 4) shows the title and the forward button and hides the back button.
	 * INVISIBLE keeps each part's space, so the title does not shift.
	 */
	public void setMode(int mode) {
		// bit 1: title, bit 2: back action, bit 4: go action
		if ((mode & 1) == 0) {
			mTitleName.setVisibility(View.INVISIBLE);
		} else {
			mTitleName.setVisibility(View.VISIBLE);
		}

		if ((mode & 2) == 0) {
			mActionBack.setVisibility(View.INVISIBLE);
		} else {
			mActionBack.setVisibility(View.VISIBLE);
		}

		if ((mode & 4) == 0) {
			mActionGo.setVisibility(View.INVISIBLE);
		} else {
			mActionGo.setVisibility(View.VISIBLE);
		}
	}

	public void setTitleName(int titleNameRes) {
		setTitleName(mContext.getString(titleNameRes));
	}

	public void setTitleName(String titleName) {
		mTitleName.setText(titleName);
	}

	public void setLeftActionImage(int imageRes) {
		mActionBack.setImageResource(imageRes);
	}

	public void setRightActionImage(int imageRes) {
		mActionGo.setImageResource(imageRes);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.action_back) {
			if (mActionChangedListener != null) {
				mActionChangedListener.onLeftActionChanged();
			}
		} else if (v.getId() == R.id.action_go) {
			if (mActionChangedListener != null) {
				mActionChangedListener.onRightActionChanged();
			}
		}
	}

	/**
	 * Holds a single listener; a new one replaces the old, and null turns click forwarding off.
	 */
	public void setOnActionChangedListener(
			OnActionChangedListener onActionChangedListener) {
		mActionChangedListener = onActionChangedListener;
	}

	public interface OnActionChangedListener {
		void onLeftActionChanged();

		void onRightActionChanged();
	}
}
