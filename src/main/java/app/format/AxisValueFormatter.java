package app.format;

import com.github.mikephil.charting.data.Entry;

import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Passes axis, index and handler as context. ConfigurableAxisFormatter uses only the value.
 */
public interface AxisValueFormatter {
    /**
     * Formats a value as a string label.
     * @param value the value to be formatted
     * @param axis Entry
     * @param index the index of the value
     * @param viewPortHandler ViewPortHandler
     *
     * @return formatted string label
     */
    String format(float value, Entry axis, int index, ViewPortHandler viewPortHandler);
}
