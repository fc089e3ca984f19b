/*
 * Binds the invoice summary activity layout and exposes its tab strip and view pager. The static
 * inflate methods create it without a parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dalveno.robiSfa.R;
import com.google.android.material.tabs.TabLayout;

public abstract class InvoiceSummaryBinding extends ViewDataBinding {
    public final TabLayout tabLayout;

    public final ViewPager pager;

    protected InvoiceSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    TabLayout tabLayout,
                                    ViewPager pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.pager = pager;
    }

    /**
     * Inflates with no parent and without attaching, so the caller must install getRoot() itself,
     * for example through an activity's setContentView.
     */
    public static app.binding.InvoiceSummaryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static app.binding.InvoiceSummaryBinding inflate(LayoutInflater inflater,
                                                            Object bindingComponent) {
        // Because the parent is null and attach is false, no parent layout parameters are applied
        // to the root.
        return (app.binding.InvoiceSummaryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_invoice_summary,
                null, false, bindingComponent);
    }
}
