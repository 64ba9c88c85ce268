/*
 * A base AlertDialog that shows a three-column grid of ThirdParty entries, dismisses itself when
 * one is tapped and then reports it to an OnShareSelectedListener. Subclasses must set a content
 * view containing share_grid before calling super.onCreate, and they install entries through
 * setAdapter, which closes any adapter it replaces; onStop clears the adapter again. A touch
 * press, the back key, a printing key or DPAD up on the first row cancels the dialog.
 */
package com.belnevia.share.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import com.belnevia.share.R;
import com.belnevia.share.thirdparty.ThirdParty;

public class BaseDialog extends AlertDialog 
{	
	private OnShareSelectedListener mListener;
	private GridView mShareGrid;
	protected ShareAdapter mAdapter;
	private int[] location = new int[2];
	
	public BaseDialog(Context context, int theme) 
	{
		super(context, theme);
	}

	public void setOnShareSelectedListener(OnShareSelectedListener listener)
	{
		mListener = listener;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// findViewById only succeeds if the subclass already set a content view holding
		// share_grid.
		mShareGrid = (GridView)findViewById(R.id.share_grid);
		// The column count 3 must match the divisor used for the row in onKeyDown.
		mShareGrid.setNumColumns(3);
		mShareGrid.setOnItemClickListener(new ShareClickListener());
		mShareGrid.setFocusable(true);
		
		Window window = getWindow();
		DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
		WindowManager.LayoutParams lp = window.getAttributes();
		// Width is 90% of the screen; for example, 1080 px gives 972 px.
		lp.width = (int) (dm.widthPixels * 0.9);
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.flags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
		lp.gravity = Gravity.CENTER;
		// location is {0, 0} unless something writes to it, so the centred gravity alone decides
		// where the window appears.
		lp.x = location[0];
		lp.y = location[1];
		window.setAttributes(lp);
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	protected void onStop()
	{
		// Closes and detaches the current adapter, so each start can install a fresh one without
		// leaking the old one.
		setAdapter(null);
		super.onStop();
	}
	
	@Override
	public boolean onCreateOptionsMenu (Menu menu)
	{
		super.onCreateOptionsMenu(menu);
		return true; 
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// A press that no view in the dialog consumes reaches this method and cancels the dialog.
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			cancel();
			return true;
		}
		
		return false;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Custom handling runs only for keys the default handling left unconsumed.
		boolean handled = super.onKeyDown(keyCode, event);
		
		if(!handled){
			if(keyCode == KeyEvent.KEYCODE_DPAD_UP){
				// Row is position / 3; position 4 gives row 1 and keeps the dialog, position 2
				// gives row 0 and cancels, and no selection (-1) also gives 0 and cancels.
				int row = mShareGrid.getSelectedItemPosition() / 3;
				if(row <= 0){
					cancel();// 取消对话框
					return true;
				}
			}
			
			if(event.isPrintingKey()){
				cancel();
				return true;
			}
		}
		
		return handled;
	}
	
	@Override
	public void onBackPressed()
	{
		// Cancels whether or not the dialog was marked cancelable, which the default back handling
		// would respect.
		cancel();
	}
	

	protected void setAdapter(ShareAdapter adapter)
	{
		// Passing the current adapter again does nothing, so an adapter is never closed while it
		// is still in use.
		if(adapter != mAdapter){
			if(mAdapter != null){
				mAdapter.close();
			}
			
			mAdapter = adapter;
			mShareGrid.setAdapter(mAdapter);
		}
	}
	
	private class ShareClickListener implements AdapterView.OnItemClickListener 
	{	
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			// Assumes every adapter item is a ThirdParty; any other item type fails the cast.
			ThirdParty corpus = (ThirdParty)parent.getItemAtPosition(position);
			selectShare(corpus);
		}

	}
	
	
	/**
	 * 关闭对话框 ,传入的当前item的对象
	 * @param thirdParty
	 */
	protected void selectShare(ThirdParty thirdParty)
	{	
		// The dialog is dismissed before the listener runs, so the callback can start another
		// screen without this dialog still on top.
		dismiss();
		
		if(mListener != null){
			mListener.onShareSelected(thirdParty);
		}
	}
	
	public interface OnShareSelectedListener
	{
		public void onShareSelected(ThirdParty share);
	}
}
