/*
 * Title bar view that inflates the title_bar layout into itself and holds its two ViewStubs and
 * the title text. The back and go buttons exist only once a stub is inflated; onInflate then wires
 * any back or go view in the inflated content to this onClick, which hands the click to the
 * OnActionListener by view id. The listener may be set at any time, and clicks before that are
 * only logged.
 */
package com.solrifen.service.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solrifen.service.R;
import com.solrifen.service.utils.L;

public class TitleBar extends FrameLayout implements View.OnClickListener, ViewStub.OnInflateListener{

	private ViewStub mActionBack = null;
	private ViewStub mActionGo = null;
	private TextView mTitleName = null;
	
	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout(context);
	}
	
	public TitleBar(Context context) {
		this(context, null);
	}
	
	private void initLayout(Context context){
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.title_bar, this);
		
		mActionBack = (ViewStub) findViewById(R.id.action_back);
		mActionGo = (ViewStub) findViewById(R.id.action_go);
		mTitleName = (TextView)findViewById(R.id.title_name);
		mActionBack.setOnInflateListener(this);
		mActionGo.setOnInflateListener(this);
	}
	
	private OnActionListener mOnActionListener = null;
	public void setOnActionListener(OnActionListener l){
		mOnActionListener = l;
	}

	@Override
	public void onClick(View v) {
		if(mOnActionListener == null){
			L.e("TitleBar", "there is no OnActionListener!");
		}else{
			L.i("TitleBar", "onClick : " + v.getId());
			if(v.getId() == R.id.back)mOnActionListener.onBackAction();
			else if(v.getId() == R.id.go)mOnActionListener.onGoAction();
			else L.i("TitleBar", "no handle");
		}
	}
	
	public interface OnActionListener{
		public void onBackAction();
		public void onGoAction();
	}
	
	
	
	@Override
	public void onInflate(ViewStub stub, View inflated) {
		View back = inflated.findViewById(R.id.back);
		if(back != null){
			back.setOnClickListener(this);
		}
		
		// Both ids are looked up in each inflated stub, so one stub layout may hold either button
		// or both.
		View go = inflated.findViewById(R.id.go);
		if(go != null){
			go.setOnClickListener(this);
		}
	}
}
