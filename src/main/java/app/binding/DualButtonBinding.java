/*
 * Holds a layout's positive and negative buttons together with one bindable flag, enabled, whose
 * effect on the buttons is left to the subclass implementing setEnabled.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class DualButtonBinding extends ViewDataBinding {

    @Bindable
    protected boolean enabled;
    public final Button positiveButton;
    public final Button negativeButton;

    protected DualButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, Button positiveButton, Button negativeButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }

    /**
     * Takes a primitive, so unlike the nullable setters nearby the flag can never be null.
     */
    public abstract void setEnabled(boolean enabled);
}
