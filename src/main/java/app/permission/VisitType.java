/*
 * Visit kinds pairing a stored name with a label. Lookups scan values() in declaration order and
 * return null on a miss. The list helpers return fresh lists in that order, so index i of each
 * list belongs to the same constant.
 */
package app.permission;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public enum VisitType {

    VISIT_FOR_CUSTOMER("VISIT_FOR_CUSTOMER", "Visit For Customer"),
    VISIT_FOR_DISTRIBUTOR("VISIT_FOR_DISTRIBUTOR", "Visit For Distributor"),
    /**
     * This label uses a lowercase for, unlike the other two, and findByDisplayName is
     * case-sensitive, so only Visit for project matches it.
     */
    VISIT_FOR_PROJECT("VISIT_FOR_PROJECT","Visit for project");
    private final String mName;
    private final String mDisplayName;

    VisitType(String name, String displayName) {
        this.mName = name;
        this.mDisplayName = displayName;
    }

    @Nullable
    public static VisitType findByDisplayName(@NonNull String displayName) {
        for (VisitType status : values()) {
            if (status.getDisplayName().equals(displayName)) {
                return status;
            }
        }
        return null;
    }

    /**
     * A null name yields null, since equals(null) is false for every constant.
     */
    @Nullable
    public static VisitType findByName(@NonNull String name) {
        for (VisitType status : values()) {
            if (status.getName().equals(name)) {
                return status;
            }
        }
        return null;
    }

    public static List<String> getDisplayList() {
        List<String> list = new ArrayList<>();
        for (VisitType status : values()) {
            list.add(status.getDisplayName());
        }
        return list;
    }

    public static List<String> getNameList() {
        List<String> list = new ArrayList<>();
        for (VisitType status : values()) {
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
