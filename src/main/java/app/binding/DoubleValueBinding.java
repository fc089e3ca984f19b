/*
 * Abstract binding with one bindable nullable Double, mAmount, which starts null. Subclasses
 * implement setAmount, and the constructor only forwards its arguments to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class DoubleValueBinding extends ViewDataBinding {
    @Bindable
    protected Double mAmount;

    protected DoubleValueBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setAmount(@Nullable Double amount);

}
