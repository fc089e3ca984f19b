/*
 * Binds one market product target row. The product name and labeled code come from an achievement
 * DTO, and the expand icon's visibility follows the expanded flag. Seven view slots are mapped
 * once. Setters record which inputs changed as bits in dirtyFlags and request a rebind.
 * executeBindings snapshots and clears those bits under the lock and updates only the views whose
 * bits are set, while invalidateAll's 0x8 forces both groups.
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

import com.dalveno.generic.dto.microservice.MarketProductTargetAchievementDto;
import com.dalveno.robiSfa.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.base.ViewBinder;

/**
 * Binding that shows the product of a
 * {@link MarketProductTargetAchievementDto MarketProductTargetAchievementDto}.
 * It extends {@link VelviRenAchievementBinding VelviRenAchievementBinding}.
 */
public class MarketProductTargetBinding extends VelviRenAchievementBinding {
    /**
     * There are no included layouts, so mapBindings resolves only this layout's own views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // Slots 4 to 6 are found by id. Slots 0 to 3 are the tagged views: root, expandIcon, product
        // name and code.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tvMarket, 4);
        viewIdMap.put(R.id.tvPosition, 5);
        viewIdMap.put(R.id.rvGraph, 6);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView tvProductCode;
    @NonNull
    private final TextView tvProductName;

    /**
     * Holds -1 until the constructor's invalidateAll sets 0x8. The bits are: 0x1 for expanded or
     * loading changed, 0x4 for achievement changed, 0x8 for a full bind.
     */
    private long dirtyFlags = -1;

    public MarketProductTargetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewIdMap));
    }

    /**
     * The superclass takes expandIcon (1), rvGraph (6), tvMarket (4) and tvPosition (5). Setting
     * the tags of the four tagged views to null removes the markers mapBindings used to find them.
     */
    private MarketProductTargetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (androidx.recyclerview.widget.RecyclerView) bindings[6], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[5]);
        this.expandIcon.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvProductName = (android.widget.TextView) bindings[2];
        this.tvProductName.setTag(null);
        this.tvProductCode = (android.widget.TextView) bindings[3];
        this.tvProductCode.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // setters

    @Override
    public void setLoading(boolean _expanded) {
        // The value is stored in loading, which executeBindings does not read, so it leaves the
        // expanded state alone.
        this.mLoading = _expanded;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(150);
        super.requestRebind();
    }

    @Override
    public void setExpanded(boolean _loading) {
        // The value is stored in expanded under bit 0x1. That bit drives the visibility of
        // expandIcon.
        this.mExpanded = _loading;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setAchievement(@Nullable MarketProductTargetAchievementDto _achievement) {
        this.mAchievement = _achievement;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field variable
        boolean expandedDto = mExpanded;
        String nameIt = null;
        String codeIt = null;
        MarketProductTargetAchievementDto achievementDto = mAchievement;
        // other variables
        MarketProductTargetAchievementDto.Product productIt = null;

        // Mask 0xc is achievement (0x4) or full bind (0x8). A null DTO or a null product leaves
        // name and code null, and they are still passed to the views below.
        if ((dirtyFlags & 0xcL) != 0) {
            if (achievementDto != null) {
                // read achievement.product
                productIt = achievementDto.getProduct();
            }

            if (productIt != null) {
                // read achievement.product.name
                nameIt = productIt.getName();
                // read achievement.product.code
                codeIt = productIt.getCode();
            }
        }
        // Mask 0x9 covers the 0x1 setters plus a full bind. For example, setAchievement alone
        // leaves the flags at 0x4: 0x4 & 0x9 = 0, so the icon's visibility is not touched, while
        // 0x4 & 0xc = 4 reruns the text block.
        if ((dirtyFlags & 0x9L) != 0) {
            ViewBinder.setVisibleIfTrue(this.expandIcon, expandedDto);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.tvProductName, nameIt);
            // The label format is read from the common_code_tv string resource through the view's
            // resources on every pass of this block.
            ViewBinder.setLabeledString(this.tvProductCode, this.tvProductCode.getResources().getString(R.string.common_code_tv), codeIt);
        }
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
            // Assigns rather than ORs, so any pending 0x1 or 0x4 bits are dropped. 0x8 already
            // selects every block in executeBindings.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }


}
