/*
 * Binds a retailer return form to an AlviRoAddViewModel and a loading flag, with two-way text for
 * the note and ref id fields. Setters, LiveData and ObservableField callbacks, and full
 * invalidation each OR a bit into dirtyFlags and request a rebind. executeBindings takes and
 * clears the bits, reads each dirty group from the view model while re-registering its source
 * under a local field id, and only then writes the views. The inverse listeners push edited text
 * back into the view model, and the field's own change then returns through onFieldChange.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.robiSfa.R;

import app.base.ViewBinder;
import app.retailer.returns.AlviRoAddViewModel;
import app.util2.AppUtils;
import app.util2.DateUtils;

import java.util.Calendar;

/**
 * Binds the return form to a AlviRoAddViewModel and a loading flag. Dirty bits are 1
 * return date, 2 ref id, 4 note, 8 customer, 16 distributor, 32 view model, 64 loading and 128
 * full refresh. Every group mask includes 128, so a full refresh rebinds all groups. For example,
 * 161 is 128 + 32 + 1.
 */
public class ReturnFormBinding extends AlviRoAddFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 16 to 29 of the bindings array; the root and slots 1 to 15 are not in
     * this map.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 16);
        sViewsWithIds.put(R.id.iv_customer_add, 17);
        sViewsWithIds.put(R.id.iv_distributor_add, 18);
        sViewsWithIds.put(R.id.tvOrderDateTitle, 19);
        sViewsWithIds.put(R.id.ivOrderDate, 20);
        sViewsWithIds.put(R.id.spinner_return_reason, 21);
        sViewsWithIds.put(R.id.iv_add_item, 22);
        sViewsWithIds.put(R.id.tv_quantity, 23);
        sViewsWithIds.put(R.id.tv_returnValue, 24);
        sViewsWithIds.put(R.id.ll_product_list, 25);
        sViewsWithIds.put(R.id.iv_browse, 26);
        sViewsWithIds.put(R.id.iv_capture, 27);
        sViewsWithIds.put(R.id.iv_return, 28);
        sViewsWithIds.put(R.id.btn_submit, 29);
    }

    /**
     * Inverse path for etName: on each edit it copies the text into the view model's note field,
     * whose listener at local field 2 then marks bit 4. With no view model or no note field, the
     * edit is not stored.
     */
    private InverseBindingListener customerCodeWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String customerNameValue = TextViewBindingAdapter.getTextString(etName);

            AlviRoAddViewModel presenter_ = viewModel;
            boolean presenter__ = (presenter_ != null);
            if (presenter__) {

                ObservableField<String> mNote = presenter_.getNote();
                boolean mNote_ = (mNote != null);
                if (mNote_) {

                    mNote.set(customerNameValue);
                }
            }
        }
    };
    /**
     * Inverse path for etPhone: the text goes into the view model's ref id field, whose listener
     * at local field 1 marks bit 2.
     */
    private InverseBindingListener distributorCodeWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String distributorCodeValue = TextViewBindingAdapter.getTextString(etPhone);

            AlviRoAddViewModel presenter_ = viewModel;
            boolean presenter__ = (presenter_ != null);
            if (presenter__) {

                ObservableField<String> mRefId = presenter_.getRefId();
                boolean mRefId_ = (mRefId != null);
                if (mRefId_) {

                    mRefId.set(distributorCodeValue);
                }
            }
        }
    };

    // support
    private long dirtyFlags = -1L;

    // root
    private final LinearLayout rootLayout;

    public ReturnFormBinding(DataBindingComponent bindingComponent, View root) {
        // 30 is the slot count, indexed 0 to 29, with the root at slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30,
                sIncludes, sViewsWithIds));
    }

    private ReturnFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed local fields, ids 0 to 4, routed by onFieldChange.
        super(bindingComponent, root, 5, (Button) bindings[29], (EditText) bindings[15], (EditText) bindings[14],
                (ImageView) bindings[22], (ImageView) bindings[26], (ImageView) bindings[27],
                (ImageView) bindings[17], (ImageView) bindings[4], (ImageView) bindings[18],
                (ImageView) bindings[10], (ImageView) bindings[20], (ImageView) bindings[28],
                (LinearLayout) bindings[2], (LinearLayout) bindings[1], (LinearLayout) bindings[8],
                (LinearLayout) bindings[7], (LinearLayout) bindings[25], (Spinner) bindings[21],
                (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[12],
                (TextView) bindings[11], (TextView) bindings[9], (TextView) bindings[19], (TextView) bindings[13],
                (TextView) bindings[23], (TextView) bindings[24], (TextView) bindings[16]);
        this.etName.setTag(null);
        this.etPhone.setTag(null);
        this.ivScan.setTag(null);
        this.ivCalendar.setTag(null);
        this.layoutHeader.setTag(null);
        this.layoutItems.setTag(null);
        this.layoutFooter.setTag(null);
        this.layoutDetails.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvTitle.setTag(null);
        this.tvDate.setTag(null);
        this.tvQuantity.setTag(null);
        this.tvAmount.setTag(null);
        this.tvTotal.setTag(null);
        this.tvDiscount.setTag(null);
        this.tvNote.setTag(null);

        setRootTag(root);

        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids follow the registrations in executeBindings: 0 return date, 1 ref id, 2 note, 3
        // customer, 4 distributor. The bit each handler sets, not its name, tells which group it
        // refreshes.
        switch (localFieldId) {
            case 0:
                return onSelectedDateChanged((LiveData) object, fieldId);
            case 1:
                return onCustomerNameChanged((ObservableField) object, fieldId);
            case 2:
                return onCustomerCodeChanged((ObservableField) object, fieldId);
            case 3:
                return onCustomerChanged((LiveData) object, fieldId);
            case 4:
                return onDistributorChanged((LiveData) object, fieldId);
        }
        // Any other id reports no change, so no rebind is requested.
        return false;
    }

    @Override
    public void setLoading(boolean loading) {
        // The value is stored before the bit is set, so the rebind reads the new flag.
        this.loading = loading;
        synchronized (this) {
            this.dirtyFlags |= 64L;
        }
        this.notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public void setViewModel(AlviRoAddViewModel presenter) {
        this.viewModel = presenter;
        synchronized (this) {
            // Bit 32 is in every data-group mask, so a new view model refetches all five sources
            // and moves their registrations.
            this.dirtyFlags |= 32L;
        }
        this.notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AlviRoAddViewModel presenter_ = this.viewModel;
        // Both fields are read once after the flags are taken, so every group in this pass sees
        // the same view model and loading value.
        boolean loading_ = this.loading;

        LiveData<Calendar> mReturnDate = null;
        Calendar mReturnDateValue = null;
        String mReturnDate_ = null;
        boolean mCustomer__ = false;

        LiveData<CustomerDTO> mCustomer = null;
        CustomerDTO mCustomer_ = null;
        boolean mCustomer_2 = false;

        String mCustomerAddress = null;
        String mCustomerCode_ = null;

        String customerName = null;

        LiveData<DistributorDTO> mDistributorLiveData = null;

        DistributorDTO mDistributor_ = null;

        String mDistributorAddress = null;

        String mDistributorName = null;
        boolean mDistributorName_ = false;

        String mDistributorRefCode = null;
        boolean mDistributor__ = false;

        ObservableField<String> mRefId = null;
        String mRefId_ = null;

        ObservableField<String> mNote = null;
        String mNote_ = null;

        // Computed only when the loading or full-refresh bit is set, which are the same cases in
        // which it is applied below; the icons are visible when not loading. For example,
        // setLoading(true) leaves the flags at 64, 64 & 192 is non-zero, the value becomes false
        // and both icons are hidden.
        boolean hasNonResponseMessage = (dirtyFlags & 192L) != 0L;
        if (hasNonResponseMessage)
            hasNonResponseMessage = !loading_;

        // Return-date group. Registering it as local field 0 makes later date changes arrive
        // through onFieldChange.
        if ((dirtyFlags & 161L) != 0L) {

            boolean hasNonEmptyResponseMessage = presenter_ != null;
            if (hasNonEmptyResponseMessage) {
                mReturnDate = presenter_.getReturnDate();
            }

            // Re-registering on each pass moves the observer to the current view model's LiveData;
            // a null source drops the old registration.
            this.updateLiveDataRegistration(0, mReturnDate);

            hasNonEmptyResponseMessage = mReturnDate != null;
            if (hasNonEmptyResponseMessage) {
                mReturnDateValue = mReturnDate.getValue();
            }

            // The value is null when there is no view model or the date is unset, and it is passed
            // to the formatter as is.
            mReturnDate_ = DateUtils.formatLongDateFull(mReturnDateValue);
        }

        // Ref id group, covering full refresh, view model and bit 2; observed as local field 1.
        if ((dirtyFlags & 162L) != 0L) {

            boolean hasNonEmptyResponseMessage = presenter_ != null;
            if (hasNonEmptyResponseMessage) {
                mRefId = presenter_.getRefId();
            }

            this.updateRegistration(1, mRefId);

            hasNonEmptyResponseMessage = mRefId != null;
            if (hasNonEmptyResponseMessage) {
                mRefId_ = mRefId.get();
            }
        }

        // Note group, covering full refresh, view model and bit 4; observed as local field 2.
        if ((dirtyFlags & 164L) != 0L) {

            boolean hasNonEmptyResponseMessage = presenter_ != null;
            if (hasNonEmptyResponseMessage) {
                mNote = presenter_.getNote();
            }

            this.updateRegistration(2, mNote);

            hasNonEmptyResponseMessage = mNote != null;
            if (hasNonEmptyResponseMessage) {
                mNote_ = mNote.get();
            }
        }

        // Customer group. Address, name and code stay null when there is no view model or no
        // customer value.
        if ((dirtyFlags & 168L) != 0L) {

            boolean hasNonEmptyResponseMessage = presenter_ != null;
            if (hasNonEmptyResponseMessage) {
                mCustomer = presenter_.getCustomer();
            }

            this.updateLiveDataRegistration(3, mCustomer);

            hasNonEmptyResponseMessage = mCustomer != null;
            if (hasNonEmptyResponseMessage) {
                mCustomer_ = mCustomer.getValue();
            }

            hasNonEmptyResponseMessage = mCustomer_ != null;
            if (hasNonEmptyResponseMessage) {
                mCustomerAddress = mCustomer_.getAddress();

                customerName = mCustomer_.getCustomerName();
                mCustomerCode_ = mCustomer_.getCustomerCode();
            }

            // Both flags come from the name alone and set the visibility of the header and items
            // layouts when the views are written.
            mCustomer__ = AppUtils.hasNonEmptyText(customerName);
            mCustomer_2 = AppUtils.isBlank(customerName);
        }

        // Distributor group: the same steps as the customer group, using the distributor's
        // address, code and name.
        if ((dirtyFlags & 176L) != 0L) {

            boolean hasNonEmptyResponseMessage = presenter_ != null;
            if (hasNonEmptyResponseMessage) {
                mDistributorLiveData = presenter_.getDistributor();
            }

            this.updateLiveDataRegistration(4, mDistributorLiveData);

            hasNonEmptyResponseMessage = mDistributorLiveData != null;
            if (hasNonEmptyResponseMessage) {
                mDistributor_ = mDistributorLiveData.getValue();
            }

            hasNonEmptyResponseMessage = mDistributor_ != null;
            if (hasNonEmptyResponseMessage) {
                mDistributorAddress = mDistributor_.getAddress();
                mDistributorRefCode = mDistributor_.getCode();

                mDistributorName = mDistributor_.getName();
            }

            // The blank test feeds layoutDetails and the non-empty test feeds layoutFooter.
            mDistributorName_ = AppUtils.isBlank(mDistributorName);
            mDistributor__ = AppUtils.hasNonEmptyText(mDistributorName);
        }

        // Views are written only after every group has been read, each under the same mask that
        // computed its values.
        if ((dirtyFlags & 192L) != 0L) {

            ViewBinder.setVisibleIfTrue(this.ivScan, hasNonResponseMessage);
            ViewBinder.setVisibleIfTrue(this.ivCalendar, hasNonResponseMessage);
        }

        // etName shows the note, and etPhone further down shows the ref id, the reverse of the
        // inverse listeners.
        if ((dirtyFlags & 164L) != 0L) {
            TextViewBindingAdapter.setText(this.etName, mNote_);
        }

        // Watchers are attached only on a full refresh, which the constructor triggers, not on
        // every pass.
        if ((dirtyFlags & 128L) != 0L) {

            TextViewBindingAdapter.setTextWatcher(this.etName, null, null, null,
                    this.customerCodeWatcher);
            TextViewBindingAdapter.setTextWatcher(this.etPhone, null, null, null,
                    this.distributorCodeWatcher);
        }

        if ((dirtyFlags & 162L) != 0L) {
            TextViewBindingAdapter.setText(this.etPhone, mRefId_);
        }

        if ((dirtyFlags & 168L) != 0L) {

            ViewBinder.setVisibleIfTrue(this.layoutHeader, mCustomer__);
            ViewBinder.setVisibleIfTrue(this.layoutItems, mCustomer_2);
            // Each line pairs a label from resources with a customer value; the customer name
            // itself goes to tvQuantity.
            ViewBinder.setLabeledString(this.tvTitle, tvTitle.getResources()
                    .getString(R.string.return_customer_address_tv), mCustomerAddress);
            ViewBinder.setLabeledString(this.tvDate, tvDate.getResources()
                    .getString(R.string.return_customer_code_tv), mCustomerCode_);
            TextViewBindingAdapter.setText(this.tvQuantity, customerName);
        }

        if ((dirtyFlags & 176L) != 0L) {

            ViewBinder.setVisibleIfTrue(this.layoutFooter, mDistributor__);
            ViewBinder.setVisibleIfTrue(this.layoutDetails, mDistributorName_);

            // The distributor lines reuse the customer address and code labels.
            ViewBinder.setLabeledString(this.tvAmount, tvAmount.getResources()
                    .getString(R.string.return_customer_address_tv), mDistributorAddress);

            ViewBinder.setLabeledString(this.tvTotal, tvTotal.getResources()
                    .getString(R.string.return_customer_code_tv), mDistributorRefCode);
            TextViewBindingAdapter.setText(this.tvDiscount, mDistributorName);
        }

        // The formatted return date is shown in tvNote.
        if ((dirtyFlags & 161L) != 0L) {

            ViewBinder.setResourceText(this.tvNote, mReturnDate_);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 128 instead of OR-ing it is enough, because every group mask contains 128.
            this.dirtyFlags = 128L;
        }
        super.requestRebind();
    }

    private boolean onCustomerCodeChanged(ObservableField<String> mNote, int fieldId) {
        boolean result = false;
        // This handler runs for the note at local field 2. Only fieldId 0, a change of the whole
        // value, marks bit 4 and asks for a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            result = true;
        }

        return result;
    }

    private boolean onCustomerChanged(LiveData<CustomerDTO> mCustomer,
                                      int fieldId) {
        boolean result = false;
        // The customer LiveData at local field 3 marks bit 8 on a whole-value change.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            result = true;
        }

        return result;
    }

    private boolean onDistributorChanged(LiveData<DistributorDTO> mDistributor,
                                         int fieldId) {
        boolean result = false;
        // The distributor LiveData at local field 4 marks bit 16 on a whole-value change.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }
            result = true;
        }

        return result;
    }

    private boolean onSelectedDateChanged(LiveData<Calendar> mReturnDate,
                                          int fieldId) {
        boolean result = false;
        // The return-date LiveData at local field 0 marks bit 1 on a whole-value change.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            result = true;
        }

        return result;
    }

    private boolean onCustomerNameChanged(ObservableField<String> mRefId,
                                          int fieldId) {
        boolean result = false;
        // This handler runs for the ref id at local field 1 and marks bit 2 on a whole-value
        // change.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            result = true;
        }

        return result;
    }
}
