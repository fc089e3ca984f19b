/*
 * Lists invoice states, each with a stored key and a label. Lookups by either string are exact and
 * case-sensitive and return null when nothing matches, and the list builders return new lists in
 * declaration order.
 */
package app.permission;

import java.util.ArrayList;
import java.util.List;

public enum InvoiceStatus {
    NONE("NONE", "None"),
    PENDING("PENDING", "Pending"),
    APPROVED("APPROVED", "Approved"),
    REJECTED("REJECTED", "Rejected"),
    INVOICE_CREATED("INVOICE_CREATED", "Invoice Created"),
    INVOICE_DELIVERED("INVOICE_DELIVERED", "Invoice Delivered"),
    /**
     * The label spells "Canceled" while the key spells CANCELLED, so a lookup must use the
     * spelling of the string it searches.
     */
    INVOICE_CANCELLED("INVOICE_CANCELLED", "Invoice Canceled"),
    INVOICE_FAILED("INVOICE_FAILED", "Invoice Failed"),
    INVOICE_REJECTED("INVOICE_REJECTED", "Invoice Rejected");


    private final String mName;
    private final String mDisplayName;

    InvoiceStatus(String name, String displayName) {
        this.mName = name;
        this.mDisplayName = displayName;
    }

    /**
     * Linear scan over values(); returns the constant whose label equals the argument, or null for
     * an unknown or null label.
     */
    public static InvoiceStatus findByDisplayName(String displayName) {
        for (InvoiceStatus item : InvoiceStatus.values()) {
            if (item.getDisplayName().equals(displayName)) {
                return item;
            }
        }
        return null;
    }

    public static InvoiceStatus findByName(String invoiceName) {
        for (InvoiceStatus item : InvoiceStatus.values()) {
            if (item.getName().equals(invoiceName)) {
                return item;
            }
        }
        return null;
    }

    public static List<String> getDisplayList() {
        List<String> list = new ArrayList<>();
        for (InvoiceStatus item : InvoiceStatus.values()) {
            list.add(item.getDisplayName());
        }
        return list;
    }

    /**
     * Keys come back in declaration order, NONE first, so each constant has the same index here as
     * in getDisplayList.
     */
    public static List<String> getNameList() {
        List<String> list = new ArrayList<>();
        for (InvoiceStatus item : InvoiceStatus.values()) {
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
