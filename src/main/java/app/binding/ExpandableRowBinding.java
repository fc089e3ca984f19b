/*
 * Declares the binding for a row layout, with an icon and a container exposed as final fields,
 * plus a title and an expanded flag that change only through the two abstract setters.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ExpandableRowBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final LinearLayout container;

    @Bindable
    protected String title;
    @Bindable
    protected boolean expanded;

    /**
     * The views are passed in already resolved from the inflated layout and stored as given.
     */
    protected ExpandableRowBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconView, LinearLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.container = container;
    }

    public abstract void setExpanded(boolean extra);

    public abstract void setTitle(@Nullable String style);
}
