/*
 * Holds the month-year filter shared by ImsSummaryFragment and its filter dialog: the selected
 * date as a plain, unobserved field, an observable filterApplied flag, month names, and three
 * years around the year read at construction. year is fixed when the instance is created, so the
 * year list does not move if the calendar year changes while it lives.
 */
package app.domain;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class MonthYearViewModel extends ViewModel {
    private Calendar selectedDate;
    private final MutableLiveData<Boolean> filterApplied = new MutableLiveData<>();
    // Current year
    private int year = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * getMonths can return thirteen names, the last unused for twelve-month calendars; copyOf
     * keeps the first twelve.
     */
    private List<String> months = Arrays.asList(
            Arrays.copyOf(new DateFormatSymbols().getMonths(), Calendar.DECEMBER + 1));
    private List<String> years = new ArrayList<>();

    public MonthYearViewModel() {
        // Locale.US keeps the digits ASCII whatever the default locale; list positions 0 to 2 hold
        // year - 1 to year + 1.
        years.add(String.format(Locale.US, "%d", year - 1));
        years.add(String.format(Locale.US, "%d", year));
        years.add(String.format(Locale.US, "%d", year + 1));
    }

    public Calendar getSelectedDate() {
        return selectedDate;
    }

    public int getYear() {
        return year;
    }

    public LiveData<Boolean> getFilterApplied() {
        return filterApplied;
    }

    public List<String> getMonths() {
        return months;
    }

    public List<String> getYears() {
        return years;
    }

    public void setSelectedDate(Calendar selectedDate) {
        this.selectedDate = selectedDate;
    }

    public void setFilterApplied(Boolean filterApplied) {
        this.filterApplied.setValue(filterApplied);
    }
}
