package app.dashboard.filter;

import androidx.databinding.BaseObservable;
import app.util2.AppUtils;

import java.util.Calendar;

public class DateSearch extends BaseObservable {
    public String getName() {
        return name;
    }

    /**
     * Replaced and notified only when AppUtils.equalsText on the old and new names returns
     * false. The date setters below use a plain identity check instead.
     */
    public void setName(String name) {
        if (!AppUtils.equalsText(this.name, name)) {
            this.name = name;
            notifyPropertyChanged(6);
        }
    }

    public Calendar getEndDate() {
        return endDate;
    }

    public Calendar getStartDate() {
        return startDate;
    }

    public void setEndDate(Calendar endDate) {
        if (this.endDate != endDate) {
            this.endDate = endDate;
            notifyPropertyChanged(48);
        }
    }

    public void setStartDate(Calendar startDate) {
        if (this.startDate != startDate) {
            this.startDate = startDate;
            notifyPropertyChanged(175);
        }
    }

    private String name;
    private Calendar startDate;
    private Calendar endDate;
}
