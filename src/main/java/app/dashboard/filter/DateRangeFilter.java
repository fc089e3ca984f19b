/*
 * Observable start and end date pair for data binding; each setter notifies listeners only when a
 * different Calendar instance is assigned.
 */
package app.dashboard.filter;

import androidx.databinding.BaseObservable;

import java.util.Calendar;

public class DateRangeFilter extends BaseObservable {

    public static DateRangeFilter copy(DateRangeFilter source) {
        if (source == null) {
            return null;
        }
        // The copy shares the same Calendar objects, so changing a date in place through one
        // instance changes the other; fields are set directly, so no notification fires.
        DateRangeFilter link = new DateRangeFilter();
        link.startDate = source.startDate;
        link.endDate = source.endDate;
        return link;
    }

    public Calendar getEndDate() {
        return endDate;
    }

    public Calendar getStartDate() {
        return startDate;
    }

    public void setEndDate(Calendar date) {
        if (this.endDate != date) {
            this.endDate = date;
            notifyPropertyChanged(48);
        }
    }

    public void setStartDate(Calendar date) {
        if (this.startDate != date) {
            this.startDate = date;
            notifyPropertyChanged(175);
        }
    }

    private Calendar startDate;
    private Calendar endDate;
}
