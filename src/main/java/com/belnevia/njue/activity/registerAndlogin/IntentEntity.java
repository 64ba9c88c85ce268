package com.belnevia.njue.activity.registerAndlogin;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What the login screen goes back to once the user has logged in (extra "className"): the screens
 * to open, first one first, and the request that needed the login with its callback.
 */
public class IntentEntity implements Serializable {
	private transient AjaxParams params;
	private transient AjaxCallBack<String> ajaxCallBack;
	private List<Class<?>> activityList = new ArrayList<Class<?>>();

	public IntentEntity(AjaxParams params, AjaxCallBack<String> ajaxCallBack, Class<?>... activities) {
		this.params = params;
		this.ajaxCallBack = ajaxCallBack;
		for (Class<?> activity : activities) {
			activityList.add(activity);
		}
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
