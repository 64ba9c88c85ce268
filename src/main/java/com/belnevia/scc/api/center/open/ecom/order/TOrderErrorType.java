/*
 * Enumerates twelve order error kinds, each tied to a fixed int code; findByValue turns such an
 * int back into its constant.
 */
package com.belnevia.scc.api.center.open.ecom.order;

public enum TOrderErrorType
{

    SHOP_CLOSED(0),
    SHOP_DELIVERY_TIME_BEYOND(1),
    SHOP_DELIVERY_TIME_OUT(2),
    SHOP_DELIVERY_NOT_REACHED(3),
    PRODUCTS_NO_PERMISSION(4),
    PRODUCT_NOT_PUBLISHED(5),
    PRODUCT_BUYNUM_OUT_RANG(6),
    PRODUCT_USERNUM_OUT_RANG(7),
    PRODUCT_PRICE_CHANGE(8),
    PRODUCT_DELIVERY_CHANGE(9),
    PRODUCT_PAYMENT_CHANGE(10),
    SHOP_NOT_OPEN(11);


    /**
     * Fixed per constant. Here it equals the declaration position, but the mapping is defined by
     * findByValue's switch, not by ordinal().
     */
    private final int value;

    private TOrderErrorType(int value)
    {
        this.value = value;
    }

    /**
     * Maps 0 to 11 to the matching constant and any other int to null, so callers must handle
     * null. For example, 8 gives PRODUCT_PRICE_CHANGE and 12 gives null.
     */
    public static TOrderErrorType findByValue(int i)
    {
        TOrderErrorType type;
        switch(i)
        {
        case 0:
            type = SHOP_CLOSED;
            break;

        case 1:
            type = SHOP_DELIVERY_TIME_BEYOND;
            break;

        case 2:
            type = SHOP_DELIVERY_TIME_OUT;
            break;

        case 3:
            type = SHOP_DELIVERY_NOT_REACHED;
            break;

        case 4:
            type = PRODUCTS_NO_PERMISSION;
            break;

        case 5:
            type = PRODUCT_NOT_PUBLISHED;
            break;

        case 6:
            type = PRODUCT_BUYNUM_OUT_RANG;
            break;

        case 7:
            type = PRODUCT_USERNUM_OUT_RANG;
            break;

        case 8:
            type = PRODUCT_PRICE_CHANGE;
            break;

        case 9:
            type = PRODUCT_DELIVERY_CHANGE;
            break;

        case 10:
            type = PRODUCT_PAYMENT_CHANGE;
            break;

        case 11:
            type = SHOP_NOT_OPEN;
            break;

        default:
            type = null;
            break;
        }
        return type;
    }

    /**
     * Returns the code given in the constructor, which is the inverse of findByValue for all
     * twelve constants.
     */
    public final int getValue()
    {
        return value;
    }
}
