package com.belnevia.njue.activity.activities;

import java.io.Serializable;

/**
 * 投票选项 (a vote item) of a post, its votes so far, and whether the user ticked it here.
 */
public class VoteEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	private String idVoteItem;
	private String contentVoteItem;
	/**
	 * Held as text and shown as is; missing counts arrive as "0".
	 */
	private String countVote;
	/**
	 * Held only on this side: DynamicUtil never sets it, so each item starts unticked.
	 */
	private boolean selected;

	public String getIdVoteItem() {
		return idVoteItem;
	}

	public void setIdVoteItem(String idVoteItem) {
		this.idVoteItem = idVoteItem;
	}

	public String getContentVoteItem() {
		return contentVoteItem;
	}

	public void setContentVoteItem(String contentVoteItem) {
		this.contentVoteItem = contentVoteItem;
	}

	public String getCountVote() {
		return countVote;
	}

	public void setCountVote(String countVote) {
		this.countVote = countVote;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
