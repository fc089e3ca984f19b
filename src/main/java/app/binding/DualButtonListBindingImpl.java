package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.invoice3.InvoicePreviewViewModel;

import com.dalveno.generic.dto.CustomerInvoiceListDTO;
import com.dalveno.robiSfa.R;

/**
 * Binds the customer and distributor names and codes from the view model's invoice LiveData. The
 * other summary views are held by the parent and not bound here.
 */
public class DualButtonListBindingImpl extends DualButtonListBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(R.id.ll_line_item, 5);
        VIEWS_WITH_IDS.put(R.id.tv_title_total_bonus, 6);
        VIEWS_WITH_IDS.put(R.id.tv_title_total_quantity_with_bonus, 7);
        VIEWS_WITH_IDS.put(R.id.tv_title_total_price, 8);
        VIEWS_WITH_IDS.put(R.id.tv_total_price, 9);
        VIEWS_WITH_IDS.put(R.id.tv_title_total_discount, 10);
        VIEWS_WITH_IDS.put(R.id.tv_discount_amount, 11);
        VIEWS_WITH_IDS.put(R.id.tv_total_vat, 12);
        VIEWS_WITH_IDS.put(R.id.tv_vat_amount, 13);
        VIEWS_WITH_IDS.put(R.id.total_payable_tv, 14);
        VIEWS_WITH_IDS.put(R.id.ll_submit_or_cancel_order, 15);
        VIEWS_WITH_IDS.put(R.id.btn_cancel, 16);
        VIEWS_WITH_IDS.put(R.id.btn_confirm, 17);
    }
    // views
    private final ScrollView scrollView;
    private final TextView customerNameText;
    private final TextView customerCodeText;
    private final TextView distributorNameText;
    private final TextView distributorCodeText;


    public DualButtonListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 18 slots cover indices 0-17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, INCLUDES, VIEWS_WITH_IDS));
    }
    private DualButtonListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1: slot 0 is the invoiceData LiveData registered in
        // executeBindings.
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
                // 0x4 is the "all" flag, and mask 0x7 includes it.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the only observed field; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onDataChanged((LiveData<CustomerInvoiceListDTO>) object, fieldId);
        }
        return false;
    }
    private boolean onDataChanged(LiveData<CustomerInvoiceListDTO> Data, int fieldId) {
        // fieldId 0 means the LiveData value changed. Flag 0x1 makes the next pass reread it, and
        // returning true requests that pass.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(InvoicePreviewViewModel Item) {
        this.item = Item;
        synchronized(this) {
            // A new item sets flag 0x2; executeBindings then moves the LiveData registration to
            // the new item's data.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LiveData<CustomerInvoiceListDTO> invoiceDataGetValue = null;
        CustomerInvoiceListDTO.EntityDto dataCustomer = null;
        String dataDistributorName = null;
        String dataCustomerName = null;
        InvoicePreviewViewModel item = this.item;
        String dataDistributorCode = null;
        CustomerInvoiceListDTO dataGetValue = null;
        String dataCustomerCode = null;
        CustomerInvoiceListDTO.EntityDto dataDistributor = null;

        // Any of the three flags rereads the whole chain, since a new item or a new value can
        // change every text.
        if ((dirtyFlags & 0x7L) != 0) {

                if (item != null) {
                    // read item.invoiceData
                    invoiceDataGetValue = item.getInvoiceData();
                }
                // This is called even when the item or its LiveData is null. That drops the
                // observer on the previous LiveData, so an old invoice no longer triggers rebinds.
                updateLiveDataRegistration(0, invoiceDataGetValue);

                if (invoiceDataGetValue != null) {
                    // read item.invoiceData.getValue()
                    dataGetValue = invoiceDataGetValue.getValue();
                }

                // Each level is null-checked. A missing invoice, customer or distributor leaves
                // its texts null, which clears those views.
                if (dataGetValue != null) {
                    // read item.invoiceData.getValue().distributor
                    dataDistributor = dataGetValue.getDistributor();
                    // read item.invoiceData.getValue().customer
                    dataCustomer = dataGetValue.getCustomer();
                }

                if (dataDistributor != null) {
                    // read item.invoiceData.getValue().distributor.name
                    dataDistributorName = dataDistributor.getName();
                    // read item.invoiceData.getValue().distributor.code
                    dataDistributorCode = dataDistributor.getCode();
                }
                if (dataCustomer != null) {
                    // read item.invoiceData.getValue().customer.code
                    dataCustomerCode = dataCustomer.getCode();
                    // read item.invoiceData.getValue().customer.name
                    dataCustomerName = dataCustomer.getName();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.customerNameText.setText(dataCustomerName);
            this.customerCodeText.setText(dataCustomerCode);
            this.distributorNameText.setText(dataDistributorName);
            this.distributorCodeText.setText(dataDistributorCode);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.invoiceData
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
