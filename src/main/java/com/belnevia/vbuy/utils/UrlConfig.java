/*
 * Builds file-server URLs for shop, product, poster and avatar images by joining a domain, a path
 * segment for the kind of file and a numeric id.
 */
package com.belnevia.vbuy.utils;

import com.belnevia.njue.util.BaseApplication;

import org.elderen.push.config.AppUtils;

/**
 * <p>商城url DOMAIN</p>
 * 
 */
public class UrlConfig {

	public static final String getShopIconUrl(long shopId){
		return getUrl("/shop-icon/", shopId);
	}
	
	public static final String getShopBgUrl(long shopId){
		return getUrl("/shop-bg/", shopId);
	}
	
	public static final String getProductIconUrl(long productId){
		return getUrl("/product-icon/", productId);
	}
	
	public static final String getProductDetailUrl(long productId){
		return getUrl("/product-detail/", productId);
	}
	
	public static final String getEcomPosterUrl(long posterId){
		return getUrl("/index-poster/", posterId);
	}
	
	public static final String getUserAvatarUrl(long identityId){
		return getUrl("/user-avatar/", identityId);
	}

	
	public static final String getUrl(String bizKey,long cacheId){
		return getDomain() +bizKey + cacheId;
	}

    /**
     * The meta-data is read again on every call; nothing is cached.
     */
    private static final String getDomain(){
        // the file server of the settings (meta-data fileUrl) stands before the built-in one
        String fileUrl = AppUtils.getMetaString(BaseApplication.getInstance(), "fileUrl");
        return fileUrl != null ? fileUrl : "http://file.scc.campus.example/fs";
    }
}
