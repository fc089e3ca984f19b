/*
 * Supplies the fixed choices for the filter dialog's month and year pickers, all computed once at
 * construction: the current year, the month names in the default locale, and year labels for the
 * year before, this year and the year after.
 */
package app.sales.target;

import androidx.lifecycle.ViewModel;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DateFilterViewModel extends ViewModel {
    private int year;
    private List<String> months;
    private List<String> yearLabels;


    public DateFilterViewModel() {
        super();
        year = Calendar.getInstance().get(Calendar.YEAR);
        // getMonths can hold more than twelve entries; the subList keeps indices 0..11, so a list
        // position equals its Calendar.MONTH value.
        months = Arrays.asList(new DateFormatSymbols().getMonths()).subList(0, Calendar.DECEMBER + 1);
        yearLabels = new ArrayList<>();
        yearLabels.add(String.format(Locale.US, "%d", this.year-1));
        yearLabels.add(String.format(Locale.US, "%d", this.year));
        yearLabels.add(String.format(Locale.US, "%d", this.year+1));
    }

    public int getYear() {
        return this.year;
    }

    public List<String> getMonths() {
        return months;
    }

    public List<String> getYearLabels() {
        return yearLabels;
    }

}
