package com.belnevia.scc.api.center.open.ecom.shop;

/**
 * Wire values are the explicit ints, not ordinal(). New constants need a matching case in
 * findByValue.
 */
public enum TShopStatus {

	OPEN(0),

	CLOSE(1),

	STOP(2);

	private final int value;

	TShopStatus(int value) {
		this.value = value;
	}

	/**
	 * Finds the enum type by its integer value.
	 * @return null if the value is not found.
	 */
	public static TShopStatus findByValue(int value) { 
		switch (value) {
		case 0:
			return OPEN;
		case 1:
			return CLOSE;
		case 2:
			return STOP;
		default:
			// Unknown values give null instead of an exception, so callers must handle null.
			return null;
		}
	}

	public final int getValue() {
		return value;
	}
}
