/*
 * Turns a third-party login result into a profile update on the app's server. onComplete copies
 * the returned avatar URL, nickname, gender and location into fields. If there is an avatar, it is
 * downloaded to external storage and then uploaded to get a file id. A failure anywhere along that
 * chain falls back to posting the profile with an empty file id. initData must run before
 * onComplete so that the source and the auth flag are set, and the final post opens the recommend
 * screen unless the flag is true.
 */
package com.belnevia.njue.activity.registerAndlogin;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.belnevia.njue.util.BaseApplication;
import com.belnevia.njue.util.LogUtil;
import com.belnevia.njue.util.ManyUtils;
import com.belnevia.share.ThirdUser;
import com.belnevia.share.listener.OnRetriveUserListener;
import com.belnevia.share.thirdparty.ThirdParty;

import java.io.File;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThirdPartyOnRetriveUserListener implements OnRetriveUserListener {
	/**
	 * Profile values set by userRegister and read again by every sendMsg call made later from the
	 * asynchronous download and upload callbacks.
	 */
	String source,uid,userHeadUrl,userNick,userSex,userLocation,userEmail;
	/**
	 * When true, finishing the update opens no new screen.
	 */
	boolean isAuth=false;
	Context mContext;
	public ThirdPartyOnRetriveUserListener(Context context){
		mContext=context;
	}
	public void initData( boolean isAuth ,String source ){
		this.source = source ;
		this.isAuth=isAuth;
	}
	@Override
	public void onComplete(ThirdParty thirdParty, ThirdUser user) {
		/**  
		 * ThirdUser 包含多个组员：
		 *   String  uid , screen_name , avatar , gender , location ；
		 */
		
		/** 调用第三方注册*/
		userRegister(source,user,thirdParty.getUid());
	}

	@Override
	public void onError(ThirdParty thirdParty, String error) {
	}
	
	/**
	 * Any exception while reading the user, such as a null user, skips the server update and goes
	 * straight to toRecommendActivity.
	 */
	private void userRegister(String source,ThirdUser user,String uid) {
		try {
			userHeadUrl = user.getAvatar();
			userNick = user.screen_name;
			userSex =  user.gender;
			userLocation = user.location;
			// No email comes from the third party, so this field is always posted empty.
			userEmail="";
			this.uid=uid;
			
			if (ManyUtils.isNotEmpty(userHeadUrl)) {
				downloadFile(userHeadUrl);
			}else {
				sendMsg("",source,uid,userNick, userEmail , userSex) ;
			}
		} catch (Exception e) {
			toRecommendActivity();
		}
		
	}
	/**
	 * fileId is either the id returned by the upload or an empty string. Only the success callback
	 * is overridden, so the dialog is closed and the next screen opened only after a success
	 * reply.
	 */
	private void sendMsg(String fileId, String source,String uid ,String userNick, String userEmail, String userSex) {
		AjaxParams params=new AjaxParams();
		params.put("source",source);
		params.put("accountId",uid);
		params.put("nickBound",userNick);
		params.put("mail",userEmail);
		params.put("sex",userSex);
		params.put("fileId",fileId);
		
		
		
		LogUtil.getLogger().d("------accountId------"+uid);
		LogUtil.getLogger().d("-----nickBound-------"+userNick);
		LogUtil.getLogger().d("-----mail-------"+userEmail);
		LogUtil.getLogger().d("-------sex-----"+userSex);
		LogUtil.getLogger().d("------fileId------"+fileId);
		
		FinalHttp.create(BaseApplication.getInstance().getHttpConfig()).post("/sns/oauth/updateUser", params
				, new AjaxCallBack<Object>() {
					@Override
					public void onSuccess(Object obj, String url, String state,
							String status, String data, String msg) {
						
						super.onSuccess(obj, url, state, status, data, msg);
						BaseApplication.getInstance().dismissProgressDialog();
						toRecommendActivity();
					}
				});
	}
	private void toRecommendActivity() {
		// With isAuth true nothing happens here and the current screen stays.
		if(!isAuth){
			Intent i=new Intent();
			i.setClass(mContext, RecommendActenetionActivity.class);
			i.putExtra("isOK", true);
			mContext.startActivity(i);
		}
		
	}
	/**
	 * 下载文件.
	 */
	private void downloadFile(String url) {
		// The file is written to the path from getFilePath. The File-based onSuccess uploads it,
		// while the string-based onSuccess with state "0", or any failure, posts the profile
		// without a photo.
		FinalHttp.create(
				BaseApplication.getInstance().getHttpConfig()).download(
				url, getFilePath(url),
				new AjaxCallBack<File>() {
					@Override
					public void onStart(Object obj, String url) {
						super.onStart(obj, url);
						LogUtil.getLogger().d("onStart");
					}
					@Override
					public void onLoading(Object obj, String url,
							long count, long current) {
						super.onLoading(obj, url, count, current);
						LogUtil.getLogger().d("onLoading");
					}
					@Override
					public void onSuccess(Object obj, String url,
							File file) {
						super.onSuccess(obj, url, file);
						LogUtil.getLogger().d("onSuccess");
						sendPhoto(file);
					
					}
					
					@Override
					public void onSuccess(Object obj, String url, String state, String status, String data, String msg) {
						super.onSuccess(obj, url, state, status, data, msg);
						if (state.equals("0")) {
							sendMsg("",source,uid,userNick, userEmail , userSex) ;
						}
					}

					@Override
					public void onFailure(Object obj, String url,
							Throwable t, int errorNo, String strMsg) {
						super.onFailure(obj, url, t, errorNo, strMsg);
						LogUtil.getLogger().d("onFailure");
						sendMsg("",source,uid,userNick, userEmail , userSex) ;
					}
				});
	}
	
	/**
	 * 根据url设置保存路径.
	 */
	private String getFilePath(String url){
		// The name is the URL's hash code plus .jpg, so a hash of -42 gives "-42.jpg" and the same
		// URL always maps to the same file.
		String ext = ".jpg";
		String fileName = url.hashCode()+""+ext;
		LogUtil.getLogger().d("fileName="+fileName);
		File directory = Environment.getExternalStorageDirectory();
        File filePath = new File(directory, "hostel");
		if (!filePath.exists()) {
			filePath.mkdirs();
		}
		LogUtil.getLogger().d(filePath+"/"+fileName);
		return filePath+"/"+fileName;
	}
	/**
	 * Shows a progress dialog, then uploads the image as the img field. With state "1", the reply
	 * data is read as a JSON array, and the first object's fileId is posted with the profile. A
	 * parse error, another state, a failed request or an exception while building the request each
	 * post the profile with an empty fileId.
	 */
	public void sendPhoto(File imgFile) {
		BaseApplication.getInstance().showProgressDialog(mContext);
		try {
			AjaxParams params = new AjaxParams();
			params.put("img", imgFile);
			FinalHttp.create(BaseApplication.getInstance().getHttpConfig()).post(ManyUtils.getUploadFileUrl("updateUserPhoto"),
					params, new AjaxCallBack<Object>() {
						@Override
						public void onSuccess(Object obj, String url,
								String state, String status, String data,
								String msg) {
							super.onSuccess(obj, url, state, status, data, msg);
							if ("1".equals(state)) {
								try {
									JSONArray array = new JSONArray(data);
									JSONObject jsonObject = array
											.getJSONObject(0);
									String imageId = jsonObject
											.getString("fileId");
									sendMsg(imageId,source,uid,userNick, userEmail , userSex);
									
								} catch (JSONException e) {
									e.printStackTrace();
									sendMsg("",source,uid,userNick, userEmail , userSex);
								}
								
							}else{
								sendMsg("",source,uid,userNick, userEmail , userSex);
							}
							
							// Closed here once sendMsg has been started; sendMsg's own success
							// callback also closes it.
							BaseApplication.getInstance()
							.dismissProgressDialog();
							
							
						}

						@Override
						public void onFailure(Object obj, String url,
								Throwable t, int errorNo, String strMsg) {
							super.onFailure(obj, url, t, errorNo, strMsg);
							sendMsg("",source,uid,userNick, userEmail , userSex);
							BaseApplication.getInstance()
							.dismissProgressDialog();
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
			// On this path the dialog opened at the start of the method stays open until sendMsg's
			// post succeeds.
			sendMsg("",source,uid,userNick, userEmail , userSex);
		}

	}
}
