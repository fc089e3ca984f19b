/*
 * Binds a stock survey form layout to a StockSurveyFormViewModel and three plain variables
 * (editable, count, amount), redrawing only the views whose inputs changed. Setters and observer
 * callbacks set bits in dirtyFlags and request a rebind. executeBindings later takes and clears
 * that mask, reads the view model's two ObservableFields and its customer LiveData, registers them
 * as local fields 0 to 2, and writes the values into the views. Two InverseBindingListeners,
 * attached on the first full pass, copy edits in the two text inputs back into those same
 * ObservableFields, which makes the binding two-way.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.base.ViewBinder;
import app.fridge2.StockSurveyFormViewModel;

import com.dalveno.generic.dto.CustomerDTO;
import com.google.android.material.textfield.TextInputEditText;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class StockSurveyBinding extends ProfileFormBinding {

    /**
     * A null includes table means mapBindings resolves only plain views, with no nested bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 10 to 23 of the 24-slot bindings array; slots 0 to 9 are located by
     * binding tags instead, which is why the constructor clears those tags afterwards.
     */
    private static final SparseIntArray sViewsWithIds;
    private final TextView addressText;
    private final Group detailsGroup;
    /**
     * Bits: 0x1 quantity text field, 0x2 remark field, 0x4 customer LiveData, 0x8 editable, 0x10
     * count, 0x20 amount, 0x40 details, 0x80 full rebind. It starts at -1, so every bit is set and
     * hasPendingBindings reports true before the first pass.
     */
    private long dirtyFlags = -1L;
    /**
     * Copies nameInput's current text into the view model's remark field, and does nothing when no
     * details object is set or the remark field is null. Setting the field fires local field 1,
     * which schedules a pass that writes the same text back into nameInput.
     */
    private InverseBindingListener codeWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(nameInput);
            StockSurveyFormViewModel localDetails = mDetails;
            boolean posValue = (localDetails != null);
            if (posValue) {
                ObservableField<String> nameObj = localDetails.getRemark();
                boolean nameObjValid = (nameObj != null);
                if (nameObjValid) {
                    nameObj.set(value);
                }
            }
        }
    };
    /**
     * Copies codeInput's current text into the view model's quantity text field, which is
     * registered as local field 0; it is skipped when details or that field is null.
     */
    private InverseBindingListener nameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(codeInput);
            StockSurveyFormViewModel localDetails = mDetails;
            boolean posValue = (localDetails != null);
            if (posValue) {
                ObservableField<String> nameObj = localDetails.getQuantityText();
                boolean nameObjValid = (nameObj != null);
                if (nameObjValid) {
                    nameObj.set(value);
                }
            }
        }
    };

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.cvCustomer, 10);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.tvCustomerCodeTitle, 11);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.cvDate, 12);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.tvDate, 13);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.tvProductTitle, 14);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.iv_scan, 15);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.llProducts, 16);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.clTotalProductandAmount, 17);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.cvProjection, 18);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.cvComment, 19);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.cvImage, 20);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.iv_capture_image, 21);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.image, 22);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.btn_submit, 23);
    }

    /**
     * mapBindings walks the root view once and fills a 24-entry array; the private constructor
     * then casts each slot to its view type.
     */
    public StockSurveyBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private StockSurveyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the local field count and must cover indices 0 to 2 used by onFieldChange. The
        // views are passed by position, so the order must match the superclass constructor's
        // parameters.
        super(bindingComponent, root, 3,
                (Button) bindings[23], (ConstraintLayout) bindings[17], (ConstraintLayout) bindings[19],
                (ConstraintLayout) bindings[10], (LinearLayout) bindings[12], (ConstraintLayout) bindings[20],
                (ConstraintLayout) bindings[18], (TextInputEditText) bindings[9], (TextInputEditText) bindings[8],
                (ImageView) bindings[22], (ImageView) bindings[21], (ImageView) bindings[15],
                (LinearLayout) bindings[16], (ScrollView) bindings[0], (TextView) bindings[3],
                (TextView) bindings[2], (TextView) bindings[11], (TextView) bindings[1],
                (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[7],
                (TextView) bindings[6]);
        // Clearing the tags that mapBindings used removes the binding markers from these views
        // after they have been resolved.
        nameInput.setTag(null);
        codeInput.setTag(null);
        this.addressText = (TextView) bindings[4];
        this.addressText.setTag(null);
        this.detailsGroup = (Group) bindings[5];
        this.detailsGroup.setTag(null);
        scrollView.setTag(null);
        labelOne.setTag(null);
        labelTwo.setTag(null);
        labelFour.setTag(null);
        labelSeven.setTag(null);
        labelEight.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, which also attaches the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x80 is part of every mask checked in executeBindings, so
            // this one bit redraws every view.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Handles local field 1, which executeBindings registers with getRemark. A fieldId of 0 means
     * the whole value changed; other ids return false and cause no rebind.
     */
    private boolean onCodeChanged(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local field 2, the customer LiveData, and marks only the address and customer label
     * block.
     */
    private boolean onCustomerChanged(LiveData<CustomerDTO> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local field 0, which executeBindings registers with getQuantityText, and sets bit
     * 0x1.
     */
    private boolean onNameChanged(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The localFieldId is the index given to updateRegistration or updateLiveDataRegistration,
        // so each cast depends on those indices matching.
        switch (localFieldId) {
            case 0:
                return onNameChanged((ObservableField<String>) object, fieldId);
            case 1:
                return onCodeChanged((ObservableField<String>) object, fieldId);
            case 2:
                return onCustomerChanged((LiveData<CustomerDTO>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setEditable(boolean editable) {
        // The value is stored before the bit is set, so the pass scheduled by requestRebind reads
        // the new value.
        this.mEditable = editable;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(164);
        super.requestRebind();
    }

    @Override
    public void setAmount(Double amount) {
        this.mAmount = amount;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(191);
        super.requestRebind();
    }

    @Override
    public void setCount(Integer count) {
        this.mCount = count;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(200);
        super.requestRebind();
    }

    @Override
    public void setDetails(StockSurveyFormViewModel details) {
        // Bit 0x40 is part of the masks for all three view model blocks, so swapping the details
        // object re-reads every observable and moves each registration to the new object.
        this.mDetails = details;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // The mask is copied and cleared under the lock; changes that arrive during this pass
            // set new bits and lead to another pass.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        boolean editable = this.mEditable;
        Integer count = this.mCount;
        Double amount = this.mAmount;
        StockSurveyFormViewModel viewmodelLocal = this.mDetails;
        // Example: setEditable alone leaves flags at 0x8, and 0x88 & 0x8 is non-zero, so
        // detailsGroup updates. setCount alone gives 0x10, which misses this mask.
        long editableFlags = 0x88L & flags;
        long countFlags = 0x90L & flags;
        long amountFlags = 0xA0L & flags;
        String codeObjGetValue;
        String nameObjGetValue;
        String address;
        String customerName;
        boolean hasAddress;
        String customerCode;
        // 0xC7 covers bits 0x1, 0x2, 0x4, 0x40 and 0x80, so the view model is not read when only
        // editable, count or amount changed.
        if ((flags & 0xC7L) != 0) {
            if ((flags & 0xC1L) != 0) {
                // read details.getCode()
                ObservableField<String> viewmodelGetCodeObj;
                if (viewmodelLocal != null) {
                    viewmodelGetCodeObj = viewmodelLocal.getQuantityText();
                } else {
                    viewmodelGetCodeObj = null;
                }
                // Registering again on each relevant pass moves observation to the current field.
                // A null field drops the old listener, so a replaced view model no longer triggers
                // rebinds.
                updateRegistration(0, viewmodelGetCodeObj);
                // read details.getCode().get()
                if (viewmodelGetCodeObj != null) {
                    codeObjGetValue = viewmodelGetCodeObj.get();
                } else {
                    codeObjGetValue = null;
                }
            } else {
                codeObjGetValue = null;
            }
            if ((flags & 0xC2L) != 0) {
                // read details.getName()
                ObservableField<String> viewmodelGetNameObj;
                if (viewmodelLocal != null) {
                    viewmodelGetNameObj = viewmodelLocal.getRemark();
                } else {
                    viewmodelGetNameObj = null;
                }
                updateRegistration(1, viewmodelGetNameObj);
                // read details.getName().get()
                if (viewmodelGetNameObj != null) {
                    nameObjGetValue = viewmodelGetNameObj.get();
                } else {
                    nameObjGetValue = null;
                }
            } else {
                nameObjGetValue = null;
            }
            if ((flags & 0xC4L) != 0) {
                // read details.getCustomer()
                LiveData<CustomerDTO> viewmodelGetCustomerObj;
                if (viewmodelLocal != null) {
                    viewmodelGetCustomerObj = viewmodelLocal.getCustomer();
                } else {
                    viewmodelGetCustomerObj = null;
                }
                updateLiveDataRegistration(2, viewmodelGetCustomerObj);
                // read details.getCustomer().getValue()
                CustomerDTO customerDTOLiveDataObj;
                if (viewmodelGetCustomerObj != null) {
                    customerDTOLiveDataObj = viewmodelGetCustomerObj.getValue();
                } else {
                    customerDTOLiveDataObj = null;
                }
                // Without a customer value, all three strings stay null and the customer views are
                // cleared.
                if (customerDTOLiveDataObj != null) {
                    address = customerDTOLiveDataObj.getAddress();
                    customerCode = customerDTOLiveDataObj.getCustomerCode();
                    customerName = customerDTOLiveDataObj.getCustomerName();
                } else {
                    customerName = null;
                    address = null;
                    customerCode = null;
                }
                // Example: a customer whose address is null gives hasAddress false, so labelOne is
                // hidden while the code and name labels are still set.
                hasAddress = address != null;
            } else {
                customerName = null;
                address = null;
                hasAddress = false;
                customerCode = null;
            }
        } else {
            customerName = null;
            codeObjGetValue = null;
            address = null;
            nameObjGetValue = null;
            hasAddress = false;
            customerCode = null;
        }
        if ((flags & 0xC2L) != 0) {
            // Only a remark change (0x2), a details change (0x40) or a full pass rewrites
            // nameInput, so edits to other values leave the user's typing alone.
            TextViewBindingAdapter.setText(nameInput, nameObjGetValue);
        }
        if ((flags & 0x80L) != 0) {
            // Runs only on a full pass, so each input gets its listener once after construction.
            // nameInput feeds the remark field, and codeInput feeds the quantity text field.
            TextViewBindingAdapter.setTextWatcher(nameInput, null, null, null, codeWatcher);
            TextViewBindingAdapter.setTextWatcher(codeInput, null, null, null, nameWatcher);
        }
        if ((flags & 0xC1L) != 0) {
            TextViewBindingAdapter.setText(codeInput, codeObjGetValue);
        }
        if ((flags & 0xC4L) != 0) {
            // Runs for a customer change, a details change or a full pass, and updates all four
            // customer views together from one CustomerDTO read.
            ViewBinder.setTextOrHide(addressText, address);
            ViewBinder.setVisibleIfTrue(labelOne, hasAddress);
            ViewBinder.setText(labelTwo, customerCode);
            ViewBinder.setText(labelFour, customerName);
        }
        if (editableFlags != 0) {
            // Depends only on bits 0x8 and 0x80, because visibility uses just the editable flag.
            ViewBinder.setVisibleIfTrue(detailsGroup, editable);
        }
        // Bits 0x20 or 0x80. The amount is passed through as is, even when null, together with a
        // format string resource.
        if (amountFlags != 0) {
            // total amount in form
            ViewBinder.setLabeledPercent(labelSeven, labelSeven.getResources().getString(com.dalveno.robiSfa.R.string.stock_survey_total_Amount_with_value), amount);
        }
        // Bits 0x10 or 0x80. The count is passed through as is, even when null, with its own
        // format string resource.
        if (countFlags != 0) {
            // total quantity in form
            ViewBinder.setLabeledCount(labelEight, labelEight.getResources().getString(com.dalveno.robiSfa.R.string.stock_survey_total_quantity_with_value), count);
        }
    }
}
