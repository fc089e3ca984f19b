/*
 * Fills a product row from a WeightedGroupRecord. setProduct stores the record, sets bit 0x1 and
 * requests a rebind. executeBindings reads four getters and writes the values into four text
 * views. The constructor seeds bit 0x2 through invalidateAll, so the first pass writes the views
 * even before a product is set. Flags are read and cleared under the instance lock, and changes
 * inside the record are not observed.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.base.ViewBinder;
import app.model2.WeightedGroupRecord;

import com.dalveno.robiSfa.R;

public class ProductItemBindingImpl extends ProductListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These ids fill slots 5 to 8. Slots 0 to 4 are not in this map and are read below as the
        // root and the bound text views.
        sViewsWithIds.put(R.id.iv_product, 5);
        sViewsWithIds.put(R.id.tv_code, 6);
        sViewsWithIds.put(R.id.tv_pack_size, 7);
        sViewsWithIds.put(R.id.tv_unit_volume, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView tvPrimary;
    @NonNull
    private final android.widget.TextView tvSecondary;
    @NonNull
    private final android.widget.TextView tvTertiary;

    public ProductItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 9 covers slots 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ProductItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go to ProductListItemBinding's constructor by position, so this order must match
        // its parameter list.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slots 2, 3 and 4 are kept only in this subclass. They receive the title text, offset and
        // score values below.
        this.tvPrimary = (android.widget.TextView) bindings[2];
        this.tvPrimary.setTag(null);
        this.tvSecondary = (android.widget.TextView) bindings[3];
        this.tvSecondary.setTag(null);
        this.tvTertiary = (android.widget.TextView) bindings[4];
        this.tvTertiary.setTag(null);
        this.priceView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 passes the 0x3 test in executeBindings, so the first pass writes all four views.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
            return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setProduct call during binding sets its bit
        // again and triggers a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // product
        WeightedGroupRecord product = this.product;
        java.lang.String productPrimaryText = null;
        java.lang.Double productSecondaryValue = null;
        java.lang.String productTitle = null;
        java.lang.Double productTertiaryValue = null;

        // With product null, all four locals stay null and the views are handed null, rather than
        // keeping content written by an earlier pass.
        if ((dirtyFlags & 0x3L) != 0) {
            if (product != null) {
                productPrimaryText = product.getTitleText();
                // The Double values stay boxed. A null from the record, or from a null product,
                // reaches ViewBinder.bindDouble as is.
                productSecondaryValue = product.getOffsetA();
                productTitle = product.getNameLabel();
                productTertiaryValue = product.getScoreA();
            }
        }

        // view methods
        if ((dirtyFlags & 0x3L) != 0) {
            // Only tvPrimary goes through the library's TextViewBindingAdapter. priceView is given
            // the record's name label via ViewBinder.bindString.
            TextViewBindingAdapter.setText(this.tvPrimary, productPrimaryText);
            ViewBinder.bindDouble(this.tvSecondary, productSecondaryValue);
            ViewBinder.bindDouble(this.tvTertiary, productTertiaryValue);
            ViewBinder.bindString(this.priceView, productTitle);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): product
        flag 1 (0x2L): invalidate all
    flag mapping end*/
    @Override
    public void setProduct(@Nullable WeightedGroupRecord product) {
        // The field is set first because executeBindings reads this.product. The code then sets
        // bit 0x1, raises notification 216 and schedules the pass.
        this.product = product;

        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

}
