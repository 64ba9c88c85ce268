/*
 * Container that tracks its TabItem children by tag and keeps one of them selected. Items are
 * registered in a map when inflation finishes and whenever one is added through addView, and a
 * later item with the same tag replaces the earlier entry. Clicks routed to onClick and direct
 * calls both end in selectTab, which compares against the only selection state, the active tag,
 * and flips selected flags and listener callbacks on the items.
 */
package com.solrifen.service.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solrifen.service.R;
import com.solrifen.service.utils.L;

import java.util.HashMap;
import java.util.Map;

public class TabBar extends LinearLayout implements View.OnClickListener{

	private Drawable mDivideLine = null;
	private String mItemTag = null;
	private Map<String, TabItem> mTabItems = null;
	private String mActivedTag = null;
	
	public TabBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}
	public TabBar(Context context) {
		this(context, null);
	}

	private void init(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TabBar);
		if(a.hasValue(R.styleable.TabBar_divideLine)){
			mDivideLine = a.getDrawable(R.styleable.TabBar_divideLine);
		}
		// A TabBar inflated from XML must carry the itemTag attribute or construction fails; one
		// built in code has no attributes and keeps a null item tag.
		if(a.hasValue(R.styleable.TabBar_itemTag)){
			mItemTag = a.getString(R.styleable.TabBar_itemTag);
		}else if(attrs != null){
			throw new IllegalStateException("no tag to set！");
		}
		
		a.recycle();
		
		mTabItems = new HashMap<String, TabItem>();
		
		L.i("TabBar", "TabBar tag:" + mItemTag);
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		L.i("TabBar", "onAttachedToWindow:" + getChildCount());
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		L.i("TabBar", "onFinishInflate:" + getChildCount());
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof TabItem) {
				TabItem item = (TabItem) getChildAt(i);
				// Children added during inflation already passed through addView, so this put
				// normally rewrites the same entries.
				mTabItems.put(item.getTag(), item);
			}
		}
	}
	
	
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		super.addView(child, index, params);
		// items added in code are selected by their tag as well
		if (child instanceof TabItem) {
			mTabItems.put(((TabItem) child).getTag(), (TabItem) child);
		}
	}
	
	@Override
	protected void dispatchDraw(Canvas canvas) {
		L.i("TabBar", "dispatchDraw");
		
		super.dispatchDraw(canvas);
	}

	@Override
	public void onClick(View v) {
		
		// v must carry a String tag equal to a registered item's tag; when wired through
		// TabItem.setOnClickListener, v is that item's action view, not the TabItem.
		String tag = (String)v.getTag();
		selectTab(tag);
	}
	
	
	public void selectTab(String tag){
		L.i("TabBar", "selectTab:" + tag);
		
		TabItem tabItem = mTabItems.get(tag);
		if(tabItem == null){
			L.e("TabBar", "setSelectedState failed!!!");
		}else{
			
			// Example: with "a" active, selecting "b" marks b selected, fires its onTabSelected,
			// records "b", then unselects a; selecting "b" again only fires onTabReselected. On
			// the first selection no old item is found, and every item needs its action view and
			// callback set beforehand.
			if(!tag.equals(mActivedTag)){
				TabItem oldItem = mTabItems.get(mActivedTag);
				
				tabItem.getActionView().setSelected(true);
				tabItem.getCallback().onTabSelected();
				mActivedTag = tag;
				
				if(oldItem == null){
					L.e("TabBar", "no old item!!");
				}else{
					oldItem.getActionView().setSelected(false);
					oldItem.getCallback().onTabUnselected();
				}
				
			}else{
				tabItem.getCallback().onTabReselected();
			}
		}
	}
	
}
