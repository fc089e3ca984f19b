/*
 * Describes order list filters, each with a stored key and a label, and converts a filter name
 * into an integer code. Lookups compare strings exactly and return null when nothing matches. The
 * list builders return new lists, either of every constant or of a subset the caller supplies.
 */
package app.permission;

import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.List;

public enum OrderStatusFilter {

    /**
     * Labelled "All"; getFilterAsInteger maps it to 0, the same code it returns for empty or
     * unknown input.
     */
    NONE("NONE", "All"),
    CREATED("CREATED", "Created"),
    CANCELED("CANCELED", "Canceled"),
    PARTIALLY_DELIVERED("PARTIALLY_DELIVERED", "Partially Delivered"),
    COMPLETED("COMPLETED", "Completed"),
    CREATED_AND_PARTIALLY_DELIVERED("CREATED_AND_PARTIALLY_DELIVERED", "Created and Partially Delivered"),
    UNPAID("UNPAID", "Unpaid");

    private final String mName;
    private final String mDisplayName;

    OrderStatusFilter(String name, String displayName) {
        this.mName = name;
        this.mDisplayName = displayName;
    }

    public static OrderStatusFilter findByDisplayName(String displayName) {
        for (OrderStatusFilter item : OrderStatusFilter.values()) {
            if (item.getDisplayName().equals(displayName)) {
                return item;
            }
        }
        return null;
    }

    public static OrderStatusFilter findByName(String orderName) {
        for (OrderStatusFilter item : OrderStatusFilter.values()) {
            if (item.getName().equals(orderName)) {
                return item;
            }
        }
        return null;
    }

    public static List<String> getDisplayList() {
        List<String> list = new ArrayList<>();
        for (OrderStatusFilter item : OrderStatusFilter.values()) {
            list.add(item.getDisplayName());
        }
        return list;
    }

    /**
     * A null list yields an empty list; otherwise labels follow the order of the given list, and
     * duplicates are kept.
     */
    public static List<String> getDisplayList(List<OrderStatusFilter> filterList) {
        List<String> list = new ArrayList<>();
        if (filterList != null) {
            for (OrderStatusFilter filter : filterList) {
                list.add(filter.getDisplayName());
            }
        }
        return list;
    }

    /**
     * Matches on the Java constant name rather than the stored key, though the two are the same
     * for every constant here. Codes 0 to 5 equal the ordinals of NONE through
     * CREATED_AND_PARTIALLY_DELIVERED, so "PARTIALLY_DELIVERED" gives 3.
     */
    public static Integer getFilterAsInteger(String filter){
        // When AppUtils.isEmpty reports the filter empty, the method returns 0 without scanning.
        if(AppUtils.isEmpty(filter)) return 0;
        for(OrderStatusFilter item : OrderStatusFilter.values()) {
            if(item.name().equals(filter)) {
                switch (item) {
                    case NONE:
                        return 0;
                    case CREATED:
                        return 1;
                    case CANCELED:
                        return 2;
                    case PARTIALLY_DELIVERED:
                        return 3;
                    case COMPLETED:
                        return 4;
                    case CREATED_AND_PARTIALLY_DELIVERED:
                        return 5;
                    // UNPAID lands here: the switch breaks, no other constant matches, and the
                    // method ends by returning 0, the same code as NONE.
                    default:
                        break;
                }
            }
        }
        // Reached for any string that names no constant, such as "unpaid" or "SHIPPED", so those
        // inputs give 0.
        return 0;
    }

    public static List<String> getNameList() {
        List<String> list = new ArrayList<>();
        for (OrderStatusFilter item : OrderStatusFilter.values()) {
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
