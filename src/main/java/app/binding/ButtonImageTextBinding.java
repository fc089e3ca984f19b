/*
 * Holds direct references to a button, an image view and two text views of one layout, so callers
 * and subclasses reach them without lookups. The constructor forwards the binding component, root
 * view and observable-field count to ViewDataBinding and stores the four views unchanged.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonImageTextBinding extends ViewDataBinding {
    // fields
    public final android.widget.Button actionButton;
    public final android.widget.ImageView iconImage;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;

    protected ButtonImageTextBinding(Object _bindingComponent, View _root,
        int _localFieldCount
        , android.widget.Button actionButton
        , android.widget.ImageView iconImage
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
