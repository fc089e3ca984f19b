/*
 * Binds the claim form to DaClaimViewModel, showing visit counts, DA, TA and per-km values in five
 * included title/value rows and toggling views on whether TA is above zero. Five sources (amount,
 * detail, flag, date and label) each own a local field slot and a dirty bit, and onFieldChange
 * turns a slot change into its bit. executeBindings snapshots the bits, re-reads and re-registers
 * only the sources whose groups are dirty, updates the matching views, then flushes the included
 * bindings. The input field is two-way: the listener below writes typed text into the label, whose
 * change comes back through slot 4.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.base.ViewBinder;
import app.claims.DaClaimViewModel;
import app.util2.AppUtils;

import com.dalveno.generic.dto.microservice.TaDaClaimInfoDto;
import com.dalveno.robiSfa.R;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Calendar;

public class TaDaClaimBinding extends SiteFormBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    private final LinearLayout layoutContainer;
    private final TextValueBinding taRetailLayout;
    private final TextValueBinding taDistributorLayout;
    private final TextValueBinding daLayout;
    private final TextValueBinding taAmountLayout;
    private final TextValueBinding taPerKmLayout;
    // views
    private final TextView visitStatusView;
    private final TextView disclaimerView;
    private final CardView noTaCardView;
    private final TextView taInfoView;

    // Writes the text typed into the input field back to the view model's label
    private InverseBindingListener dateWatcher = new InverseBindingListener()  {
                @Override
                public void onChange() {
                    // Reads the field's current text; if no view model or label is set yet, the
                    // typed text is dropped rather than stored.
                    String textValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputField);
                    DaClaimViewModel currentViewModel = mViewModel;
                    if (currentViewModel != null) {
                        ObservableField<String> label = currentViewModel.getLabel();
                        if (label != null) {
                            // Setting the label notifies the observer registered on slot 4, which
                            // marks bit 0x10 and rebinds the input field with this same text.
                            label.set(textValue);
                        }
                    }
                }
            };

    static {
        // The 19 slots match the count passed to mapBindings; the five title_value_layout includes
        // sit inside slot 1, the linear container, and their bindings land in slots 9 to 13.
        includedLayouts = new ViewDataBinding.IncludedLayouts(19);
        includedLayouts.setIncludes(1,
            new String[]{"title_value_layout", "title_value_layout",
                "title_value_layout", "title_value_layout", "title_value_layout"},
            new int[]{9, 10, 11, 12, 13},
            new int[]{com.dalveno.robiSfa.R.layout.title_value_layout,
                com.dalveno.robiSfa.R.layout.title_value_layout, com.dalveno.robiSfa.R.layout.title_value_layout,
                com.dalveno.robiSfa.R.layout.title_value_layout, com.dalveno.robiSfa.R.layout.title_value_layout});
        viewsWithIds = new SparseIntArray();
        // Views with ids but no binding expressions take slots 14 to 18.
        viewsWithIds.put(R.id.glDateTitle, 14);
        viewsWithIds.put(R.id.tvDateTitle, 15);
        viewsWithIds.put(R.id.ivDate, 16);
        viewsWithIds.put(R.id.tvMileageTitle, 17);
        viewsWithIds.put(R.id.tvMileageDisclaimer, 18);
    }

    // Dirty bits: 0x1 amount, 0x2 detail, 0x4 flag, 0x8 date, 0x10 label, 0x20 view model, 0x40 constant bindings
    private long dirtyFlags;

    public TaDaClaimBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, includedLayouts, viewsWithIds));
    }

    private TaDaClaimBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local field slots, numbered 0 to 4 as in onFieldChange and in the registrations in
        // executeBindings.
        super(bindingComponent, root, 5,

                (Button) bindings[8],
                (TextInputEditText) bindings[6],
                (Guideline) bindings[14],
                (ImageView) bindings[16],
                (ScrollView) bindings[0],
                (TextView) bindings[15],
                (TextView) bindings[3],
                (TextView) bindings[18],
                (TextView) bindings[17]
        );
        // All bits are set until invalidateAll below overwrites them with 0x40.
        dirtyFlags = -1L;
        submitButton.setTag(null);
        inputField.setTag(null);
        layoutContainer = (LinearLayout) bindings[1];
        layoutContainer.setTag(null);
        taRetailLayout = (TextValueBinding) bindings[9];
        // Each included binding is registered as contained, so it is treated as part of this
        // binding.
        setContainedBinding(taRetailLayout);
        taDistributorLayout = (TextValueBinding) bindings[10];
        setContainedBinding(taDistributorLayout);
        daLayout = (TextValueBinding) bindings[11];
        setContainedBinding(daLayout);
        taAmountLayout = (TextValueBinding) bindings[12];
        setContainedBinding(taAmountLayout);
        taPerKmLayout = (TextValueBinding) bindings[13];
        setContainedBinding(taPerKmLayout);
        this.visitStatusView = (TextView) bindings[2];
        this.visitStatusView.setTag(null);
        this.disclaimerView = (TextView) bindings[4];
        this.disclaimerView.setTag(null);
        this.noTaCardView = (CardView) bindings[5];
        this.noTaCardView.setTag(null);
        this.taInfoView = (TextView) bindings[7];
        this.taInfoView.setTag(null);
        this.scrollView.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // invalidateAll sets 0x40, which every group mask in executeBindings includes, so the
        // first pass reads every source and attaches the watcher and titles.
        invalidateAll();
    }

    @Override
    protected boolean  onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers must match the registration indices in executeBindings (0 amount, 1 detail,
        // 2 flag, 3 date, 4 label); the unchecked casts rely on that.
        switch (localFieldId) {
            case 0:
                return onAmountChanged((LiveData<Double>) object, fieldId);
            case 1:
                return onClaimInfoChanged((LiveData<TaDaClaimInfoDto>) object, fieldId);
            case 2:
                return onLoadingChanged((LiveData<Boolean>) object, fieldId);
            case 3:
                return onDateChanged((LiveData<Calendar>) object, fieldId);
            case 4:
                return onTitleChanged((ObservableField<String>) object, fieldId);
        }
        // An unknown slot requests no rebind.
        return false;
    }

    private boolean onLoadingChanged(LiveData<Boolean> FlagLiveData, int fieldId) {
        // A whole-object change arrives as fieldId 0; other ids return false and request no
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                // Uses the same lock as executeBindings, which reads and clears the flags under
                // this monitor.
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onDateChanged(LiveData<Calendar> DateCalendarLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x8 is picked up by the date group's mask 0x68.
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleChanged(ObservableField<String> TitleStrings, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x10 is picked up by the label group's mask 0x70.
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onAmountChanged(LiveData<Double> ValueLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x1 is picked up by the amount group's mask 0x61.
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onClaimInfoChanged(LiveData<TaDaClaimInfoDto> DetailLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x2 is picked up by the detail group's mask 0x62.
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Without a lifecycle owner the LiveData sources registered here are not observed. The
        // owner is also passed to the five included bindings so their LiveData follows the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        taRetailLayout.setLifecycleOwner(lifecycleOwner);
        taDistributorLayout.setLifecycleOwner(lifecycleOwner);
        daLayout.setLifecycleOwner(lifecycleOwner);
        taAmountLayout.setLifecycleOwner(lifecycleOwner);
        taPerKmLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(DaClaimViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x20 is in every group mask, so the next pass re-reads and re-registers all five
            // sources of the new model.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Snapshot and clear under the lock: a change that arrives during the pass sets fresh bits
        // and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String titleTitle = null;
        boolean viewModelTaGTZeroViewVISIBLEViewGONE1 = false;
        ObservableField<String> viewModelLabel = null;
        Boolean viewModelFlagValue = null;
        Double viewModelDetailGetTa = null;
        Double viewModelDetailGetDa = null;
        LiveData<Double> viewModelAmount = null;
        Double inputFieldValue = null;
        Integer viewModelDetailGetVisitedRetailer = null;
        Integer viewModelDetailGetVisitedDistributor = null;
        Double viewModelDetailGetMileage = null;
        String stringFormatDistanceViewModelMileage = null;
        Calendar viewModelDateValue = null;
        LiveData<Calendar> viewModelDate = null;
        DaClaimViewModel viewModel = this.mViewModel;
        boolean distributorTaAmountGTZeroViewVISIBLEViewGONE1 = false;
        LiveData<TaDaClaimInfoDto> viewModelDetail = null;
        LiveData<Boolean> viewModelFlag = null;
        TaDaClaimInfoDto viewModelDetailGetValue = null;

        // 0x7f is the union of all seven bits; the reads below are skipped when none is set.
        if ((dirtyFlags & 0x7fL) != 0) {
            // Each group mask is its own bit plus 0x20 and 0x40. For example, a new view model
            // gives 0x20 & 0x61 = 0x20, so the amount is re-read.
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    viewModelAmount = viewModel.getAmount();
                }
                // Registration runs even when the source is null, so a previous model's LiveData
                // stops being observed on this slot.
                updateLiveDataRegistration(0, viewModelAmount);

                if (viewModelAmount != null) {
                    inputFieldValue = viewModelAmount.getValue();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    viewModelDetail = viewModel.getDetail();
                }
                updateLiveDataRegistration(1, viewModelDetail);

                if (viewModelDetail != null) {
                    viewModelDetailGetValue = viewModelDetail.getValue();
                }

                // With no detail value, all five fields stay null.
                if (viewModelDetailGetValue != null) {
                    viewModelDetailGetTa = viewModelDetailGetValue.getTa();
                    viewModelDetailGetVisitedDistributor = viewModelDetailGetValue.getVisitedDistributor();
                    viewModelDetailGetMileage = viewModelDetailGetValue.getMileage();
                    viewModelDetailGetVisitedRetailer = viewModelDetailGetValue.getVisitedRetailer();
                    viewModelDetailGetDa = viewModelDetailGetValue.getDa();
                }

                // safeUnbox maps a null TA to 0.0, so a missing detail counts as zero TA.
                double taGTZero = ViewDataBinding.safeUnbox(viewModelDetailGetTa);
                stringFormatDistanceViewModelMileage = AppUtils.formatDistance(viewModelDetailGetMileage);

                // The two flags are always opposite. TA 150.0 makes the first false and the second
                // true; TA null or 0.0 makes the first true and the second false.
                viewModelTaGTZeroViewVISIBLEViewGONE1 = taGTZero <= 0.0;
                distributorTaAmountGTZeroViewVISIBLEViewGONE1 = taGTZero > 0.0;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    viewModelFlag = viewModel.getFlag();
                }
                updateLiveDataRegistration(2, viewModelFlag);

                if (viewModelFlag != null) {
                    viewModelFlagValue = viewModelFlag.getValue();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel != null) {
                    viewModelDate = viewModel.getDate();
                }
                updateLiveDataRegistration(3, viewModelDate);

                if (viewModelDate != null) {
                    viewModelDateValue = viewModelDate.getValue();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                if (viewModel != null) {
                    viewModelLabel = viewModel.getLabel();
                }
                // The label is an ObservableField, not LiveData, so it uses updateRegistration;
                // passing null clears the slot.
                updateRegistration(4, viewModelLabel);

                if (viewModelLabel != null) {
                    titleTitle = viewModelLabel.get();
                }
            }
        }
        // Detail-driven views: when TA is at most zero, the submit button and the no-TA card show;
        // when TA is above zero, the TA amount row and the info text show.
        if ((dirtyFlags & 0x62L) != 0) {
            ViewBinder.setVisibleIfTrue(submitButton, viewModelTaGTZeroViewVISIBLEViewGONE1);

            // Visit counts and DA go into the included rows; they are null when no detail value
            // exists.
            this.taRetailLayout.setValue(viewModelDetailGetVisitedRetailer);
            this.taDistributorLayout.setValue(viewModelDetailGetVisitedDistributor);
            this.daLayout.setValue(viewModelDetailGetDa);

            ViewBinder.setVisibleIfTrue(this.taAmountLayout.getRoot(), distributorTaAmountGTZeroViewVISIBLEViewGONE1);
            // The TA row gets its value even while it is hidden.
            this.taAmountLayout.setValue(viewModelDetailGetTa);

            ViewBinder.setResourceText(this.disclaimerView, stringFormatDistanceViewModelMileage);

            ViewBinder.setVisibleIfTrue(this.noTaCardView, viewModelTaGTZeroViewVISIBLEViewGONE1);
            ViewBinder.setVisibleIfTrue(this.taInfoView, distributorTaAmountGTZeroViewVISIBLEViewGONE1);
        }
        // Writes the label into the input field; this also runs after dateWatcher has stored the
        // user's own text.
        if ((dirtyFlags & 0x70L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(inputField, titleTitle);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Runs only on invalidateAll: the watcher is attached once and routes every text
            // change to dateWatcher, while the null arguments leave the before, on and after
            // text-change callbacks unset.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(inputField, null, null, null, dateWatcher);
            // Row titles are constant string resources, so they are set only in this one-time
            // group.
            this.taRetailLayout.setTitle(getRoot().getResources().getString(com.dalveno.robiSfa.R.string.ta_da_retail_visit));
            this.taDistributorLayout.setTitle(getRoot().getResources().getString(com.dalveno.robiSfa.R.string.ta_da_distributor_visit));
            this.daLayout.setTitle(getRoot().getResources().getString(com.dalveno.robiSfa.R.string.da_amount));
            this.taAmountLayout.setTitle(getRoot().getResources().getString(com.dalveno.robiSfa.R.string.ta_amount));
            this.taPerKmLayout.setTitle(getRoot().getResources().getString(com.dalveno.robiSfa.R.string.ta_per_km));
        }

        if ((dirtyFlags & 0x61L) != 0) {
            // The amount LiveData value feeds the per-km row.
            this.taPerKmLayout.setValue(inputFieldValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // The flag LiveData value decides whether the visit status text shows.
            ViewBinder.setVisibleIfTrue(visitStatusView, viewModelFlagValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // The date value is formatted into the subtitle.
            ViewBinder.setDateText(subtitleText, viewModelDateValue);
        }
        // Included bindings run after their values are set above, so the new values appear in this
        // same pass.
        ViewDataBinding.executeBindingsOn(this.taRetailLayout);
        ViewDataBinding.executeBindingsOn(this.taDistributorLayout);
        ViewDataBinding.executeBindingsOn(this.daLayout);
        ViewDataBinding.executeBindingsOn(this.taAmountLayout);
        ViewDataBinding.executeBindingsOn(this.taPerKmLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding has any dirty bit or any included binding has
        // pending work.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.taRetailLayout.hasPendingBindings()) {
            return true;
        }
        if (this.taDistributorLayout.hasPendingBindings()) {
            return true;
        }
        if (this.daLayout.hasPendingBindings()) {
            return true;
        }
        if (this.taAmountLayout.hasPendingBindings()) {
            return true;
        }
        if (this.taPerKmLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs; 0x40 alone still matches every group mask, so the next
            // pass refreshes all views.
            dirtyFlags = 0x40L;
        }
        // Included bindings are invalidated too, so their own views rebind along with this one.
        this.taRetailLayout.invalidateAll();
        this.taDistributorLayout.invalidateAll();
        this.daLayout.invalidateAll();
        this.taAmountLayout.invalidateAll();
        this.taPerKmLayout.invalidateAll();
        requestRebind();
    }
}
