/*
 * Holds a radio group with its yes and no buttons for a layout bound to one nullable string,
 * selectedValue. That string enters through the abstract setSelectedValue, and how it maps onto
 * the buttons is left to the subclass implementing it.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class RadioGroupBinding extends ViewDataBinding {

    @Bindable
    protected String selectedValue;
    public final RadioGroup radioGroup;
    public final RadioButton radioYes;
    public final RadioButton radioNo;

    protected RadioGroupBinding(Object _bindingComponent, View _root, int _localFieldCount, RadioGroup radioGroup, RadioButton radioYes, RadioButton radioNo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioGroup = radioGroup;
        this.radioYes = radioYes;
        this.radioNo = radioNo;
    }

    public abstract void setSelectedValue(@Nullable String selectedValue);
}
