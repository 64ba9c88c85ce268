/*
 * A serializable bean for one comment. DynamicUtil fills it from the server's comment object, and
 * the adapter shows its name and text and sends its id and author code to the screen's comment
 * menu.
 */
package com.belnevia.njue.activity.entity;

import java.io.Serializable;

/**
 * 评论 (a comment) of a post: its id, its author and the text.
 */
public class CommentEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The key used to drop comments that are already held when a new page arrives.
	 */
	private String idComments;
	private String codeUser;
	private String nameUser;
	private String commContent;
	private String timestamp;

	public String getIdComments() {
		return idComments;
	}

	public void setIdComments(String idComments) {
		this.idComments = idComments;
	}

	public String getCodeUser() {
		return codeUser;
	}

	public void setCodeUser(String codeUser) {
		this.codeUser = codeUser;
	}

	public String getNameUser() {
		return nameUser;
	}

	public void setNameUser(String nameUser) {
		this.nameUser = nameUser;
	}

	public String getCommContent() {
		return commContent;
	}

	public void setCommContent(String commContent) {
		this.commContent = commContent;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
}
