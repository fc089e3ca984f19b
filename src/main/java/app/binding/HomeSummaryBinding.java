/*
 * Declares the view handles and bindable state for a summary layout: an icon, a container, four
 * value texts and an included empty-state binding, plus a shown flag, three nullable counts and an
 * active flag. The constructor stores each view reference once, and a concrete subclass supplies
 * the setters and the code that moves these values into the views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class HomeSummaryBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView valueText1;
    @NonNull
    public final TextView valueText2;
    @NonNull
    public final TextView valueText3;
    @NonNull
    public final TextView valueText4;
    /**
     * Binding of an included layout, so its own views are reached through this object rather than
     * as direct fields here.
     */
    @NonNull
    public final EmptyStateBinding noDataLayout;

    @Bindable
    protected boolean mShown;
    @Bindable
    protected Integer mCountA;
    @Bindable
    protected Integer mCountB;
    @Bindable
    protected Integer mCountC;
    @Bindable
    protected boolean mActive;

    protected HomeSummaryBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView iconView
            , LinearLayout container
            , EmptyStateBinding noDataLayout
            , TextView valueText1
            , TextView valueText2
            , TextView valueText3
            , TextView valueText4
    ) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.container = container;
        this.noDataLayout = noDataLayout;
        this.valueText1 = valueText1;
        this.valueText2 = valueText2;
        this.valueText3 = valueText3;
        this.valueText4 = valueText4;
    }
    public abstract void setShown(boolean value);

    public abstract void setCountA(@Nullable Integer value);

    public abstract void setCountB(@Nullable Integer value);

    public abstract void setCountC(@Nullable Integer value);
}
