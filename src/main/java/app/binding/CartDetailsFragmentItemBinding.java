package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.OrderDetailsBaseDTO;

/**
 * Holds the views of one order line: five edit fields, an icon, a row layout, seven text views and
 * a divider. It also holds the bindable order details and the editable flag.
 */
public abstract class CartDetailsFragmentItemBinding extends ViewDataBinding {
    @Bindable
    protected OrderDetailsBaseDTO orderDetails;
    @Bindable
    protected boolean editable;
    @NonNull
    public final EditText quantityEdit;
    @NonNull
    public final EditText priceEdit;
    @NonNull
    public final EditText discountEdit;
    @NonNull
    public final EditText taxEdit;
    @NonNull
    public final EditText remarkEdit;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final LinearLayout rowLayout;
    @NonNull
    public final TextView totalView;
    @NonNull
    public final TextView subtotalView;
    @NonNull
    public final TextView unitView;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView codeView;
    @NonNull
    public final TextView rateView;
    @NonNull
    public final TextView categoryView;
    @NonNull
    public final TextView remarkView;
    @NonNull
    public final View dividerView;

    /**
     * Subclasses pass in views they have already looked up. All fields are final, so the view set
     * never changes after construction.
     */
    protected CartDetailsFragmentItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText quantityEdit
        , EditText priceEdit
        , EditText discountEdit
        , EditText taxEdit
        , EditText remarkEdit
        , ImageView iconView
        , LinearLayout rowLayout
        , TextView totalView
        , TextView subtotalView
        , TextView unitView
        , TextView nameView
        , TextView codeView
        , TextView rateView
        , TextView categoryView
        , TextView remarkView
        , View dividerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.quantityEdit = quantityEdit;
        this.priceEdit = priceEdit;
        this.discountEdit = discountEdit;
        this.taxEdit = taxEdit;
        this.remarkEdit = remarkEdit;
        this.iconView = iconView;
        this.rowLayout = rowLayout;
        this.totalView = totalView;
        this.subtotalView = subtotalView;
        this.unitView = unitView;
        this.nameView = nameView;
        this.codeView = codeView;
        this.rateView = rateView;
        this.categoryView = categoryView;
        this.remarkView = remarkView;
        this.dividerView = dividerView;
    }

    /**
     * Subclasses store the details and schedule a rebind. Null is accepted.
     */
    public abstract void setOrderDetails(@Nullable OrderDetailsBaseDTO OrderDetailsBaseDTO);
    public abstract void setEditable(boolean editable);
}
