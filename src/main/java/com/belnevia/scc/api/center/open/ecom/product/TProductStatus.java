/*
 * Maps each product lifecycle state to a fixed integer code, 0 to 4, and back, so the state can
 * travel as an int and be rebuilt by findByValue.
 */
package com.belnevia.scc.api.center.open.ecom.product;

public enum TProductStatus {

  /**
   * value : 草稿
   */
  DRAFT(0),

  /**
   * value : 上架
   */
  PUBLISH(1),

  /**
   * value : 下架
   */
  UNPUBLISH(2),

  /**
   * value : 回收站
   */
  RECYCLE_BIN(3),

  /**
   * value : 删除
   */
  DELETED(4)
  ;

  private final int value;

  TProductStatus(int value) {
    this.value = value;
  }

  public final int getValue() {
    return value;
  }

  /**
   * A switch over the same codes given to the constructors; a new constant needs its own case
   * here.
   */
  public static TProductStatus findByValue(int value) {
    switch (value) {
      case 0:
        return DRAFT;
      case 1:
        return PUBLISH;
      case 2:
        return UNPUBLISH;
      case 3:
        return RECYCLE_BIN;
      case 4:
        return DELETED;
      default:
        // Any code outside 0 to 4 gives null rather than an exception, so callers must check the
        // result.
        return null;
    }
  }
}
