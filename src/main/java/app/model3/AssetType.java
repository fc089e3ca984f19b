/*
 * Enumerates asset types, each carrying a display string from getValue, such as "Image" for
 * ASSET_IMAGE.
 */
package app.model3;

/**
 * Asset types
 */
public enum AssetType {
    /**
     * Asset image
     */
    ASSET_IMAGE("Image"),
    /**
     * Serial
     */
    ASSET_SERIAL("Serial"),
    ;

    private final String value;

    AssetType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
