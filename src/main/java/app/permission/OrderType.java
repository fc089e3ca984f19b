/*
 * Lists order kinds, each with a stored key and a label. It offers exact lookups that return null
 * when nothing matches, list builders over all constants or a given subset, and a conversion from
 * key to ordinal.
 */
package app.permission;

import java.util.ArrayList;
import java.util.List;

public enum OrderType {

    /**
     * ALL must stay first: getOrdinal falls back to it and returns its ordinal, 0, for unknown
     * keys.
     */
    ALL("ALL", "All"),
    ORDER("ORDER", "Regular Order"),
    RETURN_ORDER("RETURN_ORDER", "Return Order");

    private final String mName;
    private final String mDisplayName;

    OrderType(String name, String displayName) {
        this.mName = name;
        this.mDisplayName = displayName;
    }

    public static OrderType findByDisplayName(String displayName) {
        for (OrderType item : OrderType.values()) {
            if (item.getDisplayName().equals(displayName)) {
                return item;
            }
        }
        return null;
    }

    public static OrderType findByName(String orderTypeName) {
        for (OrderType item : OrderType.values()) {
            if (item.getName().equals(orderTypeName)) {
                return item;
            }
        }
        return null;
    }

    public static List<String> getDisplayList() {
        List<String> list = new ArrayList<>();
        for (OrderType item : OrderType.values()) {
            list.add(item.getDisplayName());
        }
        return list;
    }

    /**
     * A null argument yields an empty list; otherwise labels follow the order of the given list.
     */
    public static List<String> getDisplayList(List<OrderType> orderTypeList) {
        List<String> list = new ArrayList<>();
        if (orderTypeList != null) {
            for (OrderType item : orderTypeList) {
                list.add(item.getDisplayName());
            }
        }
        return list;
    }

    public static List<String> getNameList() {
        List<String> list = new ArrayList<>();
        for (OrderType item : OrderType.values()) {
            list.add(item.getName());
        }
        return list;
    }

    /**
     * Mirrors the label variant: a null list yields an empty list, and keys follow the given
     * order.
     */
    public static List<String> getNameList(List<OrderType> orderTypeList) {
        List<String> list = new ArrayList<>();
        if (orderTypeList != null) {
            for (OrderType item : orderTypeList) {
                list.add(item.getName());
            }
        }
        return list;
    }

    /**
     * Resolves the key with findByName and falls back to ALL when that returns null. So
     * getOrdinal("RETURN_ORDER") is 2, while getOrdinal("return") or getOrdinal(null) gives 0.
     * Reordering the constants changes every result.
     */
    public static Integer getOrdinal(String orderType) {
        OrderType instance = findByName(orderType);
        if (instance == null) instance = OrderType.ALL;
        return instance.ordinal();
    }

    public String getDisplayName() {
        return this.mDisplayName;
    }

    public String getName() {
        return this.mName;
    }
}
