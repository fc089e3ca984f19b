/*
 * Holds one int constant, layoutId, set in a static initializer.
 */
package res.ids;

public final class ResourceIdsPrimary {
    public static final int layoutId;

    static {
        layoutId = 2130969415;
    }
}
