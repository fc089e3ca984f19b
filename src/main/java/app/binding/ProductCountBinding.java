/*
 * Bits 0x1 and 0x2 come from LiveData changes reported through onFieldChange, 0x4 from
 * setViewModel and 0x8 from invalidateAll. executeBindings clears the bits and repeats only the
 * reads that each changed view needs. Each pass re-registers the date and level LiveData it reads,
 * so replacing the view model moves the observers to the new view model's LiveData. The market
 * name is a plain read and is refreshed only by setViewModel or invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.base.ViewBinder;
import com.dalveno.generic.dto.microservice.MarketDto;
import com.dalveno.robiSfa.R;
import app.velviren.VelviRenViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.Calendar;

/**
 * Binds the market target count layout to VelviRenViewModel: market name, selected level and
 * selected date. The level and date are observed as LiveData, so a new value in either refreshes
 * its view without a new view model.
 */
public class ProductCountBinding extends TargetAchievementListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids for slots 4 to 10, views this binding holds but never writes; slots 0 to 3, the root and
     * three bound text views, are located without an id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_cancel, 4);
        sViewsWithIds.put(R.id.cvCount, 5);
        sViewsWithIds.put(R.id.tvCountTitle, 6);
        sViewsWithIds.put(R.id.cgStatus, 7);
        sViewsWithIds.put(R.id.chipSku, 8);
        sViewsWithIds.put(R.id.chipBrand, 9);
        sViewsWithIds.put(R.id.recyclerView, 10);
    }

    private final LinearLayout rootLayout;
    private long dirtyFlags = -1;

    public ProductCountBinding(DataBindingComponent bindingComponent, View root) {
        // 11 is the size of the bindings array: the root, three bound text views and the seven
        // id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ProductCountBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The 2 passed below is the number of observed local fields: slot 0 for the selected date
        // and slot 1 for the selected level.
        super(
                bindingComponent,
                root,
                2,
                (com.google.android.material.chip.ChipGroup) bindings[7],
                (com.google.android.material.chip.Chip) bindings[9],
                (com.google.android.material.chip.Chip) bindings[8],
                (androidx.cardview.widget.CardView) bindings[5],
                (android.widget.ImageView) bindings[4],
                (androidx.recyclerview.widget.RecyclerView) bindings[10],
                (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[1],
                (android.widget.TextView) bindings[3]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvTitle.setTag(null);
        tvValue.setTag(null);
        this.tvTotal.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-rebind bit; every mask in executeBindings includes it.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDate(LiveData<Calendar> LiveData, int fieldId) {
        // Only fieldId 0 marks the date dirty; any other id returns false and requests no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local field 1, which executeBindings registers to selectedLevel, so a new level
     * value sets 0x2.
     */
    private boolean onChangeCount(LiveData<Integer> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers must match the first argument of updateLiveDataRegistration in
        // executeBindings; a mismatch would mark the wrong view dirty.
        switch (localFieldId) {
            case 0:
                return onChangeDate((LiveData<Calendar>) object, fieldId);
            case 1:
                return onChangeCount((LiveData<Integer>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(VelviRenViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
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
        java.lang.String viewModelMarketName = null;
        java.lang.Integer viewModelSelectedLevelValue = null;
        LiveData<Integer> viewModelSelectedLevel = null;
        VelviRenViewModel viewModel = this.viewModel;
        LiveData<Calendar> viewModelSelectedDate = null;
        java.util.Calendar viewModelSelectedDateValue = null;
        MarketDto viewModelMarket = null;

        // 0xf covers every bit, so this block runs on any pass that has pending work.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xc means the view model was replaced or a full rebind was asked for; a LiveData
            // change alone never rereads the market.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.market
                        viewModelMarket = viewModel.getMarket();
                    }


                    if (viewModelMarket != null) {
                        // read viewModel.market.name
                        viewModelMarketName = viewModelMarket.getName();
                    }
            }
            // Example: a new date value sets only 0x1, so this block and the date view run while
            // the 0xc and 0xe checks fail and the other two views stay as they were.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectedDate
                        viewModelSelectedDate = viewModel.getSelectedDate();
                    }
                    // Registering before reading moves the observer to the current LiveData, or
                    // drops it when the view model or getter gives null, and then the value stays
                    // null. LiveData is only watched once a lifecycle owner is set on the binding.
                    updateLiveDataRegistration(0, viewModelSelectedDate);


                    if (viewModelSelectedDate != null) {
                        // read viewModel.selectedDate.getValue()
                        viewModelSelectedDateValue = viewModelSelectedDate.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectedLevel
                        viewModelSelectedLevel = viewModel.getSelectedLevel();
                    }
                    // Same as for the date, on slot 1, which onChangeCount handles.
                    updateLiveDataRegistration(1, viewModelSelectedLevel);


                    if (viewModelSelectedLevel != null) {
                        // read viewModel.selectedLevel.getValue()
                        viewModelSelectedLevelValue = viewModelSelectedLevel.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // setCountAmount receives the level value, which is null when the view model or its
            // LiveData is missing.
            ViewBinder.setCountAmount(this.tvTitle, viewModelSelectedLevelValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            TextViewBindingAdapter.setText(this.tvValue, viewModelMarketName);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            ViewBinder.setFullDateText(this.tvTotal, viewModelSelectedDateValue);
        }
    }
}
