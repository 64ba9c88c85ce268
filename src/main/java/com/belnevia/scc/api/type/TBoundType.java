package com.belnevia.scc.api.type;

/**
 * Marks whether a range bound is open or closed, encoded as 0 or 1 on the wire.
 */
public enum TBoundType {
  OPEN(0),
  CLOSED(1);

  private final int value;

  private TBoundType(int value) {
    this.value = value;
  }

  /**
   * Get the integer value of this enum value.
   */
  public final int getValue() {
    return value;
  }

  /**
   * Find the enum type by its integer value.
   * @return null if the value is not found.
   */
  public static TBoundType findByValue(int value) { 
    switch (value) {
      case 0:
        return OPEN;
      case 1:
        return CLOSED;
      // Any other integer yields null; a TRange read with such a value leaves its bound type null.
      default:
        return null;
    }
  }
}
