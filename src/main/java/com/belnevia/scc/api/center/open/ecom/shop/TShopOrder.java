package com.belnevia.scc.api.center.open.ecom.shop;

/**
 * 商店排序方式
 */
public enum TShopOrder {
	/**
	 * 热度倒序
	 */
	HOT_DESC(0),
	/**
	 * 热度正序
	 */
	HOT_ASC(1),
	/**
	 * 评星倒序
	 */
	RATING_DESC(2),
	/**
	 * 评星正序
	 */
	RATING_ASC(3),
	/**
	 * 价格倒序
	 */
	PRICE_DESC(4),
	/**
	 * 价格正序
	 */
	PRICE_ASC(5),
	/**
	 * 距离倒序
	 */
	DISTANCE_DESC(6),
	/**
	 * 距离正序
	 */
	DISTANCE_ASC(7)
	;

	/**
	 * This is the number used on the wire. It happens to equal ordinal(), but it is set
	 * explicitly, so the constants can be reordered without changing the encoding.
	 */
	private final int value;

	TShopOrder(int value) {
		this.value = value;
	}

	/**
	 * Get a TShopOrder instance by the integer value.
	 *
	 * @param value - int value of the TShopOrder
	 * @return TShopOrder instance, or null if the value is unknown.
	 */
	public static TShopOrder findByValue(int value) {
		// Values outside 0–7 return null, so callers must check for null instead of expecting an
		// exception.
		switch (value)
		{
			case 0:
				return HOT_DESC;
			case 1:
				return HOT_ASC;
			case 2:
				return RATING_DESC;
			case 3:
				return RATING_ASC;
			case 4:
				return PRICE_DESC;
			case 5:
				return PRICE_ASC;
			case 6:
				return DISTANCE_DESC;
			case 7:
				return DISTANCE_ASC;
			default:
				return null;
		}
	}

	/**
	 * Get the integer value of this enum value.
	 */
	public final int getValue() {
		return value;
	}
}
