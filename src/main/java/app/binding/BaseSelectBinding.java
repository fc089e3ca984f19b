/*
 * Abstract base for a selectable row binding. Subclasses receive the check box, icon and two text
 * views through the constructor. They must implement setters for enabled state, checked state and
 * the bound entity, and protected fields are available to hold those values.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model.IdentifiedEntity;

/**
 * A base binding with a check box, an icon and two text views.
 */
public abstract class BaseSelectBinding extends ViewDataBinding {
    protected IdentifiedEntity viewModel;
    protected boolean flagOne;
    protected boolean flagTwo;

    public final CheckBox checkBox;
    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * The view references are final and cannot be reassigned after construction.
     */
    protected BaseSelectBinding(Object any, View view, int local, CheckBox checkBox, ImageView iconImage, TextView titleText, TextView subtitleText) {
        super(any, view, local);
        this.checkBox = checkBox;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setEnabled(boolean isEnabled);
    public abstract void setChecked(boolean isChecked);
    public abstract void setViewModel(IdentifiedEntity viewModel);
}
