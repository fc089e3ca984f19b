/*
 * Supplies the fixed option lists for a month and year picker: the localized month names in
 * Calendar order and three year strings around the current year.
 */
package routeplan;

import androidx.lifecycle.ViewModel;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class FilterOptionsViewModel extends ViewModel {
    private int currentYear = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * getMonths can return more than twelve entries, so the copy keeps only indexes 0 through
     * DECEMBER, which match Calendar.MONTH values and spinner positions.
     */
    private List<String> months = Arrays.asList(Arrays.copyOf(new DateFormatSymbols().getMonths(), Calendar.DECEMBER + 1));
    private List<String> years = new ArrayList<>();

    /**
     * Index 0 is last year, 1 this year and 2 next year; the dialog depends on this order to turn
     * a spinner position back into a year.
     */
    public FilterOptionsViewModel() {
        years.add(String.format(Locale.US, "%d", currentYear - 1));
        years.add(String.format(Locale.US, "%d", currentYear));
        years.add(String.format(Locale.US, "%d", currentYear + 1));
    }

    public int getCurrentYear() {
        return currentYear;
    }

    public List<String> getMonths() {
        return months;
    }

    public List<String> getYears() {
        return years;
    }
}
