package app.binding;

import android.view.View;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Exposes the layout's single Spinner, supplied by the subclass through the constructor.
 */
public abstract class FilterStatusLayoutBinding extends ViewDataBinding {

    @NonNull
    public final Spinner spinner;


    protected FilterStatusLayoutBinding(final Object _bindingComponent, final View _root,
            final int _localFieldCount, final Spinner spinner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.spinner = spinner;
    }
}
