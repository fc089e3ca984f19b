/*
 * Holds a container and two text views for a layout bound to a nullable title string and a
 * nullable count. setTitle and setCount are left abstract for a concrete subclass to implement.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class BaseDualValueBinding extends ViewDataBinding {

    /**
     * These are protected so a subclass's binding code can read them when refreshing views. Either
     * one may be null.
     */
    @Bindable
    protected String mTitle;
    @Bindable
    protected Integer mCount;

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView tvFirst;
    @NonNull
    public final TextView tvSecond;

    protected BaseDualValueBinding(final Object _bindingComponent,
            final View _root, final int _localFieldCount, final LinearLayout container,
            final TextView tvFirst, final TextView tvSecond) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
    }

    public abstract void setCount(@Nullable Integer count);
    public abstract void setTitle(@Nullable String title);

}
