package app.order;

import androidx.lifecycle.ViewModel;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Month/year choice shared by MonthYearPickerDialog and the fragment that opens it. The year list
 * has three entries, the start year (the current year) at position 1.
 */
public class MonthYearFilterViewModel extends ViewModel {

    private final int startYear;

    private final List<String> monthNames;

    private final List<String> yearNames;

    private Calendar selectedCalendar;

    private boolean filterApplied;

    public MonthYearFilterViewModel() {
        startYear = Calendar.getInstance().get(Calendar.YEAR);
        // Month names come from the default locale. Their positions follow Calendar.MONTH.
        monthNames = Arrays.asList(new DateFormatSymbols().getMonths()).subList(0, 12);

        yearNames = new ArrayList<>();
        yearNames.add(String.format(Locale.US, "%d", startYear - 1));
        yearNames.add(String.format(Locale.US, "%d", startYear));
        yearNames.add(String.format(Locale.US, "%d", startYear + 1));
    }

    public int getStartYear() {
        return startYear;
    }

    public List<String> getMonthNames() {
        return monthNames;
    }

    public List<String> getYearNames() {
        return yearNames;
    }

    public Calendar getSelectedCalendar() {
        return selectedCalendar;
    }

    public void setSelectedCalendar(Calendar selectedCalendar) {
        this.selectedCalendar = selectedCalendar;
    }

    public void setFilterApplied(boolean filterApplied) {
        this.filterApplied = filterApplied;
    }

    public boolean isFilterApplied() {
        return filterApplied;
    }
}
