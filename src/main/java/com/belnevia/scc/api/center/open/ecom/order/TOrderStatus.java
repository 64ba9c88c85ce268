/*
 * Order lifecycle states, each paired with a fixed int code from 0 to 6 that getValue returns and
 * findByValue maps back to the constant.
 */
package com.belnevia.scc.api.center.open.ecom.order;

public enum TOrderStatus {
  ABORT(0),

  WAITING_FOR_PAYMENT(1),

  WAITING_FOR_DELIVERY(2),

  PAID_FOR_DELIVERY(3),

  SHIPPED(4),

  COMPLETED(5),

  REFUND(6);

  private final int value;

  private TOrderStatus(int value) {
    this.value = value;
  }

  public final int getValue() {
    return value;
  }

  /**
   * Maps a code back to its constant, so 3 gives PAID_FOR_DELIVERY; any code outside 0 to 6, such
   * as 7 or -1, gives null.
   */
  public static TOrderStatus findByValue(int value) { 
    switch (value) {
      case 0:
        return ABORT;
      case 1:
        return WAITING_FOR_PAYMENT;
      case 2:
        return WAITING_FOR_DELIVERY;
      case 3:
        return PAID_FOR_DELIVERY;
      case 4:
        return SHIPPED;
      case 5:
        return COMPLETED;
      case 6:
        return REFUND;
      default:
        return null;
    }
  }
}
