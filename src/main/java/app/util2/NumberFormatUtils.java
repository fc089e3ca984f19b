/*
 * Formats numbers as strings with US symbols, treating a null input as zero.
 */
package app.util2;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class NumberFormatUtils {
    public static String formatCurrency(Double value) {
        if (value == null) {
            value = 0.0;
        }
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.US);
        // DecimalFormat uses only the last grouping interval, so this pattern groups by threes:
        // 1234567.891 gives "1,234,567.89".
        DecimalFormat decimalFormat = new DecimalFormat("##,##,##,##,##,##,##0.00",
                otherSymbols);
        final String currencyString = decimalFormat.format(value);
        return currencyString;
    }
    public static String formatInteger(Integer value) {
        if (value == null) {
            value = 0;
        }
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.US);
        DecimalFormat decimalFormat = new DecimalFormat("##,##,##,##,##,##,##0",
                otherSymbols);
        final String currencyString = decimalFormat.format(value);
        return currencyString;
    }
    public static String formatWholeNumber(Double value) {
        if (value == null) {
            value = 0.0;
        }
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.US);
        // Rounds to a whole number using DecimalFormat's default half-even mode, so 2.5 gives "2"
        // and 3.5 gives "4".
        DecimalFormat decimalFormat = new DecimalFormat("##,##,##,##,##,##,##0",
                otherSymbols);
        final String currencyString = decimalFormat.format(value);
        return  currencyString;
    }
    public static String formatShortAmount(Double value) {
        if (value == null) {
            value = 0.0;
        }
        String amount;
        // The check is strictly greater than 1000, so 1000 gives "1000.00" while 1500 gives
        // "1.50K". Negative amounts never get the K suffix.
        if (value > 1000) {
            double thousands = value / 1000;
            amount = String.format(Locale.US, "%.2fK", thousands);
        } else {
            amount = String.format(Locale.US, "%.2f", value);
        }
        return  amount;
    }
    public static String formatTwoDecimals(Double value) {
        if (value == null) {
            value = 0.0;
        }
        String amount = String.format(Locale.US, "%.2f",value);
        return amount;
    }
}
