/*
 * Defines the fixed set of app feature modules. Each carries a stored key, a display label and a
 * default flag. Static lookups scan values() linearly and compare with equals, so matching is
 * exact and case-sensitive, and an unmatched or null argument yields null. The list builders
 * return fresh lists in declaration order.
 */
package app.permission;

import java.util.ArrayList;
import java.util.List;

public enum FeatureModule {

    /**
     * Twelve constants pass true as the default flag: MARKET, USER, DISTRIBUTOR, CUSTOMER,
     * PRODUCT, ORDER, INVOICE, USER_ATTENDANCE, MODULE, OTHERS, DASHBOARD and SAMPLE_REQUISITION.
     */
    MARKET("MARKET", "Market", true),
    USER("USER", "User", true),
    DISTRIBUTOR("DISTRIBUTOR", "Distributor", true),
    /**
     * The label differs from the key here, so findByDisplayName("Retailer") returns CUSTOMER while
     * findByDisplayName("Customer") returns null.
     */
    CUSTOMER("CUSTOMER", "Retailer", true),
    PRODUCT("PRODUCT", "Product", true),
    ORDER("ORDER", "Order", true),
    INVOICE("INVOICE", "Invoice", true),
    USER_ATTENDANCE("USER_ATTENDANCE", "User Attendance", true),

    LOCATION("LOCATION", "Location", false),
    PAYMENT("PAYMENT", "Payment", false),
    DELIVERY("DELIVERY", "Delivery", false),
    RETURN("RETURN", "Return", false),
    STOCK("STOCK", "Stock", false),

    TOUR_PLAN("TOUR_PLAN", "Tour Plan", false),
    TARGET_ACHIEVEMENT("TARGET_ACHIEVEMENT", "Target Achievement", false),
    HOLIDAY("HOLIDAY", "Holiday", false),
    LEAVE("LEAVE", "Leave", false),
    KPI("KPI", "KPI", false),
    EXPENSE_CLAIM("EXPENSE_CLAIM", "Expense Claim", false),
    DAILY_TA_DA("DAILY_TA_DA", "Daily TA DA", false),
    CAMPAIGN("CAMPAIGN", "Campaign", false),
    VISIT("VISIT", "Visit", false),
    NOTICE_BOARD("NOTICE_BOARD", "Notice Board", false),
    ORGANIZATION("ORGANIZATION", "Organization", false),
    MODULE("MODULE", "Module", true),

    OTHERS("OTHERS", "Others", true),
    DASHBOARD("DASHBOARD", "Dashboard", true),
    DISTRIBUTION_CENTER("DISTRIBUTION_CENTER", "Distribution Center", false),
    ENGAGEMENT("ENGAGEMENT", "Engagement", false),
    PROJECT("PROJECT", "Project", false),
    DEALER("DEALER", "Dealer", false),
    SAMPLE_REQUISITION("SAMPLE_REQUISITION", "Sample Requisition", true),
    ADMIN("ADMIN", "Admin", false);

    private final String mName;
    private final String mDisplayName;
    private final boolean mDefault;

    FeatureModule(String name, String displayName, boolean isDefault) {
        this.mName = name;
        this.mDisplayName = displayName;
        this.mDefault = isDefault;
    }

    /**
     * Returns the first constant whose label equals the argument; all labels are distinct, so at
     * most one can match.
     */
    public static FeatureModule findByDisplayName(String displayName) {
        for (FeatureModule item : FeatureModule.values()) {
            if (item.getDisplayName().equals(displayName)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Every stored key equals its constant's name, so findByName("TOUR_PLAN") returns TOUR_PLAN
     * while "tour_plan" returns null.
     */
    public static FeatureModule findByName(String moduleName) {
        for (FeatureModule item : FeatureModule.values()) {
            if (item.getName().equals(moduleName)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Each call builds a new mutable list, so a caller can change it without affecting other
     * callers; MARKET comes first and ADMIN last.
     */
    public static List<String> getDisplayList() {
        List<String> list = new ArrayList<>();
        for (FeatureModule item : FeatureModule.values()) {
            list.add(item.getDisplayName());
        }
        return list;
    }

    public static List<String> getNameList() {
        List<String> list = new ArrayList<>();
        for (FeatureModule item : FeatureModule.values()) {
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

    public boolean isDefault() {
        return this.mDefault;
    }
}
