/*
 * Declares the views and variable storage for a labelled checkbox layout. Subclasses receive the
 * checkbox and label views through the constructor and implement the text and checked setters,
 * keeping the values in mText and mChecked.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class CheckBoxBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.CheckBox checkBox;
    @NonNull
    public final android.widget.TextView label;
    // variables
        protected java.lang.String mText;
        protected boolean mChecked;

    protected CheckBoxBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckBox checkBox
        , android.widget.TextView label
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.label = label;
    }
    public abstract void setText(@Nullable java.lang.String text);
        public abstract void setChecked(boolean checked);
}
