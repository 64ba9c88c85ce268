package com.solrifen.service.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.solrifen.service.utils.L;

/**
 * Tab identified by a string tag. Its selected state lives on the action view, and events go to
 * its TabListener.
 */
public class TabItem extends RelativeLayout{

		private TabListener mTabListener;
		private String mTag;
		private View mActionView;
		
		public TabItem(Context context, AttributeSet attrs) {
			super(context, attrs);
			init(context, attrs);
		}
		
		public TabItem(Context context) {
			this(context, null);
		}
		
		private void init(Context context, AttributeSet attrs) {
			// the tag given as android:tag, by which the TabBar selects this item
			Object tag = super.getTag();
			mTag = tag == null ? null : tag.toString();
		}
		
		public void setCallback(TabListener call){
			mTabListener = call;
		}
		
		public TabListener getCallback(){
			return mTabListener;
		}
		
		
		
		/**
		 * used for getting the tag;
		 */
		@Override
		public String getTag() {
			return mTag;
		}
		
		@Override
		public void setTag(Object tag) {
			super.setTag(tag);
			// Keeps mTag in step with tags set in code. A TabBar that already holds this item
			// keeps it under the old key.
			mTag = tag == null ? null : tag.toString();
		}
		
		/**
		 * Used to set the TabView for the TabItem, call the method for changing the state
		 * of the tabItem.
		 */
		public void setActionView(View view){
			mActionView = view;
		}
		
		public View getActionView(){
			return mActionView;
		}
		
		/**
		 * use the method to set the listener for Tab item
		 */
		@Override
		public void setOnClickListener(View.OnClickListener ll) {
			// The listener goes on the action view, not on this layout. Call setActionView first,
			// or the listener is dropped.
			if(mActionView == null){
				L.e("TabItem", "no action view!");
			}else {
				mActionView.setOnClickListener(ll);
			}
		}
		
		public interface TabListener{
			public void onTabSelected();
			public void onTabUnselected();
			public void onTabReselected();
		}
	}
