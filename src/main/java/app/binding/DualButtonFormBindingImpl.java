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

import app.order5.CustomerInvoiceViewModel;

import com.dalveno.generic.dto.CustomerInvoiceListDTO;
import com.dalveno.robiSfa.R;

/**
 * Shows the customer and distributor name and code from the view model's invoice list; the other
 * views are only located by id and passed to DualButtonFormBinding.
 */
public class DualButtonFormBindingImpl extends DualButtonFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_VIEW_IDS;
    
    static {
        // Views found by layout id rather than by binding tag, each with its slot in the bindings
        // array; slots 0 to 4 are the tagged views bound below.
        SPARSE_VIEW_IDS = new SparseIntArray();
        SPARSE_VIEW_IDS.put(R.id.ll_line_item, 5);
        SPARSE_VIEW_IDS.put(R.id.tv_title_total_bonus, 6);
        SPARSE_VIEW_IDS.put(R.id.tv_title_total_quantity_with_bonus, 7);
        SPARSE_VIEW_IDS.put(R.id.tv_title_total_price, 8);
        SPARSE_VIEW_IDS.put(R.id.tv_total_price, 9);
        SPARSE_VIEW_IDS.put(R.id.tv_title_total_discount, 10);
        SPARSE_VIEW_IDS.put(R.id.tv_discount_amount, 11);
        SPARSE_VIEW_IDS.put(R.id.tv_total_vat, 12);
        SPARSE_VIEW_IDS.put(R.id.tv_vat_amount, 13);
        SPARSE_VIEW_IDS.put(R.id.total_payable_tv, 14);
        SPARSE_VIEW_IDS.put(R.id.ll_submit_or_cancel_order, 15);
        SPARSE_VIEW_IDS.put(R.id.btn_cancel, 16);
        SPARSE_VIEW_IDS.put(R.id.btn_confirm, 17);
    }
    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final TextView customerNameText;
    @NonNull
    private final TextView customerCodeText;
    @NonNull
    private final TextView distributorNameText;
    @NonNull
    private final TextView distributorCodeText;

    public DualButtonFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the bindings array length, one more than the highest slot, 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, INCLUDES, SPARSE_VIEW_IDS));
    }
    private DualButtonFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: only slot 0, the invoice list LiveData, is ever observed.
        super(bindingComponent, root, 1
            , (Button) bindings[16]
            , (Button) bindings[17]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[15]
            , (TextView) bindings[14]
            , (TextView) bindings[11]
            , (TextView) bindings[6]
            , (TextView) bindings[10]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            );
        this.scrollView = (ScrollView) bindings[0];
        // Clears the tag that mapBindings used to locate this view.
        this.scrollView.setTag(null);
        this.customerNameText = (TextView) bindings[1];
        this.customerNameText.setTag(null);
        this.customerCodeText = (TextView) bindings[2];
        this.customerCodeText.setTag(null);
        this.distributorNameText = (TextView) bindings[3];
        this.distributorNameText.setTag(null);
        this.distributorCodeText = (TextView) bindings[4];
        this.distributorCodeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 marks a full refresh; it lies inside the 0x7 mask in executeBindings, so
                // every text is rewritten.
                mDirtyFlags = 0x4L;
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
        // Only slot 0 is registered, so any other id has nothing to refresh.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeInvoiceList((LiveData<CustomerInvoiceListDTO>) object, fieldId);
    }
    private boolean onChangeInvoiceList(LiveData<CustomerInvoiceListDTO> ViewModelInvoiceList, int fieldId) {
        // Field id 0 means the whole LiveData value changed; it sets bit 0x1, which the 0x7 mask
        // picks up.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock, so a change arriving mid-pass sets fresh
            // bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CustomerInvoiceViewModel viewModel = this.viewModel;
        String customerName = null;
        String customerCode = null;
        String distributorName = null;
        String distributorCode = null;

        if ((dirtyFlags & 0x7L) != 0) {
                LiveData<CustomerInvoiceListDTO> viewModelInvoiceList = null;
                if (viewModel != null) {
                    viewModelInvoiceList = viewModel.getCustomerInvoiceList();
                }
                // Registration is renewed each pass so a replaced LiveData is followed; a null
                // view model drops the observer on slot 0.
                updateLiveDataRegistration(0, viewModelInvoiceList);

                CustomerInvoiceListDTO viewModelInvoiceListGetValue = null;
                if (viewModelInvoiceList != null) {
                    viewModelInvoiceListGetValue = viewModelInvoiceList.getValue();
                }

                CustomerInvoiceListDTO.EntityDto distributor = null;
                CustomerInvoiceListDTO.EntityDto customer = null;
                // A null at any step leaves the matching texts null, and setText(null) shows them
                // empty.
                if (viewModelInvoiceListGetValue != null) {
                    distributor = viewModelInvoiceListGetValue.getDistributor();
                    customer = viewModelInvoiceListGetValue.getCustomer();
                }

                if (distributor != null) {
                    distributorName = distributor.getName();
                    distributorCode = distributor.getCode();
                }

                if (customer != null) {
                    customerCode = customer.getCode();
                    customerName = customer.getName();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
                customerNameText.setText(customerName);
                customerCodeText.setText(customerCode);
                distributorNameText.setText(distributorName);
                distributorCodeText.setText(distributorCode);
        }
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x4 before the
     * first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
