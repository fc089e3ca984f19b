/*
 * Shows or hides a no-data view under a scroll view, depending on whether the selected view
 * model's dealer summary list is empty. The included no-data layout is a child binding whose flag
 * the outer binding sets. The list is a LiveData registered as local field 0, so a change to its
 * value sets bit 0x1 and triggers a rebind. setSelectedModel sets bit 0x2 and invalidateAll sets
 * bit 0x4. Any of the three makes executeBindings read the list again, re-register the observer
 * and pass the empty result to the child.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.dalveno.robiSfa.R;

import app.invoice.InvoiceSummaryViewModel;
import app.model.SalesContext;
import app.util2.AppUtils;

import java.util.List;

public class NoDataListBinding extends SelectableListBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The no-data layout is included inside view index 1, the data container, and its binding
        // goes into slot 2 of the bindings array.
        sIncludes.setIncludes(1,
                new String[]{"no_data_layout"},
                new int[]{2},
                new int[]{R.layout.no_data_layout});
        sViewsWithIds = new SparseIntArray();
        // The data list view is found by resource id at index 3 and passed to the superclass.
        sViewsWithIds.put(R.id.ll_data, 3);
    }

    private final ScrollView scrollView;
    private final LinearLayout dataContainer;
    private final FlagBinding noDataView;
    private long dirtyFlags = -1L;

    public NoDataListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private NoDataListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved, used for the dealer summary LiveData.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[3]
        );
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.dataContainer = (LinearLayout) bindings[1];
        this.dataContainer.setTag(null);
        this.noDataView = (FlagBinding) bindings[2];
        // Registering the child lets its pending state and rebinds be driven from this binding.
        this.setContainedBinding(this.noDataView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (noDataView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        noDataView.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // The cast holds because executeBindings registers only that LiveData, under id 0.
                return onChangeSelectedModelList((LiveData<List<SalesContext>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSelectedModelList(LiveData<List<SalesContext>> object, int fieldId) {
        // Field id 0 is a value change of the LiveData; this only sets a bit, and the work happens
        // in the next executeBindings.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner as the outer one.
        noDataView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setSelectedModel(InvoiceSummaryViewModel selectedModel) {
        this.selectedModel = selectedModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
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
        LiveData<List<SalesContext>> selectedModelList = null;
        InvoiceSummaryViewModel selectedModel = this.selectedModel;
        boolean selectedModelListEmpty = false;
        List<SalesContext> selectedModelListGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if (selectedModel != null) {
                selectedModelList = selectedModel.getDealerSummaries();
            }
            // Registering on every pass follows the LiveData of a newly set model; with no model,
            // null is registered in place of the previous list.
            updateLiveDataRegistration(0, selectedModelList);
            if (selectedModelList != null) {
                selectedModelListGetValue = selectedModelList.getValue();
            }
            // With no model, no LiveData or no value yet, the list stays null and that null is
            // what AppUtils.isEmpty receives.
            selectedModelListEmpty = AppUtils.isEmpty(selectedModelListGetValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.noDataView.setFlag(selectedModelListEmpty);
        }
        // The child runs its own pending bindings in the same pass, so the new flag takes effect
        // at once.
        executeBindingsOn(noDataView);
    }
}
