package com.belnevia.scc.api.center.open.ecom.product;

/**
 * The integer values are what Thrift writes, so renumbering a constant changes how stored or
 * in-flight requests are read.
 */
public enum TProductOrder {

  /**
   * value : 创建时间 降序
   */
  CREATE_TIME_DESC(0),

  /**
   * value : 创建时间 升序
   */
  CREATE_TIME_ASC(1),

  /**
   * value : 更新时间 降序
   */
  UPDATE_TIME_DESC(2),

  /**
   * value : 更新时间 升序
   */
  UPDATE_TIME_ASC(3),

  /**
   * value : 销量 降序
   */
  SOLD_COUNT_DESC(4),

  /**
   * value : 销量 升序
   */
  SOLD_COUNT_ASC(5),

  /**
   * value : 价格 降序
   */
  CURRENT_PRICE_DESC(6),

  /**
   * value : 价格 升序
   */
  CURRENT_PRICE_ASC(7),

  /**
   * value : 评分 降序
   */
  RATING_SCORE_DESC(8),

  /**
   * value : 评分 升序
   */
  RATING_SCORE_ASC(9)
  ;

  private final int value;

  TProductOrder(int value) {
    this.value = value;
  }

  public final int getValue() {
    return value;
  }

  /**
   * Readers such as TProductQuery.read put this result straight into their order list, so an
   * unknown number becomes a null element rather than failing the read.
   */
  public static TProductOrder findByValue(int value) {
    switch (value) {
      case 0:
        return CREATE_TIME_DESC;
      case 1:
        return CREATE_TIME_ASC;
      case 2:
        return UPDATE_TIME_DESC;
      case 3:
        return UPDATE_TIME_ASC;
      case 4:
        return SOLD_COUNT_DESC;
      case 5:
        return SOLD_COUNT_ASC;
      case 6:
        return CURRENT_PRICE_DESC;
      case 7:
        return CURRENT_PRICE_ASC;
      case 8:
        return RATING_SCORE_DESC;
      case 9:
        return RATING_SCORE_ASC;
      default:
        return null;
    }
  }
}
