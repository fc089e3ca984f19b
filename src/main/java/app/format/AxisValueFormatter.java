package app.format;

import ea.h_2;

import la.j_2;

/**
 * Passes axis, index and handler as context. ConfigurableAxisFormatter uses only the value.
 */
public interface AxisValueFormatter {
    /**
     * Formats a value as a string label.
     * @param value the value to be formatted
     * @param axis h_2
     * @param index the index of the value
     * @param viewPortHandler j_2
     *
     * @return formatted string label
     */
    String format(float value, h_2 axis, int index, j_2 viewPortHandler);
}
