/*
 * Names packaging kinds, each with a stored key and a label. A label lookup returns null when
 * nothing matches, but a key lookup falls back to UNIT.
 */
package app.permission;

import java.util.ArrayList;
import java.util.List;

public enum PackagingType {

    VOLUME("VOLUME", "Volume"),
    UNIT("UNIT", "Unit"),
    PACK("PACK","Pack");

    private final String mName;
    private final String mDisplayName;

    PackagingType(String name, String displayName) {
        this.mName = name;
        this.mDisplayName = displayName;
    }

    /**
     * Exact, case-sensitive scan; findByDisplayName("unit") returns null.
     */
    public static PackagingType findByDisplayName(String displayName) {
        for (PackagingType item : PackagingType.values()) {
            if (item.getDisplayName().equals(displayName)) {
                return item;
            }
        }
        return null;
    }

    /**
     * The result is never null, so a missing key cannot be told apart from a real UNIT:
     * findByName("BOX") and findByName(null) both return UNIT.
     */
    public static PackagingType findByName(String name) {
        for (PackagingType item : PackagingType.values()) {
            if (item.getName().equals(name)) {
                return item;
            }
        }
        //return UNIT type if it does not found any type
        return PackagingType.UNIT;
    }

    public static List<String> getDisplayList() {
        List<String> list = new ArrayList<>();
        for (PackagingType item : PackagingType.values()) {
            list.add(item.getDisplayName());
        }
        return list;
    }

    /**
     * Keys come back as VOLUME, UNIT, PACK, following declaration order.
     */
    public static List<String> getNameList() {
        List<String> list = new ArrayList<>();
        for (PackagingType item : PackagingType.values()) {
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
