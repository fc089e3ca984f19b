/*
 * Modules of the app, each pairing a stored name with a label. Lookups scan values() in
 * declaration order and return null on a miss, including for null input, since equals(null) is
 * false. The list helpers return fresh lists in declaration order, so the label at index i and the
 * name at index i belong to the same constant.
 */
package app.permission;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public enum ModuleType {

    PRIMARY_ORDER("PRIMARY_ORDER", "Primary Order"),
    SECONDARY_ORDER("SECONDARY_ORDER", "Secondary Order"),
    USER_TRACKING("USER_TRACKING", "User Tracking");

    private final String mName;
    private final String mDisplayName;

    ModuleType(String name, String displayName) {
        this.mName = name;
        this.mDisplayName = displayName;
    }

    @Nullable
    public static ModuleType findByDisplayName(@NonNull String displayName) {
        for (ModuleType status : values()) {
            if (status.getDisplayName().equals(displayName)) {
                return status;
            }
        }
        return null;
    }

    /**
     * Compares stored names case-sensitively; here the stored names equal the constant
     * identifiers.
     */
    @Nullable
    public static ModuleType findByName(@NonNull String name) {
        for (ModuleType status : values()) {
            if (status.getName().equals(name)) {
                return status;
            }
        }
        return null;
    }

    public static List<String> getDisplayList() {
        List<String> list = new ArrayList<>();
        for (ModuleType status : values()) {
            list.add(status.getDisplayName());
        }
        return list;
    }

    public static List<String> getNameList() {
        List<String> list = new ArrayList<>();
        for (ModuleType status : values()) {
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
