/*
 * Abstract base for a KPI filter layout. It holds two included bindings (a status filter and a
 * spinner), icons, a container and two texts, and a SolnoToViewModel for a subclass to bind. The
 * static inflate methods build it from the user_kpi_filter_fragment layout with no parent, so
 * callers attach the root themselves.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveno.robiSfa.R;

import app.kpi.SolnoToViewModel;

public abstract class UserKpiFilterFragmentBinding extends ViewDataBinding {

    /**
     * filterStatus and filterSpinner are bindings of included layouts rather than views, so their
     * views are reached through them.
     */
    public final FilterTopLayoutBinding filterStatus;
    public final ImageView clearIcon;
    public final ImageView searchIcon;
    public final LinearLayout filterContainer;
    public final SpinnerBinding filterSpinner;
    public final TextView titleText;
    public final TextView valueText;
    protected SolnoToViewModel mViewModel;

    protected UserKpiFilterFragmentBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull FilterTopLayoutBinding filterStatus, @NonNull ImageView clearIcon, @NonNull ImageView searchIcon, @NonNull LinearLayout filterContainer, @NonNull SpinnerBinding filterSpinner, @NonNull TextView titleText, @NonNull TextView valueText) {
        super(bindingComponent, root, localFieldCount);
        this.filterStatus = filterStatus;
        this.clearIcon = clearIcon;
        this.searchIcon = searchIcon;
        this.filterContainer = filterContainer;
        this.filterSpinner = filterSpinner;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    @NonNull
    public static UserKpiFilterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Supplies the default binding component, which is null when none has been set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static UserKpiFilterFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent, the root's layout params are not resolved against any container, and the
        // root is never attached here.
        return ViewDataBinding.inflateInternal(inflater, R.layout.user_kpi_filter_fragment, null,
                false, bindingComponent);
    }

    /**
     * Accepts null; how a null model affects the views is up to the subclass.
     */
    public abstract void setViewModel(@Nullable SolnoToViewModel viewModel);

}
