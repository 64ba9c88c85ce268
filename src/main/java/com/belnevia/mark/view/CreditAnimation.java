/*
 * Animation that counts a credit figure up from 0 to its target inside a HeadView's name field. It
 * keeps the last shown value in preferences, so it can tell whether the figure changed before it
 * plays again.
 */
package com.belnevia.mark.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.belnevia.mark.util.SharedPreferencesUtils;
import com.belnevia.mark.util.Utils;

public class CreditAnimation extends Animation {
	private Context context;
	private HeadView headView;
	private float num;
	private boolean refresh;

	/**
	 * An empty or null `num` becomes 0; text that is not a number makes `Float.valueOf` throw
	 * NumberFormatException here.
	 */
	public CreditAnimation(Context context, HeadView headView, String num,
			boolean refresh) {
		this.context = context;
		this.headView = headView;
		this.refresh = refresh;

		if (TextUtils.isEmpty(num)) {
			this.num = 0;
		} else {
			this.num = Float.valueOf(num);
		}
	}

	private AnimationTransformation mAnimationTransformation = null;

	public interface AnimationTransformation {
		void onAnimationTransformationChanged(float num);
	}

	/**
	 * 
	 * @category 改变 HeadView的值
	 * @param interpolatedTime
	 * 
	 * @see android.view.animation.Animation#applyTransformation(float,android.view.animation.Transformation)
	 */
	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		if (mAnimationTransformation != null) {
			mAnimationTransformation.onAnimationTransformationChanged(interpolatedTime);
		}
		// The shown value scales linearly with interpolated time: for num 30 at time 0.5,
		// `formatFloat(15.0)` is written.
		headView.setHeadName(Utils.formatFloat(num * interpolatedTime));
	}

	/**
	 * A changed value is saved first and then animated. If it is unchanged, `refresh` true sets
	 * the final text at once and false replays the animation. Example: stored 24 with num 24 and
	 * refresh true shows 24 without counting.
	 */
	public void startAnimation() {
		float value = SharedPreferencesUtils.getScores(context);
		if (num != value) {
			SharedPreferencesUtils.saveScores(context, num);
			headView.startAnimation(this);
		} else {
			if (refresh) {
				headView.setHeadName(Utils.formatFloat(num));
			} else {
				headView.startAnimation(this);
			}
		}
	}
}
