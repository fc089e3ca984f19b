package app.resources4;

public final class ResourceIds {
    /**
     * The resource ID.
     */
    public static final int resourceId = 2131363485;
}
