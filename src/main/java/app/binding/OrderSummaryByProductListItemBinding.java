package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.robiSfa.BR;
import com.dalveno.robiSfa.R;

import app.model.SalesQuery;

/**
 * Binds order_summary_by_product_list_item, whose views are all found by id: the product's name, its
 * ordered quantity (amount) and its value with a currency sign (quantity).
 */
public class OrderSummaryByProductListItemBinding extends ProductRowBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdsMap;

    static {
        // Every view of the base class is found by id, in the order of its constructor.
        viewIdsMap = new SparseIntArray();
        viewIdsMap.put(R.id.nameText, 1);
        viewIdsMap.put(R.id.priceText, 2);
        viewIdsMap.put(R.id.quantityText, 3);
    }

    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public OrderSummaryByProductListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdsMap));
    }

    private OrderSummaryByProductListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered.
        return false;
    }

    @Override
    public void setProduct(@Nullable SalesQuery value) {
        this.product = value;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR._all);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        SalesQuery row = this.product;
        if ((flags & 0x3L) != 0 && row != null) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, row.getProduct() != null ? row.getProduct().getName() : null);
            app.base.ViewBinder.setAmountText(this.quantityText, row.getAmount());
            app.base.ViewBinder.setAmountWithCurrency(this.priceText, row.getQuantity());
        }
    }
}
