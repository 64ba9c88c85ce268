/*
 * Maps status codes 0, 1 and 2 to enum constants and back; findByValue returns null for any
 * unlisted code.
 */
package com.belnevia.scc.api.type;

public enum TStatus {
  ENABLED(0),
  DISABLED(1),
  DELETED(2);

  private final int value;

  private TStatus(int value) {
    this.value = value;
  }

  public final int getValue() {
    return value;
  }

  public static TStatus findByValue(int value) { 
    switch (value) {
      case 0:
        return ENABLED;
      case 1:
        return DISABLED;
      case 2:
        return DELETED;
      default:
        return null;
    }
  }
}
