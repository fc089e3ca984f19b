/*
 * Abstract base that stores a title and a hint for subclasses. It adds no views, passes the
 * component, root and field count to ViewDataBinding, and leaves both setters to subclasses.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class StringFieldsBinding extends ViewDataBinding {
    // variables
        protected java.lang.String mTitle;
        protected java.lang.String mHint;

    protected StringFieldsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setTitle(@Nullable java.lang.String title);
        public abstract void setHint(@Nullable java.lang.String hint);
}
