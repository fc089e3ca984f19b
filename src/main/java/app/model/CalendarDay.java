package app.model;

import com.dalveno.generic.dto.microservice.MonthlyZaltaRoDetails;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * One day of a tour plan calendar with the plans made for it. The day is passed in a Bundle, so
 * everything it holds must be Serializable.
 */
public class CalendarDay implements Serializable {

    private final Calendar date;
    private final List<MonthlyZaltaRoDetails> detailsList = new ArrayList<>();

    public CalendarDay(Calendar date) {
        this.date = date == null ? null : (Calendar) date.clone();
    }

    public Calendar getDate() {
        return date;
    }

    /**
     * The same list as getDetailsList.
     */
    public List<MonthlyZaltaRoDetails> getDetails() {
        return detailsList;
    }

    public List<MonthlyZaltaRoDetails> getDetailsList() {
        return detailsList;
    }

    /**
     * The same list as getDetailsList; callers add the day's plans to it.
     */
    public List<MonthlyZaltaRoDetails> getPlans() {
        return detailsList;
    }

    /**
     * True when the day may be planned: today and later days, with plans or without.
     */
    public boolean isAvailable() {
        return isEnabled();
    }

    /**
     * Plans can be edited for today and later days, not for past days.
     */
    public boolean isEditable() {
        return isEnabled();
    }

    /**
     * True for today and later days. A day without a date is not enabled.
     */
    public boolean isEnabled() {
        if (date == null) return false;
        Calendar today = Calendar.getInstance();
        if (date.get(Calendar.YEAR) != today.get(Calendar.YEAR)) {
            return date.get(Calendar.YEAR) > today.get(Calendar.YEAR);
        }
        return date.get(Calendar.DAY_OF_YEAR) >= today.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * True when the day is today.
     */
    public boolean isHighlighted() {
        if (date == null) return false;
        Calendar today = Calendar.getInstance();
        return date.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && date.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
    }
}
