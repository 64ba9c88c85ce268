/*
 * Maps integer codes 0 to 4 to comparison operators and back; findByValue returns null for any
 * code outside that range, so callers must check its result.
 */
package com.belnevia.scc.api.type;

public enum TCompareType {
  EQUAL(0),
  GREATER(1),
  LESS(2),
  GREATER_EQUAL(3),
  LESS_EQUAL(4);

  private final int value;

  private TCompareType(int value) {
    this.value = value;
  }

  public final int getValue() {
    return value;
  }

  public static TCompareType findByValue(int value) { 
    switch (value) {
      case 0:
        return EQUAL;
      case 1:
        return GREATER;
      case 2:
        return LESS;
      case 3:
        return GREATER_EQUAL;
      case 4:
        return LESS_EQUAL;
      default:
        return null;
    }
  }
}
