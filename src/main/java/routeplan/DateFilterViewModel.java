package routeplan;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.a0_2;
import androidx.lifecycle.r_2;

import java.util.Calendar;

/**
 * Shared between the filter dialog and its host. The selected date is plain state, and
 * confirmation is exposed as LiveData.
 */
public class DateFilterViewModel extends a0_2 {
    private Calendar selectedDate;
    private final r_2<Boolean> dateConfirmed = new r_2<>();

    public Calendar getSelectedDate() {
        return selectedDate;
    }

    public LiveData<Boolean> getDateConfirmed() {
        return dateConfirmed;
    }

    public void setSelectedDate(Calendar calendar) {
        selectedDate = calendar;
    }


    public void setDateConfirmed(Boolean dateConfirmed) {
        this.dateConfirmed.l(dateConfirmed);
    }
}
