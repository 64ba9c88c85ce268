/*
 * Maps user profiles from three sources into one plain holder: a Sina JSON string, a Renren SDK
 * response and a Tencent object whose toString() is JSON. Each parser returns null for null input,
 * for empty Sina text or when the JSON cannot be read. Fields a parser never sets keep Java
 * defaults: null strings and 0 ints. getAvatar picks the large image and falls back to the medium
 * one.
 */
package com.belnevia.share;

import android.text.TextUtils;
import android.util.Log;

import com.renn.rennsdk.RennResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThirdUser
{
	public String idstr;
	public String screen_name;// 昵称
	public int province;// 省份
	public int city;// 城市
	public String location;// 地址
	public String description;// 个人描述
	public String profile_image_url;// 用户头像地址(中图)
	public String gender;// 性别 	
	public String birthday;
	public String avatar_large;// 用户头像地址(大图)
	
	public String getAvatar()
	{
		// An empty or null avatar_large falls back, so a Sina profile without "avatar_large"
		// (parsed as "") returns profile_image_url.
		return !TextUtils.isEmpty(avatar_large)?avatar_large:profile_image_url;
	}
	
	public static ThirdUser parseSina(String jsonUser)
	{
		if(!TextUtils.isEmpty(jsonUser)){
			JSONObject userObj = null;

			try
			{
				userObj = new JSONObject(jsonUser);
			}
			catch (JSONException e)
			{
				return null;
			}

			ThirdUser user = new ThirdUser();
			
			user.idstr = userObj.optString("idstr", "");
			user.screen_name = userObj.optString("screen_name", "");
			// Missing province or city becomes -1 here, while the Renren and Tencent parsers leave
			// both at 0.
			user.province = userObj.optInt("province", -1);
			user.city = userObj.optInt("city", -1);
			user.location = userObj.optString("location", "");
			user.description = userObj.optString("description", "");
			user.profile_image_url = userObj.optString("profile_image_url", "");
			user.gender = userObj.optString("gender", "");
			user.avatar_large = userObj.optString("avatar_large","");

			return user;
		}

		return null;
	}
	
	public static ThirdUser parseRenren(RennResponse response)
	{
		if (response == null)
		{
			return null;
		}

		JSONObject userObj = null;

		try
		{
			// A JSONException from the SDK response is turned into a null result instead of a
			// thrown error.
			userObj = response.getResponseObject();
		}
		catch (JSONException e)
		{
			return null;
		}

		ThirdUser user = new ThirdUser();
		// Renren's "name" fills screen_name; idstr, province, city and description are left unset.
		user.screen_name = userObj.optString("name", "");
		
		JSONObject basicInformation = userObj.optJSONObject("basicInformation");
		JSONArray avatarArray = userObj.optJSONArray("avatar");
		
		user.birthday = basicInformation.optString("birthday");
		user.gender = basicInformation.optString("sex");
		user.location = basicInformation.optString("homeTown");
		
		// "HEAD" entries fill the medium image and "LARGE" entries fill the large one, other sizes
		// are skipped, and if a size repeats the last entry wins.
		for(int i = 0; i < avatarArray.length(); i++){
			JSONObject obj = (JSONObject)avatarArray.opt(i);
			
			if("HEAD".equals(obj.optString("size"))){
				user.profile_image_url = obj.optString("url");
			}else if("LARGE".equals(obj.optString("size"))){
				user.avatar_large = obj.optString("url");
			}
		}
		
		Log.v("ddd", "user.screen_name:" + user.screen_name + " user.birthday:" + user.birthday + " user.gender:" + user.gender + " user.location:" + user.location  + " user.profile_image_url:" + user.profile_image_url + " user.avatar_large:" + user.avatar_large);
		return user;
		
	}
	
	public static ThirdUser parseTencent(Object o)
	{
		if (o == null)
		{
			return null;
		}

		JSONObject userObj = null;

		try
		{
			// The object is parsed through its toString(), so any object whose text is a JSON
			// object is accepted.
			userObj = new JSONObject(o.toString());
		}
		catch (JSONException e)
		{
			return null;
		}

		ThirdUser user = new ThirdUser();
		
		user.screen_name = userObj.optString("nickname");
		user.gender = userObj.optString("gender");
		// optString without a default gives "" for a missing key, so absent images become empty
		// strings, not null.
		user.profile_image_url = userObj.optString("figureurl_qq_1");
		user.avatar_large = userObj.optString("figureurl_qq_2");

		return user;
		
	}
}
