/*
 * Implements IChat by starting a new DataWorkTask for every call, passing the stored Context, the
 * call's arguments and its request ID. No work happens on the calling path beyond building and
 * starting the task. Several methods (the delete, query and unread-count calls that take only a
 * ChatListHeadEntity) call the identical start(context, che, requestID) overload. DataWorkTask
 * therefore cannot tell those operations apart by argument shape, only by requestID and the
 * contents of che.
 */
package com.belnevia.njue.common.data.chat;

import android.content.Context;

import com.belnevia.njue.activity.entity.FriendTalkListEntity;
import com.belnevia.njue.activity.entity.FriendTalkMsgEntity;
import com.belnevia.njue.common.data.localstorage.DataTransmit;
import com.belnevia.njue.common.data.localstorage.DataWorkTask;

import java.io.Serializable;
import java.util.List;

public class ChatDataManager implements IChat{

	private Context mContext = null;
	public ChatDataManager(Context context){
		mContext = context;
	}
	@Override
	public void InsertChatAcceptData(DataTransmit dataTransmit, FriendTalkMsgEntity ftmf, ChatListHeadEntity che, int requestID) {
		
		// InsertChatSendData passes exactly the same argument list, so the accept and send inserts
		// differ only in requestID.
		new DataWorkTask().start(mContext, dataTransmit, ftmf, che, requestID);
		
	}

	@Override
	public void DeleteWhoseChatData(ChatListHeadEntity che, int requestID) {
		new DataWorkTask().start(mContext, che, requestID);
		
	}

	@Override
	public void QueryChatAllData(ChatListHeadEntity che, int requestID) {
		
		new DataWorkTask().start(mContext, che, requestID);
	}
	@Override
	public void QueryWhoseChatData(ChatListHeadEntity che, int requestID) {
		
		new DataWorkTask().start(mContext, che, requestID);
	}
	@Override
	public void QueryWhoseChatIcon(DataTransmit dataTransmit, ChatListHeadEntity che , int requestID, ChatListHeadEntity obj1,String obj2) {
		
		// obj1 and obj2 go to the task unchanged, after requestID; that argument order picks a
		// different start overload from the insert calls.
		new DataWorkTask().start(mContext, dataTransmit, che , requestID, obj1 ,obj2);
	}
	@Override
	public void UpdateWhoseChatFriendList(List<FriendTalkListEntity> lftle, ChatListHeadEntity head ,int requestID) {
		
		// Same cast rule as the other list calls: a non-Serializable List implementation throws
		// ClassCastException before the task starts.
		new DataWorkTask().start(mContext, (Serializable)lftle, head, requestID);
	}
	@Override
	public void DeleteWhoseChatFriendAllData(ChatListHeadEntity che, int requestID) {
		
		new DataWorkTask().start(mContext, che , requestID);
	}
	@Override
	public void InsertChatSendData(DataTransmit dataTransmit,FriendTalkMsgEntity ftmf, ChatListHeadEntity che, int requestID) {
		
		new DataWorkTask().start(mContext, dataTransmit,ftmf, che, requestID);
		
	}
	@Override
	public void InsertChatFormNet(List<FriendTalkMsgEntity> ftmf,	int requestID) {
		
		new DataWorkTask().start(mContext, (Serializable)ftmf, requestID);
	}
	@Override
	public void UpdateOneChatMessageState(FriendTalkMsgEntity ftmf,ChatListHeadEntity che,  int requestID) {
		
		new DataWorkTask().start(mContext,ftmf,che, requestID);
	}
	@Override
	public void DeleteWhoseOneChatData(ChatListHeadEntity che, int requestID) {
		
		new DataWorkTask().start(mContext,che, requestID);
		
	}
	@Override
	public void QueryNoReadCount(ChatListHeadEntity che, int requestID) {
		
		new DataWorkTask().start(mContext,che, requestID);
		
	}
	@Override
	public void updateState(DataTransmit dataTransmit, String local_id,String server_id, int state, int requestID) {
		// The three values are packed in a fixed order (local ID, server ID, state), and state is
		// autoboxed to Integer. Whatever reads the array depends on that order.
		new DataWorkTask().start(mContext, dataTransmit,requestID,new Serializable[]{local_id, server_id, state});
	}

}
