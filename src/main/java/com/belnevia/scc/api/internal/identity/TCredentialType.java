package com.belnevia.scc.api.internal.identity;

/**
 * The integers are the wire values that findByValue decodes. They must stay stable once data has
 * been written.
 */
public enum TCredentialType
{
    USERNAME(0),
    EMAIL(1),
    MOBILE(2),
    SINA(3),
    TENCENT(4),
    RENREN(5),
    IDS(6),
    OTHER(7),
    SNC(8),
    IDS5(9),
    OAUTH(10),
    CAS(11);

    private final int value;

    private TCredentialType(int value) {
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
    public static TCredentialType findByValue(int value) { 
        // Any value outside 0 to 11 gives null. Readers store that null and skip the field when
        // writing.
        switch (value) {
        case 0:
            return USERNAME;
        case 1:
            return EMAIL;
        case 2:
            return MOBILE;
        case 3:
            return SINA;
        case 4:
            return TENCENT;
        case 5:
            return RENREN;
        case 6:
            return IDS;
        case 7:
            return OTHER;
        case 8:
            return SNC;
        case 9:
            return IDS5;
        case 10:
            return OAUTH;
        case 11:
            return CAS;
        default:
            return null;
        }
    }
}
