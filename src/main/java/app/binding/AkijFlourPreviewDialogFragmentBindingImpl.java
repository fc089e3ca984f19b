package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.order.FenroBexViewModel;
import com.dalveno.generic.dto.akijFlour.FenroBexDto;
import com.dalveno.robiSfa.R;

/**
 * Binds the order summary layout. Only the customer and distributor name and code views are filled
 * here, from the model's order LiveData; the other views are handed to the superclass.
 */
public class AkijFlourPreviewDialogFragmentBindingImpl extends AkijFlourPreviewDialogFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each value is a slot in the bindings array. Slots 0 to 4 are the root and the four text
        // views set in executeBindings(), so they have no entry here. The highest slot is 22, which is why
        // mapBindings is asked for 23.
        sViewsWithIds.put(R.id.ll_line_item, 5);
        sViewsWithIds.put(R.id.tv_title_total_bonus, 6);
        sViewsWithIds.put(R.id.tv_title_total_quantity_with_bonus, 7);
        sViewsWithIds.put(R.id.tv_title_total_price, 8);
        sViewsWithIds.put(R.id.tv_total_price, 9);
        sViewsWithIds.put(R.id.tv_title_total_discount, 10);
        sViewsWithIds.put(R.id.tv_discount_amount, 11);
        sViewsWithIds.put(R.id.tv_total_vat, 12);
        sViewsWithIds.put(R.id.tv_vat_amount, 13);
        sViewsWithIds.put(R.id.total_payable_tv, 14);
        sViewsWithIds.put(R.id.ll_submit_or_cancel_order, 15);
        sViewsWithIds.put(R.id.btn_cancel, 16);
        sViewsWithIds.put(R.id.btn_confirm, 17);
        sViewsWithIds.put(R.id.ll_share, 18);
        sViewsWithIds.put(R.id.chip_cancel, 19);
        sViewsWithIds.put(R.id.chip_share_pdf, 20);
        sViewsWithIds.put(R.id.ll_order_successful, 21);
        sViewsWithIds.put(R.id.tv_order_successful, 22);
    }
    // views
    @NonNull
    private final android.widget.ScrollView scrollView;
    @NonNull
    private final android.widget.TextView customerName;
    @NonNull
    private final android.widget.TextView customerCode;
    @NonNull
    private final android.widget.TextView distributorName;
    @NonNull
    private final android.widget.TextView distributorCode;
    /**
     * Bits: 0x1 means the order LiveData changed, 0x2 means the model was replaced, and 0x4
     * requests a full rebind. Starting at -1 keeps every bit set until invalidateAll() runs.
     */
    private long mDirtyFlags = -1L;

    public AkijFlourPreviewDialogFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private AkijFlourPreviewDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: the order LiveData, registered as id 0 in executeBindings().
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[17]
            , (com.google.android.material.chip.Chip) bindings[19]
            , (com.google.android.material.chip.Chip) bindings[20]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        // Slot 0 is the root ScrollView. Slots 1 to 4 are the views whose text executeBindings() sets.
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.customerName = (android.widget.TextView) bindings[1];
        this.customerName.setTag(null);
        this.customerCode = (android.widget.TextView) bindings[2];
        this.customerCode.setTag(null);
        this.distributorName = (android.widget.TextView) bindings[3];
        this.distributorName.setTag(null);
        this.distributorCode = (android.widget.TextView) bindings[4];
        this.distributorCode.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit, so the first executeBindings() fills every bound view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a rebind is still pending.
        synchronized(this) {
                return mDirtyFlags != 0;
            }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so every other bit is replaced by the full-rebind
                // bit.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Id 0 is the slot executeBindings() registers the order LiveData under. Ids with no case here
                // are ignored.
                return onChangeData((androidx.lifecycle.LiveData<com.dalveno.generic.dto.akijFlour.FenroBexDto>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(androidx.lifecycle.LiveData<com.dalveno.generic.dto.akijFlour.FenroBexDto> Data, int fieldId) {
        // Only field id 0 marks the order dirty. Any other id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable FenroBexViewModel Model) {
        // The model is stored before its dirty bit is set, so a pass triggered by that bit reads
        // the new model.
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock. A change that arrives while views are
            // being set leaves a bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FenroBexDto modelOrderValue = null;
        FenroBexDto.CustomerDto modelOrderCustomer = null;
        String modelOrderCustomerName = null;
        String modelOrderCustomerCode = null;
        FenroBexViewModel model = this.model;
        LiveData<FenroBexDto> modelOrder = null;
        FenroBexDto.DistributorDto modelOrderDistributor = null;
        String modelOrderDistributorCode = null;
        String modelOrderDistributorName = null;

        // 0x7 covers all three bits. Each of them leads to re-reading the same four strings.
        if ((dirtyFlags & 0x7L) != 0) {



                if (model != null) {
                    // read model.order
                    modelOrder = model.getOrder();
                }
                // Registration is redone on every pass, so replacing the model moves observation
                // to the new model's LiveData.
                updateLiveDataRegistration(0, modelOrder);


                if (modelOrder != null) {
                    // read model.order.getValue()
                    modelOrderValue = modelOrder.getValue();
                }
                // Each link is null-checked. A missing model, order, customer or distributor
                // leaves the matching strings null, and setText(null) shows an empty view.
                if (modelOrderValue != null) {
                    // read model.order.getValue().distributor
                    modelOrderDistributor = modelOrderValue.getDistributor();
                    // read model.order.getValue().customer
                    modelOrderCustomer = modelOrderValue.getCustomer();
                }


                if (modelOrderDistributor != null) {
                    // read model.order.getValue().distributor.name
                    modelOrderDistributorName = modelOrderDistributor.getName();
                    // read model.order.getValue().distributor.code
                    modelOrderDistributorCode = modelOrderDistributor.getCode();
                }
                if (modelOrderCustomer != null) {
                    // read model.order.getValue().customer.code
                    modelOrderCustomerCode = modelOrderCustomer.getCode();
                    // read model.order.getValue().customer.name
                    modelOrderCustomerName = modelOrderCustomer.getName();
                }
        }
        // Uses the same mask as the read block, so the views are written exactly when the values
        // were recomputed.
        if ((dirtyFlags & 0x7L) != 0) {

            this.customerName.setText(modelOrderCustomerName);
            this.customerCode.setText(modelOrderCustomerCode);
            this.distributorName.setText(modelOrderDistributorName);
            this.distributorCode.setText(modelOrderDistributorCode);
        }
    }
}
