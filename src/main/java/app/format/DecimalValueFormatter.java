package app.format;

import java.text.DecimalFormat;

/**
 * Formats values with a fixed number of decimal digits.
 */
public class DecimalValueFormatter implements ValueFormatter {

    protected int decimalPlaces = 0;

    /**
     * the format object that is used for formatting
     */
    protected DecimalFormat formatter;

    /**
     * constructor that specifies the number of decimal digits
     * @param digits digits
     */
    public DecimalValueFormatter(int digits) {
        this.decimalPlaces = digits;

        // Builds the fraction part of the pattern. With 2 digits it gives ".00", so the pattern is
        // "###,###,###,##0.00". Zero or a negative count adds nothing.
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < digits; i++) {
            if (i == 0)
                b.append(".");
            b.append("0");
        }

        formatter = new DecimalFormat("###,###,###,##0" + b.toString());
    }

    @Override
    public String format(float value, com.github.mikephil.charting.components.AxisBase entry) {
        // The entry is ignored. Separators follow the default locale, so 1234.56f with 2 digits
        // gives "1,234.56" in English.
        return formatter.format(value);
    }

    /**
     * Returns the number of decimal digits this formatter uses.
     * @return digits
     */
    public int getDecimalPlaces() {
        return decimalPlaces;
    }
}
