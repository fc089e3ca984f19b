/*
 * Holds the calendar's state: the month shown in the pager, and the set of selected dates kept as
 * strings from DateUtils.formatDateOnly. Pages map to months by their offset from the middle page.
 * Each page's day grid is built on demand from the current selection. Every change to the
 * selection goes through publishSelectedDates, so observers receive a fresh sorted copy.
 */
package app.calendar;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import app.model.CalendarState;
import app.util2.DateUtils;

public class CalendarViewModel extends ViewModel {

    private final MutableLiveData<Calendar> selectedMonth = new MutableLiveData<>();
    private final MutableLiveData<List<String>> selectedDates = new MutableLiveData<>();
    /**
     * TreeSet keeps entries unique and in string order, which is the order published to observers.
     */
    private final Set<String> selectedDateSet = new TreeSet<>();
    /**
     * Pinned to day 1 of the current month so that adding months never clamps; with day 31 kept,
     * adding one month to January would land on February's last day.
     */
    private final Calendar baseCalendar = Calendar.getInstance();

    public CalendarViewModel() {
        baseCalendar.set(Calendar.DAY_OF_MONTH, 1);
        selectedMonth.setValue((Calendar) baseCalendar.clone());
        publishSelectedDates();
    }

    public LiveData<Calendar> getSelectedMonth() {
        return selectedMonth;
    }

    // page of the current month, in the middle of the endless pager
    public int getPageCount() {
        // Equal to Integer.MAX_VALUE / 2, the middle of the pager's item range.
        return 1073741823;
    }

    public List<CalendarState> getDaysForPage(int position) {
        Calendar month = getMonthForPage(position);
        return buildMonthDays(month, selectedDateSet);
    }

    public Calendar getMonthForPage(int position) {
        Calendar month = (Calendar) baseCalendar.clone();
        // Offset from the middle page in months: position 1073741824 gives next month, and
        // 1073741822 the previous one.
        month.add(Calendar.MONTH, position - 1073741823);
        return month;
    }

    public LiveData<List<String>> getSelectedDates() {
        return selectedDates;
    }

    public void setSelectedPage(int position) {
        selectedMonth.setValue(getMonthForPage(position));
    }

    public void setSelectedDates(@Nullable List<String> dates) {
        selectedDateSet.clear();
        if (dates != null) {
            // Duplicates in the input collapse to one entry, and a null list just clears the
            // selection.
            selectedDateSet.addAll(dates);
        }
        publishSelectedDates();
    }

    public void toggleDate(Calendar date) {
        // Null dates and days before today are ignored, so a past date can never be toggled on.
        if (date == null || isBeforeToday(date)) return;
        String formatted = DateUtils.formatDateOnly(date);
        // remove returns true when the date was present, so one call both tests for it and
        // unselects it.
        if (selectedDateSet.remove(formatted)) {
            // removed
        } else {
            selectedDateSet.add(formatted);
        }
        publishSelectedDates();
    }

    private void publishSelectedDates() {
        // A new list each time, so observers never hold the live set.
        selectedDates.setValue(new ArrayList<>(selectedDateSet));
    }

    private static List<CalendarState> buildMonthDays(Calendar month, Set<String> selectedDates) {
        List<CalendarState> days = new ArrayList<>();
        Calendar monthStart = (Calendar) month.clone();
        monthStart.set(Calendar.DAY_OF_MONTH, 1);
        // leading blanks for a week that starts on Saturday
        int blanks = monthStart.get(Calendar.DAY_OF_WEEK) % 7;

        for (int i = 0; i < blanks; i++) {
            days.add(new CalendarState(null, false, false, false));
        }

        int maxDays = monthStart.getActualMaximum(Calendar.DAY_OF_MONTH);
        Calendar iterator = (Calendar) monthStart.clone();

        for (int day = 1; day <= maxDays; day++) {
            iterator.set(Calendar.DAY_OF_MONTH, day);
            boolean today = DateUtils.isToday(iterator);
            boolean allDay = isBeforeToday(iterator);
            // Past days are never marked selected, even when their date string is still in the
            // set.
            boolean selected = !allDay && selectedDates.contains(DateUtils.formatDateOnly(iterator));
            days.add(new CalendarState(iterator, today, selected, allDay));
        }

        // Trailing blanks fill the last row: a month with 3 blanks and 31 days has 34 cells,
        // padded to 35.
        while (days.size() % 7 != 0) {
            days.add(new CalendarState(null, false, false, false));
        }

        return days;
    }

    private static boolean isBeforeToday(Calendar date) {
        if (date == null) return false;
        String dateStr = DateUtils.formatDateOnly(date);
        String today = DateUtils.currentDate();
        // Compares the formatted strings, so the result follows date order only if their text
        // order does. A null from either call counts as not past.
        return dateStr != null && today != null && dateStr.compareTo(today) < 0;
    }
}
