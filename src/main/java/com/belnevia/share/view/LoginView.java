/*
 * Builds platform buttons inside a LinearLayout from a bit mask that ShareManager reads from the
 * view's attributes. Each button's view id is its own mask bit. A click hands that id to a
 * registered listener or, when none is set, directly to ShareManager.login.
 */
package com.belnevia.share.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.belnevia.share.R;
import com.belnevia.share.ShareManager;

@SuppressLint("NewApi")
public class LoginView extends LinearLayout implements View.OnClickListener {
	private ShareManager mShareManager;
	private Context mContext;
	private OnThirdPartyClickListener mThirdPartyClickListener;

	public LoginView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	public LoginView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public LoginView(Context context) {
		super(context);
		init(context, null);
	}

	private void init(Context context, AttributeSet attrs) {
		mContext = context;
		mShareManager = ShareManager.getInstance(context);
		
		ShareImageView imageView;
		// Each set bit adds one button in the fixed order 0x20, 0x08, 0x01. A mask of 0x21 gives
		// two buttons with ids 0x20 and 0x01, and a mask of 0 leaves the layout empty.
		int category = mShareManager.obtainAttributes(context, attrs);
		if( (category & 0x20) != 0x00 ){
			imageView = new ShareImageView(context);
			imageView.setImageResource(R.drawable.com_ic_sina_normal);
			imageView.setId(0x20);
			addView(imageView, getDefaultLayoutParams());
			imageView.setOnClickListener(this);
		}
		
		if( (category & 0x08) != 0x00 ){
			imageView = new ShareImageView(context);
			imageView.setImageResource(R.drawable.com_ic_tencent_normal);
			imageView.setId(0x08);
			addView(imageView, getDefaultLayoutParams());
			imageView.setOnClickListener(this);
		}
		
		if( (category & 0x01) != 0x00 ){
			imageView = new ShareImageView(context);
			imageView.setImageResource(R.drawable.com_ic_renren_normal);
			imageView.setId(0x01);
			addView(imageView, getDefaultLayoutParams());
			imageView.setOnClickListener(this);
		}
	}
	
	public LayoutParams getDefaultLayoutParams() {
		// Giving every button MATCH_PARENT with weight 1 makes them split the layout's space
		// equally.
		return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);
	}

	@Override
	public void onClick(View v) {
		Log.v("LoginView", "onClick id = " + v.getId());
		if( mThirdPartyClickListener != null ){
			mThirdPartyClickListener.onThirdPartyClickChanged(v.getId());
		}else{
			// Without a listener the view's context must be an Activity, because it is cast to one
			// for login.
			mShareManager.login(v.getId(), (Activity)mContext);
		}
	}
	
	/**
	 * A listener replaces the default login call, and setting null restores it.
	 */
	public void setOnThirdPartyClickListener(OnThirdPartyClickListener l){
		mThirdPartyClickListener = l;
	}
	
	public interface OnThirdPartyClickListener{
		public void onThirdPartyClickChanged(int key);
	}
}
