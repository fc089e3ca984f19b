/*
 * Shows a check-in address in the title text by reading it from the view model's message LiveData
 * and observing that LiveData so later values rebind the text. Setting the view model, a new
 * LiveData value and a full invalidation each set a bit in dirtyFlags and schedule a rebind.
 * executeBindings then snapshots and clears the bits and updates the title once. Views in slots 2
 * to 4 are found through the id table, and the others through layout tags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.engagement2.EngagementSelectionViewModel;

import com.dalveno.robiSfa.R;

public class CheckInImageBinding extends app.binding.ItemActionBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_capture_image, 2);
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.btn_submit, 4);
    }

    private final LinearLayout rootLayout;

    private long dirtyFlags = -1L;

    public CheckInImageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CheckInImageBinding(DataBindingComponent bindingComponent, View _root, Object[] bindings) {
        // The local field count is 1 because the message LiveData is observed as local field 0.
        // The array slots must follow the parent constructor's order: button, two image views,
        // then the title text.
        super(bindingComponent, _root, 1, (Button) bindings[4], (ImageView) bindings[3], (ImageView) bindings[2], (TextView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public void setViewModel(EngagementSelectionViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 means the view model changed, so the next executeBindings fetches its
            // message LiveData again and re-registers the observer.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-refresh bit; it lies inside the 0x7 mask, so it forces the title to
            // be rebuilt even if no variable changed.
            dirtyFlags = 0x4L;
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the message LiveData registered in executeBindings; other ids
                // are ignored.
                return onAddressChanged((LiveData<String>) variable, fieldId);
        }
        return false;
    }

    private boolean onAddressChanged(LiveData<String> Address, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 0x1 marks a new LiveData value; returning true makes the base class
                    // schedule a rebind.
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are snapshotted and cleared under the lock, so a setter running meanwhile
            // sets its bit on the cleared field and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        EngagementSelectionViewModel viewModel = this.viewModel;
        String address = null;
        LiveData<String> viewModelAddress = null;
        String viewModelAddressTvTitle = null;
        boolean addressNull = false;

        long dirtyFlagsAnd0x7L = dirtyFlags & 0x7L;
        if (dirtyFlagsAnd0x7L != 0) {
            if (viewModel != null) {
                viewModelAddress = viewModel.getMessage();
            }
            // When there is no view model, null is registered, which drops any observer on the
            // previous LiveData.
            updateLiveDataRegistration(0, viewModelAddress);
            address = viewModelAddress != null ? viewModelAddress.getValue() : null;

            // Example: a null view model and an unset LiveData value both give a null address, so
            // the fallback string is shown.
            addressNull = (address) == (null);
            if (dirtyFlagsAnd0x7L != 0) {
                if (addressNull) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
        }
        long dirtyFlagsAnd0x7L2 = dirtyFlags & 0x7L;
        if (dirtyFlagsAnd0x7L2 != 0) {
            // falls back to a fixed text when no address is known
            viewModelAddressTvTitle = addressNull ? tvTitle.getResources().getString(R.string.engagement_check_in_address_not_found) : address;
        }
        if (dirtyFlagsAnd0x7L2 != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, viewModelAddressTvTitle);
        }
    }
}
