package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.robiSfa.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.mapper.ProductMapper;
import app.model2.WeightedGroupRecord;
import app.base.ViewBinder;
import app.support.ProductUtils;
import app.util2.UiHelper;

/**
 * Dirty bits: 0x2 text, 0x4 enabled, 0x8 option, 0x10 full rebind.
 */
public class EditFormBindingImpl extends EditFormBinding {

    // variables
    private long mDirtyFlags = -1L;
    //views
    @NonNull
    private final LinearLayout productLayout;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView quantityView;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_rounded, 5);
        sViewsWithIds.put(R.id.iv_product, 6);
        sViewsWithIds.put(R.id.tv_badge, 7);
        sViewsWithIds.put(R.id.tv_code, 8);
        sViewsWithIds.put(R.id.tv_pack_size, 9);
        sViewsWithIds.put(R.id.et_quantity, 10);
        sViewsWithIds.put(R.id.et_offer_price, 11);
        sViewsWithIds.put(R.id.llStock, 12);
        sViewsWithIds.put(R.id.tvStockTitle, 13);
        sViewsWithIds.put(R.id.tvStockQuantity, 14);
        sViewsWithIds.put(R.id.tv_sub_total, 15);
    }

    public EditFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 16 slots: 0 to 4 are tagged views, 5 to 15 are found through the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private EditFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. Slot 1 becomes
        // subtitleText and slot 4 becomes amountText.
        super(bindingComponent, root, 0, (EditText) bindings[11]
            , (EditText) bindings[10]
            , (FrameLayout) bindings[5]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[12]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[1]
            , (TextView) bindings[9]
            , (TextView) bindings[4]
            , (TextView) bindings[14]
            , (TextView) bindings[13]
            , (TextView) bindings[15]
            );
        this.productLayout = (LinearLayout) bindings[0];
        this.productLayout.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.quantityView = (TextView) bindings[3];
        this.quantityView.setTag(null);
        this.subtitleText.setTag(null);
        this.amountText.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 appears in every mask of executeBindings, so a full rebind refreshes all views.
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object,
                                    int fieldId) {
        return false;
    }
    @Override
    public void setEnabled(boolean enabled) {
        this.mEnabled = enabled;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }
    @Override
    public void setText(@Nullable String text) {
        this.mText = text;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }
    @Override
    public void setVisible(boolean visible) {
        // Only stores the value. It sets no dirty bit and does not call requestRebind.
        this.mVisible = visible;
    }
    @Override
    public void setOption(@Nullable WeightedGroupRecord option) {
        this.mOption = option;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String text = this.mText;
        boolean enabled = this.mEnabled;
        WeightedGroupRecord option = this.mOption;
        String recordOptionTitle = null;
        String recordOptionNameLabel = null;
        String measurementUnit = null;
        String measurementUnitText = null;

        // The measurement unit depends on both option and enabled, so it is recomputed when either
        // changes (0x1c).
        if ((dirtyFlags & 0x1cL) != 0) {
                // Example: after setEnabled alone, dirtyFlags is 0x4. The title stays null here,
                // but the 0x18 block below is skipped, so titleView keeps its old text.
                if ((dirtyFlags & 0x18L) != 0 && option != null) {
                    recordOptionTitle = option.getTitleText();
                    recordOptionNameLabel = option.getNameLabel();
                }

                measurementUnit = ProductUtils.getMeasurementUnit(ProductMapper.toProductDTO(option), enabled, false);

                measurementUnitText = UiHelper.blankToResourceString(getRoot().getContext(), measurementUnit);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, recordOptionTitle);
            ViewBinder.setResourceText(this.subtitleText, recordOptionNameLabel);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // Runs only on a text change or a full rebind (0x12).
            ViewBinder.setResourceText(this.quantityView, text);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            ViewBinder.setResourceText(this.amountText, measurementUnitText);
        }
    }
}
