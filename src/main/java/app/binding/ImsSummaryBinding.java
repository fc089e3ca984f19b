/*
 * Declares the abstract binding for the per-user IMS summary layout, exposing its icon, container,
 * title, count and amount views plus an included empty-state binding. Four bindable values, a
 * summary view model, a count, a volume and an amount, are set through abstract setters left to a
 * concrete subclass. Both static inflate methods build the binding from the layout resource, and
 * the short form supplies the default DataBindingComponent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.domain.ImsSummaryByUserViewModel;

import com.dalveno.robiSfa.R;

public abstract class ImsSummaryBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final LinearLayout container;
    /**
     * Holds the included layout's own binding, so its views are reached through this field rather
     * than directly.
     */
    @NonNull
    public final EmptyStateBinding noDataLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView countView;
    @NonNull
    public final TextView amountView;
    @Bindable
    protected ImsSummaryByUserViewModel summaryUser;
    @Bindable
    protected Integer count;
    @Bindable
    protected Double volume;
    @Bindable
    protected Double amount;

    protected ImsSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView icon, LinearLayout container, EmptyStateBinding noDataLayout, TextView titleView,
        TextView countView, TextView amountView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.container = container;
        this.noDataLayout = noDataLayout;
        this.titleView = titleView;
        this.countView = countView;
        this.amountView = amountView;
    }

    public abstract void setVolume(@Nullable Double volume);

    public abstract void setCount(@Nullable Integer count);

    public abstract void setAmount(@Nullable Double amount);

    public abstract void setSummaryUser(@Nullable ImsSummaryByUserViewModel summaryUser);

    @NonNull
    public static ImsSummaryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, so callers without a custom
        // component need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ImsSummaryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout params and, when attachToRoot is true, receives the inflated view;
        // with a null root, attachToRoot has no effect.
        return ViewDataBinding.inflateInternal(inflater, R.layout.ims_summary_by_user_fragment, root, attachToRoot, component);
    }
}
