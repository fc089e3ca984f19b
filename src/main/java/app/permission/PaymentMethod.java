/*
 * Payment methods pairing a stored name with a label, with NONE as the first entry. Label lookup
 * returns null on a miss, but name lookup falls back to NONE, so the two lookups differ on unknown
 * input.
 */
package app.permission;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public enum PaymentMethod {

    NONE("NONE", "None"),
    /**
     * The label BKash differs in case from the name BKASH, so each lookup needs its exact string.
     */
    BKASH("BKASH", "BKash"),
    ROCKET("ROCKET", "Rocket"),
    NAGAD("NAGAD", "Nagad");

    private final String mName;
    private final String mDisplayName;

    PaymentMethod(String name, String displayName) {
        this.mName = name;
        this.mDisplayName = displayName;
    }

    @Nullable
    public static PaymentMethod findByDisplayName(@NonNull String displayName) {
        for (PaymentMethod status : values()) {
            if (status.getDisplayName().equals(displayName)) {
                return status;
            }
        }
        return null;
    }

    @Nullable
    public static PaymentMethod findByName(@NonNull String name) {
        for (PaymentMethod status : values()) {
            if (status.getName().equals(name)) {
                return status;
            }
        }
        // Any unmatched name returns NONE, including null, since equals(null) is false. This
        // method therefore returns a constant for every input.
        return NONE;
    }

    public static List<String> getDisplayList() {
        List<String> list = new ArrayList<>();
        for (PaymentMethod status : values()) {
            list.add(status.getDisplayName());
        }
        return list;
    }

    public static List<String> getNameList() {
        List<String> list = new ArrayList<>();
        for (PaymentMethod status : values()) {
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
