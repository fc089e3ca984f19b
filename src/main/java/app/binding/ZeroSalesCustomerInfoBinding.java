/*
 * Binding for the zero-sales customer info list layout: an info LinearLayout, a FlexboxLayout of
 * tags and a nested empty-state binding, driven by a ZeroSalesMarketViewModel through an abstract
 * setter. The static inflate methods inflate zero_sales_customer_info_list_fragment and return its
 * binding typed as this class. The three-argument overload uses the default component and
 * delegates to the four-argument one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveno.robiSfa.R;
import com.google.android.flexbox.FlexboxLayout;

import app.order.viewmodel.ZeroSalesMarketViewModel;

public abstract class ZeroSalesCustomerInfoBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final FlexboxLayout tagsLayout;
    /**
     * contentView is a nested binding for an included layout rather than a View, so the views
     * inside it are reached through that binding.
     */
    @NonNull
    public final EmptyStateBinding contentView;
    /**
     * Protected slot where the implementing subclass keeps the model given to setViewModel.
     * Nothing here assigns it.
     */
    protected ZeroSalesMarketViewModel mViewModel;

    protected ZeroSalesCustomerInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           LinearLayout infoLayout, FlexboxLayout tagsLayout, EmptyStateBinding contentView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.infoLayout = infoLayout;
        this.tagsLayout = tagsLayout;
        this.contentView = contentView;
    }

    public abstract void setViewModel(@Nullable ZeroSalesMarketViewModel viewModel);

    @NonNull
    public static ZeroSalesCustomerInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.getDefaultComponent() returns whatever was set with setDefaultComponent,
        // and null if nothing was.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ZeroSalesCustomerInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root, attaches it only when attachToRoot is
        // true, and returns its binding typed as this class.
        return inflateInternal(inflater, R.layout.zero_sales_customer_info_list_fragment, root, attachToRoot, component);
    }
}
