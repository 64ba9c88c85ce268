/*
 * Helpers for the shop module: a fixed list of three background drawables, price text with two
 * decimals, user messages for order error types that name the shop or product, and a check on
 * whether a request URL belongs to the shop service.
 */
package com.belnevia.vbuy.utils;

import com.belnevia.njue.R;
import com.belnevia.njue.util.LogUtil;
import com.belnevia.njue.util.ManyUtils;
import com.belnevia.scc.api.center.open.ecom.order.TOrderErrorType;

/**
 * <p>外卖辅助类</p>
 * 
 */
public class VbuyUtils {

	/**
	 * 得到资源文件
	 * 
	 * @return
	 */
	public static int[] getResourceImg() {
		// The order is yellow, red, green; callers that index into this array depend on it.
		return new int[] { R.drawable.com_bg_yellow, R.drawable.com_bg_red,
				R.drawable.com_bg_green };
	}

	/**
	 * 格式化价格
	 * 
	 * @param rawNum
	 *            价格
	 * @return 0.00格式的价格
	 */
	public static String getNumFormat(double rawNum) {
		// String.format rounds to two decimals in the default locale, so 3.456 gives "3.46" and 5
		// gives "5.00"; if formatting throws, "0.00" is returned.
		String numFormat = String.valueOf(rawNum);
		try {
			numFormat = String.format("%.2f", rawNum);
		} catch (Exception e) {
			numFormat = "0.00";
			e.printStackTrace();
		}
		return numFormat;
	}

	/**
	 * The shop name is used for SHOP_* errors and the product name for PRODUCT_* errors. Several
	 * types, and any type not listed, map to "其他错误".
	 */
	public static String getError(TOrderErrorType errorType, String shopName,
			String productName) {
		String errorHint;
		switch (errorType) {
		case SHOP_CLOSED:
			errorHint = "其他错误";
			break;
		case SHOP_DELIVERY_TIME_BEYOND:
			errorHint = "【" + shopName + "】该时段配送额已满，暂时不能提供服务。请选择其他店铺购买或更改配送时间。（error:1）";
			break;
		case SHOP_DELIVERY_TIME_OUT:
			errorHint = "您选择的商品不在【" + shopName + "】配送时段内，请修改后重新购买。（error:2）";
			break;
		case SHOP_DELIVERY_NOT_REACHED:
			errorHint = "您选购的商品未达到【" + shopName + "】起送价，请再挑选一些。（error:3）";
			break;
		case PRODUCTS_NO_PERMISSION:
			errorHint = "其他错误";
			break;
		case PRODUCT_NOT_PUBLISHED:
			errorHint = "【" + productName + "】已过期下架或被删除，您可以选择购买其他同类商品。（error:5）";
			break;
		case PRODUCT_BUYNUM_OUT_RANG:
			errorHint = "【" + productName + "】已超出库存数量，请修改后重新购买。（error:6）";
			break;
		case PRODUCT_USERNUM_OUT_RANG:
			errorHint = "其他错误";
			break;
		case PRODUCT_PRICE_CHANGE:
			errorHint = "【" + productName + "】价格已发生变化，请确认后购买。（error:8）";
			break;
		case PRODUCT_DELIVERY_CHANGE:
			errorHint = "【" + productName + "】配送方式或配送费已发生变化，请确认后购买。（error:9）";
			break;
		case PRODUCT_PAYMENT_CHANGE:
			// PRODUCT_PAYMENT_CHANGE gives an empty message.
			errorHint = "";
			break;
		case SHOP_NOT_OPEN:
			errorHint = "【" + shopName + "】已暂停营业，暂时不能提供服务，请选择其他店铺购买。（error:11）";
			break;
		default:
			errorHint = "其他错误";
			break;
		}
		return errorHint.trim();
	}
	/**
	 * 返回是否为商城的服务请求
	 * @param url Http请求Url
	 * @return true：是  false：不是
	 */
	public static boolean isVbuyRequestUrl(String url){
		// A null or empty url returns false without being logged.
		if(ManyUtils.isNotEmpty(url)){
			LogUtil.getLogger().d("isVbuyRequestUrl===url==>"+url+"<==");
			// Accepts either the full service host prefix or a relative service name, for example
			// "oOrderService?_m=cancelOrder"; the match is on the prefix only.
			if(url.startsWith("http://ecom.scc.campus.example/service/")
					|| url.startsWith("oCartService") 
					|| url.startsWith("oDomainService") 
					|| url.startsWith("oIdentityService") 
					|| url.startsWith("oOrderService") 
					|| url.startsWith("oProductListService") 
					|| url.startsWith("oProductService") 
					|| url.startsWith("oReceivingService") 
					|| url.startsWith("oShopIndexService") 
					|| url.startsWith("oShopListService") 
					|| url.startsWith("oShopService") 
					|| url.startsWith("oTakeawayIndexService")){
				return true;
			}
		}
		return false;
	}
}
