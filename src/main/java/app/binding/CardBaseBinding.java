/*
 * Abstract base for a card layout that stores a divider, a container and two text views, plus a
 * DailySchedule model that subclasses receive through setViewModel. The constructor passes the
 * field count to ViewDataBinding and then keeps the views it is given.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.model.DailySchedule;

public abstract class CardBaseBinding extends ViewDataBinding {

    @NonNull
    public final View divider;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView valueText;

    /**
     * Nothing in this base reads or writes this field; it stays null until a subclass assigns it.
     */
    protected DailySchedule mViewModel;

    protected CardBaseBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull View divider, @NonNull LinearLayout container, @NonNull TextView titleText, @NonNull TextView valueText) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.container = container;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    public abstract void setViewModel(@Nullable DailySchedule DailySchedule);

}
