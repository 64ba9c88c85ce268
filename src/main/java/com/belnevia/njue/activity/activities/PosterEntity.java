package com.belnevia.njue.activity.activities;

import java.io.Serializable;

/**
 * 配图 (a picture) of a post: the address of its large image.
 */
public class PosterEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Null until set. DynamicUtil sets empty text when the picture has no address.
	 */
	private String posterMaxURI;

	public String getPosterMaxURI() {
		return posterMaxURI;
	}

	public void setPosterMaxURI(String posterMaxURI) {
		this.posterMaxURI = posterMaxURI;
	}
}
