/*
 * Gives typed access to the views of a form: an image, two buttons, four EditText fields named
 * nameInput, phoneInput, emailInput and addressInput, a linear layout and two text views. It
 * declares no layout variables and no setters, so data moves between the form and its caller only
 * by reading and writing these final view fields directly.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FormFieldsBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final Button buttonLeft;
    public final Button buttonRight;
    public final EditText nameInput;
    public final EditText phoneInput;
    public final EditText emailInput;
    public final EditText addressInput;
    public final LinearLayout container;
    public final TextView titleView;
    public final TextView subtitleView;

    protected FormFieldsBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            ImageView imageView,
            Button buttonLeft,
            Button buttonRight,
            EditText nameInput,
            EditText phoneInput,
            EditText emailInput,
            EditText addressInput,
            LinearLayout container,
            TextView titleView,
            TextView subtitleView) {
        // The third argument goes straight to ViewDataBinding, and the rest are stored in the
        // order they arrive, so a caller must pass the views in exactly this order.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.buttonLeft = buttonLeft;
        this.buttonRight = buttonRight;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.emailInput = emailInput;
        this.addressInput = addressInput;
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
