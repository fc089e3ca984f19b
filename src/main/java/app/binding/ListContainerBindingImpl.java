package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.model.SalesQuery;
import app.order3.OrderSummaryViewModel;
import app.util2.AppUtils;

import com.dalveno.robiSfa.R;

import java.util.List;

/**
 * Binds the combined sales summaries only to the empty flag of an included no-data layout; the
 * rows themselves are not bound here. Dirty bits are 0x1 list LiveData and 0x4 full rebind, and
 * mask 0x7 covers both.
 */
public class ListContainerBindingImpl extends ListContainerBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(4);
        // The no-data layout is included inside index 1 and bound at index 2 of the 4-slot array.
        // ll_data at index 3 is only passed to the base class.
        sIncludes.setIncludes(1
                , new String[] {"no_data_layout"}
                , new int[] {2}
                , new int[] {R.layout.no_data_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_data, 3);
    }
    private final ScrollView mboundView0;
    private final LinearLayout mboundView1;
    private final FlagBinding mboundView2;

    private long mDirtyFlags = -1L;

    public ListContainerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ListContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[3]
        );
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (FlagBinding) bindings[2];
        this.setContainedBinding(mboundView2);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated too, so a full refresh also redraws the no-data
        // layout.
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDataList((LiveData<List<SalesQuery>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataList(LiveData<List<SalesQuery>> DataList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<List<SalesQuery>> DataList = null;
        List<SalesQuery> viewModelDataListGetValue = null;
        OrderSummaryViewModel viewModel = this.mViewModel;
        // true when the list is empty, which shows the no-data layout
        boolean viewModelDataListIsEmpty = false;

        if ((dirtyFlags & 0x7L) != 0) {
                    if(viewModel != null) {
                        DataList = viewModel.getCombinedSummaries();
                    }
                    // Registration comes before the value is read, so later list updates come back
                    // through onFieldChange case 0.
                    updateLiveDataRegistration(0, DataList);

                if (DataList != null) {
                    viewModelDataListGetValue = DataList.getValue();
                }
                viewModelDataListIsEmpty = AppUtils.isEmpty(viewModelDataListGetValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The flag is pushed on every refresh, including the first, so the empty state is
            // correct from the start.
            mboundView2.setFlag(viewModelDataListIsEmpty);
        }
        // Runs the included binding's pending work after the flag is set, so it shows the new
        // value in the same pass.
        ViewDataBinding.executeBindingsOn(this.mboundView2);
    }
}
