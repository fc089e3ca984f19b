/*
 * Enumerates order states, each with a stored key and a label. Lookups by either string compare
 * exactly and return null when nothing matches, and the list builders return new lists in
 * declaration order.
 */
package app.permission;

import java.util.ArrayList;
import java.util.List;

public enum OrderStatus2 {

    /**
     * NONE is labelled "None" here, while OrderStatusFilter labels its NONE "All", so labels
     * cannot be passed between the two enums.
     */
    NONE("NONE", "None"),
    CREATED("CREATED", "Created"),
    CANCELED("CANCELED", "Canceled"),
    PARTIALLY_DELIVERED("PARTIALLY_DELIVERED", "Partially Delivered"),
    COMPLETED("COMPLETED", "Completed");

    private final String mName;
    private final String mDisplayName;

    OrderStatus2(String name, String displayName) {
        this.mName = name;
        this.mDisplayName = displayName;
    }

    public static OrderStatus2 findByDisplayName(String displayName) {
        for (OrderStatus2 item : OrderStatus2.values()) {
            if (item.getDisplayName().equals(displayName)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Keys equal the constant names, so findByName("COMPLETED") returns COMPLETED, while the label
     * "Completed" returns null.
     */
    public static OrderStatus2 findByName(String orderName) {
        for (OrderStatus2 item : OrderStatus2.values()) {
            if (item.getName().equals(orderName)) {
                return item;
            }
        }
        return null;
    }

    public static List<String> getDisplayList() {
        List<String> list = new ArrayList<>();
        for (OrderStatus2 item : OrderStatus2.values()) {
            list.add(item.getDisplayName());
        }
        return list;
    }

    public static List<String> getNameList() {
        List<String> list = new ArrayList<>();
        for (OrderStatus2 item : OrderStatus2.values()) {
            list.add(item.getName());
        }
        return list;
    }

    public String getDisplayName() {
        return this.mDisplayName;
    }

    public String getName() {
        return this.mName;
    }
}
