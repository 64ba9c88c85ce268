/*
 * Maps gender codes 0, 1 and 2 to enum constants and back; findByValue returns null for any other
 * code.
 */
package com.belnevia.scc.api.internal.standard;

public enum TGender {
  UNKNOWN(0),
  BOY(1),
  GIRL(2);

  private final int value;

  private TGender(int value) {
    this.value = value;
  }

  public final int getValue() {
    return value;
  }

  public static TGender findByValue(int value) { 
    switch (value) {
      case 0:
        return UNKNOWN;
      case 1:
        return BOY;
      case 2:
        return GIRL;
      default:
        return null;
    }
  }
}
