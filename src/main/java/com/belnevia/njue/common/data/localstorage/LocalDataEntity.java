/*
 * Bundles many kinds of locally stored data into one Serializable object: activity, school, group,
 * movement, chat list, chat message, paper, unread and poster data. Each setter stores the
 * reference it is given and each getter returns it as is, so callers share the same list objects
 * rather than copies.
 */
package com.belnevia.njue.common.data.localstorage;

import com.belnevia.njue.activity.entity.DynamicParentEntity;
import com.belnevia.njue.activity.entity.FriendTalkListEntity;
import com.belnevia.njue.activity.entity.FriendTalkMsgEntity;
import com.belnevia.njue.activity.entity.GroupHomeEntity;
import com.belnevia.njue.activity.entity.MTalkMsgEntity;
import com.belnevia.njue.activity.entity.MTalkNoReadEntity;
import com.belnevia.njue.activity.entity.MovementEntity;
import com.belnevia.njue.activity.entity.PaperFlyEntity;
import com.belnevia.njue.activity.entity.PrivinceSchool;
import com.belnevia.njue.activity.entity.SelectedPoster;
import com.belnevia.njue.activity.group.GroupMemberEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LocalDataEntity implements Serializable {

	/**
	 * Lists without an initializer start null. getlistDynamicParentEntity, getlistPaperFlyEntity,
	 * getlistFriendTalkMsgEntity, getGridList and getLmtle return null until their setters run,
	 * and so do getMtne and getFtme.
	 */
	private List<DynamicParentEntity> mlistDPE = null;
	private List<PrivinceSchool> mlps = null;
	private List<GroupMemberEntity> mlge = null;
	private List<GroupHomeEntity> lghe = null;
	private List<MovementEntity> lme = null;				//all movement
	/**
	 * Starts as an empty list, so getlistFriendTalkListEntity returns an empty list rather than
	 * null until a setter replaces it; passing null to the setter does make it null.
	 */
	private List<FriendTalkListEntity> lftle = new ArrayList<FriendTalkListEntity>();	//ChatLsitHead
	private List<FriendTalkMsgEntity> lftme = null;			//friend talk msg list
	private List<PaperFlyEntity> lpfd = null;				//Paper
	/**
	 * Starts as a fresh instance, so getFriendTalkListEntity is non-null unless null is set
	 * explicitly.
	 */
	private FriendTalkListEntity ftle = new FriendTalkListEntity();				//friend talk list
	private List<MTalkMsgEntity> lmtle = null;
	private MTalkNoReadEntity mtne = null;
	/**
	 * Fixed at "hostel", since no setter exists.
	 */
	private String appName = "hostel";
	private FriendTalkMsgEntity ftme;
	/**
	 * Starts empty like lftle, so getPosterList returns a list and not null until it is replaced.
	 */
	private List<SelectedPoster> posterList = new ArrayList<SelectedPoster>();
	/**
	 * The friend-list timestamp is kept as a string with default "0", matching the default in
	 * ChatListHeadEntity.
	 */
	private String mFriendListtimestamp = "0";
	/**
	 * The delete flag is a string, not a boolean; its default is "0" and setDeleteChatFlag stores
	 * whatever string it is given.
	 */
	private String mHasDeleteChatFlag = "0";					//delete All Data flag
	private List<GroupHomeEntity> gridList = null;
	

	
	public FriendTalkMsgEntity getFtme() {
		return ftme;
	}

	public void setFtme(FriendTalkMsgEntity ftme) {
		this.ftme = ftme;
	}


	public String getFriendListtimestamp() {
		return mFriendListtimestamp;
	}
	public String getDeleteChatFlag() {
		return mHasDeleteChatFlag;
	}

	public void setDeleteChatFlag(String flag) {
		mHasDeleteChatFlag = flag;
	}

	public void setFriendListtimestamp(String id) {
		mFriendListtimestamp = id;
	}
	public void setlistDynamicParentEntity(List<DynamicParentEntity> ldpe) {
		this.mlistDPE = ldpe;
	}
	
	public List<DynamicParentEntity> getlistDynamicParentEntity() {
		return mlistDPE;
	}
	
	
	public void setlistPrivinceSchool(List<PrivinceSchool> ldpe) {
		this.mlps = ldpe;
	}
	
	public void setlistMovementEntity(List<MovementEntity> ldpe) {
		this.lme = ldpe;
	}

	
	public void setlistPaperFlyEntity(List<PaperFlyEntity> l) {
		this.lpfd = l;
	}
	
	public List<PaperFlyEntity> getlistPaperFlyEntity(){
		return this.lpfd;
	}
	
	public void setlistFriendTalkListEntity(List<FriendTalkListEntity> ldpe) {
		this.lftle = ldpe;
	}
	
	public List<FriendTalkListEntity> getlistFriendTalkListEntity(){
		return this.lftle;
	}
	
	public void setFriendTalkListEntity(FriendTalkListEntity fe){
		this.ftle = fe;
	}
	
	public FriendTalkListEntity getFriendTalkListEntity(){
		return this.ftle;
	}
	
	public void setlistFriendTalkMsgEntity(List<FriendTalkMsgEntity> ftme) {
		this.lftme = ftme;
	}
	
	public List<FriendTalkMsgEntity> getlistFriendTalkMsgEntity() {
		return this.lftme;
	}


	public List<GroupHomeEntity> getGridList() {
		return gridList;
	}

	public void setGridList(List<GroupHomeEntity> gridList) {
		this.gridList = gridList;
	}

	public List<MTalkMsgEntity> getLmtle() {
		return lmtle;
	}

	public void setLmtle(List<MTalkMsgEntity> lmtle) {
		this.lmtle = lmtle;
	}

	public MTalkNoReadEntity getMtne() {
		return mtne;
	}

	public void setMtne(MTalkNoReadEntity mtne) {
		this.mtne = mtne;
	}

	public String getAppName() {
		return appName;
	}

	public List<SelectedPoster> getPosterList() {
		return posterList;
	}

	public void setPosterList(List<SelectedPoster> posterList) {
		this.posterList = posterList;
	}
	
	
}
