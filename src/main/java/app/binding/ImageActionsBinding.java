/*
 * Abstract binding base for a layout with three image views, exposed as public final fields, plus
 * abstract setters for an active flag, a highlight flag and a hint string. The protected label and
 * flag fields hold values for subclasses to set and read during binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageActionsBinding extends ViewDataBinding {

    public abstract void setActive(boolean active);

    public abstract void setHighlighted(boolean highlighted);

    public abstract void setHint(String hint);

    protected ImageActionsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView primaryIcon
            , ImageView secondaryIcon
            , ImageView tertiaryIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryIcon = primaryIcon;
        this.secondaryIcon = secondaryIcon;
        this.tertiaryIcon = tertiaryIcon;
    }

    protected String label;
    protected boolean enabledFlag;
    protected boolean visibleFlag;

    public final ImageView primaryIcon;
    public final ImageView secondaryIcon;
    public final ImageView tertiaryIcon;
}
