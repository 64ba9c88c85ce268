/* Stand-in of the Renren SDK (a sign-in service that cannot be had here): share a link with a comment (/v2/share/url/put). */
package com.renn.rennsdk.param;

public class PutShareUrlParam extends RennParam {
	private String comment;
	private String url;

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
