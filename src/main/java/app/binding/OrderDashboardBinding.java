/*
 * Declares the view references and the bindable filter view model for an order dashboard layout,
 * and leaves the binding logic to a subclass. The constructor only stores the views it is handed,
 * two of which are bindings of included layouts, and passes the local field count on to
 * ViewDataBinding. Callers set the view model through setViewModel, which a subclass must
 * implement, and the protected field lets that subclass read the model while binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import retailer.returns.RetailerFilterViewModel;

public abstract class OrderDashboardBinding extends ViewDataBinding {

    // views
    @NonNull
    public final DateRangeBinding includedSummary;
    @NonNull
    public final FilterTopLayoutBinding includedDelivery;
    @NonNull
    public final Guideline guidelineStart;
    @NonNull
    public final Guideline guidelineEnd;
    @NonNull
    public final ImageView imageView1;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final ImageView imageView4;
    @NonNull
    public final LinearLayout layout1;
    @NonNull
    public final LinearLayout layout2;
    @NonNull
    public final FragmentContainerView fragmentContainer;
    @NonNull
    public final TextView textView1;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final TextView textView4;
    @Bindable
    protected RetailerFilterViewModel viewModel;

    protected OrderDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount, DateRangeBinding includedSummary, FilterTopLayoutBinding includedDelivery, Guideline guidelineStart, Guideline guidelineEnd, ImageView imageView1, ImageView imageView2, ImageView imageView3, ImageView imageView4, LinearLayout layout1, LinearLayout layout2, FragmentContainerView fragmentContainer, TextView textView1, TextView textView2, TextView textView3, TextView textView4) {
        // _localFieldCount tells ViewDataBinding how many observed fields the concrete subclass
        // will register.
        super(_bindingComponent, _root, _localFieldCount);
        this.includedSummary = includedSummary;
        this.includedDelivery = includedDelivery;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.fragmentContainer = fragmentContainer;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
    }

    public abstract void setViewModel(@Nullable RetailerFilterViewModel viewModel);

}
