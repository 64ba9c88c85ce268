/*
 * Sort orders for order queries, each carrying the int code sent on the wire, with findByValue
 * mapping a code back to its constant.
 */
package com.belnevia.scc.api.center.open.ecom.order;

public enum TOrderSort {
    CREATE_TIME_ASC(0), CREATE_TIME_DESC(1), UPDATE_TIME_ASC(3), UPDATE_TIME_DESC(4);

    private final int value;

    private TOrderSort(int value) {
        this.value = value;
    }

    /**
     * Maps 0, 1, 3 and 4 to their constants; any other code, including 2, returns null.
     */
    public static TOrderSort findByValue(int value) {
        switch(value) {
            case 0:
                return CREATE_TIME_ASC;
            case 1:
                return CREATE_TIME_DESC;
            case 3:
                return UPDATE_TIME_ASC;
            case 4:
                return UPDATE_TIME_DESC;
            default:
                return null;
        }
    }

    public final int getValue() {
        return value;
    }
}
