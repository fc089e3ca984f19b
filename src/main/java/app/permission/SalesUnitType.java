/*
 * Lists sales unit kinds, each with a stored key and a label. Lookups by either string compare
 * exactly and return null when nothing matches, and the list builders return new lists in
 * declaration order.
 */
package app.permission;

import java.util.ArrayList;
import java.util.List;

public enum SalesUnitType {

    /**
     * AMOUNT is declared first, so it heads both getNameList and getDisplayList.
     */
    AMOUNT("AMOUNT", "Amount"),
    UNIT("UNIT", "Unit"),
    PACK("PACK", "Pack"),
    VOLUME("VOLUME", "Volume");

    private final String mName;
    private final String mDisplayName;

    SalesUnitType(String name, String displayName) {
        this.mName = name;
        this.mDisplayName = displayName;
    }

    public static SalesUnitType findByDisplayName(String displayName) {
        for (SalesUnitType item : SalesUnitType.values()) {
            if (item.getDisplayName().equals(displayName)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Unknown or null keys return null here, unlike PackagingType.findByName, which falls back to
     * UNIT.
     */
    public static SalesUnitType findByName(String salesUnitTypeName) {
        for (SalesUnitType item : SalesUnitType.values()) {
            if (item.getName().equals(salesUnitTypeName)) {
                return item;
            }
        }
        return null;
    }

    public static List<String> getDisplayList() {
        List<String> list = new ArrayList<>();
        for (SalesUnitType item : SalesUnitType.values()) {
            list.add(item.getDisplayName());
        }
        return list;
    }

    public static List<String> getNameList() {
        List<String> list = new ArrayList<>();
        for (SalesUnitType item : SalesUnitType.values()) {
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
