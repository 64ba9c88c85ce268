/*
 * Replacement of the Android-PullToRefresh library (not served): a view that holds a scrolling view and,
 * in mode PULL_FROM_END, calls its listener when the user pulls up past the end of it; a label at the end
 * tells the state (pull, release, loading, no more). Only the members the app calls.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/**
	 * The library also has PULL_FROM_START, BOTH and MANUAL_REFRESH_ONLY.
	 */
	public enum Mode {
		DISABLED, PULL_FROM_END
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	private final T mRefreshableView;
	/** The label at the end of the content; the subclass places it. */
	protected final TextView mEndLabel;
	private final float mPullDistance;
	/**
	 * Starts disabled, unlike the library, whose default mode is PULL_FROM_START.
	 */
	private Mode mMode = Mode.DISABLED;
	private OnRefreshListener<T> mListener;
	private boolean mRefreshing;
	private boolean mMore = true;
	private boolean mPulling;
	private float mDownY;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mPullDistance = 48 * context.getResources().getDisplayMetrics().density;
		mEndLabel = new TextView(context);
		mEndLabel.setGravity(android.view.Gravity.CENTER);
		mEndLabel.setPadding(0, 16, 0, 16);
		mRefreshableView = createRefreshableView(context, attrs);
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		updateLabel(false);
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** Whether the end of the content is shown, so that a pull up starts. */
	protected abstract boolean isReadyForPullEnd();

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public final void setMode(Mode mode) {
		mMode = mode;
		updateLabel(false);
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		mListener = listener;
	}

	/** Whether there is more to load; the label says so at the end. */
	public final void setMore(boolean more) {
		mMore = more;
		updateLabel(false);
	}

	public final boolean isRefreshing() {
		return mRefreshing;
	}

	public final void onRefreshComplete() {
		mRefreshing = false;
		updateLabel(false);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (mMode == Mode.DISABLED || mRefreshing) {
			return false;
		}
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mDownY = ev.getY();
			mPulling = false;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && mDownY - ev.getY() > mPullDistance / 4 && isReadyForPullEnd()) {
			mPulling = true;
		}
		return mPulling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!mPulling) {
			return false;
		}
		boolean far = mDownY - ev.getY() >= mPullDistance;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			updateLabel(far);
			break;
		case MotionEvent.ACTION_UP:
			mPulling = false;
			if (far) {
				mRefreshing = true;
				updateLabel(false);
				if (mListener != null) {
					mListener.onRefresh(this);
				}
			} else {
				updateLabel(false);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			mPulling = false;
			updateLabel(false);
			break;
		}
		return true;
	}

	private void updateLabel(boolean release) {
		mEndLabel.setVisibility(mMode == Mode.PULL_FROM_END ? View.VISIBLE : View.GONE);
		mEndLabel.setText(mRefreshing ? "加载中…" : !mMore ? "没有更多了" : release ? "松开加载更多" : "上拉加载更多");
	}
}
