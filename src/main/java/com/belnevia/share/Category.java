package com.belnevia.share;

/**
 * Holds the share configuration of the application, such as the QZone
 * application ID.
 * 
 */
public class Category {
	/** The QZone key of the application */
	private String tencentAppId;
	/** The QZone secret of the application */
	private String tencentSecret;
	/** The wchat secret of the application */
	private String wchatSecret;
	/** The sina key of the application */
	private String sinaAppId;
	/** The sina secret of the application */
	private String sinaSecret;
	/** The sina redirect url of the application */
	private String sinaRedirectUrl;
	/** The renren app ID of the application */
	private String renrenAppId;
	/** The renren key of the application */
	private String renrenKey;
	/** The renren secret of the application */
	private String renrenSecret;
	/** The wchat key of the application */
	private String wchatAppId;
	/**
	 * The next two keys correspond to the belnevia_domain_key and belnevia_app_key attributes.
	 */
	private String belneviaDomainKey;
	private String belneviaAppKey;
	/** The shareWay is used to set share way */
	private int shareWay;
	/**
	 * Plain int with no validation; defaults to 0 when it is never set.
	 */
	private int content;
	/**
	 * sccAt and service have setters but no matching styleable attribute.
	 */
	private String sccAt;
	private String service;

	public int getContent() {
		return content;
	}

	public void setContent(int content) {
		this.content = content;
	}

	public String getTencentAppId() {
		return tencentAppId;
	}

	public int getShareWay() {
		return shareWay;
	}

	public void setShareWay(int shareWay) {
		this.shareWay = shareWay;
	}

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	public String getSccAt() {
		return sccAt;
	}

	public void setSccAt(String sccAt) {
		this.sccAt = sccAt;
	}

	public void setTencentAppId(String tencentAppId) {
		this.tencentAppId = tencentAppId;
	}

	public String getTencentSecret() {
		return tencentSecret;
	}

	public void setTencentSecret(String tencentSecret) {
		this.tencentSecret = tencentSecret;
	}

	public String getWchatSecret() {
		return wchatSecret;
	}

	public void setWchatSecret(String wchatSecret) {
		this.wchatSecret = wchatSecret;
	}

	public String getSinaAppId() {
		return sinaAppId;
	}

	public void setSinaAppId(String sinaAppId) {
		this.sinaAppId = sinaAppId;
	}

	public String getSinaSecret() {
		return sinaSecret;
	}

	public void setSinaSecret(String sinaSecret) {
		this.sinaSecret = sinaSecret;
	}

	public String getSinaRedirectUrl() {
		return sinaRedirectUrl;
	}

	public void setSinaRedirectUrl(String sinaRedirectUrl) {
		this.sinaRedirectUrl = sinaRedirectUrl;
	}

	public String getRenrenAppId() {
		return renrenAppId;
	}

	public void setRenrenAppId(String renrenAppId) {
		this.renrenAppId = renrenAppId;
	}

	public String getRenrenKey() {
		return renrenKey;
	}

	public void setRenrenKey(String renrenKey) {
		this.renrenKey = renrenKey;
	}

	public String getRenrenSecret() {
		return renrenSecret;
	}

	public void setRenrenSecret(String renrenSecret) {
		this.renrenSecret = renrenSecret;
	}

	public String getWchatAppId() {
		return wchatAppId;
	}

	public void setWchatAppId(String wchatAppId) {
		this.wchatAppId = wchatAppId;
	}

	public String getBelneviaDomainKey() {
		return belneviaDomainKey;
	}

	public void setBelneviaDomainKey(String belneviaDomainKey) {
		this.belneviaDomainKey = belneviaDomainKey;
	}

	public String getBelneviaAppKey() {
		return belneviaAppKey;
	}

	public void setBelneviaAppKey(String belneviaAppKey) {
		this.belneviaAppKey = belneviaAppKey;
	}

}
