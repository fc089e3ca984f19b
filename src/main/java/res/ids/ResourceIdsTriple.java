/*
 * Holds three int constants, set in a static initializer to consecutive values.
 */
package res.ids;

public final class ResourceIdsTriple {

    public static final int firstId;
    public static final int secondId;
    public static final int thirdId;

    static {
        firstId = 2131166151;
        secondId = 2131166152;
        thirdId = 2131166153;
    }
}
