/*
 * Declares the abstract binding for a date filter row: a LinearLayout container plus three
 * bindable values, an enabled flag, a label and the selected Calendar. A concrete subclass must
 * implement the setters that push these values into views.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import java.util.Calendar;

public abstract class DateFilterBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @Bindable
    protected boolean enabled;
    @Bindable
    protected String label;
    @Bindable
    protected Calendar selectedDate;

    protected DateFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

    public abstract void setSelectedDate(@Nullable Calendar selectedDate);

    public abstract void setEnabled(boolean enabled);

    public abstract void setLabel(@Nullable String label);
}
