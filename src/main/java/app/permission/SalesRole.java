/*
 * Sales roles pairing a stored name with a label, with NOT_DEFINED first. Lookups scan values() in
 * declaration order and return null on a miss, so an unknown name gives null rather than
 * NOT_DEFINED. The list helpers return fresh lists in that order.
 */
package app.permission;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public enum SalesRole {

    NOT_DEFINED("NOT_DEFINED", "Not Defined"),
    /**
     * For SR and AM, the stored name and the label are the same string, so findByName and
     * findByDisplayName return the same constant for them.
     */
    SR("SR", "SR"),
    AM("AM", "AM");

    private final String mName;
    private final String mDisplayName;

    SalesRole(String name, String displayName) {
        this.mName = name;
        this.mDisplayName = displayName;
    }

    @Nullable
    public static SalesRole findByDisplayName(@NonNull String displayName) {
        for (SalesRole status : values()) {
            if (status.getDisplayName().equals(displayName)) {
                return status;
            }
        }
        return null;
    }

    @Nullable
    public static SalesRole findByName(@NonNull String name) {
        for (SalesRole status : values()) {
            if (status.getName().equals(name)) {
                return status;
            }
        }
        return null;
    }

    public static List<String> getDisplayList() {
        List<String> list = new ArrayList<>();
        for (SalesRole status : values()) {
            list.add(status.getDisplayName());
        }
        return list;
    }

    public static List<String> getNameList() {
        List<String> list = new ArrayList<>();
        for (SalesRole status : values()) {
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
