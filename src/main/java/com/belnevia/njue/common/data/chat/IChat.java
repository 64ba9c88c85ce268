/*
 * Declares every chat storage operation: inserting received, sent and network-fetched messages,
 * querying and deleting per conversation, updating the friend list and message state, and counting
 * unread messages. Each call carries a request ID, and some also take a DataTransmit callback.
 */
package com.belnevia.njue.common.data.chat;

import com.belnevia.njue.activity.entity.FriendTalkListEntity;
import com.belnevia.njue.activity.entity.FriendTalkMsgEntity;
import com.belnevia.njue.common.data.localstorage.DataTransmit;

import java.util.List;

public interface IChat {
	/**
	 * The received-message and sent-message inserts take identical parameter lists.
	 */
	public void InsertChatAcceptData(DataTransmit dataTransmit,FriendTalkMsgEntity ftmf ,ChatListHeadEntity che , int requestID);
	public void InsertChatFormNet(List<FriendTalkMsgEntity> ftmf , int requestID);
	public void InsertChatSendData(DataTransmit dataTransmit,FriendTalkMsgEntity ftmf , ChatListHeadEntity che , int requestID);
	public void DeleteWhoseChatData(ChatListHeadEntity che, int requestID);
	public void QueryWhoseChatData(ChatListHeadEntity che, int requestID);
	public void QueryChatAllData(ChatListHeadEntity che, int requestID);
	/**
	 * obj1 and obj2 are passed through with che alongside the dataTransmit callback.
	 */
	public void QueryWhoseChatIcon(DataTransmit dataTransmit, ChatListHeadEntity che , int requestID, ChatListHeadEntity obj1,String obj2);
	public void UpdateWhoseChatFriendList(List<FriendTalkListEntity> lftle, ChatListHeadEntity head , int requestID);
	public void DeleteWhoseChatFriendAllData(ChatListHeadEntity che, int requestID);
	public void UpdateOneChatMessageState(FriendTalkMsgEntity ftmf, ChatListHeadEntity che,int requestID);
	public void DeleteWhoseOneChatData(ChatListHeadEntity che, int requestID);
	public void QueryNoReadCount(ChatListHeadEntity che, int requestID);
	/**
	 * state is a plain int; the implementation boxes it along with both IDs into one array.
	 */
	public void updateState(DataTransmit dataTransmit, String local_id,
			String server_id, int state, int requestID);
}
