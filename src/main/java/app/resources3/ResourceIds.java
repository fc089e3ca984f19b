package app.resources3;

/**
 * Constant holder; the value is used as an int resource id.
 */
public final class ResourceIds {
    // Android resource id
    public static final int ERROR_MESSAGE_ID = 2132018270;
}
