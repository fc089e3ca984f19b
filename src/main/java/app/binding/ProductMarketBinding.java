/*
 * Shows a market, a product, a free-text name, a quantity and a price in one layout. It also
 * passes price divided by quantity to an included bar-chart binding. Each setter stores its value,
 * marks one dirty bit and requests a rebind. executeBindings takes the bits, derives the quotient,
 * null checks and names for the set groups, and writes each affected view. It then runs the
 * included binding so the amount set on it appears in the same pass. invalidateAll and
 * hasPendingBindings also reach into the included binding, so the two are refreshed and reported
 * together.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.robiSfa.R;

public class ProductMarketBinding extends MarketProductBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        // There are eleven slots for the whole layout. The include rule says the view at index 1
        // holds bar_chart_item_layout, and its binding goes into slot 10.
        includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        includes.setIncludes(1,
                new String[] {"bar_chart_item_layout"},
                new int[] {10},
                new int[] {R.layout.bar_chart_item_layout});
        viewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout marketLayout;
    @NonNull
    private final android.widget.LinearLayout productLayout;
    @NonNull
    private final app.binding.DoubleValueBinding barChartItem;
    @NonNull
    private final android.view.View mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.view.View mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.view.View mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;

    public ProductMarketBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length matches the eleven-slot include table, so slot 10 can receive the
        // included binding rather than a view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }
    private ProductMarketBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            );
        this.marketLayout = (android.widget.LinearLayout) bindings[0];
        this.marketLayout.setTag(null);
        this.productLayout = (android.widget.LinearLayout) bindings[1];
        this.productLayout.setTag(null);
        this.barChartItem = (app.binding.DoubleValueBinding) bindings[10];
        // Registers the included binding as a child, so its rebind requests are routed through
        // this binding.
        setContainedBinding(this.barChartItem);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.detailView.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        // The included binding is invalidated too, because its views are refreshed by
        // executeBindingsOn at the end of this binding's pass.
        barChartItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, since that work is executed
        // from this binding's pass.
        if (barChartItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setPrice(@Nullable java.lang.Double price) {
        this.mPrice = price;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setMarket(@Nullable MarketDTO market) {
        this.mMarket = market;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }
    @Override
    public void setName(@Nullable java.lang.String name) {
        this.mName = name;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }
    @Override
    public void setProduct(@Nullable ProductDTO product) {
        this.mProduct = product;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(123);
        super.requestRebind();
    }
    @Override
    public void setQuantity(@Nullable java.lang.Double quantity) {
        this.mQuantity = quantity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        double priceByQuantity = 0.0;
        java.lang.Double quantity = mQuantity;
        java.lang.String name = mName;
        ProductDTO product = mProduct;
        MarketDTO market = mMarket;
        java.lang.Double price = mPrice;
        java.lang.String productName = null;
        java.lang.String marketMarketName = null;
        boolean nameNonNull = false;
        boolean productNonNull = false;
        boolean marketNonNull = false;

        // Mask 0x31 covers quantity, price and full invalidate. safeUnbox turns null into 0.0.
        // Price 120.0 and quantity 4.0 give 30.0, a null quantity with price 120.0 gives Infinity,
        // and both null give NaN.
        if ((dirtyFlags & 0x31L) != 0) {
                // read price / quantity
                priceByQuantity = safeUnbox(price) / safeUnbox(quantity);
        }
        if ((dirtyFlags & 0x22L) != 0) {
                // nameNonNull becomes true only when the name bit or full invalidate is set and
                // the name is non-null. When neither bit is set, the value is not used.
                if (name != null) {
                        // read name != null
                        nameNonNull = true;
                }
        }
        if ((dirtyFlags & 0x24L) != 0) {
                    // read product != null
                    productNonNull = (product) != (null);
                if (product != null) {
                        // read product.getName()
                        productName = product.getName();
                }
        }
        if ((dirtyFlags & 0x28L) != 0) {
                    // read market != null
                    marketNonNull = (market) != (null);
                if (market != null) {
                        // read market.getMarketName()
                        marketMarketName = market.getMarketName();
                }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.barChartItem.setAmount(priceByQuantity);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // The market divider and the name view share one visibility flag. A null market hides
            // both and passes a null name to setResourceText.
            app.base.ViewBinder.setVisibleIfTrue(this.mboundView3, marketNonNull);
            app.base.ViewBinder.setVisibleIfTrue(this.nameView, marketNonNull);
            app.base.ViewBinder.setResourceText(this.nameView, marketMarketName);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            app.base.ViewBinder.setVisibleIfTrue(this.mboundView4, productNonNull);
            app.base.ViewBinder.setResourceText(this.mboundView4, productName);
            app.base.ViewBinder.setVisibleIfTrue(this.mboundView5, productNonNull);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            app.base.ViewBinder.setVisibleIfTrue(this.mboundView6, nameNonNull);
            app.base.ViewBinder.setResourceText(this.mboundView6, name);
            app.base.ViewBinder.setVisibleIfTrue(this.mboundView7, nameNonNull);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // Quantity and price are written from the boxed values, so a null reaches
            // setDecimalText as null rather than as the 0.0 used in the quotient.
            app.base.ViewBinder.setDecimalText(this.mboundView8, quantity);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            app.base.ViewBinder.setDecimalText(this.detailView, price);
        }
        // This runs after setAmount above, so the included binding applies the new amount now
        // instead of on a later pass.
        executeBindingsOn(barChartItem);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): quantity
        flag 1 (0x2L): name
        flag 2 (0x4L): product
        flag 3 (0x8L): market
        flag 4 (0x10L): price
        flag 5 (0x20L): invalidateAll
    flag mapping end*/
}
