/*
 * Binds ten profile strings (name, email, phone, address, city, country, postcode, company, role,
 * notes) onto ten text views. Each setter stores its value, sets its own dirty bit, notifies
 * property listeners and requests a rebind. executeBindings then writes only the views whose bit,
 * or the full-invalidate bit 1024, is set. Five fields go through TextViewBindingAdapter.setText
 * and five through ViewBinder.setTextOrHide. No observable fields are registered, so updates
 * arrive only through the setters or invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalveno.robiSfa.R;

public class VisitCountBinding extends ProfileDetailBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Gives ids to slots 11–20: two constraint layouts and eight guidelines. Slots 0–10 are
     * resolved by mapBindings from binding tags.
     */
    private static final SparseIntArray viewIdsByKey;

    static {
        viewIdsByKey = new SparseIntArray();
        viewIdsByKey.put(R.id.titles, 11);
        viewIdsByKey.put(R.id.glSoCount, 12);
        viewIdsByKey.put(R.id.glWorkingDays, 13);
        viewIdsByKey.put(R.id.glScheduledCall, 14);
        viewIdsByKey.put(R.id.glVisitedCall, 15);
        viewIdsByKey.put(R.id.values, 16);
        viewIdsByKey.put(R.id.glSoCountValue, 17);
        viewIdsByKey.put(R.id.glWorkingDaysValue, 18);
        viewIdsByKey.put(R.id.glScheduledCallValue, 19);
        viewIdsByKey.put(R.id.glVisitedCallValue, 20);
    }

    private final ConstraintLayout titlesLayout;
    private final TextView soCountValue;
    private final TextView workingDaysValue;

    // dirty flag
    private long dirtyFlags = -1;

    public VisitCountBinding(DataBindingComponent bindingComponent, View root) {
        // 21 slots span indexes 0–20.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, includes, viewIdsByKey));
    }

    private VisitCountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observables are tracked, so onFieldChange never
        // receives an event to act on.
        super(bindingComponent, root, 0
                , (Guideline) bindings[14]
                , (Guideline) bindings[19]
                , (Guideline) bindings[12]
                , (Guideline) bindings[17]
                , (Guideline) bindings[15]
                , (Guideline) bindings[20]
                , (Guideline) bindings[13]
                , (Guideline) bindings[18]
                , (ConstraintLayout) bindings[11]
                , (TextView) bindings[3]
                , (TextView) bindings[8]
                , (TextView) bindings[1]
                , (TextView) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[7]
                , (ConstraintLayout) bindings[16]
        );
        // Slot 0 is the outer ConstraintLayout; slots 9 and 10 are the two value views bound from
        // role and notes.
        this.titlesLayout = (ConstraintLayout) bindings[0];
        this.titlesLayout.setTag(null);
        this.soCountValue = (TextView) bindings[10];
        this.soCountValue.setTag(null);
        this.workingDaysValue = (TextView) bindings[9];
        this.workingDaysValue.setTag(null);
        // Clearing tags after mapBindings leaves the views free for other uses of setTag.
        this.textView1.setTag(null);
        this.textView2.setTag(null);
        this.textView3.setTag(null);
        this.textView4.setTag(null);
        this.textView5.setTag(null);
        this.textView6.setTag(null);
        this.textView7.setTag(null);
        this.textView8.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields no id can match, so this always reports no change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setName(String name) {
        // Bits by field: city 1, phone 2, name 4, company 8, country 16, notes 32, address 64,
        // email 128, role 256, postcode 512; 1024 is the full invalidate.
        this.name = name;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        // Listener notification comes before the rebind request, and the same order holds in every
        // setter below.
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    public void setEmail(String email) {
        this.email = email;
        synchronized (this) {
            // Bit 128 selects only textView7 in executeBindings.
            dirtyFlags |= 128L;
        }
        notifyPropertyChanged(185);
        super.requestRebind();
    }

    @Override
    public void setPhone(String phone) {
        this.phone = phone;
        synchronized (this) {
            // Bit 2 selects only textView1.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(186);
        super.requestRebind();
    }

    @Override
    public void setAddress(String address) {
        this.address = address;
        synchronized (this) {
            // Bit 64 selects only textView5.
            dirtyFlags |= 64L;
        }
        notifyPropertyChanged(187);
        super.requestRebind();
    }

    @Override
    public void setCity(String city) {
        this.city = city;
        synchronized (this) {
            // Bit 1 selects only textView6.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(188);
        super.requestRebind();
    }

    @Override
    public void setCountry(String country) {
        this.country = country;
        synchronized (this) {
            // Bit 16 selects only textView4.
            dirtyFlags |= 16L;
        }
        notifyPropertyChanged(210);
        super.requestRebind();
    }

    @Override
    public void setPostcode(String postcode) {
        this.postcode = postcode;
        synchronized (this) {
            // Bit 512 selects only textView8.
            dirtyFlags |= 512L;
        }
        notifyPropertyChanged(211);
        super.requestRebind();
    }

    @Override
    public void setCompany(String company) {
        this.company = company;
        synchronized (this) {
            // Bit 8 selects only textView2.
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(212);
        super.requestRebind();
    }

    @Override
    public void setRole(String role) {
        this.role = role;
        synchronized (this) {
            // Bit 256 selects only workingDaysValue.
            dirtyFlags |= 256L;
        }
        notifyPropertyChanged(213);
        super.requestRebind();
    }

    @Override
    public void setNotes(String notes) {
        this.notes = notes;
        synchronized (this) {
            // Bit 32 selects only soCountValue.
            dirtyFlags |= 32L;
        }
        notifyPropertyChanged(214);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags inside the lock means a setter that runs after this
            // point marks its bit again and is picked up by the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Fields are read after the flags are cleared, so a value set just before the swap is
        // still written in this pass.
        String cityVal = this.city;
        String nameVal = this.name;
        String emailVal = this.email;
        String companyVal = this.company;
        String countryVal = this.country;
        String notesVal = this.notes;
        String addressVal = this.address;
        String phoneVal = this.phone;
        String roleVal = this.role;
        String postcodeVal = this.postcode;

        // 1056 is 1024 plus the notes bit 32. For example, after only setCompany, flags are 8:
        // 8&1056 is zero, but 8&1032 is nonzero, so only textView2 is rewritten.
        if ((dirtyFlags & 1056L) != 0) {
            ViewBinder.setTextOrHide(this.soCountValue, notesVal);
        }
        // 1280 is 1024 plus the role bit 256.
        if ((dirtyFlags & 1280L) != 0) {
            ViewBinder.setTextOrHide(this.workingDaysValue, roleVal);
        }
        // Phone, name, address, city and email go through TextViewBindingAdapter.setText. The other
        // fields use ViewBinder.setTextOrHide.
        if ((dirtyFlags & 1026L) != 0) {
            TextViewBindingAdapter.setText(this.textView1, phoneVal);
        }
        // 1032 is 1024 plus the company bit 8.
        if ((dirtyFlags & 1032L) != 0) {
            ViewBinder.setTextOrHide(this.textView2, companyVal);
        }
        if ((dirtyFlags & 1028L) != 0) {
            TextViewBindingAdapter.setText(this.textView3, nameVal);
        }
        // 1040 is 1024 plus the country bit 16.
        if ((dirtyFlags & 1040L) != 0) {
            ViewBinder.setTextOrHide(this.textView4, countryVal);
        }
        if ((dirtyFlags & 1088L) != 0) {
            TextViewBindingAdapter.setText(this.textView5, addressVal);
        }
        if ((dirtyFlags & 1025L) != 0) {
            TextViewBindingAdapter.setText(this.textView6, cityVal);
        }
        if ((dirtyFlags & 1152L) != 0) {
            TextViewBindingAdapter.setText(this.textView7, emailVal);
        }
        // 1536 is 1024 plus the postcode bit 512.
        if ((dirtyFlags & 1536L) != 0) {
            ViewBinder.setTextOrHide(this.textView8, postcodeVal);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Before the constructor's invalidateAll, dirtyFlags is -1 and this already reports
            // pending work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings includes 1024, so this alone rewrites all ten text
            // views; assigning it also drops any pending field bits.
            dirtyFlags = 1024L;
        }
        requestRebind();
    }

}
