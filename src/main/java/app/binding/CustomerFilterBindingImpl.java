package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.order2.FenroBexViewModel;

import com.dalveno.generic.dto.akijPlastics.FenroBexDto;
import com.dalveno.robiSfa.R;
import com.google.android.material.chip.Chip;

/**
 * Shows the secondary order's customer and distributor names and codes. Slot 0 observes the order
 * LiveData.
 */
public class CustomerFilterBindingImpl extends CustomerFilterBinding
{
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 1 order change, 2 new view model, 4 full invalidation. Mask 7 means any of them
     * rebinds all four views.
     */
    private long dirtyFlags;


    @NonNull
    private final TextView orderNameTv;
    @NonNull
    private final TextView customerCodeTv;
    @NonNull
    private final TextView distributorNameTv;
    @NonNull
    private final TextView distributorCodeTv;
    @NonNull
    private final ScrollView scrollView;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 5 to 22 are found by id; 0 to 4 are the root and the four tagged text views.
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

    public CustomerFilterBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots, indices 0 to 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private CustomerFilterBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 1
                , (Button) bindings[16]
                , (Button) bindings[17]
                , (Chip) bindings[19]
                , (Chip) bindings[20]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[21]
                , (LinearLayout) bindings[18]
                , (LinearLayout) bindings[15]
                , (TextView) bindings[14]
                , (TextView) bindings[11]
                , (TextView) bindings[22]
                , (TextView) bindings[6]
                , (TextView) bindings[10]
                , (TextView) bindings[8]
                , (TextView) bindings[7]
                , (TextView) bindings[9]
                , (TextView) bindings[12]
                , (TextView) bindings[13]
        );
        this.dirtyFlags = -1L;

        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);


        this.orderNameTv = (TextView) bindings[1];
        this.orderNameTv.setTag(null);
        this.customerCodeTv = (TextView) bindings[2];
        this.customerCodeTv.setTag(null);
        this.distributorNameTv = (TextView) bindings[3];
        this.distributorNameTv.setTag(null);
        this.distributorCodeTv = (TextView) bindings[4];
        this.distributorCodeTv.setTag(null);

        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    private boolean onChangeOrderData(LiveData<FenroBexDto> orderData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeOrderData((LiveData<FenroBexDto>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable FenroBexViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 2;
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
        String code = null;
        String customerName = null;
        String distributorName = null;
        String distributorCode = null;
        LiveData<FenroBexDto> liveData = null;
        FenroBexDto order = null;
        FenroBexDto.DistributorDto distributor = null;
        FenroBexDto.CustomerDto customer = null;
        FenroBexViewModel viewModel = this.mViewModel;

        if ((dirtyFlags & 7L) != 0) {

            if (viewModel != null) {
                // read viewModel.fenroBex
                liveData = viewModel.getFenroBex();
            }
            // Re-registered on every pass, so a replaced view model's LiveData stops triggering
            // rebinds.
            updateLiveDataRegistration(0, liveData);
            if (liveData != null) {
                order = liveData.getValue();
            }


            // Each null link (LiveData, order, distributor, customer) leaves its strings null.
            if (order != null) {
                distributor = order.getDistributor();
                customer = order.getCustomer();
            }


            if (distributor != null) {
                distributorName = distributor.getName();
                distributorCode = distributor.getCode();
            }
            if (customer != null) {
                code = customer.getCode();
                customerName = customer.getName();
            }
        }

        if ((dirtyFlags & 7L) != 0) {
            // orderNameTv receives the customer name. A null leaves the TextView empty.
            this.orderNameTv.setText(customerName);
            this.customerCodeTv.setText(code);
            this.distributorNameTv.setText(distributorName);
            this.distributorCodeTv.setText(distributorCode);
        }
    }
}
