/*
 * Entry point to local storage that returns one data-manager interface per feature: save
 * utilities, activities, groups, chat, paper fly, selected and mtalk. Each is bound to the Context
 * held here. Every getter builds a new implementation on each call, so callers get a fresh object
 * each time.
 */
package com.belnevia.njue.common.data.localstorage;

import android.content.Context;

import com.belnevia.njue.common.data.activities.ActivitiesDataManager;
import com.belnevia.njue.common.data.activities.IActivities;
import com.belnevia.njue.common.data.chat.ChatDataManager;
import com.belnevia.njue.common.data.chat.IChat;
import com.belnevia.njue.common.data.group.GroupDataManager;
import com.belnevia.njue.common.data.group.IGroup;
import com.belnevia.njue.common.data.mtalk.IMtalk;
import com.belnevia.njue.common.data.mtalk.MTalkDataManager;
import com.belnevia.njue.common.data.paperfly.IPaperFly;
import com.belnevia.njue.common.data.paperfly.PaperFlyDataManager;
import com.belnevia.njue.common.data.selected.ISelected;
import com.belnevia.njue.common.data.selected.SelectedDBManager;
import com.belnevia.njue.newversion.ISaveData;
import com.belnevia.njue.newversion.SaveData;

public class LocalDataManager {

	/**
	 * Written on every getInstance call, so it holds only the most recently created manager.
	 */
	private static LocalDataManager mDM = null;
	private Context mCo = null;
	private IActivities mIActivities = null;
	private IGroup mIGroup = null;
	private IChat mIChat = null;
	private IPaperFly mIPaperFly = null;
	private ISelected mISelected = null;
	private IMtalk mIMtalk = null;
	private ISaveData mSaveData = null;
	private LocalDataManager(Context context){
		mCo =context;
	}
	
	public synchronized static LocalDataManager getInstance(Context co) {
			
		// A new manager is constructed on every call, even when mDM is already set. Two calls with
		// different Contexts return different objects, each keeping its own Context.
		mDM = new LocalDataManager(co);
		return mDM;
	}
	/**
	 * 工具类
	 * @return
	 */
	public ISaveData getSaveData(){
		// A new SaveData is built on every call, replacing the one stored by the previous call.
		mSaveData = new SaveData(mCo);
		return mSaveData;
	}
	
	/**
	 * 活动
	 * @return
	 */
	public IActivities getActivities() {
		// Same pattern as every getter here: construct with mCo, store in the field and return it.
		mIActivities = new ActivitiesDataManager(mCo);
		return mIActivities;
	}
	
	
	/**
	 * 社团
	 * @return
	 */
	public IGroup getGroup() {
		mIGroup = new GroupDataManager(mCo);
		return mIGroup;
	}
	
	/**
	 * 私聊
	 * @return
	 */
	public IChat getChat() {
		mIChat = new ChatDataManager(mCo);
		return mIChat;
	}
	
	/**
	 * 纸飞机
	 * @return
	 */
	public IPaperFly getPaperFly(){
		mIPaperFly = new PaperFlyDataManager(mCo);
		return mIPaperFly;
	}
	
	/**
	 * 表白
	 * @return
	 */
	public ISelected getSelected(){
		mISelected = new SelectedDBManager(mCo);
		return mISelected;
	}
	
	public IMtalk getIMtalk(){
		mIMtalk = new MTalkDataManager(mCo);
		return mIMtalk;
	}
	
	
}
