package app.format;

/**
 * Implementations get the value as a float. DecimalValueFormatter ignores the entry.
 */
public interface ValueFormatter {
    /**
     * Formats a value as a string label.
     *
     * @param value the value to be formatted
     * @param entry the entry the value belongs to
     * @return formatted string label
     */
    String format(float value, com.github.mikephil.charting.components.AxisBase entry);
}
