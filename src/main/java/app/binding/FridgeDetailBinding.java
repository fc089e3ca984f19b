/*
 * Binds a FridgeViewModel to a fridge detail screen, filling five text views from the fridge
 * record held in the view model's LiveData. setViewModel sets one dirty bit, and a new LiveData
 * value sets another through onFieldChange. executeBindings then rereads the whole chain under one
 * mask and writes all five texts together. A missing link at any level (view model, LiveData,
 * value or retailer) leaves the matching texts null rather than failing. The image controls and
 * submit button are only referenced.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.base.ViewBinder;
import app.fridge2.FridgeViewModel;

import com.dalveno.generic.dto.microservice.FridgeDto;
import com.dalveno.robiSfa.R;

public class FridgeDetailBinding extends DetailBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    public FridgeDetailBinding(DataBindingComponent bindingComponent, View root) {
        // There are sixteen slots: 0 is the scroll view, 1 to 5 are found by layout tag, and 6 to
        // 15 are found by id through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private FridgeDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 is the single observable, the fridge LiveData at id 0.
        super(bindingComponent, root, 1, (Button) bindings[15], (ConstraintLayout) bindings[6], (ConstraintLayout) bindings[11], (ImageView) bindings[14], (ImageView) bindings[12], (ImageView) bindings[13], (ScrollView) bindings[0], (TextView) bindings[4], (TextView) bindings[9], (TextView) bindings[3], (TextView) bindings[8], (TextView) bindings[2], (TextView) bindings[7], (TextView) bindings[5], (TextView) bindings[10], (TextView) bindings[1]);
        // Clears the layout tags from the root and from the five bound text views once mapping is
        // done.
        scrollView.setTag((Object) null);
        textOne.setTag((Object) null);
        textThree.setTag((Object) null);
        textFive.setTag((Object) null);
        textSeven.setTag((Object) null);
        textNine.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((LiveData<FridgeDto>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(LiveData<FridgeDto> Data, int fieldId) {
        // Field id 0 means the LiveData emitted a new value, which sets 0x1; returning true makes
        // the runtime request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(FridgeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Field Declarations
        java.lang.String viewModelDataBrandName = null;
        com.dalveno.generic.dto.microservice.FridgeDto.Retailer viewModelDataRetailerName = null;
        java.lang.String viewModelDataModelValue = null;
        java.lang.String viewModelDataSerialValue = null;
        java.lang.String viewModelDataRetailerNameName = null;
        java.lang.String viewModelDataBrandNameValue = null;
        com.dalveno.generic.dto.microservice.FridgeDto viewModelDataValue = null;
        app.fridge2.FridgeViewModel viewModel = this.mViewModel;
        java.lang.String viewModelDataSizeValue = null;
        androidx.lifecycle.LiveData<com.dalveno.generic.dto.microservice.FridgeDto> viewModelData = null;

        // 0x7 is every bit, so any change (a new view model, a new fridge value or a full
        // invalidation) rereads and rewrites everything.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.fridge
                viewModelData = viewModel.getFridge();
            }
            // Moves the observer onto the current LiveData, or removes it when there is no view
            // model, so later emissions reach onChangeData.
            updateLiveDataRegistration(0, viewModelData);


            if (viewModelData != null) {
                // read viewModel.fridge.getValue()
                viewModelDataValue = viewModelData.getValue();
            }


            // With a null value every local stays null, so all five texts are set to null through
            // setResourceText.
            if (viewModelDataValue != null) {
                // read viewModel.fridge.getValue().brand
                viewModelDataBrandNameValue = viewModelDataValue.getBrand();
                // read viewModel.fridge.getValue().retailer
                viewModelDataRetailerName = viewModelDataValue.getRetailer();
                // read viewModel.fridge.getValue().size
                viewModelDataSizeValue = viewModelDataValue.getSize();
                // read viewModel.fridge.getValue().model
                viewModelDataModelValue = viewModelDataValue.getModel();

                // read viewModel.fridge.getValue().serial
                viewModelDataSerialValue = viewModelDataValue.getSerial();

                viewModelDataBrandName = viewModelDataBrandNameValue;
            }
            // The retailer may be absent: textFive then gets null while the other four still show
            // their values.
            if (viewModelDataRetailerName != null) {
                // read viewModel.fridge.getValue().retailer.name
                viewModelDataRetailerNameName = viewModelDataRetailerName.getName();
            }
        }
        // This uses the same mask as the read block above, so reads and writes always happen in
        // the same pass.
        if ((dirtyFlags & 0x7L) != 0) {
            ViewBinder.setResourceText(this.textOne, viewModelDataBrandName);
            ViewBinder.setResourceText(this.textThree, viewModelDataModelValue);
            ViewBinder.setResourceText(this.textFive, viewModelDataRetailerNameName);
            ViewBinder.setResourceText(this.textSeven, viewModelDataSizeValue);
            ViewBinder.setResourceText(this.textNine, viewModelDataSerialValue);
        }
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
    public void invalidateAll() {
        synchronized(this) {
            // Only the 0x4 bit is set here, which still falls inside 0x7 and forces a full pass.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.fridge
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/


    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 6 to 15 are views with ids but no expressions, handed to the base class only as
        // references.
        sViewsWithIds.put(R.id.clInfo, 6);
        sViewsWithIds.put(R.id.tvRetailerTitle, 7);
        sViewsWithIds.put(R.id.tvModelTitle, 8);
        sViewsWithIds.put(R.id.tvBrandTitle, 9);
        sViewsWithIds.put(R.id.tvSizeTitle, 10);
        sViewsWithIds.put(R.id.cvImage, 11);
        sViewsWithIds.put(R.id.iv_browse_image, 12);
        sViewsWithIds.put(R.id.iv_capture_image, 13);
        sViewsWithIds.put(R.id.image, 14);
        sViewsWithIds.put(R.id.btn_submit, 15);
    }
}
