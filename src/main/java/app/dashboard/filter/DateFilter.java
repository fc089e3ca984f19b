/*
 * Plain holder for one Calendar, null until set; it is neither serializable nor observable.
 */
package app.dashboard.filter;

import java.util.Calendar;

public class DateFilter {
    private Calendar date;


    public Calendar getDate() {
        return date;
    }

    public void setDate(Calendar date) {
        this.date = date;
    }
}
