/*
 * Abstract binding for one Spinner with a bindable label string that is null until setLabel runs.
 * The constructor forwards the root and field count to ViewDataBinding and keeps the spinner.
 */
package app.binding;

import android.view.View;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SpinnerBinding extends ViewDataBinding {
    @NonNull
    public final Spinner spinner;

    @Bindable
    protected String mLabel;

    protected SpinnerBinding(Object _bindingComponent, View _root, int _localFieldCount, Spinner spinner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.spinner = spinner;
    }

    public abstract void setLabel(@Nullable String label);

}
