/*
 * Holds Bundle and Intent key strings, page sizes and a broadcast action name as fields of one
 * shared instance, which callers reach through getInstance. The instance is created on the first
 * call and reused after that. The fields are public and not final, so a value written through the
 * instance is what every later reader of that instance sees.
 */
package com.belnevia.vbuy.utils;

/**
 * <p>
 * VBUY常量
 * </p>
 * 
 */
public class VbuyContants {
	private static VbuyContants vbuyContants;

	/**
	 * Only a first call with the field still null creates the instance; every later call returns
	 * that same object.
	 */
	public static VbuyContants getInstance() {
		if (vbuyContants == null)
			vbuyContants = new VbuyContants();
		return vbuyContants;
	}

	/**
	 * Bundle
	 */
	public String CHAPMAN_NAME = "chapman_name";

	public String CHAPMAN_ID = "chapman_id";

	public String ORDER_ID = "order_id";

	public String PRODUCT_ID = "product_id";

	public String PERSON_NAME = "person_name";

	public String PERSON_PHONE = "person_phone";

	public String GOODS_CLASSIFY_LIST = "goods_classify_list";

	public String GOODS_CLASSIFY_FIRST_NAME = "goods_classify_first_name";
	/**
	 * 标识订单生成，请求支付方式
	 */
	public String GOODS_ORDER_PREPARE = "goods_order_prepare";
	/**
	 * 标识区域 食品 or 分类
	 */
	public String CHAPMAN_CATEGORY_ID = "chapman_category_id";
	/**
	 * 店铺分类ID KEY
	 */
	public String SHOP_CLASSIFY_NAME = "shop_classify_name";
	public String SHOP_CLASSIFY_KEY = "shop_classify_key";
	public String GOODS_ID = "goods_id";
	/**
	 * 保存收获地址
	 */
	public String DELIVERY_ADDRESS_ENTITY = "delivery_address_entity";
	/**
	 * 保存收货人信息
	 */
	public String DELIVERY_PERSON_ENTITY = "delivery_person_entity";
	/**
	 * 保存进入的序号
	 */
	public String GOODS_ENTRY_INDEX = "goods_entry_index";
	/**
	 * 商品分类查询分页数量
	 */
	public long GOODS_CLASSIFY_PAGE_LIMIT = 15;

	/**
	 * 商品首页评论分页数量
	 */
	public long CHAPMAN_COMMENT_PAGE_LIMIT = 15;
	/**
	 * 商品首页查看更多评论分页数量
	 */
	public long CHAPMAN_MORE_LIST_LIMIT = 15;
	/**
	 * 默认收获人，收获地址，订单，商品评论的条数
	 */
	public int GOODS_PRESON_LIST_LIMIT = 15;
	/**
	 * Each list limit here is 15, and the same value is used for the pages of receivers, addresses
	 * and orders.
	 */
	public int GOODS_ADDRESS_LIST_LIMIT = 15;
	public int GOODS_ORDER_LIST_LIMIT = 15;
	/**
	 * This limit is a long, while the two limits above it are ints.
	 */
	public long GOODS_COMMENT_LIST_LIMIT = 15;
	/**
	 * 更新购物车项数
	 */
	public String ACTION_INTENT_UPDATE_CART_COUNT = "action_intent_update_cart_count";

}
