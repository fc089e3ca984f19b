package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model.IdentifiedEntity;

/**
 * A checkable row showing an identified item with an icon, title and subtitle.
 */
public abstract class AkijPasticsDialogItemBinding extends ViewDataBinding {
    public final CheckBox checkBox;
    public final ImageView icon;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * Filled by setItem; checked and enabled come from their own setters.
     */
    protected IdentifiedEntity item;

    protected boolean checked;

    protected boolean enabled;

    /**
     * The super call must run before the views are stored.
     */
    protected AkijPasticsDialogItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox checkBox, ImageView icon, TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setChecked(boolean checked);

    public abstract void setEnabled(boolean enabled);

    public abstract void setItem(IdentifiedEntity item);
}
