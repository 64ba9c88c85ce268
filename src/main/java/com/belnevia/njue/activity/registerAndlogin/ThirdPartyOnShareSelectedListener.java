/*
 * Builds and sends a share when the user picks a platform in the share dialog. The constructor
 * fixes the link from the object type and id. onShareSelected then wraps the title in brackets,
 * prefixes the description with it, attaches the bundled logo as thumbnail and hands everything to
 * the chosen platform.
 */
package com.belnevia.njue.activity.registerAndlogin;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import com.belnevia.njue.R;
import com.belnevia.njue.util.BaseApplication;
import com.belnevia.share.dialog.BaseDialog;
import com.belnevia.share.thirdparty.ThirdParty;
import com.belnevia.share.util.Util;

public class ThirdPartyOnShareSelectedListener implements BaseDialog.OnShareSelectedListener {
	String url;
	Activity activity ;
	String title;
	String desc;
	String objectId;
	int objectType;
	String imageUrl;
	
	
	public ThirdPartyOnShareSelectedListener(Activity activity, String title, String desc,
			String objectId, int objectType, String imageUrl) {
		this.activity = activity;
		this.title = title;
		this.desc = desc;
		this.objectId = objectId;
		this.objectType = objectType;
		this.imageUrl = imageUrl;
		
		// Types 1 to 4 give a per-type share page ending in objectId, and types 5 and 6 give one
		// fixed page. Any other type leaves url null, which onShareSelected sends as an empty
		// string.
		switch (objectType) {
		/* 分享类型： 
		 * 1:帖子
		 * 2:活动
		 * 3:话题
		 * 4:商品
		 */
		
		case 1:
			url = "http://share.example/share/112/post/"+objectId;//帖子
			break;
		case 2:
			url = "http://share.example/share/112/activity/"+objectId;//活动
			break;
		case 3:
			url = "http://share.example/share/112/subject/"+objectId;//话题
			
			break;
		case 4:
			url = "http://share.example/share/112/product/"+objectId;//商品
			break;
		case 5:
		case 6:
			url = "http://m.campus.example/";
			break;
		default:
			break;
		}
	}
	

	@Override
	public void onShareSelected(ThirdParty thirdParty) {
		Log.d("share", "title : " + title);
		Log.d("share", "desc : " + desc);
		Log.d("share", "objectId : " + objectId);
		Log.d("share", "objectType : " + objectType);
		Log.d("share", "imageUrl : " + imageUrl);

		Bundle params = new Bundle();
		String tag = "ThirdPartyOnShareSelectedListener" ;
		Log.d(tag, "onShareSelected"+title);
		// The thumbnail is always the bundled logo; imageUrl is passed only as a separate field.
		Bitmap bp = BitmapFactory.decodeResource(activity.getResources(), R.drawable.share_logo);
		byte[] thumbData = Util.bmpToByteArray(bp , true);
		params.putString("type", "webpage");
		// The bracketed title is kept apart from the stored field, so a further selection shares
		// the same text. The same applies to desc below.
		String title = isEmpty(this.title) ? "【精彩分享】" : "【"+this.title+"】" ;
		
		// For title "Tea" and desc "Hot", desc becomes "【Tea】Hot"; with no desc it is just
		// "【Tea】".
		String desc = isEmpty(this.desc) ? title : title+this.desc ;
		
		// The current app user's token goes with every share.
		params.putString("user_id", BaseApplication.getInstance().getUserToken());
		params.putString("title", title);
		params.putString("desc", desc);
		params.putString("url", isEmpty(url) ? "" : url);
		params.putString("object_id", isEmpty(objectId) ? "" : objectId);
		params.putInt("object_type", objectType);
		params.putString("image_url", isEmpty(imageUrl) ? "" : imageUrl);
		params.putByteArray("thumbData", thumbData);
		thirdParty.share(activity, params);
		
		Log.d("share", "params : " + params.toString());
	}

	/**
	 * Treats null and an empty string alike, so missing fields are sent as empty strings.
	 */
	private boolean isEmpty(String string) {
		return string == null || string.isEmpty();
	}
}
