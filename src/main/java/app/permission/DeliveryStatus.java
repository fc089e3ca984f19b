/*
 * Delivery status options pairing a stored name with a label, with an ALL entry for filter
 * pickers. Lookups scan values() in declaration order and return null on a miss. The list helpers
 * return fresh lists in that order, so ALL comes first in both.
 */
package app.permission;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public enum DeliveryStatus {

    /**
     * ALL is the one constant with an empty stored name, so findByName with an empty string
     * returns ALL and getNameList begins with an empty entry.
     */
    ALL("", "All"),
    CANCELED("CANCELED", "Canceled"),
    IN_PROGRESS("IN_PROGRESS", "In Progress"),
    DELIVERED("DELIVERED", "Delivered"),
    NOT_DELIVERED("NOT_DELIVERED", "Not Delivered");

    private final String mName;
    private final String mDisplayName;

    DeliveryStatus(String name, String displayName) {
        this.mName = name;
        this.mDisplayName = displayName;
    }

    @Nullable
    public static DeliveryStatus findByValue(Boolean value) {
        return null;
    }

    @Nullable
    public static DeliveryStatus findByDisplayName(@NonNull String displayName) {
        for (DeliveryStatus status : values()) {
            if (status.getDisplayName().equals(displayName)) {
                return status;
            }
        }
        return null;
    }

    /**
     * Exact, case-sensitive match. A null name gives null because equals(null) is false for every
     * constant.
     */
    @Nullable
    public static DeliveryStatus findByName(@NonNull String name) {
        for (DeliveryStatus status : values()) {
            if (status.getName().equals(name)) {
                return status;
            }
        }
        return null;
    }

    public static List<String> getDisplayList() {
        List<String> list = new ArrayList<>();
        for (DeliveryStatus status : values()) {
            list.add(status.getDisplayName());
        }
        return list;
    }

    public static List<String> getNameList() {
        List<String> list = new ArrayList<>();
        for (DeliveryStatus status : values()) {
            list.add(status.getName());
        }
        return list;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public String getName() {
        return mName;
    }
}
