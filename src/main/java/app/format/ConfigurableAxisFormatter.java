/*
 * Builds a DecimalFormat pattern with digit grouping and the requested number of decimals. format
 * ignores every argument except the value.
 */
package app.format;

import com.github.mikephil.charting.data.Entry;

import java.text.DecimalFormat;

import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Formats values with a configurable number of decimal digits.
 */
public class ConfigurableAxisFormatter implements AxisValueFormatter {

    protected int decimalPlaces = 0;
    protected DecimalFormat formatter;

    public ConfigurableAxisFormatter(int decimalPlaces) {
        setDecimalPlaces(decimalPlaces);
    }

    @Override
    public String format(float value, Entry axis, int index, ViewPortHandler handler) {

        return formatter.format(value);
    }

    public void setDecimalPlaces(int decimalPlaces) {
        this.decimalPlaces = decimalPlaces;

        StringBuffer b = new StringBuffer();
        // Adds a point only before the first zero. A count of 2 yields the pattern
        // ###,###,###,##0.00, while 0 or a negative count adds nothing and leaves whole numbers.
        for (int i = 0; i < decimalPlaces; i++) {
            if (i == 0)
                b.append(".");
            b.append("0");
        }

        formatter = new DecimalFormat("###,###,###,##0" + b.toString());
    }
}
