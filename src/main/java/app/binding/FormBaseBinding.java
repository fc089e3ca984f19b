/*
 * Abstract holder for a form layout with a positive and a negative button, two text inputs and two
 * icons. A subclass passes the inflated views to the constructor, which stores each one in a
 * public final field for callers to wire up.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public abstract class FormBaseBinding extends ViewDataBinding {

    public final MaterialButton positiveButton;
    public final MaterialButton negativeButton;
    public final TextInputEditText firstInput;
    public final TextInputEditText secondInput;
    public final ImageView firstIcon;
    public final ImageView secondIcon;

    /**
     * variablesCount goes to the base class as its count of observable local fields; the view
     * arguments are stored exactly as given.
     */
    protected FormBaseBinding(Object component,
                              View rootElement,
                              int variablesCount,
                              MaterialButton positiveButton,
                              MaterialButton negativeButton,
                              TextInputEditText firstInput,
                              TextInputEditText secondInput,
                              ImageView firstIcon,
                              ImageView secondIcon) {
        super(component, rootElement, variablesCount);
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
    }
}
