/*
 * Lists payment kinds, each with a stored key and a label. Lookups are exact and return null when
 * nothing matches, and the list builders work over every constant or over a subset the caller
 * supplies.
 */
package app.permission;

import java.util.ArrayList;
import java.util.List;

public enum PaymentType {

    /**
     * ALL stores a key that differs from its constant name, so findByName("ALL") returns null;
     * look it up by its label "All" instead.
     */
    ALL("", "All"),
    CASH("CASH", "Cash"),
    CREDIT("CREDIT", "Credit");

    private final String mName;
    private final String mDisplayName;

    PaymentType(String name, String displayName) {
        this.mName = name;
        this.mDisplayName = displayName;
    }

    public static PaymentType findByDisplayName(String displayName) {
        for (PaymentType item : PaymentType.values()) {
            if (item.getDisplayName().equals(displayName)) {
                return item;
            }
        }
        return null;
    }

    public static PaymentType findByName(String paymentName) {
        for (PaymentType item : PaymentType.values()) {
            if (item.getName().equals(paymentName)) {
                return item;
            }
        }
        return null;
    }

    public static List<String> getDisplayList() {
        List<String> list = new ArrayList<>();
        for (PaymentType item : PaymentType.values()) {
            list.add(item.getDisplayName());
        }
        return list;
    }

    /**
     * A null list gives an empty list; otherwise labels follow the given order, and duplicates are
     * kept.
     */
    public static List<String> getDisplayList(List<PaymentType> paymentTypes) {
        List<String> list = new ArrayList<>();
        if (paymentTypes != null) {
            for (PaymentType item : paymentTypes) {
                list.add(item.getDisplayName());
            }
        }
        return list;
    }

    /**
     * Entries follow declaration order, so index 0 holds ALL's stored key, followed by "CASH" and
     * "CREDIT".
     */
    public static List<String> getNameList() {
        List<String> list = new ArrayList<>();
        for (PaymentType item : PaymentType.values()) {
            list.add(item.getName());
        }
        return list;
    }

    /**
     * Handles null the same way as the label variant: a null list yields an empty list.
     */
    public static List<String> getNameList(List<PaymentType> paymentTypes) {
        List<String> list = new ArrayList<>();
        if (paymentTypes != null) {
            for (PaymentType item : paymentTypes) {
                list.add(item.getName());
            }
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
