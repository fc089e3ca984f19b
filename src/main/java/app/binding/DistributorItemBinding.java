/*
 * Binds a distributor row to a RangeMetricRecord through data binding. mapBindings fills a 16-slot
 * view array: slot 0 is the root, slots 1 to 4 are the four text views this class fills, and slots
 * 5 to 15 come from the id table and go to the superclass. setDataModel marks the row dirty and
 * asks for a rebind, and executeBindings later copies four labels from the record into the text
 * views. Dirty bits are read and cleared under the object lock, so a bit set by a setter on
 * another thread is not lost.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.base.ViewBinder;
import app.model2.RangeMetricRecord;

import com.dalveno.robiSfa.R;
import com.google.android.material.imageview.ShapeableImageView;

public class DistributorItemBinding extends AvatarRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; views listed here are found by id,
        // and the remaining slots are found by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_distributor_card, 5);
        sViewsWithIds.put(R.id.iv_distributor, 6);
        sViewsWithIds.put(R.id.ivLastOrder, 7);
        sViewsWithIds.put(R.id.tv_distributor_last_order, 8);
        sViewsWithIds.put(R.id.tv_distributor_last_order_amount, 9);
        sViewsWithIds.put(R.id.ll_distributor_distance, 10);
        sViewsWithIds.put(R.id.tv_distributor_distance, 11);
        sViewsWithIds.put(R.id.iv_distributor_order_list, 12);
        sViewsWithIds.put(R.id.iv_distributor_start_visit, 13);
        sViewsWithIds.put(R.id.iv_distributor_visit_stop, 14);
        sViewsWithIds.put(R.id.tv_distributor_take_order, 15);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView tvDistance;
    @NonNull
    private final TextView tvDistributorCode;
    @NonNull
    private final TextView tvDistributorName;
    @NonNull
    private final TextView tvLastOrder;

    /**
     * The view array is built first and passed to the private constructor, which casts each slot
     * to its view type.
     */
    public DistributorItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private DistributorItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ShapeableImageView) bindings[6]
            , (ImageView) bindings[12]
            , (ImageView) bindings[13]
            , (ImageView) bindings[14]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[15]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tags only served as markers for mapBindings, so they are cleared once each view is
        // stored in its field.
        this.mboundView0.setTag(null);
        this.tvDistance = (TextView) bindings[4];
        this.tvDistance.setTag(null);
        this.tvDistributorCode = (TextView) bindings[3];
        this.tvDistributorCode.setTag(null);
        this.tvDistributorName = (TextView) bindings[2];
        this.tvDistributorName.setTag(null);
        this.tvLastOrder = (TextView) bindings[1];
        this.tvLastOrder.setTag(null);
        setRootTag(root);
        // Called last so the first binding pass covers every view, even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh bit; it replaces rather than adds to the pending
                // bits, and executeBindings handles it through mask 0x3 just like a model change.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no observables are registered, so there is never a field
        // change to handle.
        return false;
    }

    @Override
    public void setDataModel(@Nullable RangeMetricRecord DataModel) {
        this.dataModel = DataModel;
        synchronized(this) {
            // Bit 0x1 marks a new model; this lock pairs with the one in executeBindings that
            // reads and clears the bits.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RangeMetricRecord dataModel = this.dataModel;
        String dataModelTokenLabel = null;
        String dataModelCodeLabel = null;
        String dataModelKindLabel = null;
        String dataModelTypeLabel = null;
        String tvDistributorCodeResourcesGetStringDistributorCodeTvResources = null;

        // Mask 0x3 covers both the model bit and the refresh bit, and either one reloads all four
        // labels. With a null model the labels stay null but are still passed to the binders,
        // while the format string is read from resources on every such pass.
        if ((dirtyFlags & 0x3L) != 0) {
                if (dataModel != null) {
                    dataModelTokenLabel = dataModel.getTokenLabel();
                    dataModelCodeLabel = dataModel.getCodeLabel();
                    dataModelKindLabel = dataModel.getKindLabel();
                    dataModelTypeLabel = dataModel.getTypeLabel();
                }

                tvDistributorCodeResourcesGetStringDistributorCodeTvResources = tvDistributorCode.getResources().getString(R.string.distributor_code_tv);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvDistance, dataModelCodeLabel);
            ViewBinder.setLabeledString(this.tvDistributorCode, tvDistributorCodeResourcesGetStringDistributorCodeTvResources, dataModelTypeLabel);
            ViewBinder.setResourceText(this.tvDistributorName, dataModelTokenLabel);
            ViewBinder.setResourceText(this.tvLastOrder, dataModelKindLabel);
        }
    }
    // all bits set until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;
}
