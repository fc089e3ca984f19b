/*
 * Enumerates the two order types, each carrying a display string from getValue, such as "No Order"
 * for NO_ORDER.
 */
package app.model3;

/**
 * Order type
 */
public enum OrderType {
    /**
     * Order
     */
    ORDER("Order"),
    /**
     * No order
     */
    NO_ORDER("No Order"),
    ;

    private final String value;

    OrderType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
