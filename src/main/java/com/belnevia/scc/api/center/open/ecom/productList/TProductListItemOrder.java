package com.belnevia.scc.api.center.open.ecom.productList;

/**
 * 排序字段
 * 
 */
@SuppressWarnings("all")
public enum TProductListItemOrder {

    /**
     * 按照序号降序
     * 
     */
    INDEX_DESC( 1 ),

    /**
     * 按照序号升序
     * 
     */
    INDEX_ASC( 2 ),

    /**
     * 按照产品的最后更新时间降序
     * 
     */
    PRODUCT_LASTUPDATETIME_DESC( 3 );

    private final int value;

    private TProductListItemOrder( int value ) {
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
     * 
     * @return null if the value is not found.
     */
    public static TProductListItemOrder findByValue( int value ) {
        // These numbers are the wire values; changing one breaks messages already in use.
        switch ( value ) {
            case 1:
                return INDEX_DESC;
            case 2:
                return INDEX_ASC;
            case 3:
                return PRODUCT_LASTUPDATETIME_DESC;
            default:
                // Callers reading the wire get null for an unknown number, not an exception.
                return null;
        }
    }
}
