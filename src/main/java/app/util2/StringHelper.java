/*
 * Null-tolerant string checks and transforms that treat null as a normal input rather than
 * throwing. Splitting goes through one scanner, splitInternal, with three modes: a single
 * separator character, a set of separator characters, or whitespace when the separators are null.
 * The public split uses no token limit and drops empty tokens.
 */
package app.util2;

import java.util.ArrayList;
import java.util.List;

public class StringHelper {
    public static final String[] EMPTY_STRING_ARRAY = {};

    public static boolean containsIgnoreCase(String str, String searchStr) {
        if (str == null || searchStr == null) {
            return false;
        }
        int len = searchStr.length();
        // When searchStr is longer than str, max is negative, so the loop never runs and false is
        // returned. An empty searchStr matches at i = 0 whenever str is non-null.
        int max = str.length() - len;
        for (int i = 0; i <= max; i++) {
            if (str.regionMatches(true, i, searchStr, 0, len)) {
                return true;
            }
        }
        return false;
    }

    public static int countOccurrences(String str, String sub) {
        if (isEmpty(str) || isEmpty(sub)) return 0;
        int count = 0, i = 0;
        while ((i = str.indexOf(sub, i)) != -1) {
            count++;
            // Jumping past the whole match counts non-overlapping hits, so "aaaa" with "aa" gives
            // 2, not 3.
            i += sub.length();
        }
        return count;
    }

    public static boolean equalsSafe(String a, String b) {
        return (a == null) ? (b == null) : a.equals(b);
    }

    public static boolean equalsIgnoreCaseSafe(String a, String b) {
        return (a == null) ? (b == null) : a.equalsIgnoreCase(b);
    }

    public static boolean isBlank(final String str) {
        final int strLen;
        // Null, empty and all-whitespace strings count as blank; for example, three spaces is
        // blank and " a " is not.
        if (str == null || (strLen = str.length()) == 0) return true;
        for (int i = 0; i < strLen; i++) {
            if (Character.isWhitespace(str.charAt(i)) == false) return false;
        }
        return true;
    }

    public static boolean isEmpty(final String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotBlank(final String str) {
        return !isBlank(str);
    }

    public static boolean isNotEmpty(final String str) {
        return !isEmpty(str);
    }

    /**
     * Each character of separatorChars is a separator, and null means whitespace. For example,
     * split("a,,b,", ",") gives [a, b]. A null input gives null and an empty input gives an empty
     * array.
     */
    public static String[] split(final String str, final String separatorChars) {
        return splitInternal(str, separatorChars, -1, false);
    }

    /**
     * match records whether the current token has any characters yet, so a separator closes a
     * token only when match is true or preserveAllTokens is set. When sizePlus1 reaches max, i
     * jumps to len, so the last token takes the rest of the string, separators included. A max of
     * -1 never triggers this.
     */
    private static String[] splitInternal(final String str, final String separatorChars, final int max, final boolean preserveAllTokens) {
        final int len;
        if (str == null) return null;
        if ((len = str.length()) == 0) return EMPTY_STRING_ARRAY;
        final List<String> list = new ArrayList<>();
        int sizePlus1 = 1, i = 0, start = 0;
        boolean match = false, lastMatch = false;
        if (separatorChars != null) {
            // A single separator is compared directly rather than looked up with indexOf for each
            // character.
            if (separatorChars.length() == 1) {
                final char sep = separatorChars.charAt(0);
                while (i < len) {
                    final char ch = str.charAt(i);
                    if (ch == sep) {
                        if (match || preserveAllTokens) {
                            lastMatch = true;
                            if (sizePlus1++ == max) {
                                i = len;
                                lastMatch = false;
                            }
                            list.add(str.substring(start, i));
                            match = false;
                        }
                        // start moves past the separator, so a separator never ends up inside a
                        // token.
                        start = ++i;
                        continue;
                    }
                    lastMatch = false;
                    match = true;
                    i++;
                }
            } else {
                while (i < len) {
                    if (separatorChars.indexOf(str.charAt(i)) >= 0) {
                        if (match || preserveAllTokens) {
                            lastMatch = true;
                            if (sizePlus1++ == max) {
                                i = len;
                                lastMatch = false;
                            }
                            list.add(str.substring(start, i));
                            match = false;
                        }
                        start = ++i;
                        continue;
                    }
                    lastMatch = false;
                    match = true;
                    i++;
                }
            }
        } else {
            while (i < len) {
                if (Character.isWhitespace(str.charAt(i))) {
                    if (match || preserveAllTokens) {
                        lastMatch = true;
                        if (sizePlus1++ == max) {
                            i = len;
                            lastMatch = false;
                        }
                        list.add(str.substring(start, i));
                        match = false;
                    }
                    start = ++i;
                    continue;
                }
                lastMatch = false;
                match = true;
                i++;
            }
        }
        // Adds the final token that no separator closed. With preserveAllTokens, a trailing
        // separator adds one more empty token, because start equals len.
        if (match || (preserveAllTokens && lastMatch)) list.add(str.substring(start, i));
        return list.toArray(EMPTY_STRING_ARRAY);
    }

    public static String trimSafe(String str) {
        return str == null ? null : str.trim();
    }

    public static String trimToNull(String str) {
        String trimmed = trimSafe(str);
        // Whitespace-only input becomes null: "  " gives null and " a " gives "a".
        return isEmpty(trimmed) ? null : trimmed;
    }
}
