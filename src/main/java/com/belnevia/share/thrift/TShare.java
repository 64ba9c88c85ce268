package com.belnevia.share.thrift;

import java.io.Serializable;

/**
 * One share: its text, link and image, the shared object (owner id and type) and the sharing user.
 */
public class TShare implements Serializable, Cloneable {
	private String content;
	private String imageUrl;
	private String url;
	private String owner;
	/**
	 * An int, so a share whose type was never set has type 0.
	 */
	private int type;
	private String userId;

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * This is the only getter, so the image url is the one field read back from a share.
	 */
	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
