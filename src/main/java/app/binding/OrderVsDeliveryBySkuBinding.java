/*
 * Abstract binding for the order-versus-delivery-by-SKU layout, holding a guideline, an arrow
 * icon, a content layout, an included empty-state binding and six text views. Four string
 * variables and one OrderVsDeliveryBySkuViewModel are set through abstract setters that a subclass
 * implements. Callers obtain an instance with inflate, which builds the
 * order_vs_delivery_by_sku_fragment layout through ViewDataBinding and casts the result to this
 * type. The variables can only be set once that instance exists.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.orderdelivery.OrderVsDeliveryBySkuViewModel;

import com.dalveno.robiSfa.R;

@SuppressWarnings({"WeakerAccess", "unused", "deprecation"})
public abstract class OrderVsDeliveryBySkuBinding extends ViewDataBinding {

    // Title, subtitle and the two date strings are plain nullable fields that nothing in this
    // class observes. A change therefore reaches the views only through the matching setter.
    protected String title;

    protected String subtitle;

    protected String deliveryDate;

    protected String orderDate;

    protected OrderVsDeliveryBySkuViewModel viewModel;

    public final Guideline middleGuide;
    public final ImageView arrowIcon;
    public final LinearLayout contentLayout;
    // The included layout is exposed as its own binding, so its views are reached through summary
    // rather than directly on this class.
    public final EmptyStateBinding summary;
    public final TextView productName;
    public final TextView orderQty;
    public final TextView deliveryQty;
    public final TextView totalLabel;
    public final TextView totalValue;
    public final TextView remarkText;

    // The constructor takes the included summary as a ready binding rather than a View, so the
    // nested binding must exist before this constructor runs.
    protected OrderVsDeliveryBySkuBinding(Object bindingComponent, View root, int localFieldCount,
                                          Guideline middleGuide,
                                          ImageView arrowIcon,
                                          LinearLayout contentLayout,
                                          EmptyStateBinding summary,
                                          TextView productName,
                                          TextView orderQty,
                                          TextView deliveryQty,
                                          TextView totalLabel,
                                          TextView totalValue,
                                          TextView remarkText) {

        super(bindingComponent, root, localFieldCount);

        this.middleGuide = middleGuide;
        this.arrowIcon = arrowIcon;
        this.contentLayout = contentLayout;
        this.summary = summary;
        this.productName = productName;
        this.orderQty = orderQty;
        this.deliveryQty = deliveryQty;
        this.totalLabel = totalLabel;
        this.totalValue = totalValue;
        this.remarkText = remarkText;
    }

    public abstract void setTitle(@Nullable String title);

    public abstract void setSubtitle(@Nullable String subtitle);

    public abstract void setDeliveryDate(@Nullable String deliveryDate);

    public abstract void setOrderDate(@Nullable String orderDate);

    public abstract void setViewModel(@Nullable OrderVsDeliveryBySkuViewModel viewModel);

    // Uses whatever component was installed with DataBindingUtil.setDefaultComponent, which is
    // null if none was set.
    @NonNull
    public static OrderVsDeliveryBySkuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    // Kept for callers that pass their own binding component; the three-argument overload forwards
    // here with the default one.
    @NonNull
    @Deprecated
    public static OrderVsDeliveryBySkuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout id with the given inflater and attaches the result
        // to root only when attachToRoot is true. The cast assumes the binding created for this
        // layout extends this class, and a ClassCastException follows otherwise.
        return (OrderVsDeliveryBySkuBinding) ViewDataBinding.inflateInternal(inflater, R.layout.order_vs_delivery_by_sku_fragment, root, attachToRoot, bindingComponent);
    }
}
