/*
 * Observable start and end date pair for data binding, with a static copy that duplicates the two
 * references.
 */
package app.dashboard.filter;

import androidx.databinding.BaseObservable;

import java.util.Calendar;

public class ReportDateRange extends BaseObservable {

    public static ReportDateRange copy(ReportDateRange source) {
        if (source == null) {
            return null;
        }
        // A null source returns null; otherwise the fields are assigned directly, so creating the
        // copy notifies nobody.
        ReportDateRange link = new ReportDateRange();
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
        // Reference comparison: a distinct Calendar with the same instant still notifies, and no
        // check keeps the end after the start.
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
