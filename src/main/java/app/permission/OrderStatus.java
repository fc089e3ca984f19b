/*
 * Order status values pairing a stored name with a label, with NONE listed first. Lookups scan
 * values() in declaration order and return null on a miss, so an unknown name gives null rather
 * than NONE. The list helpers return fresh lists in that order.
 */
package app.permission;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public enum OrderStatus {

    NONE("NONE", "None"),
    CREATED("CREATED", "Created"),
    CANCELED("CANCELED", "Canceled"),
    COMPLETED("COMPLETED", "Completed"),
    REJECTED("REJECTED", "Rejected"),
    FAILED("FAILED", "Failed");

    private final String mName;
    private final String mDisplayName;

    OrderStatus(String name, String displayName) {
        this.mName = name;
        this.mDisplayName = displayName;
    }

    @Nullable
    public static OrderStatus findByDisplayName(@NonNull String displayName) {
        for (OrderStatus status : values()) {
            if (status.getDisplayName().equals(displayName)) {
                return status;
            }
        }
        return null;
    }

    /**
     * Exact, case-sensitive match, so CANCELED and canceled differ. Null input yields null, since
     * equals(null) is false.
     */
    @Nullable
    public static OrderStatus findByName(@NonNull String name) {
        for (OrderStatus status : values()) {
            if (status.getName().equals(name)) {
                return status;
            }
        }
        return null;
    }

    public static List<String> getDisplayList() {
        List<String> list = new ArrayList<>();
        for (OrderStatus status : values()) {
            list.add(status.getDisplayName());
        }
        return list;
    }

    /**
     * NONE is declared first, so index 0 of both lists is NONE.
     */
    public static List<String> getNameList() {
        List<String> list = new ArrayList<>();
        for (OrderStatus status : values()) {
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
