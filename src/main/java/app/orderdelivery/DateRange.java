/*
 * Observable from/to pair of Calendar values for data binding; each setter stores and notifies
 * only when handed a different reference, and copy builds a second range that shares the same
 * Calendar objects.
 */
package app.orderdelivery;

import androidx.databinding.BaseObservable;

import java.util.Calendar;

public class DateRange extends BaseObservable {

    private Calendar fromDate;
    private Calendar toDate;
    /**
     * Null in gives null out; the copy holds the same two Calendar instances, so mutating one
     * range's Calendar also changes the other's.
     */
    public static DateRange copy(DateRange source) {
        if (source == null) {
            return null;
        }
        DateRange copy = new DateRange();
        copy.fromDate = source.fromDate;
        copy.toDate = source.toDate;
        return copy;
    }

    public Calendar getToDate() {
        return toDate;
    }
    public Calendar getFromDate() {
        return fromDate;
    }
    public void setToDate(Calendar toDate) {
        if (this.toDate != toDate) {
            this.toDate = toDate;
            notifyPropertyChanged(48);
        }
    }
    public void setFromDate(Calendar fromDate) {
        if (this.fromDate != fromDate) {
            this.fromDate = fromDate;
            notifyPropertyChanged(175);
        }
    }
    
}
