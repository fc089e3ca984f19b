package app.permission;

public enum MiscSalesTargetType {

    PRODUCT_GROUP("PRODUCT_GROUP", "Product Group"),
    PRODUCT_TYPE("PRODUCT_TYPE", "Product Type"),
    PRODUCT_BRAND("PRODUCT_BRAND", "Product Brand"),
    PRODUCT_LINE("PRODUCT_LINE", "Product Line");

    private final String mName;
    private final String mDisplayName;

    MiscSalesTargetType(String name, String displayName) {
        this.mName = name;
        this.mDisplayName = displayName;
    }

    public static MiscSalesTargetType findByName(String name) {
        for (MiscSalesTargetType type : values()) {
            if (type.getName().equals(name)) {
                return type;
            }
        }
        return null;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public String getName() {
        return mName;
    }
}
