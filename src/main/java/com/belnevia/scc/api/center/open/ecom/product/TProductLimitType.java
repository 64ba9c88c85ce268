/*
 * Maps each product limit kind to a fixed integer code, 0 to 4, and back, so the kind can travel
 * as an int and be rebuilt by findByValue.
 */
package com.belnevia.scc.api.center.open.ecom.product;

public enum TProductLimitType {

  /**
   * value : 限时间
   */
  TIME(0),

  /**
   * value : 限总量
   */
  AMOUNT(1),

  /**
   * value : 限个人录入总量
   */
  PER_USER_AMOUNT(2),

  /**
   * value : 限认证用户个人数量
   */
  CERTIFICATION(3),

  /**
   * value : 等级限制
   */
  LEVEL(4)
  ;

  private final int value;

  TProductLimitType(int value) {
    this.value = value;
  }

  public final int getValue() {
    return value;
  }

  /**
   * Linear switch over the same codes given to the constructors, so a new constant needs its own
   * case here too.
   */
  public static TProductLimitType findByValue(int value) {
    switch (value) {
      case 0:
        return TIME;
      case 1:
        return AMOUNT;
      case 2:
        return PER_USER_AMOUNT;
      case 3:
        return CERTIFICATION;
      case 4:
        return LEVEL;
      default:
        // Any code outside 0 to 4 gives null rather than an exception, so callers must check the
        // result.
        return null;
    }
  }
}
