/*
 * Static helpers shared across the app. They cover null-safe checks and comparisons for strings,
 * boxed numbers, booleans and collections, many of which delegate to StringHelper and
 * BooleanUtils. They also cover text splitting, joining and number parsing that fall back to
 * empty, zero or null, decimal formatting, version-string comparison, and distance estimates
 * between latitude/longitude pairs. Apart from a fixed package-name list the class keeps no state,
 * so calls need no particular order. Several helpers build on each other: the joins and list
 * helpers use isNotEmpty, and both distance methods reject input through isInvalidLatLng.
 */
package app.util2;

import android.content.Context;

import app.cache.LocationLogRepository;
import app.model2.DatedTitleRecord;
import app.support.UserSession;

import com.dalveno.generic.DalveNoApplication;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {

    private static final String[] APP_PACKAGES = {
            "com.example.variant.one",
            "com.example.variant.two",
            "com.example.variant.three"
    };


    public static boolean isBlank(String value) {
        return StringHelper.isEmpty(value);
    }

    /**
     * Whitespace anywhere is stripped before matching, so "photo .PNG" becomes "photo.PNG" and
     * matches. The name needs at least one character before a jpg, jpeg, png, gif or bmp extension
     * at the very end, and the extension is matched case-insensitively.
     */
    public static boolean isImageUrl(String value) {
        if (isEmpty(value)) {
            return false;
        }
        Pattern pattern = Pattern.compile("([^\\s]+(\\.(?i)(jpe?g|png|gif|bmp))$)");
        Matcher matcher = pattern.matcher(value.replaceAll("\\s+", ""));
        return matcher.matches();
    }

    public static boolean isFalse(Boolean value) {
        return BooleanUtils.isFalse(value);
    }

    public static boolean hasText(String value) {
        return StringHelper.isNotBlank(value);
    }

    public static <E> boolean isNotEmpty(Collection<E> collection) {
        return !isEmpty(collection);
    }

    public static <T> boolean hasContent(T value) {
        return value != null && hasNonEmptyText(value.toString());
    }

    public static boolean hasNonEmptyText(String value) {
        return StringHelper.isNotEmpty(value);
    }
    public static boolean isDoubleNotEqual(Double left, Double right) {
        return !isDoubleEqual(left, right);
    }
    public static boolean isNotFalse(Boolean value) {
        return BooleanUtils.isNotFalse(value);
    }

    public static boolean isNotTrue(Boolean value) {
        return BooleanUtils.isNotTrue(value);
    }
    public static boolean isSfaApp() {
        for (String pkg : APP_PACKAGES) {
            if ("com.example.variant.three".equals(pkg)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isTrue(Boolean value) {
        return BooleanUtils.isTrue(value);
    }

    /**
     * Join non-blank values using a separator.
     */
    public static String joinNonEmpty(String separator, String... values) {
        StringBuilder result = new StringBuilder();
        if (values != null) {
            for (String value : values) {
                if (hasText(value)) {
                    if (result.length() > 0) {
                        result.append(separator);
                    }
                    result.append(value);
                }
            }
        }
        return result.toString();
    }
    public static String longToString(Long value) {
        return value == null ? null : value.toString();
    }
    public static boolean isNotNullOrZero(Double value) {
        return !isNullOrZero(value);
    }

    public static boolean isNullOrZero(Double value) { // nullOrZero
        return (value == null) || isDoubleEqual(value, 0.0);
    }

    /**
     * Rounds a number by formatting it with the pattern and parsing the text back, so 3.14159 with
     * "0.00" gives "3.14" and then 3.14. A null input or an empty pattern yields 0.0.
     */
    public static Double parseFormattedDouble(Double input, String format) {
        Double output = 0.0;
        if (input != null && !isEmpty(format)) {
            // US symbols force a '.' decimal separator, and grouping is switched off so
            // Double.valueOf never sees commas; without both, locales using ',' or grouped output
            // would make the parse throw.
            DecimalFormat decimalFormat = new DecimalFormat(format, DecimalFormatSymbols.getInstance(Locale.US));
            decimalFormat.setGroupingUsed(false);
            String stringValue = decimalFormat.format(input);
            if (isEmpty(stringValue)) {
                return output;
            }
            output = Double.valueOf(stringValue);
        }
        return output;
    }

    /**
     * Unlike parseFormattedDouble, this uses the default locale's symbols, so the separators in
     * the output depend on the device locale.
     */
    public static String formatWithPattern(Double value, String pattern) {
        if (value == null || isEmpty(pattern)) {
            return "";
        }
        DecimalFormat format = new DecimalFormat(pattern);
        return format.format(value);
    }

    /**
     * Stamps the record with a fixed title key and a null due date, then upserts it through the
     * repository singleton bound to the application's database.
     */
    public static void fetchZaltaRoDateTime(DatedTitleRecord input, Context context, DalveNoApplication application) {
        String title = "TOUR_PLAN_DATE_AND_TIME";
        input.setTitle(title);
        input.setDueDate(null);
        LocationLogRepository.getInstance(application.getDatabase()).upsert(input);
    }
    public static <E> int sizeOf(Collection<E> collection) {
        return (collection == null) ? 0 : collection.size();
    }
    /**
     * A null or whitespace-only string gives 0.0 directly. Text that fails to parse has its stack
     * trace printed and also gives 0.0, so callers cannot tell "0" from bad input.
     */
    public static double parseDoubleOrZero(String value) {
        if (value == null || value.trim().length() <= 0) {
            return 0.0;
        }
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
            return 0.0;
        }
    }
    public static String normalizeText(String value) {
        return StringHelper.trimToNull(value);
    }
    /**
     * Empty gives null, but non-numeric or out-of-range text still throws NumberFormatException.
     */
    public static Integer parseIntegerOrNull(String value) {
        if (isEmpty(value)) {
            return null;
        }
        return Integer.valueOf(value);
    }
    /**
     * Compares dotted versions and returns 0 when the padded strings are identical, 1 when A is
     * greater, 2 when A is smaller, and -1 when every segment compares numerically equal although
     * the text differs, e.g. "1.a" against "1.01".
     */
    public static int compareVersions(String rawVersionA, String rawVersionB) {

        int segmentsA = StringHelper.countOccurrences(rawVersionA, ".");
        int segmentsB = StringHelper.countOccurrences(rawVersionB, ".");

        // The shorter version is padded with ".0" segments so both split into the same number of
        // segments. For example "1.2" against "1.2.0" pads A to "1.2.0", which then returns 0.
        if (segmentsA != segmentsB) {
            int diff = Math.abs(segmentsA - segmentsB);
            if (segmentsA > segmentsB) {
                for (int i = 1; i <= diff; i++) {
                    rawVersionB += ".0";
                }
            } else {
                for (int i = 1; i <= diff; i++) {
                    rawVersionA += ".0";
                }
            }
        }

        if (rawVersionA.equals(rawVersionB)) {
            // equal
            return 0;
        } else {
            String[] splitA = StringHelper.split(rawVersionA, ".");
            String[] splitB = StringHelper.split(rawVersionB, ".");

            for (int i = 0; i < splitA.length; i++) {

                char[] charsA = splitA[i].toCharArray();
                String verA = "";
                for (char value : charsA) {
                    // A letter becomes its two-digit position from 'a', so 'a' gives "01" and 'z'
                    // gives "26". For example "2a" turns into "201", which places it above plain
                    // "2".
                    if (Character.isLetter(value)) {
                        int charAsInt = (int) value;
                        int change = charAsInt - 97;
                        change++;
                        verA += (change < 10) ? ("0" + change) : String.valueOf(change);
                    } else {
                        verA += String.valueOf(value);
                    }
                }

                char[] charsB = splitB[i].toCharArray();
                String verB = "";
                for (char value : charsB) {
                    if (Character.isLetter(value)) {
                        int charAsInt = (int) value;
                        int change = charAsInt - 97;
                        change++;
                        verB += (change < 10) ? ("0" + change) : String.valueOf(change);
                    } else {
                        verB += String.valueOf(value);
                    }
                }

                // The leading "1" keeps leading zeros significant when parsed: "01" becomes 101
                // while "1" becomes 11. For "2a" against "2" this compares 1201 with 12 and
                // returns 1. A segment whose prefixed digits exceed the int range makes parseInt
                // throw NumberFormatException.
                verA = "1" + verA;
                verB = "1" + verB;

                int verANo = Integer.parseInt(verA);
                int verBNo = Integer.parseInt(verB);

                if (verANo != verBNo) {
                    if (verANo > verBNo) {
                        return 1; //>
                    } else {
                        return 2; //<
                    }
                }
            }

            // equal
            return -1;
        }
    }

    /**
     * Null or empty lists among the arguments are skipped, and the result is always a new
     * ArrayList, which may be empty.
     */
    public static <T> List<T> concatLists(List<T>... lists) {
        List<T> result = new ArrayList<>();
        for (List<T> list : lists) {
            if (isNotEmpty(list)) {
                result.addAll(list);
            }
        }
        return result;
    }
    public static boolean containsIgnoreCase(String left, String right) {
        return StringHelper.containsIgnoreCase(left, right);
    }
    public static String[] splitByComma(String value) {
        return splitText(value, ",");
    }
    /**
     * Parts are not trimmed, so "1, 2,x" yields only [1], because " 2" and "x" both fail
     * Long.parseLong and are dropped after their stack traces are printed. A null or empty input
     * yields an empty list.
     */
    public static List<Long> parseLongList(String csv) {
        String[] parts = splitByComma(csv);
        List<Long> result = new ArrayList<>();
        for (String part : parts) {
            try {
                result.add(Long.parseLong(part));
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }
        }
        return result;
    }
    /**
     * The separator is a regular expression, and trailing empty strings are removed, so "a,,b,"
     * splits into ["a", "", "b"]. A null input behaves like "" and returns one empty element.
     */
    public static String[] splitText(String value, String separator) {
        String text = (value == null) ? "" : value;
        return text.split(separator);
    }
    /**
     * Keeps tokens that contain text but does not trim them, so "a, ,b" gives ["a", "b"], while "
     * c" would keep its space.
     */
    public static List<String> nonEmptyTokens(String value) {
        String[] parts = splitByComma(value);
        List<String> result = new ArrayList<>();
        for (String part : parts) {
            if (hasText(part)) {
                result.add(part);
            }
        }
        return result;
    }
    public static String doubleToString(Double value) {
        return value == null ? null : value.toString();
    }
    /**
     * Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, so
     * isNullOrZero(-0.0) returns false.
     */
    public static boolean isDoubleEqual(Double left, Double right) {
        if (left == null) {
            return right == null;
        }
        return right != null && Double.compare(left, right) == 0;
    }
    public static boolean isIntegerEqual(Integer left, Integer right) {
        if (left == null) {
            return right == null;
        }
        return left.equals(right);
    }
    public static boolean isEqual(String left, String right) {
        return StringHelper.equalsSafe(left, right);
    }
    public static boolean isEmpty(String value) {
        return StringHelper.isEmpty(value);
    }
    public static boolean isLongEqual(Long left, Long right) {
        if (left == null) {
            return right == null;
        }
        return left.equals(right);
    }
    public static boolean equalsText(String value, String other) {
        return StringHelper.equalsSafe(value, other);
    }
    public static boolean equalsIgnoreCase(String value, String expected) {
        return StringHelper.equalsIgnoreCaseSafe(value, expected);
    }

    /**
     * Builds "millis:userId:int:int:int" from a fresh Random. Without a context the user part is a
     * random long modulo 1000, which lies between -999 and 999.
     */
    public static String generateUniqueId(Context context) {
        Random random = new Random();
        Long userId = (context != null) ? UserSession.getUserId(context) : Long.valueOf(random.nextLong() % 1000);
        return System.currentTimeMillis() + ":" + userId + ":" + random.nextInt() + ":" + random.nextInt() + ":" + random.nextInt();
    }

    /**
     * Null elements are skipped, and a comma appears only between values actually appended, so [a,
     * null, b] gives "a,b".
     */
    public static <T> String joinComma(List<T> values) {
        StringBuilder builder = new StringBuilder();
        if (isNotEmpty(values)) {
            for (T value : values) {
                if (value == null) {
                    continue;
                }
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(value);
            }
        }
        return builder.toString();
    }
    public static <T> String joinCommaSpace(List<T> values) {
        StringBuilder builder = new StringBuilder();
        if (isNotEmpty(values)) {
            for (T value : values) {
                if (value == null) {
                    continue;
                }
                if (builder.length() > 0) {
                    builder.append(", ");
                }
                builder.append(value);
            }
        }
        return builder.toString();
    }

    /**
     * Takes both latitudes first, then both longitudes, and returns the great-circle distance in
     * meters. Because the radius is in km, the result is multiplied by 1000; one degree of
     * latitude gives about 111195 m. A point with a null or exactly zero coordinate yields null.
     */
    public static Double haversineDistance(Double lat1, Double lat2, Double lon1, Double lon2) {
        if (isInvalidLatLng(lat1, lon1) || isInvalidLatLng(lat2, lon2)) {
            return null;
        }
        double r = 6371; // Radius of the earth
        double radLon1 = Math.toRadians(lon1);
        double radLon2 = Math.toRadians(lon2);
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double latDelta = radLat2 - radLat1;
        double lonDelta = radLon2 - radLon1;
        double a = Math.sin(latDelta / 2) * Math.sin(latDelta / 2) +
                Math.cos(radLat1) * Math.cos(radLat2) *
                        Math.sin(lonDelta / 2) * Math.sin(lonDelta / 2);
        double c = 2 * Math.asin(Math.sqrt(a));
        double distanceInMeters = r * c * 1000;
        return distanceInMeters;
    }
    public static String formatDistance(Double distanceInMeters) {
        if (distanceInMeters == null) {
            return "0 km";
        }
        // The value is divided by 1000 without rounding when it is 1000 or more, so 1500.0 gives
        // "1.5 km", while 999.5 stays "999.5 m".
        return distanceInMeters >= 1000
                ? distanceInMeters / 1000 + " km"
                : distanceInMeters + " m";
    }

    public static <E> Integer sizeOrZero(Collection<E> collection) {
        return isEmpty(collection) ? 0 : collection.size();
    }
    /**
     * Treats degrees as flat coordinates at about 111319 m per degree, so a 0.001 degree latitude
     * step gives about 111 m. Longitude spacing is not scaled by latitude.
     */
    public static Double planarDistance(Double lat1, Double lat2, Double lon1, Double lon2) {
        if (isInvalidLatLng(lat1, lon1) || isInvalidLatLng(lat2, lon2)) {
            return null;
        }
        double deltaLat = lat1 - lat2;
        double deltaLng = lon1 - lon2;
        return Math.sqrt(deltaLat * deltaLat + deltaLng * deltaLng) * 111319; // meter
    }

    /**
     * Returns the position of the first case-insensitive match, or -1 when the list is null, empty
     * or has no match.
     */
    public static int indexOfText(List<String> values, String value) {
        if (isNotEmpty(values)) {
            for (int i = 0; i < values.size(); i++) {
                if (equalsIgnoreCase(values.get(i),value)) {
                    return i;
                }
            }
        }
        return -1;
    }
    public static String integerToString(Integer value) {
        return value == null ? null : value.toString();
    }
    /**
     * Exactly zero on either axis counts as invalid, so points on the equator or the prime
     * meridian are rejected by both distance methods.
     */
    public static boolean isInvalidLatLng(Double latitude, Double longitude) {
        return latitude == null || longitude == null || isDoubleEqual(latitude, 0d) || isDoubleEqual(longitude, 0d);
    }
    public static boolean isBlankText(String value) {
        return StringHelper.isBlank(value);
    }
    public static boolean isDeviceOnline(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }
    public static <E> boolean isEmpty(Collection<E> collection) {
        return collection == null || collection.isEmpty();
    }
}
