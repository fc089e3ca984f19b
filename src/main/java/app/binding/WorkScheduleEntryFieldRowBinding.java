package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a two-text row. label and value are binding variables that have no setter declared at
 * this level.
 */
public abstract class WorkScheduleEntryFieldRowBinding extends ViewDataBinding {

    public final TextView tvLabel;
    public final TextView tvValue;
    protected String label;
    protected String value;

    protected WorkScheduleEntryFieldRowBinding(
            Object _bindingComponent, View _root,
            int _localFieldCount,
            TextView tvLabel,
            TextView tvValue
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvLabel = tvLabel;
        this.tvValue = tvValue;
    }

}
