/*
 * Binds the visit list screen's count views to the size of the distributor list held by a
 * DistributorViewModel. Most views, including the filter chips, chip group, scroll view, banner,
 * refresh text, count row and recycler view, are found by resource id and handed to the
 * superclass. Only the root and the two count text views are kept here. The distributor LiveData
 * is observed as local field 0, so its changes set bit 0x1, while setDistributorFilter sets 0x2
 * and invalidateAll sets 0x4. Any of these makes executeBindings fetch the LiveData again,
 * re-register it and write its size into both count views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.distributor.DistributorViewModel;
import com.dalveno.robiSfa.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import app.base.ViewBinder;
import app.model2.RangeMetricRecord;

import java.util.List;

public class VisitListBinding extends FragmentDistributorListBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The ids map to indexes 3 to 12; indexes 0 to 2 are the root and the two count views,
        // which are not in this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_refresh, 3);
        sViewsWithIds.put(R.id.tv_location_fetching_banner, 4);
        sViewsWithIds.put(R.id.sv_visit_filter, 5);
        sViewsWithIds.put(R.id.cg_visit_filter, 6);
        sViewsWithIds.put(R.id.chip_visit_filter_near_me, 7);
        sViewsWithIds.put(R.id.chip_visit_filter_visited, 8);
        sViewsWithIds.put(R.id.chip_visit_filter_not_visited, 9);
        sViewsWithIds.put(R.id.chip_visit_filter_all, 10);
        sViewsWithIds.put(R.id.llCount, 11);
        sViewsWithIds.put(R.id.recycler_view, 12);
    }

    private final LinearLayout containerLayout;
    private final TextView countView;
    private final TextView countLabelView;

    private long dirtyFlags = -1L;

    public VisitListBinding(DataBindingComponent bindingComponent, View root) {
        // Thirteen slots cover the root, the two count views and the ten views listed in the id
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private VisitListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved for the distributor LiveData, and the superclass receives
        // the views in its own parameter order, which differs from the index order.
        super(bindingComponent, root, 1
                , (ChipGroup) bindings[6]
                , (Chip) bindings[10]
                , (Chip) bindings[7]
                , (Chip) bindings[9]
                , (Chip) bindings[8]
                , (LinearLayout) bindings[11]
                , (RecyclerView) bindings[12]
                , (HorizontalScrollView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
        );
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.countView = (TextView) bindings[1];
        this.countView.setTag(null);
        this.countLabelView = (TextView) bindings[2];
        this.countLabelView.setTag(null);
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
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only the distributor LiveData is registered, under id 0, so any other id is
                // ignored.
                return onChangeDistributorFilterDistributors((LiveData<List<RangeMetricRecord>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDistributorFilterDistributors(LiveData<List<RangeMetricRecord>> object, int fieldId) {
        // Field id 0 is a value change of the LiveData; setting bit 0x1 defers the count update to
        // the next executeBindings.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setDistributorFilter(DistributorViewModel viewModel) {
        // A new view model sets bit 0x2, which makes the next pass fetch and observe that model's
        // LiveData.
        this.distributorFilter = viewModel;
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
        LiveData<List<RangeMetricRecord>> distributorFilterDistributors = null;
        int distributorFilterDistributorsSize = 0;
        List<RangeMetricRecord> distributorFilterDistributorsGetValue = null;
        DistributorViewModel distributorFilter = this.distributorFilter;

        if ((dirtyFlags & 0x7L) != 0) {
            if (distributorFilter != null) {
                distributorFilterDistributors = distributorFilter.getDistributors();
            }
            // Registering on every pass follows the LiveData of a new view model; with no view
            // model, null is registered in place of the previous list.
            updateLiveDataRegistration(0, distributorFilterDistributors);
            if (distributorFilterDistributors != null) {
                distributorFilterDistributorsGetValue = distributorFilterDistributors.getValue();
            }
            // A missing view model, LiveData or value leaves the size at 0, so the counts show 0
            // until data arrives.
            if (distributorFilterDistributorsGetValue != null) {
                distributorFilterDistributorsSize = distributorFilterDistributorsGetValue.size();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Both views receive the same size through setCountText; for example, a list of 5
            // records passes 5 to each.
            ViewBinder.setCountText(this.countView, distributorFilterDistributorsSize);
            ViewBinder.setCountText(this.countLabelView, distributorFilterDistributorsSize);
        }
    }
}
