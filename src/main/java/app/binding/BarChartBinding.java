/*
 * Binds a bar chart row layout. Each setter stores a product, market, product group or one of two
 * Double fields, ORs its own bit into dirtyFlags and requests a rebind. executeBindings later
 * reads and clears those bits and refreshes only the views tied to them. An included
 * bar_chart_item_layout binding receives the ratio of the two Double fields and is rebound at the
 * end of every pass. invalidateAll sets a bit that every mask tests, so the constructor's call
 * forces a full first pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ProductGroupDTO;
import com.dalveno.robiSfa.R;

public class BarChartBinding extends MarketTargetListItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Eleven binding slots; the chartLayout slot (index 1) includes bar_chart_item_layout,
        // whose binding is placed at slot 10 and is later cast to DoubleValueBinding.
        sIncludes = new IncludedLayouts(11);
        sIncludes.setIncludes(1, new String[]{"bar_chart_item_layout"}, new int[]{10}, new int[]{R.layout.bar_chart_item_layout});
        viewsWithIds = null;
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout chartLayout;
    @NonNull
    private final DoubleValueBinding barChartItem;
    @NonNull
    private final View barView1;
    @NonNull
    private final TextView barLabel1;
    @NonNull
    private final View barView2;
    @NonNull
    private final TextView barLabel2;
    @NonNull
    private final View barView3;
    @NonNull
    private final TextView barLabel3;
    // variables
    private long dirtyFlags;

    public BarChartBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, viewsWithIds));
    }

    private BarChartBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[9]
                , (TextView) bindings[2]);
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find this view.
        this.rootLayout.setTag(null);
        (this.chartLayout = (LinearLayout) bindings[1]).setTag(null);
        this.barChartItem = (DoubleValueBinding) bindings[10];
        this.setContainedBinding(this.barChartItem);
        (this.barView1 = (View) bindings[3]).setTag(null);
        (this.barLabel1 = (TextView) bindings[4]).setTag(null);
        (this.barView2 = (View) bindings[5]).setTag(null);
        (this.barLabel2 = (TextView) bindings[6]).setTag(null);
        (this.barView3 = (View) bindings[7]).setTag(null);
        (this.barLabel3 = (TextView) bindings[8]).setTag(null);
        this.textView.setTag(null);
        this.textView2.setTag(null);
        this.setRootTag(root);
        // Replaces the -1 placeholder with 0x20 and also invalidates the included binding, so the
        // first pass refreshes everything.
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The local field count is 0, so no observable fields are tracked and nothing here
        // triggers a rebind.
        return false;
    }

    @Override
    public void setQuantity(final Double quantity) {
        // Stores into the value field, not quantity; executeBindings uses it as the ratio's
        // numerator and shows it in textView.
        this.value = quantity;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setMarket(@Nullable final MarketDTO market) {
        this.market = market;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(98);
        super.requestRebind();
    }

    @Override
    public void setProduct(@Nullable final ProductDTO product) {
        this.product = product;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(123);
        super.requestRebind();
    }

    @Override
    public void setProductGroup(@Nullable final ProductGroupDTO productGroup) {
        this.productGroup = productGroup;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(126);
        super.requestRebind();
    }

    @Override
    public void setValue(@Nullable final Double value) {
        // Stores into the quantity field; it is the ratio's denominator and is shown in barLabel3.
        this.quantity = value;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(181);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        double unboxDouble = 0.0;
        // Snapshot and clear under the lock, so a setter that runs during this pass leaves its bit
        // set for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final Double quantity = this.quantity;
        final ProductDTO product = this.product;
        final MarketDTO market = this.market;
        final ProductGroupDTO productGroup = this.productGroup;
        final Double value = this.value;
        // Ratio of value / quantity, with null unboxed to 0. Example: value 150.0 and quantity
        // 200.0 give 0.75; a quantity of 0 gives Infinity or NaN rather than an exception, since
        // this is double division.
        if ((dirtyFlags & 0x31L) != 0L) {
            unboxDouble = ViewDataBinding.safeUnbox(quantity);
            unboxDouble = ViewDataBinding.safeUnbox(value) / unboxDouble;
        }
        String name = null;
        boolean b = false;
        String marketName = null;
        boolean b2 = false;
        String name2 = null;
        boolean b3 = false;
        // The name stays null when product is null, and the same boolean drives the visibility of
        // both barLabel1 and barView2 below.
        if ((dirtyFlags & 0x22L) != 0L) {
            if (product != null) {
                name = product.getName();
            }
            b = (product != null);
        }
        if ((dirtyFlags & 0x24L) != 0L) {
            b2 = (market != null);
            if (market != null) {
                marketName = market.getMarketName();
            }
        }
        if ((dirtyFlags & 0x28L) != 0L) {
            if (productGroup != null) {
                name2 = productGroup.getName();
            }
            b3 = (productGroup != null);
        }
        if ((dirtyFlags & 0x31L) != 0L) {
            this.barChartItem.setAmount(unboxDouble);
        }
        // Market presence drives the first bar and textView2, which also receives the market name
        // (null when there is no market).
        if ((dirtyFlags & 0x24L) != 0L) {
            ViewBinder.setVisibleIfTrue(this.barView1, b2);
            ViewBinder.setVisibleIfTrue(this.textView2, b2);
            ViewBinder.setResourceText(this.textView2, marketName);
        }
        if ((dirtyFlags & 0x22L) != 0L) {
            ViewBinder.setVisibleIfTrue(this.barLabel1, b);
            ViewBinder.setResourceText(this.barLabel1, name);
            ViewBinder.setVisibleIfTrue(this.barView2, b);
        }
        if ((dirtyFlags & 0x28L) != 0L) {
            ViewBinder.setVisibleIfTrue(this.barLabel2, b3);
            ViewBinder.setResourceText(this.barLabel2, name2);
            ViewBinder.setVisibleIfTrue(this.barView3, b3);
        }
        // barLabel3 shows the quantity field, set through setValue. textView below shows the value
        // field, set through setQuantity.
        if ((dirtyFlags & 0x21L) != 0x0L) {
            ViewBinder.setDecimalText(this.barLabel3, quantity);
        }
        if ((dirtyFlags & 0x30L) != 0x0L) {
            ViewBinder.setDecimalText(this.textView, value);
        }
        // Runs the included binding's pending work now, after setAmount above, so the new amount
        // is applied in this pass instead of waiting for a later one.
        ViewDataBinding.executeBindingsOn(this.barChartItem);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has any dirty bit or the included binding reports pending work
        // of its own.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.barChartItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every mask tested in executeBindings, so the next pass refreshes all
            // views; assigning instead of OR-ing drops the other bits because they would be
            // redundant.
            dirtyFlags = 0x20L;
        }
        this.barChartItem.invalidateAll();
        super.requestRebind();
    }
}
