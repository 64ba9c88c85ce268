package com.belnevia.scc.api.internal.identity;

/**
 * The integer values are the Thrift wire values. Changing a number breaks decoding of data that
 * was already written.
 */
public enum TCertType
{
    IDENTITY(0),
    PASSPORT(1),
    LICENSE(2),
    TAX(3),
    OFFICIAL(4);

    private final int value;

    private TCertType(int value) {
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
    public static TCertType findByValue(int value) { 
        // An unmapped integer gives null rather than an exception. Callers must handle a null
        // type.
        switch (value) {
        case 0:
            return IDENTITY;
        case 1:
            return PASSPORT;
        case 2:
            return LICENSE;
        case 3:
            return TAX;
        case 4:
            return OFFICIAL;
        default:
            return null;
        }
    }
}
