/*
 * Supplies a target filter dialog with month names, a three-year window and the month-year it is
 * editing. Both lists are built once in the constructor from the current calendar year, and the
 * dialog turns spinner positions back into a date through getYear.
 */
package app.sales.target;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.dashboard.filter.SolnoToFilter;
import app.util2.BindingLiveData;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MonthYearViewModel extends ViewModel {
    private BindingLiveData<SolnoToFilter> selectedDate;
    private int year;
    private List<String> months;
    private List<String> years;

    /**
     * Constructor
     */
    public MonthYearViewModel() {
        this.selectedDate = new BindingLiveData<>();
        this.year = Calendar.getInstance().get(Calendar.YEAR);
        // getMonths is cut to Calendar.DECEMBER + 1 entries, so index i equals Calendar.MONTH
        // value i; the dialog relies on that to map spinner rows to months.
        this.months = Arrays.asList(Arrays.copyOf(new DateFormatSymbols().getMonths(), Calendar.DECEMBER + 1));
        this.years = new ArrayList<>();
        // Locale.US keeps the digits ASCII; with current year Y the list reads Y-1, Y, Y+1, which
        // is the order the dialog's year mapping assumes.
        this.years.add(String.format(Locale.US, "%d", year - 1));
        this.years.add(String.format(Locale.US, "%d", year));
        this.years.add(String.format(Locale.US, "%d", year + 1));
    }

    /**
     * Getters
     */
    public int getYear() {
        return year;
    }

    public LiveData<SolnoToFilter> getSelectedDate() {
        return selectedDate;
    }

    public List<String> getMonths() {
        return months;
    }

    public List<String> getYears() {
        return years;
    }

    /**
     * Setters
     *
     * @param date
     */
    public void setSelectedDate(SolnoToFilter date) {
        this.selectedDate.setValue(date);
    }

}
