/*
 * Binds one invoice row. Eight values held in superclass fields (name, id, phone, amount, address,
 * title, date and code) go to eight text views. Each setter stores its value, sets its own dirty
 * bit, notifies listeners and requests a rebind. executeBindings then snapshots and clears the
 * bits under the lock and writes only the views whose bit or the full-refresh bit is set. No
 * observable slots are declared, so only the setters and invalidateAll cause a rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.base.ViewBinder;

import com.dalveno.robiSfa.R;

import java.util.Calendar;

public class RetailerInvoiceItemBinding extends DetailInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 9 to 15 of the bindings array hold views with IDs but no expressions. Slots 0 to 8 are
     * the root and the bound text views.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Dirty bits are 1 name, 2 id, 4 phone, 8 amount, 16 address, 32 title, 64 date, 128 code and
     * 256 full refresh. Each view's mask is its own bit plus 256, so labelAmount uses 264.
     */
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivRetailer, 9);
        sViewsWithIds.put(R.id.tvRetailerLabel, 10);
        sViewsWithIds.put(R.id.ivDistributor, 11);
        sViewsWithIds.put(R.id.tvDistributorLabel, 12);
        sViewsWithIds.put(R.id.ivCreatedBy, 13);
        sViewsWithIds.put(R.id.divider, 14);
        sViewsWithIds.put(R.id.tvAmountLabel, 15);
    }

    public RetailerInvoiceItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 16-slot array, which the private constructor casts into the
        // superclass fields by slot number.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private RetailerInvoiceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 local fields none of the values is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[14]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[2]
        );
        // Starts with all bits set. invalidateAll at the end replaces it with 256, so the first
        // bind writes every view.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tags mapBindings used to locate the bound views. setRootTag then links the
        // root view to this binding.
        this.mboundView0.setTag((Object) null);
        this.labelAmount.setTag((Object) null);
        this.labelCode.setTag((Object) null);
        this.labelExtraOne.setTag((Object) null);
        this.labelTitle.setTag((Object) null);
        this.labelAddress.setTag((Object) null);
        this.labelId.setTag((Object) null);
        this.labelExtraThree.setTag((Object) null);
        this.labelName.setTag((Object) null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public void setAmountValue(Double amount) {
        // The field is assigned before the bit is set and the rebind requested, so executeBindings
        // reads the new amount. Every setter follows this order, and a null value is stored as is.
        this.amountValue = amount;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setNameValue(String name) {
        this.nameValue = name;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setCodeValue(String code) {
        this.codeValue = code;
        synchronized (this) {
            this.mDirtyFlags |= 128L;
        }
        this.notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setTitleValue(String title) {
        this.titleValue = title;
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }
        this.notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public void setAddressValue(String address) {
        this.addressValue = address;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        this.notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setPhoneValue(String phone) {
        this.phoneValue = phone;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(136);
        super.requestRebind();
    }

    @Override
    public void setDateValue(Calendar date) {
        this.dateValue = date;
        synchronized (this) {
            this.mDirtyFlags |= 64L;
        }
        this.notifyPropertyChanged(137);
        super.requestRebind();
    }

    @Override
    public void setIdValue(Long id) {
        this.idValue = id;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(138);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags in one locked step means a setter that runs during binding
        // sets a fresh bit, which gets its own later pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String nameValue = this.nameValue;
        Long idValue = this.idValue;
        String phoneValue = this.phoneValue;
        Double amountValue = this.amountValue;
        String addressValue = this.addressValue;
        String titleValue = this.titleValue;
        Calendar dateValue = this.dateValue;
        String codeValue = this.codeValue;

        // Each mask is a value bit plus 256. If setPhoneValue alone ran, dirtyFlags is 4, so
        // phoneDirty is 4 & 260 = 4 and only labelExtraThree is written. After invalidateAll,
        // every mask yields 256.
        long nameDirty = dirtyFlags & 257L;
        long idDirty = dirtyFlags & 258L;
        long phoneDirty = dirtyFlags & 260L;
        long addressDirty = dirtyFlags & 272L;
        long titleDirty = dirtyFlags & 288L;
        long dateDirty = dirtyFlags & 320L;
        long codeDirty = dirtyFlags & 384L;
        if ((dirtyFlags & 264L) != 0L) {
            // 264 is the amount bit 8 plus 256. The amount is shown behind the currency label
            // string.
            ViewBinder.setLabeledAmount(this.labelAmount, this.labelAmount.getResources().getString(R.string.common_taka_tv), amountValue);
        }
        if (codeDirty != 0L) {
            TextViewBindingAdapter.setText(this.labelCode, codeValue);
        }
        if (dateDirty != 0L) {
            // labelExtraOne gets the Calendar date through ViewBinder.setDate, and labelExtraThree
            // below gets the phone.
            ViewBinder.setDate(this.labelExtraOne, dateValue);
        }
        if (titleDirty != 0L) {
            TextViewBindingAdapter.setText(this.labelTitle, titleValue);
        }
        if (addressDirty != 0L) {
            TextViewBindingAdapter.setText(this.labelAddress, addressValue);
        }
        if (idDirty != 0L) {
            // labelId shows idValue behind the return-id label.
            ViewBinder.setLabeledLong(this.labelId, this.labelId.getResources().getString(R.string.retailer_return_by_order_return_id), idValue);
        }
        if (phoneDirty != 0L) {
            TextViewBindingAdapter.setText(this.labelExtraThree, phoneValue);
        }
        if (nameDirty != 0L) {
            TextViewBindingAdapter.setText(this.labelName, nameValue);
        }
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
            // Replaces all bits with bit 256 alone, which every view mask includes.
            this.mDirtyFlags = 256L;
        }
        requestRebind();
    }
}
