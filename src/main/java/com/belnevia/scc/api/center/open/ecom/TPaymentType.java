package com.belnevia.scc.api.center.open.ecom;

/**
 * Wire enum named by the scc structs. Its constants appear nowhere in this code, so none are
 * written: findByValue gives null for every value, as it does for an unknown one.
 */
public enum TPaymentType {
  ;

  private final int value;

  private TPaymentType(int value) {
    this.value = value;
  }

  public final int getValue() {
    return value;
  }

  /**
   * With no constants declared, this always returns null; the caller must handle null for every
   * value.
   */
  public static TPaymentType findByValue(int value) {
    for (TPaymentType e : values()) {
      if (e.value == value) {
        return e;
      }
    }
    return null;
  }
}
