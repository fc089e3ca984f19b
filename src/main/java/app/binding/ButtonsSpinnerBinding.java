/*
 * Abstract binding that holds six views of one layout: two buttons, two icons, a spinner and a
 * status text. The constructor passes the root and the local field count to ViewDataBinding and
 * stores each view in a final field.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonsSpinnerBinding extends ViewDataBinding {
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final Spinner spinner;
    @NonNull
    public final TextView statusText;

    protected ButtonsSpinnerBinding(Object _bindingComponent, View _root, int _localFieldCount, Button primaryButton, Button secondaryButton, ImageView leftIcon, ImageView rightIcon, Spinner spinner, TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.spinner = spinner;
        this.statusText = statusText;
    }
}
