/*
 * Maps each constant to one path string. findByPath turns a path string back into its constant by
 * exact, case-sensitive match and returns null on a miss.
 */
package app.permission;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public enum StoragePath {

    CUSTOMER_VISIT("customerVisit"),
    DISTRIBUTOR_VISIT("distributorVisit"),
    PROJECT_VISIT("projectVisit"),
    /**
     * Paths mix styles, with hyphens in retailer-return and camel case elsewhere, so findByPath
     * needs the exact string; retailerReturn finds nothing.
     */
    RETAILER_RETURN("retailer-return"),
    VISIT_FIELD("visitField"),
    VISIT_AUDIO("visitAudio"),
    PRODUCT_RETURN("productReturn"),
    PROFILE_PICTURE("profilePicture"),
    SERVICE_INCOME("serviceIncome"),
    PROJECT_DEMAND("brareZa"),
    FRIDGE("fridge"),
    FRIDGE_STOCK_SURVEY("fridgeStockSurvey"),
    ORDER("order");

    private final String mPath;

    StoragePath(String path) {
        this.mPath = path;
    }

    @Nullable
    public static StoragePath findByPath(@NonNull String path) {
        for (StoragePath storagePath : values()) {
            if (storagePath.getPath().equals(path)) {
                return storagePath;
            }
        }
        return null;
    }

    public String getPath() {
        return mPath;
    }
}
