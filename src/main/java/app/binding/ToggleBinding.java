/*
 * Data binding base with no view references, holding only an enabled flag whose setter subclasses
 * implement.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ToggleBinding extends ViewDataBinding {

    protected boolean enabled;

    protected ToggleBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setEnabled(boolean enabled);

}
