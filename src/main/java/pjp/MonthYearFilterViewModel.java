/*
 * Builds the fixed lists for a month and year picker once, when the model is created: month names
 * in calendar order, and last, this and next year as text.
 */
package pjp;

import androidx.lifecycle.ViewModel;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MonthYearFilterViewModel extends ViewModel {

    private int currentYear;

    private List<String> months;

    private List<String> years;

    public MonthYearFilterViewModel() {
        currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // subList keeps indexes 0 to 11, so each list position equals its Calendar.MONTH value.
        months = Arrays.asList(new DateFormatSymbols().getMonths()).subList(0, Calendar.DECEMBER + 1);

        years = new ArrayList<>();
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
