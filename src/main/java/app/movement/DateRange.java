/*
 * A start and end Calendar pair that notifies data binding when either end is replaced.
 */
package app.movement;

import androidx.databinding.Bindable;
import androidx.databinding.BaseObservable;

import java.util.Calendar;

public class DateRange extends BaseObservable {
    private Calendar startDate;
    private Calendar endDate;

    /**
     * Shallow copy: the copy points at the same Calendar objects, so a date must be replaced
     * rather than mutated to leave the source unchanged; null in gives null out.
     */
    public static DateRange copyOf(DateRange range) {
        if (range == null) {
            return null;
        }
        DateRange copy = new DateRange();
        copy.startDate = range.startDate;
        copy.endDate = range.endDate;
        return copy;
    }

    @Bindable
    public Calendar getEndDate() {
        return endDate;
    }

    @Bindable
    public Calendar getStartDate() {
        return startDate;
    }

    public void setEndDate(Calendar endDate) {
        // Compares references, so a new but equal Calendar still counts as a change and notifies.
        if (this.endDate != endDate) {
            this.endDate = endDate;
            // binding property id of endDate
            notifyPropertyChanged(48);
        }
    }

    public void setStartDate(Calendar startDate) {
        if (this.startDate != startDate) {
            this.startDate = startDate;
            // binding property id of startDate
            notifyPropertyChanged(175);
        }
    }
}
