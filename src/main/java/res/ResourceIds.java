/*
 * Holds a theme id constant assigned once in a static initializer.
 */
package res;

public final class ResourceIds {

    public static final int themeId;

    static {
        themeId = 2131951680;
    }
}
