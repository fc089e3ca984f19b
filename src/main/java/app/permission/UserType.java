/*
 * User kinds pairing a stored name with a label. Lookups scan values() in declaration order and
 * return null on a miss, including for null input, since equals(null) is false. getDisplayList and
 * getNameList return fresh lists in that order, so matching indexes refer to the same constant.
 */
package app.permission;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public enum UserType {

    ORGANIZATION_USER("ORGANIZATION_USER", "Organization User"),
    DISTRIBUTOR_USER("DISTRIBUTOR_USER", "Distributor User"),
    CUSTOMER_USER("CUSTOMER_USER", "Customer User");

    private final String mName;
    private final String mDisplayName;

    UserType(String name, String displayName) {
        this.mName = name;
        this.mDisplayName = displayName;
    }

    /**
     * Label match is exact and case-sensitive, so organization user finds nothing; only
     * Organization User returns ORGANIZATION_USER.
     */
    @Nullable
    public static UserType findByDisplayName(@NonNull String displayName) {
        for (UserType status : values()) {
            if (status.getDisplayName().equals(displayName)) {
                return status;
            }
        }
        return null;
    }

    /**
     * Stored names equal the constant identifiers, so findByName("CUSTOMER_USER") returns
     * CUSTOMER_USER.
     */
    @Nullable
    public static UserType findByName(@NonNull String name) {
        for (UserType status : values()) {
            if (status.getName().equals(name)) {
                return status;
            }
        }
        return null;
    }

    public static List<String> getDisplayList() {
        List<String> list = new ArrayList<>();
        for (UserType status : values()) {
            list.add(status.getDisplayName());
        }
        return list;
    }

    public static List<String> getNameList() {
        List<String> list = new ArrayList<>();
        for (UserType status : values()) {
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
