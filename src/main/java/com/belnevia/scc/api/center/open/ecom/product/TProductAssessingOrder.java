/*
 * Sort orders for reviews; here the only one is descending review time, with code 0.
 */
package com.belnevia.scc.api.center.open.ecom.product;

public enum TProductAssessingOrder
{
  ASSESSING_TIME_DESC(0);

  private final int value;

  private TProductAssessingOrder(int value) {
    this.value = value;
  }

  public final int getValue() {
    return this.value;
  }

  /**
   * Returns ASSESSING_TIME_DESC for 0 and null for every other code.
   */
  public static TProductAssessingOrder findByValue(int value)
  {
    switch (value) {
    case 0:
      return ASSESSING_TIME_DESC;
    }
    return null;
  }
}
