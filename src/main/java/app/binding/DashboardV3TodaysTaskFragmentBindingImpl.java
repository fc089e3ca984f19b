package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.pjp.TodaysTaskViewModel;

import com.dalveno.generic.dto.ZaltaRoDetailDTO;

import java.util.Calendar;
import java.util.List;

/**
 * Suppresses the warning for the unchecked LiveData casts in onFieldChange. Bits: 0x1 tour plans
 * (slot 0), 0x2 selected date (slot 1), 0x4 model, 0x8 loading, 0x10 full rebind. 0x20 and above
 * exist only inside executeBindings.
 */
@SuppressWarnings("unchecked")
public class DashboardV3TodaysTaskFragmentBindingImpl extends DashboardV3TodaysTaskFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 10 slots; slot 4 hosts the no-data include, which lands in slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(4, new String[]{"todays_task_no_data_layout"}, new int[]{6}, new int[]{com.dalveno.robiSfa.R.layout.todays_task_no_data_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.iv_sync, 7);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.iv_filter, 8);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.recycler_view, 9);
    }
    /**
     * All bits stay set until the constructor's invalidateAll() replaces them with 0x10.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final app.binding.ToggleBinding mboundView40;
    @NonNull
    private final android.widget.LinearLayout mboundView5;

    public DashboardV3TodaysTaskFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DashboardV3TodaysTaskFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
                , (android.widget.Button) bindings[1]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[7]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , (android.widget.TextView) bindings[3]
        );
        this.actionButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView40 = (app.binding.ToggleBinding) bindings[6];
        setContainedBinding(this.mboundView40);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private boolean onChangeTourPlans(androidx.lifecycle.LiveData<java.util.List<com.dalveno.generic.dto.ZaltaRoDetailDTO>> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectedDate(androidx.lifecycle.LiveData<java.util.Calendar> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTourPlans((androidx.lifecycle.LiveData<java.util.List<com.dalveno.generic.dto.ZaltaRoDetailDTO>>) object, fieldId);
            case 1 :
                return onChangeSelectedDate((androidx.lifecycle.LiveData<java.util.Calendar>) object, fieldId);
        }
        return false;
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView40.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public void setFragment(androidx.fragment.app.Fragment fragment) {
        this.mFragment = fragment;
    }

    /**
     * Drives only the button's visibility (mask 0x18), independent of the model's own isCanViewDateWise().
     */
    @Override
    public void setLoading(boolean Loading) {
        this.loading = Loading;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is in masks 0x15 and 0x16, so a new model re-reads the tour plans, the loading state
     * and the selected date.
     */
    @Override
    public void setProductModel(@Nullable TodaysTaskViewModel ProductModel) {
        this.productModel = ProductModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        // Copied and cleared under the lock, so a setter racing this pass re-marks its bit for
        // another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.pjp.TodaysTaskViewModel productModel = this.productModel;
        boolean Loading = this.loading;
        java.util.List<com.dalveno.generic.dto.ZaltaRoDetailDTO> zaltaRoDetailDTOSGetValue = null;
        boolean productModelO = false;
        boolean zaltaRoDetailDTOSGetValueNotEmpty = false;
        boolean productModelNO = false;
        boolean LoadingVisible = false;
        boolean productModelNODialogVisible = false;
        boolean zaltaRoDetailDTOSGetValueEmpty = false;
        java.util.Calendar selectedDateGetValue = null;

        if ((dirtyFlags & 0x17L) != 0) {
            // 0x15 covers full rebind, model or tour-plans change. The list and isCanViewDateWise() are
            // re-read together because the no-data rule needs both.
            if ((dirtyFlags & 0x15L) != 0) {
                LiveData<List<ZaltaRoDetailDTO>> tourPlans = null;
                if (productModel != null) {
                    // read ProductModel.getTourPlans()
                    tourPlans = productModel.getTourPlans();
                    // read ProductModel.isCanViewDateWise()
                    productModelO = productModel.isCanViewDateWise();
                }
                // Registered on each pass so a replaced LiveData is observed instead of the old
                // one.
                updateLiveDataRegistration(0, tourPlans);

                if (tourPlans != null) {
                    // read ProductModel.getTourPlans().getValue()
                    zaltaRoDetailDTOSGetValue = tourPlans.getValue();
                }
                // read !ProductModel.isCanViewDateWise()
                productModelNO = !productModelO;
                // 0x40 means no date-wise view permission and is the only case in which isCanViewDayWise() is read
                // below.
                if ((dirtyFlags & 0x15L) != 0) {
                    if (productModelNO) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                // read app.util2.AppUtils.isEmpty(ProductModel.getTourPlans().getValue())
                zaltaRoDetailDTOSGetValueEmpty = app.util2.AppUtils.isEmpty(zaltaRoDetailDTOSGetValue);
                // read !app.util2.AppUtils.isEmpty(ProductModel.getTourPlans().getValue())
                zaltaRoDetailDTOSGetValueNotEmpty = !zaltaRoDetailDTOSGetValueEmpty;
            }
            if ((dirtyFlags & 0x16L) != 0) {
                LiveData<Calendar> selectedDate = null;
                if (productModel != null) {
                    selectedDate = productModel.getSelectedDate();
                }
                updateLiveDataRegistration(1, selectedDate);

                if (selectedDate != null) {
                    // read ProductModel.getSelectedDate().getValue()
                    selectedDateGetValue = selectedDate.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {
            boolean productModelN = false;
            if (productModel != null) {
                // read ProductModel.isCanViewDayWise()
                productModelN = productModel.isCanViewDayWise();
            }
            // read (!ProductModel.isCanViewDayWise())
            productModelNODialogVisible = ! productModelN;
        }
        // The no-data flag requires neither date-wise nor day-wise view permission and an empty list. Example:
        // both permissions false and an empty list give true; date-wise permission gives
        // false whatever the list holds.
        if ((dirtyFlags & 0x15L) != 0) {
            if (!productModelNO) {
                productModelNODialogVisible = false;
            }
            if (productModelNODialogVisible) {
                dirtyFlags |= 0x100L;
            } else {
                dirtyFlags |= 0x80L;
            }
            if (productModelNODialogVisible) {
                LoadingVisible = zaltaRoDetailDTOSGetValueEmpty;
            }
        } else {
            productModelNODialogVisible = false;
        }

        if ((dirtyFlags & 0x18L) != 0) {
            app.base.ViewBinder.setVisibility(this.actionButton, Loading);
        }

        // The month-year and time texts come from the same selected date value.
        if ((dirtyFlags & 0x16L) != 0) {
            app.base.ViewBinder.setMonthYearText(this.mboundView2, selectedDateGetValue);
            app.base.ViewBinder.setTimeText(this.emptyText, selectedDateGetValue);
        }
        // The container and the included toggle's setVisible get the same value. The list
        // container follows non-emptiness alone, regardless of loading.
        if ((dirtyFlags & 0x15L) != 0) {
            app.base.ViewBinder.setVisibility(this.mboundView4, LoadingVisible);
            this.mboundView40.setEnabled(LoadingVisible);
            app.base.ViewBinder.setVisibility(this.mboundView5, zaltaRoDetailDTOSGetValueNotEmpty);
        }
        executeBindingsOn(mboundView40);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView40.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x10 is in every mask tested (0x17, 0x15, 0x16, 0x18), so this one bit redoes
                // everything.
                mDirtyFlags = 0x10L;
        }
        mboundView40.invalidateAll();
        requestRebind();
    }
}
