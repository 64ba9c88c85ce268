package com.belnevia.njue.activity.entity;

import java.io.Serializable;

/**
 * 消息拓展: the row a FriendTalkMsgEntity points to through its extension_id column (afinal
 * ManyToOne), so only its id is stored with the message.
 */
public class MsgExtension implements Serializable {
	/**
	 * Only this id is written to the message's extension_id column. The other data of the row
	 * stays in its own table.
	 */
	private int id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
