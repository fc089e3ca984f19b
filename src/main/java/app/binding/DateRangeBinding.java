/*
 * Exposes the start and end text views of a date range and keeps a Calendar for each end, set
 * through separate abstract setters.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import java.util.Calendar;

public abstract class DateRangeBinding extends ViewDataBinding {
    public final TextView fromDateView;
    public final TextView toDateView;

    /**
     * Starts as null; nothing here checks it against toDate, so this level does not enforce that
     * start comes before end.
     */
    protected Calendar fromDate;

    protected Calendar toDate;

    protected DateRangeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView fromDateView, TextView toDateView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fromDateView = fromDateView;
        this.toDateView = toDateView;
    }

    public abstract void setFromDate(Calendar fromDate);

    public abstract void setToDate(Calendar toDate);
}
