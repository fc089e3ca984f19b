/*
 * Null-safe Boolean tests in which null counts as neither true nor false, so isNotTrue(null) and
 * isNotFalse(null) both return true.
 */
package app.util2;

public class BooleanUtils {

    public static boolean isFalse(Boolean invalid) {
        return Boolean.FALSE.equals(invalid);
    }
    public static boolean isNotFalse(Boolean invalid) {
        return !isFalse(invalid);
    }
    public static boolean isNotTrue(Boolean checkRequired) {
        return !isTrue(checkRequired);
    }
    public static boolean isTrue(Boolean hasLogin) {
        return Boolean.TRUE.equals(hasLogin);
    }
}
