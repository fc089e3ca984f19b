/*
 * Supplies the month names and a three-year window around the year at creation time for the
 * year-month sheet. currentYear is read once, so the window does not move while the view model
 * lives.
 */
package app.filter;

import androidx.lifecycle.ViewModel;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class YearMonthOptionsViewModel extends ViewModel {
    private int currentYear = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * getMonths can return a thirteenth entry. Copying to DECEMBER + 1 keeps the twelve named
     * months, in default-locale names.
     */
    private List<String> months = Arrays.asList(Arrays.copyOf(new DateFormatSymbols().getMonths(), Calendar.DECEMBER + 1));
    private List<String> years = new ArrayList<>();

    public YearMonthOptionsViewModel() {
        // Locale.US keeps the digits ASCII. The order (previous, current, next) matches the
        // sheet's position offset of minus one.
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
