/*
 * Declares the abstract binding for the category summary layout. It holds final references to its
 * icon, container, included empty-state binding and two text views, plus bindable total, count,
 * average and view model variables that concrete subclasses fill through the abstract setters.
 * Callers get an instance from inflate, which inflates ims_summary_by_category_fragment and
 * returns the binding the library creates for it.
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

import app.domain.ImsSummaryViewModel;

import com.dalveno.robiSfa.R;

public abstract class ImsSummaryByCategoryBinding extends ViewDataBinding {

    // variables

    public final ImageView icon;
    public final LinearLayout container;
    public final EmptyStateBinding summaryItem;
    public final TextView titleText;
    public final TextView valueText;
    @Bindable
    protected Double total;
    @Bindable
    protected Integer count;
    @Bindable
    protected Double average;
    @Bindable
    protected ImsSummaryViewModel viewModel;

    protected ImsSummaryByCategoryBinding(final Object bindingComponent, final View root, final int localFieldCount
            , final ImageView icon
            , final LinearLayout container
            , final EmptyStateBinding summaryItem
            , final TextView titleText
            , final TextView valueText) {
        // localFieldCount sizes the base class's tracking of observable fields.
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.container = container;
        this.summaryItem = summaryItem;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    public static ImsSummaryByCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the overload below accepts an explicit one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ImsSummaryByCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on the generated binding for this layout being this type, because
        // inflateInternal returns a plain ViewDataBinding.
        return ((ImsSummaryByCategoryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.ims_summary_by_category_fragment, root, attachToRoot, component));
    }

    public abstract void setTotal(@Nullable Double amount);

    public abstract void setCount(@Nullable Integer amount);

    public abstract void setAverage(@Nullable Double amount);

    public abstract void setViewModel(@Nullable ImsSummaryViewModel viewModel);
}
