/*
 * Wraps all content in one vertical LinearLayout whose first child is the header, hidden by a
 * negative top padding equal to its measured height. Touch moves that start at the scroll top
 * shrink that padding and drive a four-state machine (DONE, PULL_TO_REFRESH, RELEASE_TO_REFRESH,
 * REFRESHING). setState applies each state to the arrow, the spinner, the tip and the padding.
 * After its refresh, the caller must call onRefreshComplete to hide the header and stamp the
 * update time.
 */
package com.belnevia.mark.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belnevia.njue.R;

import java.text.DateFormat;
import java.util.Date;

/**
 * A scroll view that refreshes when pulled down from its top: the header (pull_head) follows the finger,
 * and on release past its height the listener's onRefresh runs until onRefreshComplete. Its tips are app
 * strings that com.belnevia.mark.R does not hold, hence the app R.
 */
public class ElasticScrollView extends ScrollView {
	/**
	 * Finger travel is divided by this, so the header moves at a third of the finger's speed.
	 */
	private static final int RATIO = 3;
	private static final int DONE = 0;
	private static final int PULL_TO_REFRESH = 1;
	private static final int RELEASE_TO_REFRESH = 2;
	private static final int REFRESHING = 3;

	private LinearLayout mInner;
	private View mHead;
	private ImageView mArrow;
	private ProgressBar mProgressBar;
	private TextView mTips;
	private TextView mLastUpdated;
	private int mHeadHeight;
	private int mState = DONE;
	/**
	 * The Y where the pull began; -1 means no pull is being tracked.
	 */
	private float mStartY = -1;

	private OnRefreshListener mRefreshListener;

	public ElasticScrollView(Context context) {
		this(context, null);
	}

	public ElasticScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mInner = new LinearLayout(context);
		mInner.setOrientation(LinearLayout.VERTICAL);
		mHead = LayoutInflater.from(context).inflate(R.layout.pull_head, mInner, false);
		mArrow = (ImageView) mHead.findViewById(R.id.head_arrowImageView);
		mProgressBar = (ProgressBar) mHead.findViewById(R.id.head_progressBar);
		mTips = (TextView) mHead.findViewById(R.id.head_tipsTextView);
		mLastUpdated = (TextView) mHead.findViewById(R.id.head_lastUpdatedTextView);
		// Measured with unspecified specs so the header's natural height is known before any
		// layout pass, because the hiding padding depends on it.
		mHead.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		mHeadHeight = mHead.getMeasuredHeight();
		// A negative top padding equal to its height pushes the header fully above the visible
		// area.
		mHead.setPadding(0, -mHeadHeight, 0, 0);
		mInner.addView(mHead);
		// Calls super.addView because this class's addView redirects into mInner, and a ScrollView
		// takes only one direct child.
		super.addView(mInner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/** The content given in the layout goes under the header. */
	@Override
	public void addView(View child, android.view.ViewGroup.LayoutParams params) {
		// The given params are ignored; every child gets full width and wrap-content height.
		mInner.addView(child, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Only a touch that starts at the top can begin a pull.
			mStartY = getScrollY() == 0 ? event.getY() : -1;
			break;
		case MotionEvent.ACTION_MOVE:
			// A gesture that scrolls back to the top midway starts its pull from that point.
			if (mStartY < 0 && getScrollY() == 0) {
				mStartY = event.getY();
			}
			// No new pull is tracked while a refresh is running.
			if (mStartY >= 0 && mState != REFRESHING) {
				// Example: a finger 300 px below the start gives pulled = 100; with a 90 px header
				// that means RELEASE_TO_REFRESH and a top padding of 10.
				int pulled = (int) (event.getY() - mStartY) / RATIO;
				if (pulled > 0) {
					setState(pulled >= mHeadHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH);
					mHead.setPadding(0, pulled - mHeadHeight, 0, 0);
					// Consuming the event keeps the scroll view from scrolling while the header is
					// being pulled.
					return true;
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mStartY = -1;
			// Released past the header height: the refresh starts, and the header stays shown
			// until onRefreshComplete.
			if (mState == RELEASE_TO_REFRESH) {
				setState(REFRESHING);
				if (mRefreshListener != null) {
					mRefreshListener.onRefresh();
				}
			} else if (mState == PULL_TO_REFRESH) {
				// Released short of it: the header hides again.
				setState(DONE);
			}
			break;
		}
		return super.onTouchEvent(event);
	}

	private void setState(int state) {
		mState = state;
		mArrow.setVisibility(state == PULL_TO_REFRESH || state == RELEASE_TO_REFRESH ? View.VISIBLE : View.GONE);
		// The arrow flips around once releasing would trigger a refresh.
		mArrow.setRotation(state == RELEASE_TO_REFRESH ? 180 : 0);
		mProgressBar.setVisibility(state == REFRESHING ? View.VISIBLE : View.GONE);
		if (state == PULL_TO_REFRESH) {
			mTips.setText(R.string.mark_pull_to_refresh);
		} else if (state == RELEASE_TO_REFRESH) {
			mTips.setText(R.string.mark_release_to_refresh);
		} else if (state == REFRESHING) {
			mTips.setText(R.string.mark_refreshing);
			// Zero padding keeps the header fully in view while the refresh runs.
			mHead.setPadding(0, 0, 0, 0);
		} else {
			mHead.setPadding(0, -mHeadHeight, 0, 0);
		}
	}

	public void setonRefreshListener(OnRefreshListener refreshListener) {
		mRefreshListener = refreshListener;
	}

	public void onRefreshComplete() {
		setState(DONE);
		// The tip text is not reset here; the next pull sets it again through setState.
		mLastUpdated.setText(getContext().getString(R.string.mark_last_updated,
				DateFormat.getDateTimeInstance().format(new Date())));
	}

	public interface OnRefreshListener {
		void onRefresh();
	}
}
