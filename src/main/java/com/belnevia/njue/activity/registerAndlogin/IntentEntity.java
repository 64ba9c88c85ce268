package com.belnevia.njue.activity.registerAndlogin;

import java.io.Serializable;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * What the login screen does after a login it was sent to: the screens to open (the first one is opened),
 * or the request to send again with its parameters and callback.
 */
public class IntentEntity implements Serializable {

	/**
	 * The version id is fixed so that a serialized IntentEntity still matches this class.
	 */
	private static final long serialVersionUID = 1L;

	private final AjaxParams params;
	private final AjaxCallBack<String> ajaxCallBack;
	private final List<Class<?>> activityList;

	/**
	 * There are no null checks. The getters return the very references given, so later changes to
	 * the list show through.
	 */
	public IntentEntity(AjaxParams params, AjaxCallBack<String> ajaxCallBack, List<Class<?>> activityList) {
		this.params = params;
		this.ajaxCallBack = ajaxCallBack;
		this.activityList = activityList;
	}

	public AjaxParams getParams() {
		return params;
	}

	public AjaxCallBack<String> getAjaxCallBack() {
		return ajaxCallBack;
	}

	public List<Class<?>> getActivityList() {
		return activityList;
	}
}
