package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.base.ViewBinder;
import app.model.SalesQuery;

import java.util.Set;

/**
 * Fills a summary row from a SalesQuery: the id count, rate, level, amount and quantity, plus a
 * separate description text. Bit 0x1 is the description, 0x2 the item, and 0x4 a full invalidate.
 */
public class DetailTextBindingImpl extends DetailTextBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray SPARSE_VIEW_IDS = null;

    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public DetailTextBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No views are looked up by id here; all seven slots come from tagged views in the layout.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, SPARSE_VIEW_IDS));
    }

    private DetailTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[4]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dateText.setTag(null);
        this.timeText.setTag(null);
        this.nameText.setTag(null);
        this.addressText.setTag(null);
        this.phoneText.setTag(null);
        this.emailText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Both masks below include 0x4, so a full invalidate rebinds every view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ItemLevelModelIdsSize = 0;
        Set<Long> ItemLevelModelIds = null;
        int itemLevel = 0;
        double itemAmount = 0.0;
        double itemAverageRate = 0.0;
        java.lang.String DescriptionLavaValue = description;
        SalesQuery item = this.item;
        double itemQuantity = 0.0;


        if ((dirtyFlags & 0x6L) != 0) {

            // A null item leaves every number at zero, so the row shows zeros rather than stale
            // values.
            if (item != null) {
                // read item.amount
                itemAmount = item.getAmount();
                // read item.level
                itemLevel = item.getLevel();
                // read item.ids
                ItemLevelModelIds = item.getIds();
                // read item.rate
                itemAverageRate = item.getRate();
                // read item.quantity
                itemQuantity = item.getQuantity();
            }


            // A null id set counts as zero.
            if (ItemLevelModelIds != null) {
                // read item.ids.size()
                ItemLevelModelIdsSize = ItemLevelModelIds.size();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBinder.setCountText(this.dateText, ItemLevelModelIdsSize);
            ViewBinder.setAmountWithCurrency(this.timeText, itemAverageRate);
            ViewBinder.setCountText(this.nameText, itemLevel);
            ViewBinder.setAmountText(this.addressText, itemAmount);
            ViewBinder.setAmountWithCurrency(this.emailText, itemQuantity);
        }
        // For example, changing only the description sets 0x1. Since 0x1 & 0x6 is 0, the item
        // views are skipped and only phoneText is rewritten.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.phoneText, DescriptionLavaValue);
        }
    }

}
