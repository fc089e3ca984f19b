/*
 * A three-way filter choice that pairs a stored name and a label with a nullable Boolean, so a
 * picker can show labels while filtering code reads getValue. Lookups scan values() in declaration
 * order and return null on a miss. The list helpers build fresh lists in that same order.
 */
package app.permission;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum BooleanFilter {

    /**
     * ALL maps to a null value rather than true or false, so callers reading getValue must handle
     * null alongside true and false.
     */
    ALL("ALL", "All", null),
    YES("YES", "Yes", true),
    NO("NO", "No", false);

    private final String mName;
    private final String mDisplayName;
    private final Boolean mValue;

    BooleanFilter(String name, String displayName, Boolean value) {
        this.mName = name;
        this.mDisplayName = displayName;
        this.mValue = value;
    }

    @Nullable
    public static BooleanFilter findByDisplayName(@NonNull String displayName) {
        for (BooleanFilter status : values()) {
            if (status.getDisplayName().equals(displayName)) {
                return status;
            }
        }
        return null;
    }

    @Nullable
    public static BooleanFilter findByName(@NonNull String name) {
        for (BooleanFilter status : values()) {
            if (status.getName().equals(name)) {
                return status;
            }
        }
        return null;
    }

    /**
     * Returns a new ArrayList copy of values(), so callers may add or remove entries without
     * affecting other callers.
     */
    public static List<BooleanFilter> getAll() {
        List<BooleanFilter> list = new ArrayList<>(Arrays.asList(values()));
        return list;
    }

    public static List<String> getDisplayList() {
        List<String> list = new ArrayList<>();
        for (BooleanFilter status : values()) {
            list.add(status.getDisplayName());
        }
        return list;
    }

    public static List<String> getNameList() {
        List<String> list = new ArrayList<>();
        for (BooleanFilter status : values()) {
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

    public Boolean getValue() {
        return mValue;
    }
}
