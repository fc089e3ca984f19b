/*
 * Lists price types, each with a stored key and a label. Lookups by either string compare exactly
 * and return null when nothing matches, and the list builders return new lists in declaration
 * order.
 */
package app.permission;

import java.util.ArrayList;
import java.util.List;

public enum PriceType {

    VOLUME_X_PRICE("VOLUME_X_PRICE", "Volume X Price"),
    UNIT_X_PRICE("UNIT_X_PRICE", "Unit X Price"),
    PACK_X_PRICE("PACK_X_PRICE", "Pack X Price");

    private final String mName;
    private final String mDisplayName;

    PriceType(String name, String displayName) {
        this.mName = name;
        this.mDisplayName = displayName;
    }

    /**
     * findByDisplayName("Unit X Price") returns UNIT_X_PRICE, but a different case or spacing,
     * such as "Unit x Price", returns null.
     */
    public static PriceType findByDisplayName(String displayName) {
        for (PriceType item : PriceType.values()) {
            if (item.getDisplayName().equals(displayName)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Keys equal the constant names, so any name taken from getNameList resolves back to its
     * constant.
     */
    public static PriceType findByName(String priceTypeName) {
        for (PriceType item : PriceType.values()) {
            if (item.getName().equals(priceTypeName)) {
                return item;
            }
        }
        return null;
    }

    public static List<String> getDisplayList() {
        List<String> list = new ArrayList<>();
        for (PriceType item : PriceType.values()) {
            list.add(item.getDisplayName());
        }
        return list;
    }

    public static List<String> getNameList() {
        List<String> list = new ArrayList<>();
        for (PriceType item : PriceType.values()) {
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
