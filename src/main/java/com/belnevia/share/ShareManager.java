/*
 * Keeps one process-wide instance that forwards login, activity results, intent handling, logout
 * and third-party lookups to a single PartyFactory. On first construction, unless the factory
 * reports isProduce() as true, it builds a Category from the Share styled attributes, the "apiUrl"
 * meta value and the "SCC_AT" entry of the "props" config, and passes it to the factory. Each
 * listener setter stores the listener locally and also pushes it to the factory, so the getters
 * return whatever was last set through this class. Callers reach it only through getInstance,
 * since the constructor is private.
 */
package com.belnevia.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;

import com.belnevia.share.listener.OnLoginListener;
import com.belnevia.share.listener.OnRetriveUserListener;
import com.belnevia.share.listener.OnShareListener;
import com.belnevia.share.thirdparty.PartyFactory;
import com.belnevia.share.thirdparty.ThirdParty;
import com.belnevia.share.util.AppUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ShareManager
{
	/**
	 * Lazily created by the first getInstance call and then reused for the life of the process.
	 */
	private static ShareManager mShareManager;
	private PartyFactory mPartyFactory;
	
	private OnLoginListener mOnLoginListener;
	private OnShareListener mOnShareListener;
	private OnRetriveUserListener mOnRetriveUserListener;
	
	private ShareManager(Context context)
	{
		// The application context is handed over instead of the caller's context, so the factory
		// never holds on to an Activity that was passed in.
		mPartyFactory = PartyFactory.newInstance(context.getApplicationContext(), this);
		
		if(!mPartyFactory.isProduce()){
			// With a null AttributeSet, the values resolve only from the theme's
			// sharePropertyStyle style, so configuration here comes from the theme rather than
			// from any layout.
			obtainAttributes(context, null);
		}
	}
	
	/**
	 * Synchronized so two threads cannot both see null and build two instances; only the first
	 * caller's context is used, and later contexts are ignored.
	 */
	public synchronized static final ShareManager getInstance(Context context)
	{
		if(mShareManager == null){
			mShareManager = new ShareManager(context);
		}
		
		return mShareManager;
	}
	
	/**
	 * Reads the Share styled attributes and the "props" config, packs them into a Category and
	 * hands it to the factory; the returned value is the content attribute, 0 when it is unset.
	 */
	public final int obtainAttributes(Context context,final AttributeSet attrs)
	{
		TypedArray ta = context.obtainStyledAttributes(attrs,R.styleable.Share,R.attr.sharePropertyStyle,0);
		// Unset integer attributes fall back to 0, and that 0 is also what this method returns for
		// content.
		final int content = ta.getInt(R.styleable.Share_import_content,0);
		final int shareWay = ta.getInt(R.styleable.Share_share_way,0);
		final String service = AppUtils.getMetaString(context, "apiUrl");
		// Stays the empty string when the "props" map has no "SCC_AT" key.
		String sccAt = "";
		
		Map<String, String> data = AppUtils.getConfigMap(context,"props");
		Iterator<Map.Entry<String,String>> it = data.entrySet().iterator();
		Map.Entry<String,String> item = null;
		
		// Scans for the single "SCC_AT" key and stops at the first match, since map keys are
		// unique.
		while(it.hasNext()){
			item = it.next();
			if("SCC_AT".equals(item.getKey())){
				sccAt = item.getValue();
				break;
			}
		}
		
		//tencent	
		final String tencentAppid = ta.getString(R.styleable.Share_qq_app_id);
		// getString yields null for any attribute the style leaves unset, so any of these Category
		// fields may end up null.
		final String tencentSecret = ta.getString(R.styleable.Share_qq_secret);
		
		//sina
		final String sinaAppId = ta.getString(R.styleable.Share_sina_app_id);
		final String sinaSecret = ta.getString(R.styleable.Share_sina_secret);
		final String sinaRedirectUrl = ta.getString(R.styleable.Share_sina_redirect_url);
		
		//renren
		final String renrenAppId = ta.getString(R.styleable.Share_renren_app_id);
		final String renrenKey = ta.getString(R.styleable.Share_renren_key);
		final String renrenSecret = ta.getString(R.styleable.Share_renren_secret);
		
		//wchat
		final String wchatAppId = ta.getString(R.styleable.Share_wchat_app_id);
		final String wchatSecret = ta.getString(R.styleable.Share_wchat_secret);
		//belnevia
		final String belneviaDomainKey = ta.getString(R.styleable.Share_belnevia_domain_key);
		final String belneviaAppKey = ta.getString(R.styleable.Share_belnevia_app_key);
		
		Log.v("ShareManager","obtainAttributes content = " + content );
		Log.v("ShareManager","obtainAttributes tencentAppid = " + tencentAppid);
		Log.v("ShareManager","obtainAttributes sinaAppId = " + sinaAppId);
		Log.v("ShareManager","obtainAttributes sinaRedirectUrl = " + sinaRedirectUrl);
		Log.v("ShareManager","obtainAttributes wchatAppId = " + wchatAppId);
		Log.v("ShareManager","obtainAttributes wchatAppId = " + wchatAppId);
		Log.v("ShareManager","obtainAttributes service = " + service + " sccAt = " + sccAt);
		// Every value is read before recycling, because a recycled TypedArray must not be read
		// again.
		ta.recycle();	
		
		Category category = new Category();
		category.setContent(content);
		category.setShareWay(shareWay);
		category.setService(service);
		category.setSccAt(sccAt);
		
		category.setTencentAppId(tencentAppid);
		category.setTencentSecret(tencentSecret);
		category.setSinaAppId(sinaAppId);
		category.setSinaSecret(sinaSecret);
		category.setSinaRedirectUrl(sinaRedirectUrl);
		category.setRenrenAppId(renrenAppId);
		category.setRenrenKey(renrenKey);
		category.setRenrenSecret(renrenSecret);
		category.setWchatAppId(wchatAppId);
		category.setWchatSecret(wchatSecret);
		category.setBelneviaDomainKey(belneviaDomainKey);
		category.setBelneviaAppKey(belneviaAppKey);
		
		// The Category carries every value collected above; this call is the only point where they
		// reach the factory.
		mPartyFactory.produce(category);
		
		return content;
	}
	
	public void login(int category, Activity activity)
	{
		Log.v("ShareManager", "login category :" + category);
		// The integer category is passed through unchanged, and the factory decides which third
		// party it selects.
		mPartyFactory.login(category, activity);
	}
	
	public final void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// The hosting Activity has to forward its own onActivityResult here for the factory to see
		// results from third-party screens.
		mPartyFactory.onActivityResult(requestCode, resultCode, data);
	}
	
	public final void handleIntent(Activity activity, Intent intent, Object object)
	{
		mPartyFactory.handleIntent(activity, intent, object);
	}
	
	public void setOnLoginListener(OnLoginListener onLoginListener)
	{
		mOnLoginListener = onLoginListener;
		// The factory gets the same listener, so login callbacks reach whatever was last
		// registered here.
		mPartyFactory.setOnLoginListener(onLoginListener);
	}
	
	public OnLoginListener getOnLoginListener()
	{
		return mOnLoginListener;
	}

	public void setOnShareListener(OnShareListener onShareListener)
	{
		mOnShareListener = onShareListener;
		mPartyFactory.setOnShareListener(onShareListener);
	}

	public OnShareListener getOnShareListener()
	{
		return mOnShareListener;
	}
	
	public OnRetriveUserListener getOnRetriveUserListener()
	{
		return mOnRetriveUserListener;
	}
	
	public void setOnRetriveUserListener(OnRetriveUserListener onRetriveUserListener)
	{
		mOnRetriveUserListener = onRetriveUserListener;
		mPartyFactory.setOnRetriveUserListener(onRetriveUserListener);
	}
	
	public List<ThirdParty> getThirdPartyList()
	{
		return mPartyFactory.getThirdPartyList();
	}
	
	public ThirdParty getThirdParty(int category)
	{
		return mPartyFactory.getThirdParty(category);
	}
	
	public void logout()
	{
		mPartyFactory.logout();
	}
}
